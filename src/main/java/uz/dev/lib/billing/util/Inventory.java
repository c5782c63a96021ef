package uz.dev.lib.billing.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Owned purchases by sku, as IabHelper found and verified them.
 */
public class Inventory {
	Map<String, Purchase> purchaseMap = new HashMap<String, Purchase>();

	public boolean hasPurchase(String sku) { return purchaseMap.containsKey(sku); }
	public Purchase getPurchase(String sku) { return purchaseMap.get(sku); }

	void addPurchase(Purchase p) { purchaseMap.put(p.getSku(), p); }
}
