// Stand-in for the support library's AlertDialog, under the names the app calls; builds the platform dialog.
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {
    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        public Builder b(CharSequence message) {
            setMessage(message);
            return this;
        }

        public Builder a(CharSequence text, DialogInterface.OnClickListener listener) {
            setPositiveButton(text, listener);
            return this;
        }

        public Builder b(CharSequence text, DialogInterface.OnClickListener listener) {
            setNegativeButton(text, listener);
            return this;
        }

        public android.app.AlertDialog b() {
            return create();
        }

        public android.app.AlertDialog c() {
            return show();
        }
    }
}
