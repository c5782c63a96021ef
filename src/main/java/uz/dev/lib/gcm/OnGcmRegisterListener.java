/*
 * Callback interface that is handed a GCM registration id.
 */
package uz.dev.lib.gcm;

public interface OnGcmRegisterListener {
	void onGcmRegister (String gcmRegId);
}
