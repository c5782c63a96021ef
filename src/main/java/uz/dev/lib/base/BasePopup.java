/*
 * Builds an AlertDialog-based dialog fragment whose body comes from the subclass and whose button
 * clicks go to per-button hooks. onCreateDialog makes a builder on the host activity and lets
 * initBuilder adjust it. A subclass can add buttons there, passing this object as their click
 * listener. The dialog is then created with the view from createView. onClick maps the three
 * standard button constants to hooks that do nothing unless overridden.
 */
package uz.dev.lib.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BasePopup extends BaseDialogFragment implements DialogInterface.OnClickListener {
    /**
     * Called on each onCreateDialog with the activity's inflater; the returned view becomes the
     * dialog body.
     */
    protected abstract View createView(LayoutInflater inflater);

    /**
     * It may return the same builder or a replacement; whichever is returned is the one that
     * receives the view and creates the dialog.
     */
    protected AlertDialog.Builder initBuilder(AlertDialog.Builder builder) {
        return builder;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fragment must be attached here, since the activity supplies both the inflater and
        // the dialog's context.
        Activity activity = getActivity();
        LayoutInflater inflater = activity.getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder = initBuilder(builder);

        return builder
                .setView(createView(inflater))
                .create();
    }

    protected void onPositiveButtonClick(DialogInterface dialog) {

    }

    protected void onNeutralButtonClick(DialogInterface dialog) {

    }

    protected void onNegativeButtonClick(DialogInterface dialog) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other value of which is ignored.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                onPositiveButtonClick(dialog);
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                onNeutralButtonClick(dialog);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                onNegativeButtonClick(dialog);
                break;
        }
    }

    public void dismissPopup() {
        dismiss();
    }
}
