/*
 * A builder collects the texts, icon, action and listener into Params, and build hands them to the
 * private constructor, which applies them to the AlertDialog at once. Both buttons share one
 * listener, which tells them apart by its which argument, BUTTON_POSITIVE or BUTTON_NEGATIVE. The
 * dialog itself does not use action; it can be read back through getParams.
 */
package pure.booster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The exit dialog: icon, title, subtitle and message, with a button and a cancel button that both
 * report to the listener with this dialog.
 */
public class ExitDialog extends AlertDialog {
    public static class Params {
        public String title, subtitle, message, buttonText, cancelText;
        public int icon, action;
        public DialogInterface.OnClickListener listener;
    }

    private final Params params;

    private ExitDialog(Context context, Params params) {
        super(context);
        this.params = params;
        // An unset icon is 0, which shows no icon.
        setIcon(params.icon);
        setTitle(params.title);
        // Subtitle and message share the message area on two lines, and an unset one shows as
        // "null".
        setMessage(params.subtitle + "\n" + params.message);
        setButton(BUTTON_POSITIVE, params.buttonText, params.listener);
        setButton(BUTTON_NEGATIVE, params.cancelText, params.listener);
    }

    public Params getParams() {
        return params;
    }

    public static class Builder {
        private final Context context;
        /**
         * The builder keeps a single Params, so two dialogs built from one builder share and
         * change the same object.
         */
        private final Params params = new Params();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) { params.title = title; return this; }
        public Builder setSubtitle(String subtitle) { params.subtitle = subtitle; return this; }
        public Builder setOnClickListener(DialogInterface.OnClickListener listener) { params.listener = listener; return this; }
        public Builder setIcon(int drawableRes) { params.icon = drawableRes; return this; }
        public Builder setMessage(String message) { params.message = message; return this; }
        public Builder setButtonText(String text) { params.buttonText = text; return this; }
        public Builder setAction(int action) { params.action = action; return this; }
        public Builder setCancelText(String text) { params.cancelText = text; return this; }

        public ExitDialog build() {
            return new ExitDialog(context, params);
        }
    }
}
