package uz.dev.lib.gcm;

import com.google.android.gcm.server.Message;

/**
 * A message the caller sends through GcmTwoWayHelper.
 */
public interface GcmMessage {
	Message.Builder messageBuilder();
}
