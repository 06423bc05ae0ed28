package com.evsara.vegasslotfree.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as Play reports it: its JSON data and the signature over that data.
 */
public class Purchase {

	private final String json;
	private final String signature;
	private final String sku;
	private final String token;

	public Purchase(String json, String signature) throws JSONException {
		JSONObject data = new JSONObject(json);
		this.json = json;
		this.signature = signature;
		sku = data.getString("productId");
		token = data.optString("purchaseToken");
	}

	public String getSku() {
		return sku;
	}

	public String getToken() {
		return token;
	}

	@Override
	public String toString() {
		return "Purchase: " + json + " signature: " + signature;
	}
}
