/*
 * Handles the upgrade dialog's cancel button; it stores nothing, and its onClick runs no code.
 */
package app.billing;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener(BillingManager billingManager) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
