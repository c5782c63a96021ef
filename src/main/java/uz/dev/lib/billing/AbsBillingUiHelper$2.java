/*
 * Clears the helper's progressDialog field when that dialog is dismissed, so setWaitScreen does
 * not try to dismiss it again.
 */
package uz.dev.lib.billing;

import android.content.DialogInterface;

class AbsBillingUiHelper$2 implements DialogInterface.OnDismissListener {
    final AbsBillingUiHelper outer;

    AbsBillingUiHelper$2(AbsBillingUiHelper helper) {
        outer = helper;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        outer.progressDialog = null;
    }
}
