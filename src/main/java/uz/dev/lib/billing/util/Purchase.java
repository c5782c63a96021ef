/*
 * Parses one purchase JSON string from the billing service into sku, developer payload and token,
 * and keeps the raw JSON for toString. optString makes missing fields empty strings, while
 * malformed JSON throws JSONException to the caller.
 */
package uz.dev.lib.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
	String itemType;
	String sku;
	String developerPayload;
	String token;
	String originalJson;

	public Purchase(String itemType, String jsonPurchaseInfo) throws JSONException {
		this.itemType = itemType;
		originalJson = jsonPurchaseInfo;
		JSONObject o = new JSONObject(originalJson);
		sku = o.optString("productId");
		developerPayload = o.optString("developerPayload");
		// Older responses name the token "token".
		token = o.optString("token", o.optString("purchaseToken"));
	}

	public String getSku() { return sku; }
	public String getPurchaseToken() { return token; }
	public String getDeveloperPayload() { return developerPayload; }

	public String toString() { return "PurchaseInfo(type:" + itemType + "):" + originalJson; }
}
