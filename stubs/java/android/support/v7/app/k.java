package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

// Stands in for the compatibility library's alert dialog; its builder a_2 hands on to the
// framework's AlertDialog.Builder.
public class k {

    public static class a_2 {

        private final AlertDialog.Builder builder;

        public a_2(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public void c(int titleId) {
            builder.setTitle(titleId);
        }

        public void a(int iconId) {
            builder.setIcon(iconId);
        }

        public void b(int messageId) {
            builder.setMessage(messageId);
        }

        public void a(boolean cancelable) {
            builder.setCancelable(cancelable);
        }

        public void a(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
        }

        public AlertDialog c() {
            return builder.show();
        }
    }
}
