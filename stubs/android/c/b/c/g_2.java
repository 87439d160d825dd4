// Stand-in for the shrunk AppCompat alert dialog and its builder: hands on to androidx AlertDialog.
package c.b.c;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class g_2 extends AlertDialog {

    public g_2(Context context) {
        super(context);
    }

    public static class a_2 {
        public final Params a;

        public a_2(Context context) {
            a = new Params(context);
        }

        /** Creates the dialog from the parameters set. */
        public g_2 a() {
            g_2 dialog = new g_2(a.context);
            dialog.setTitle(a.d);
            dialog.setMessage(a.f);
            if (a.g != null) dialog.setButton(BUTTON_POSITIVE, a.g, a.h);
            if (a.i != null) dialog.setButton(BUTTON_NEGATIVE, a.i, a.j);
            return dialog;
        }
    }

    /** d title, f message, g and h the positive text and listener, i and j the negative ones. */
    public static class Params {
        public final Context context;
        public CharSequence d, f, g, i;
        public DialogInterface.OnClickListener h, j;

        Params(Context context) {
            this.context = context;
        }
    }
}
