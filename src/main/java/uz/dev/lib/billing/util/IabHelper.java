/*
 * Wraps the in-app billing v3 AIDL service. startSetup binds to the Play Store service and checks
 * billing support. queryInventoryAsync and consumeAsync make their remote calls on new threads and
 * post results through a main-looper handler. launchPurchaseFlow starts the buy intent, and the
 * answer comes back through handleActivityResult, which the activity must forward. The bound
 * service sits in a volatile field that worker threads read, and service() turns a missing
 * connection into a RemoteException, so those calls report IABHELPER_REMOTE_EXCEPTION. requestCode
 * and purchaseListener track one pending purchase flow at a time.
 */
package uz.dev.lib.billing.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

import uz.dev.lib.util.LogUtil;

/**
 * Talks to the Play billing service (API 3). Setup, purchase and consume results reach the
 * listeners on the main thread; purchases pass only when their signature verifies against the key.
 */
public class IabHelper {
	/**
	 * The service's own response codes are zero or positive; the helper's codes below start at
	 * -1001 and count down, so the two never collide.
	 */
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

	public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
	public static final int IABHELPER_BAD_RESPONSE = -1002;
	public static final int IABHELPER_VERIFICATION_FAILED = -1003;
	public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
	public static final int IABHELPER_USER_CANCELLED = -1005;
	public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
	public static final int IABHELPER_UNKNOWN_ERROR = -1008;
	public static final int IABHELPER_INVALID_CONSUMPTION = -1010;

	/**
	 * Only one-time in-app products are queried, bought and consumed here; subscriptions are never
	 * requested.
	 */
	static final String ITEM_TYPE_INAPP = "inapp";
	static final int API_VERSION = 3;

	/**
	 * This array is indexed directly by the service's response codes 0 to 8.
	 */
	private static final String[] IAB_DESC = {"OK", "User Canceled", "Service Unavailable",
			"Billing Unavailable", "Item unavailable", "Developer Error", "Error",
			"Item Already Owned", "Item not owned"};
	// Index is -1001 - code.
	private static final String[] HELPER_DESC = {"Remote exception", "Bad response received",
			"Purchase signature verification failed", "Send intent failed", "User cancelled",
			"Unknown purchase response", "Unknown", "Unknown error", "Subscriptions not available",
			"Invalid consumption attempt"};

	/**
	 * This is the application context, so the helper keeps no activity alive.
	 */
	final Context context;
	final String signatureBase64;
	/**
	 * Carries results from the worker threads back to the main thread for the listeners.
	 */
	final Handler handler = new Handler(Looper.getMainLooper());
	boolean debugLog;
	/**
	 * onServiceConnected compares itself with this field to ignore a connection that arrives after
	 * dispose.
	 */
	ServiceConnection connection;
	/**
	 * The field is volatile because worker threads read it through service() while main-thread
	 * callbacks set and clear it.
	 */
	volatile IInAppBillingService service;

	// The running purchase flow, if any.
	int requestCode;
	/**
	 * This is non-null only between a launchPurchaseFlow that started and the matching
	 * handleActivityResult or dispose, so it marks that a flow is pending.
	 */
	IabHelper$OnIabPurchaseFinishedListener purchaseListener;

	public IabHelper(Context ctx, String base64PublicKey) {
		context = ctx.getApplicationContext();
		signatureBase64 = base64PublicKey;
	}

	/** LogUtil logs under its own tag, so the tag is not used. */
	public void enableDebugLogging(boolean enable, String tag) {
		debugLog = enable;
	}

	public void startSetup(final IabHelper$OnIabSetupFinishedListener listener) {
		logDebug("Starting in-app billing setup.");
		connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				// Disposed before the connection came in.
				if (connection != this) return;
				// asInterface wraps the raw binder in the typed service proxy.
				service = IInAppBillingService.Stub.asInterface(binder);
				if (service == null) {
					listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
					return;
				}
				IabResult r;
				try {
					// Any non-zero code from isBillingSupported is passed on unchanged with a
					// generic message; for example, 3 reaches the listener as BILLING_UNAVAILABLE.
					int code = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
					r = new IabResult(code, code == 0 ? "Setup successful." : "Error checking for billing v3 support.");
				} catch (RemoteException e) {
					r = new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing.");
				}
				logDebug("Setup finished: " + r);
				listener.onIabSetupFinished(r);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				logDebug("Billing service disconnected.");
				// Clearing the field makes later service() calls throw, so billing calls fail with
				// IABHELPER_REMOTE_EXCEPTION until the service connects again.
				service = null;
			}
		};
		// Naming the package makes the intent explicit, which Android requires for binding a
		// service.
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		// A false result means no service could be bound, and the listener is then called at once
		// on the caller's thread.
		if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
			connection = null;
			listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
		}
	}

	public void dispose() {
		logDebug("Disposing.");
		// Unbinding happens only if a connection exists. Clearing the fields makes a late
		// onServiceConnected return early and drops any pending purchase callback.
		if (connection != null) context.unbindService(connection);
		connection = null;
		service = null;
		purchaseListener = null;
	}

	public void queryInventoryAsync(final IabHelper$QueryInventoryFinishedListener listener) {
		// Each query gets its own new thread, because the remote calls block.
		new Thread(() -> {
			Inventory inv = new Inventory();
			IabResult r;
			try {
				r = queryPurchases(inv);
			} catch (RemoteException e) {
				r = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
			} catch (JSONException e) {
				r = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
			}
			// The result is copied to a final local so the posted lambda can capture it.
			IabResult result = r;
			// inv is passed even on failure and may then hold purchases from pages read before the
			// error.
			handler.post(() -> listener.onQueryInventoryFinished(result, inv));
		}).start();
	}

	/**
	 * Pages through getPurchases, starting with a null token and passing each continuation token
	 * back, until a page comes back with none. For example, a first page that returns token t and
	 * a second that returns none make two passes.
	 */
	IabResult queryPurchases(Inventory inv) throws RemoteException, JSONException {
		String token = null;
		do {
			Bundle b = service().getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, token);
			int code = getResponseCode(b);
			// A failing page ends the whole query with the service's code, even if earlier pages
			// succeeded.
			if (code != BILLING_RESPONSE_RESULT_OK) return new IabResult(code, "Error refreshing inventory (querying owned items).");
			ArrayList<String> data = b.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
			ArrayList<String> sigs = b.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
			// The data and signature lists pair up by index, so lists of different lengths are
			// rejected as a bad response.
			if (data == null || sigs == null || data.size() != sigs.size())
				return new IabResult(IABHELPER_BAD_RESPONSE, "Bundle returned from getPurchases() doesn't contain required fields.");
			for (int i = 0; i < data.size(); i++) {
				// A bad signature only skips that one purchase; the query still reports success.
				if (verify(data.get(i), sigs.get(i))) inv.addPurchase(new Purchase(ITEM_TYPE_INAPP, data.get(i)));
				else logDebug("Purchase signature verification FAILED: " + data.get(i));
			}
			token = b.getString("INAPP_CONTINUATION_TOKEN");
		} while (!TextUtils.isEmpty(token));
		return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, IabHelper$OnIabPurchaseFinishedListener listener, String extraData) {
		IabResult r;
		try {
			// extraData becomes the developer payload stored with the purchase, and Purchase later
			// reads it back as developerPayload.
			Bundle b = service().getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
			int code = getResponseCode(b);
			if (code == BILLING_RESPONSE_RESULT_OK) {
				PendingIntent pi = b.getParcelable("BUY_INTENT");
				// The buy screen's result arrives in the activity's onActivityResult with this
				// requestCode.
				act.startIntentSenderForResult(pi.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
				// State is recorded only after the intent has started, so a failed launch leaves
				// no pending flow; a second launch replaces the first flow's listener.
				this.requestCode = requestCode;
				purchaseListener = listener;
				return;
			}
			r = new IabResult(code, "Unable to buy item");
		} catch (IntentSender.SendIntentException e) {
			r = new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent.");
		} catch (RemoteException e) {
			r = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow");
		}
		logDebug("Purchase flow failed: " + r);
		// Failures are reported at once on the caller's thread with a null purchase, and no
		// activity result follows.
		listener.onIabPurchaseFinished(r, null);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns false for results that do not belong to this helper, meaning no flow is pending
		// or the request code differs, so the activity can handle them itself.
		if (purchaseListener == null || requestCode != this.requestCode) return false;
		IabHelper$OnIabPurchaseFinishedListener listener = purchaseListener;
		// The listener is cleared before any checks, so each flow's listener fires at most once.
		purchaseListener = null;

		IabResult r;
		Purchase p = null;
		// Cancellation is checked before data, so a cancelled flow that returns no data still
		// reports IABHELPER_USER_CANCELLED.
		if (resultCode == Activity.RESULT_CANCELED) {
			r = new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
		} else if (data == null) {
			r = new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result");
		} else if (resultCode != Activity.RESULT_OK) {
			r = new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response.");
		} else {
			// A missing code counts as OK here, so success then depends on the purchase data and
			// the signature.
			int code = getResponseCode(data.getExtras());
			String json = data.getStringExtra("INAPP_PURCHASE_DATA");
			String sig = data.getStringExtra("INAPP_DATA_SIGNATURE");
			if (code != BILLING_RESPONSE_RESULT_OK) {
				r = new IabResult(code, "Problem purchasing item.");
			} else if (json == null || sig == null) {
				r = new IabResult(IABHELPER_UNKNOWN_ERROR, "IAB returned null purchaseData or dataSignature");
			} else if (!verify(json, sig)) {
				r = new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed.");
			} else {
				try {
					p = new Purchase(ITEM_TYPE_INAPP, json);
					r = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
				} catch (JSONException e) {
					r = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
				}
			}
		}
		logDebug("Purchase result: " + r);
		listener.onIabPurchaseFinished(r, p);
		return true;
	}

	public void consumeAsync(final Purchase purchase, final IabHelper$OnConsumeFinishedListener listener) {
		new Thread(() -> {
			IabResult r;
			String token = purchase.getPurchaseToken();
			// Only in-app items that have a token are consumed; anything else fails with
			// IABHELPER_INVALID_CONSUMPTION without a call to the service.
			if (!ITEM_TYPE_INAPP.equals(purchase.itemType) || TextUtils.isEmpty(token)) {
				r = new IabResult(IABHELPER_INVALID_CONSUMPTION, "Can't consume " + purchase.getSku());
			} else try {
				int code = service().consumePurchase(API_VERSION, context.getPackageName(), token);
				// The service's code is passed through unchanged, and 0 means the purchase was
				// consumed.
				r = new IabResult(code, (code == 0 ? "Successful consume of sku " : "Error consuming sku ") + purchase.getSku());
			} catch (RemoteException e) {
				r = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming. PurchaseInfo: " + purchase);
			}
			IabResult result = r;
			handler.post(() -> listener.onConsumeFinished(purchase, result));
		}).start();
	}

	public static String getResponseDesc(int code) {
		if (code >= 0 && code < IAB_DESC.length) return IAB_DESC[code];
		// Helper codes map to their index, so -1003 gives index 2, Purchase signature verification
		// failed, and -1010 gives index 9. Codes such as -1011 or 9 fall through to Unknown.
		if (code <= -1001 && code > -1001 - HELPER_DESC.length) return HELPER_DESC[-1001 - code];
		return "Unknown";
	}

	IInAppBillingService service() throws RemoteException {
		// The volatile field is read once, so a disconnect on another thread cannot null it
		// between the check and the use.
		IInAppBillingService s = service;
		if (s == null) throw new RemoteException("Billing service not connected");
		return s;
	}

	// A missing code means OK, as the service leaves it out of some successful results.
	static int getResponseCode(Bundle b) {
		Object o = b == null ? null : b.get("RESPONSE_CODE");
		// Integer and Long codes both pass through Number, and any other non-null type counts as
		// IABHELPER_BAD_RESPONSE. A null bundle behaves like a missing code.
		return o instanceof Number ? ((Number) o).intValue() : o == null ? BILLING_RESPONSE_RESULT_OK : IABHELPER_BAD_RESPONSE;
	}

	/** Verifies SHA1withRSA over the purchase data with the app's public key; any failure means not verified. */
	boolean verify(String data, String signature) {
		try {
			// A new Signature is made on every call, because Signature objects hold state and
			// verify is reached from both worker threads and the main thread.
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(signatureBase64, Base64.DEFAULT))));
			sig.update(data.getBytes(StandardCharsets.UTF_8));
			// Both the key and the signature are Base64; a malformed one throws, and the catch
			// turns that into false.
			return sig.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			logDebug("Signature verification failed: " + e);
			return false;
		}
	}

	void logDebug(String msg) {
		if (debugLog) LogUtil.d(msg);
	}
}
