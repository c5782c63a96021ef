/*
 * Parses a product's JSON string into its fields and keeps the raw JSON for toString. Keys that
 * are missing become empty strings through optString, while malformed JSON makes the constructor
 * throw JSONException.
 */
package uz.dev.lib.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
	String purchaseType;
	String json;
	String sku;
	String type;
	String price;
	String title;
	String description;

	public SkuDetails(String jsonSkuDetails) throws JSONException {
		// The purchase type defaults to "inapp".
		this("inapp", jsonSkuDetails);
	}

	public SkuDetails(String purchaseType, String jsonSkuDetails) throws JSONException {
		this.purchaseType = purchaseType;
		json = jsonSkuDetails;
		JSONObject o = new JSONObject(json);
		// The product id is read from the "productId" key, not from a "sku" key.
		sku = o.optString("productId");
		type = o.optString("type");
		price = o.optString("price");
		title = o.optString("title");
		description = o.optString("description");
	}

	public String getSku() { return sku; }
	public String getType() { return type; }
	public String getPrice() { return price; }
	public String getTitle() { return title; }
	public String getDescription() { return description; }

	public String toString() {
		return "SkuDetails:" + json;
	}
}
