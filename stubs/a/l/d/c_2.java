package a.l.d;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the fragment library's DialogFragment: shows the fragment's view in a Dialog.
 */
public class c_2 extends Fragment implements DialogInterface.OnDismissListener {
    /** The dialog that shows the view. */
    public Dialog j0;
    /** True once the dialog is dismissed. */
    public boolean k0;

    /** Makes the view and the dialog, then starts the fragment. */
    public void show(e activity) {
        j0 = new Dialog(activity);
        j0.setContentView(create(activity));
        j0.setOnDismissListener(this);
        z();
    }

    /** Start: shows the dialog. */
    public void z() {
        H = true;
        if (j0 != null) {
            k0 = false;
            j0.show();
        }
    }

    /** Dismisses the dialog once. */
    public void a(boolean allowStateLoss, boolean fromOnDismiss) {
        if (k0) {
            return;
        }
        k0 = true;
        if (!fromOnDismiss && j0 != null) {
            j0.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        a(true, true);
    }
}
