package uz.dev.lib.gcm;

import android.content.Context;

/**
 * Base of the GCM helpers; keeps the context they work in.
 */
public abstract class GcmRegistrationHelper {

	protected final Context context;

	public GcmRegistrationHelper(Context context) {
		this.context = context;
	}
}
