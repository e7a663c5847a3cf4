package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the support library's AlertController; b_2 holds an alert dialog's parameters.
 */
public class AlertController {
    public static class b_2 {
        public final Context a;
        /** Title. */
        public CharSequence f;
        /** Message. */
        public CharSequence h;
        /** Positive button text and listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        /** Negative button text and listener. */
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        public boolean m = true;

        public b_2(Context context) {
            a = context;
        }
    }
}
