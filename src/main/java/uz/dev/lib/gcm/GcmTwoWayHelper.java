/*
 * Sends a GCM message to one registration id from the device, on top of what GcmRegistrationHelper
 * provides. sendGcm checks the id, builds the message and hands it to a SendGcmTask, which reads
 * apiKey from this helper in the background and reports to the optional listener when done.
 */
package uz.dev.lib.gcm;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gcm.server.Message.Builder;

public abstract class GcmTwoWayHelper extends GcmRegistrationHelper {

	protected final String apiKey;
	
	public GcmTwoWayHelper(Context context) {
		// Uses a fixed key string; subclasses can supply their own key through the protected
		// constructor.
		this(context, "YOUR_GCM_API_KEY");
	}
	
	protected GcmTwoWayHelper(Context context, String apiKey) {
		super(context);
		this.apiKey = apiKey;
	}

	public void sendGcm (GcmMessage message, String gcmRegId) 
			throws EmptyGcmRegIdException {
		
		sendGcm(message, gcmRegId, null);
	}
	
	public void sendGcm (GcmMessage message, String gcmRegId, OnGcmResultListener listener) 
			throws EmptyGcmRegIdException {

		// A null or empty id is rejected before any work; a null message instead returns quietly,
		// with no task started and no listener call.
		if (TextUtils.isEmpty(gcmRegId)) {
			throw new EmptyGcmRegIdException(this, gcmRegId);
		}

		if (message != null) {
			Builder builder = message.messageBuilder();

			SendGcmTask task = new SendGcmTask(this, builder, gcmRegId, listener);
			task.execute();
		}

	}

	public static class EmptyGcmRegIdException extends Exception {
		final GcmTwoWayHelper helper; 

		public EmptyGcmRegIdException(GcmTwoWayHelper helper, String regId) {
			super("Gcm reg id is Empty: " + regId);
			this.helper = helper;
		}
		
	}

}
