/*
 * Callback passing a GCM registration id together with its RegIdState.
 */
package uz.dev.lib.gcm;

public interface OnGetGcmRegIdListener {
	void onGcmRegId (String gcmRegId, RegIdState regIdState);
}
