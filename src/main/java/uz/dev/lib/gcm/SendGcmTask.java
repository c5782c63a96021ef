/*
 * Performs one GCM send off the main thread and turns the server's answer into a success flag for
 * the caller. sendInBackground builds the message and sends it with the helper's API key, keeping
 * any IOException in a field. onPostExecute, on the main thread, reads that field together with
 * the Result, logs the outcome and calls the listener if one was given.
 */
package uz.dev.lib.gcm;

import android.os.AsyncTask;

import com.google.android.gcm.server.Message.Builder;
import com.google.android.gcm.server.Result;
import com.google.android.gcm.server.Sender;

import java.io.IOException;

import uz.dev.lib.util.LogUtil;

class SendGcmTask extends AsyncTask<Void, Void, Result> {

	final GcmTwoWayHelper helper;
	final Builder builder;
	final String regId;
	final OnGcmResultListener listener;
	
	/**
	 * Set only by the background send and read later in handleResult; stays null when the send
	 * finishes without an IOException.
	 */
	private Exception exception = null;

	public SendGcmTask (GcmTwoWayHelper helper, Builder builder, String regId, OnGcmResultListener listener) {
		this.helper = helper;
		this.builder = builder;
		this.regId = regId;
		this.listener = listener;
	}

	@Override
	protected Result doInBackground(Void... params) {
		return sendInBackground(params);
	}
	
	@Override
	protected void onPostExecute(Result result) {
		handleResult(result);
	}
	
	protected Result sendInBackground(Void... params) {
		Sender sender = new Sender(helper.apiKey);
		Result result = null;
		try {
			// The last argument is the library's retry count. On an IOException the result stays
			// null, so handleResult treats it as a failure.
			result = sender.send(builder.build(), regId, 10);
		} catch (IOException e) {
			this.exception = e;
		}
		
		return result;
	}

	protected void handleResult(Result result) {
		
		boolean success = false;
		
		if (result == null) {
			LogUtil.e("Fail to send. No Result");
		} else {
			String messageId = result.getMessageId();
			// A Result without a message id means the server refused this send; the error code
			// name says why.
			if (messageId == null) {
				
				String errorCodeName = result.getErrorCodeName();
				LogUtil.w("Fail to send. Error Code Name: " + errorCodeName); 
				
			} else {
				String canonicalRegistrationId = result.getCanonicalRegistrationId();

				// Both branches count as success; a canonical id only changes the log, which asks
				// that the stored id be replaced with it.
				if (canonicalRegistrationId != null) {
					success = true;
					LogUtil.i("Success to send. Message Id: " + messageId 
							+ "\nPlease Update canonical registration id: " + canonicalRegistrationId);

				} else {
					success = true;
					LogUtil.i("Success to send. messageId: " + messageId);
				
				}
			}
		}
		
		if (listener != null) {
			listener.onGcmResult(success, result, exception);
		}
	}

}
