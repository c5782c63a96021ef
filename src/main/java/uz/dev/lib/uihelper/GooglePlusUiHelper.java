/*
 * Drives a Google+ sign-in with a PlusClient that connects in onStart and disconnects in onStop,
 * and reports connection changes to an optional listener. A sign-in button click shows a progress
 * dialog when no failure is stored yet, or starts the stored failure's resolution activity with
 * request code 9000. onConnectionFailed stores each failure and resolves it at once while the
 * dialog is showing. onActivityResult reconnects after a successful resolution. The showing dialog
 * marks a click that is waiting on the connection, and it is dismissed on connection or on a
 * failure that is not resolved.
 */
package uz.dev.lib.uihelper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.plus.PlusClient;

import uz.dev.lib.util.LogUtil;

public class GooglePlusUiHelper extends AbsUiHelper implements GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener {
    PlusClient plusClient;
    ProgressDialog progressDialog;
    /**
     * The last failure passed to onConnectionFailed; null means none is stored, so a click shows
     * the dialog and waits instead of resolving.
     */
    ConnectionResult connectionResult;

    private OnConnectionListener connectionListener;
    
    public GooglePlusUiHelper(Activity activity, OnConnectionListener connectionListener) {
        super(activity);
        this.connectionListener = connectionListener;
        // The helper registers itself as both connection and failure callback, so outcomes arrive
        // at onConnected and onConnectionFailed.
        plusClient = new PlusClient.Builder(activity, this, this).build();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Signing in...");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Clicks do nothing while the client is already connected.
     */
    public void initSignInButton(SignInButton sign_in_button) {
        sign_in_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!plusClient.isConnected()) {
                    if (connectionResult == null) {
                        // With no failure stored yet, the showing dialog tells onConnectionFailed
                        // to resolve the next failure immediately.
                        progressDialog.show();
                    } else {
                        try {
                            // 9000 is the request code that onActivityResult checks for.
                            connectionResult.startResolutionForResult(activity, 9000);
                        } catch (IntentSender.SendIntentException e) {
                            // Try connecting again.
                            connectionResult = null;
                            plusClient.connect();
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // The outcome arrives later, in onConnected or onConnectionFailed.
        plusClient.connect();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful resolution reconnects; a cancelled one keeps the stored result for the
        // next click and closes the progress dialog.
        if (requestCode == 9000 && resultCode == Activity.RESULT_OK) {
            connectionResult = null;
            plusClient.connect();
        } else if (requestCode == 9000) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        plusClient.disconnect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Resolves at once only while a click is waiting; otherwise the result just waits for the
        // next click, and a waiting click with nothing to resolve ends its progress dialog.
        if (progressDialog.isShowing() && result.hasResolution()) {
            try {
                result.startResolutionForResult(activity, 9000);
            } catch (IntentSender.SendIntentException e) {
                // If the resolution cannot be started, the connection is retried, and the failure
                // is still stored below.
                plusClient.connect();
            }
        } else {
            progressDialog.dismiss();
        }
        // Stored even when already resolved, so a later click uses this result.
        connectionResult = result;
    }

    @Override
    public void onConnected(Bundle bundle) {
        LogUtil.pi(LogUtil.bundleToString(bundle));
        progressDialog.dismiss();
        LogUtil.pi(plusClient.getAccountName() + " is connected.");
        if (connectionListener != null) {
            // The listener receives the connected client so it can make its own calls with it.
            connectionListener.onConnected(bundle, plusClient);
        }
    }

    @Override
    public void onDisconnected() {
        LogUtil.pw();
        if (connectionListener != null) {
            connectionListener.onDisconnected();
        }
    }

    public interface OnConnectionListener {
        void onConnected(Bundle bundle, PlusClient plusClient);
        void onDisconnected();
    }
}
