/*
 * Callback with a send's outcome: success flag, server Result, and any exception.
 */
package uz.dev.lib.gcm;

import com.google.android.gcm.server.Result;

public interface OnGcmResultListener {
	void onGcmResult (boolean success, Result result, Exception e);
}
