package uz.dev.lib.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
	String itemType;
	String orderId;
	String sku;
	int purchaseState;
	String developerPayload;
	String token;
	String originalJson;
	String signature;

	public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
		this.itemType = itemType;
		originalJson = jsonPurchaseInfo;
		JSONObject o = new JSONObject(originalJson);
		orderId = o.optString("orderId");
		sku = o.optString("productId");
		purchaseState = o.optInt("purchaseState");
		developerPayload = o.optString("developerPayload");
		// Older responses name the token "token".
		token = o.optString("token", o.optString("purchaseToken"));
		this.signature = signature;
	}

	public String getSku() { return sku; }
	public String getOrderId() { return orderId; }
	public String getPurchaseToken() { return token; }
	public String getDeveloperPayload() { return developerPayload; }
	public int getPurchaseState() { return purchaseState; }
	public String getSignature() { return signature; }
	public String getOriginalJson() { return originalJson; }

	public String toString() { return "PurchaseInfo(type:" + itemType + "):" + originalJson; }
}
