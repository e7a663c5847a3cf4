package a.b.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

/**
 * Stand-in for the support library's AlertDialog, handing on to android.app.AlertDialog.
 */
public class f extends AlertDialog {
    public f(Context context) {
        super(context);
    }

    /** The dialog's builder. */
    public static class a_2 {
        /** The dialog's parameters. */
        public final AlertController.b_2 a_4;

        public a_2(Context context) {
            a_4 = new AlertController.b_2(context);
        }

        /** Sets the title. */
        public a_2 a(int titleId) {
            a_4.f = a_4.a.getText(titleId);
            return this;
        }

        /** Creates the dialog from the parameters. */
        public f a() {
            AlertController.b_2 p = a_4;
            f dialog = new f(p.a);
            dialog.setTitle(p.f);
            dialog.setMessage(p.h);
            if (p.i != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, p.i, p.j);
            }
            if (p.k != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, p.k, p.l);
            }
            dialog.setCancelable(p.m);
            return dialog;
        }
    }
}
