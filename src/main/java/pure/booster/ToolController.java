/*
 * An abstract page that inflates page_tool into itself, binds its title, text and button, and
 * sends button clicks to the presenter's handleBack. Subclasses fill the page through show or
 * showTool. showTool takes the title from page_tools and the message from a second array, both at
 * the same one-based type, and formats the message with its arguments.
 */
package pure.booster;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amisasaki.pure.booster2.R;

/**
 * The layout every tool and setting page shares: a title, a text and a button. The button closes
 * the page unless a subclass handles the click.
 */
public abstract class ToolController<P extends BasePresenter> extends BaseView<P> implements View.OnClickListener {
    private TextView title;
    private TextView text;
    private TextView button;

    public ToolController(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        // Inflating with this view as an attached root returns the page itself, so the bound views
        // live inside this controller.
        return LayoutInflater.from(context).inflate(R.layout.page_tool, this);
    }

    @Override
    public void bindViews(View view) {
        title = view.findViewById(R.id.page_title);
        text = view.findViewById(R.id.page_text);
        button = view.findViewById(R.id.page_button);
        // bindViews must run before show, because show writes into these fields.
        button.setOnClickListener(this);
    }

    protected void show(CharSequence titleText, CharSequence message, int buttonText) {
        title.setText(titleText);
        text.setText(message);
        button.setText(buttonText);
    }

    /**
     * Shows the tool of the type (1 memory, 2 junk, 3 CPU, 4 battery) with its item of the texts
     * array, formatted with the args.
     */
    protected void showTool(int type, int texts, int buttonText, Object... args) {
        // For example, type 2 takes array index 1 from both arrays, and args fill the format
        // specifiers of the chosen message.
        show(item(R.array.page_tools, type), String.format(item(texts, type), args), buttonText);
    }

    /**
     * Item 1 is the first one of the array.
     */
    protected String item(int array, int index) {
        // An index of 0, or one past the array length, throws ArrayIndexOutOfBoundsException.
        return getResources().getStringArray(array)[index - 1];
    }

    @Override
    public void onClick(View v) {
        // A subclass overrides onClick to give the button a different action.
        presenter.handleBack();
    }
}
