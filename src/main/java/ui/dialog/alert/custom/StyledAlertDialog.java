/*
 * AlertDialog subclass with a Builder that creates the dialog up front and applies each setter
 * straight to it; create hands back that same instance.
 */
package ui.dialog.alert.custom;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * An AlertDialog built through its own small Builder.
 */
public class StyledAlertDialog extends AlertDialog {

    /**
     * Protected, so code outside this package gets instances through Builder or a subclass.
     */
    protected StyledAlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        /**
         * Created in the Builder's constructor; repeated create calls return this same dialog, not
         * new ones.
         */
        private final StyledAlertDialog dialog;

        public Builder(Context context) {
            dialog = new StyledAlertDialog(context);
        }

        public Builder setTitle(String title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        public StyledAlertDialog create() {
            return dialog;
        }
    }
}
