package dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.quadenor.flutter_router.manager.TDFRouterManager;

/**
 * Alert dialogs on the activity that is in front, for code that holds no activity of its own.
 */
public final class AlertDialogBuilder {

    private AlertDialogBuilder() {
    }

    public static class Builder {
        private CharSequence message;
        private boolean cancelable = true;

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Shows the dialog on the current activity; with no activity in front, none is shown and
         * null is returned.
         */
        public AlertDialog show() {
            Activity activity = TDFRouterManager.getCurrentActivity();
            if (activity == null || activity.isFinishing()) {
                return null;
            }
            return new AlertDialog.Builder(activity).setMessage(message).setCancelable(cancelable).show();
        }
    }
}
