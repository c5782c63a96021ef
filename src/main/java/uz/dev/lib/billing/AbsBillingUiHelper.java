/*
 * Base of the billing helpers: it owns the IabHelper and ties its setup and disposal to lifecycle
 * calls. It also offers a wait dialog, error alerts and a small preferences store. The constructor
 * creates the helper, onCreate loads saved data and starts asynchronous setup, and
 * checkOnActivityResult forwards activity results to it. onDestroy disposes the helper and sets
 * mHelper to null, which the listeners check before acting. loadData, saveData, updateUi and the
 * setup callbacks are left to subclasses.
 */
package uz.dev.lib.billing;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.util.Map;

import uz.dev.lib.billing.util.IabHelper;
import uz.dev.lib.uihelper.UiHelper;
import uz.dev.lib.util.KeyValuePair;
import uz.dev.lib.util.LogUtil;
import uz.dev.lib.util.SharedPreferencesUtil;

public abstract class AbsBillingUiHelper<BillingInterface extends Billing> implements Billing, UiHelper {

    /**
     * Name of the private preferences file used by putData and getData.
     */
    protected static final String PREFS_NAME = "uz.dev.billing";

    /**
     * Request code the purchase helper passes when it launches the purchase flow.
     */
    public static final int REQUEST_CODE = 1001;

    public final BillingInterface billing;

    protected final Context context;

    /**
     * Non-null from construction until onDestroy; after that, null serves as the disposed flag
     * that the listeners and checkOnActivityResult test.
     */
    protected IabHelper mHelper = null;

    public AbsBillingUiHelper(Context context, BillingInterface billing, String base64EncodedPublicKey, boolean debugLog) {
        this.context = context;
        this.billing = billing;

        mHelper = new IabHelper(context, base64EncodedPublicKey);
        mHelper.enableDebugLogging(debugLog, "UZDev");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved data is loaded before setup begins, so it is in place when the setup, inventory or
        // consume callbacks run.
        loadData();

        LogUtil.pi("Starting setup.");

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        mHelper.startSetup(new AbsBillingUiHelper$1(this));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean checkOnActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.pd("onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // After disposal the result is reported as handled, so the caller does not process it
        // further.
        if (mHelper == null) return true;

        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled by the billing helper
            return false;
        }

        LogUtil.pd("onActivityResult handled by IABUtil.");
        return true;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onDestroy() {
        LogUtil.pd("Destroying helper.");
        // The null guard keeps a second onDestroy from disposing twice.
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onLowMemory() {
        
    }

    /**
     * The dialog currently shown by setWaitScreen, or null; the dismiss listener resets it to
     * null.
     */
    ProgressDialog progressDialog = null;

    public void setWaitScreen(boolean set) {

        // An existing dialog is dismissed first, so calling setWaitScreen(true) twice replaces the
        // dialog rather than stacking a second one; exceptions from dismiss are printed and
        // ignored.
        if (progressDialog != null)
            try {

                progressDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        if (set) {
            // Indeterminate and not cancelable, so the user cannot close it; it stays until
            // setWaitScreen is called again.
            progressDialog = ProgressDialog.show(context, context.getString(android.R.string.dialog_alert_title), "Please wait...", true, false);
            progressDialog.setOnDismissListener(new AbsBillingUiHelper$2(this));
        }
    }

    @Override
    public void onTrimMemory(int level) {

    }

    /**
     * Logs the message and shows it in an alert; the setup, inventory, purchase and consume
     * listeners use it for their errors.
     */
    protected void complain(String message) {
        LogUtil.pe("**** Error: " + message);
        alert("Error: " + message);
    }

    /**
     * Builds a new dialog on each call; the OK button has no listener, so it only closes the
     * alert.
     */
    public void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(context);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        LogUtil.pd("Showing alert dialog: " + message);
        bld.create().show();
    }

    /**
     * Opened through the stored context on every call rather than cached.
     */
    private SharedPreferences getPreferences() {
        synchronized (this) {
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    /**
     * All pairs go into one editor and are committed together by apply, which writes to disk in
     * the background.
     */
    public void putData(KeyValuePair... keyValuePairs) {
        synchronized (this) {
            SharedPreferences.Editor editor = getPreferences().edit();

            for (KeyValuePair keyValuePair : keyValuePairs) {
                SharedPreferencesUtil.put(editor, keyValuePair.key, keyValuePair.value);
            }

            editor.apply();
        }
    }

    /**
     * Returns every stored entry keyed by preference name; an empty store gives an empty map.
     */
    public Map<String, ?> getData() {
        synchronized (this) {
            return getPreferences().getAll();
        }
    }
}
