/*
 * Builds and shows a single-choice AlertDialog from values gathered through chained setters, and
 * show() is the only step that reads them, so every setter must run before it. Title, message and
 * hint go into a custom vertical header, and the options go into an adapter that colors checked
 * and unchecked rows. The three buttons get their colors once the dialog is on screen. Tapping the
 * positive button opens the store page through Rating; the other two only close the dialog.
 */
package pure.booster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** A single-choice alert dialog over options; its header holds title, message and hint. */
public class ListDialog {
    public static class Builder {
        private String title, message, hint, positive, negative, neutral;
        private List<String> options;
        /**
         * The theme and every color are resource ids that show() resolves with context.getColor,
         * so each color must name an existing resource; option defaults to 0.
         */
        private int option, theme, titleColor, messageColor, optionColor, selectedColor, positiveColor, negativeColor, neutralColor;
        /**
         * Both default to true, so the dialog closes on back and on an outside touch unless turned
         * off.
         */
        private boolean cancelable = true, outside = true;
        private Context context;

        public Builder setTitle(String s) { title = s; return this; }
        public Builder setMessage(String s) { message = s; return this; }
        public Builder setHint(String s) { hint = s; return this; }
        public Builder setOptions(List<String> list) { options = list; return this; }
        /** The option number (1 is the first) checked at first. */
        public Builder setDefaultOption(int i) { option = i; return this; }
        public Builder setPositiveText(String s) { positive = s; return this; }
        public Builder setNegativeText(String s) { negative = s; return this; }
        public Builder setNeutralText(String s) { neutral = s; return this; }
        public Builder setTitleColor(int res) { titleColor = res; return this; }
        public Builder setMessageColor(int res) { messageColor = res; return this; }
        public Builder setOptionColor(int res) { optionColor = res; return this; }
        public Builder setSelectedOptionColor(int res) { selectedColor = res; return this; }
        public Builder setPositiveColor(int res) { positiveColor = res; return this; }
        public Builder setNegativeColor(int res) { negativeColor = res; return this; }
        public Builder setNeutralColor(int res) { neutralColor = res; return this; }
        public Builder setTheme(int res) { theme = res; return this; }
        public Builder setCancelable(boolean b) { cancelable = b; return this; }
        public Builder setCanceledOnTouchOutside(boolean b) { outside = b; return this; }
        public Builder setContext(Context c) { context = c; return this; }

        public AlertDialog show() {
            // A dialog message would hide the list, so the message goes in the header.
            LinearLayout header = new LinearLayout(context);
            header.setOrientation(LinearLayout.VERTICAL);
            // There is no bottom padding, so the list starts right under the hint.
            header.setPadding(DensityUtils.dp(16f), DensityUtils.dp(16f), DensityUtils.dp(16f), 0);
            addText(header, title, titleColor);
            addText(header, message, messageColor);
            // The hint shares the message color; there is no separate hint color.
            addText(header, hint, messageColor);
            // The first matching state set wins: checked rows get the selected color, and the
            // empty set matches every other row, so it must stay last.
            final ColorStateList colors = new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                    new int[]{context.getColor(selectedColor), context.getColor(optionColor)});
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.select_dialog_singlechoice, options) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Reuses the platform single-choice row, a TextView, and only swaps its color
                    // list, so recycled rows get the same colors.
                    TextView view = (TextView) super.getView(position, convertView, parent);
                    view.setTextColor(colors);
                    return view;
                }
            };
            AlertDialog dialog = new AlertDialog.Builder(context, theme).setCustomTitle(header)
                    .setSingleChoiceItems(adapter, option - 1, null)
                    .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Rating.show(context);
                        }
                    })
                    .setNegativeButton(negative, null).setNeutralButton(neutral, null)
                    .setCancelable(cancelable).create();
            dialog.setCanceledOnTouchOutside(outside);
            dialog.show();
            // Buttons only exist once the dialog has been shown, so their colors are set after
            // show().
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getColor(positiveColor));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getColor(negativeColor));
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(context.getColor(neutralColor));
            return dialog;
        }

        private void addText(LinearLayout parent, String text, int colorRes) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextColor(context.getColor(colorRes));
            parent.addView(view);
        }
    }
}
