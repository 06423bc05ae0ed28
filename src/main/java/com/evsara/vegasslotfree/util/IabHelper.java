/*
 * startSetup has to report success before anything else, because checkSetupDone throws until Play
 * answers that billing is supported. queryInventoryAsync, launchPurchaseFlow and consumeAsync each
 * take the single asyncOperation slot through flagStartAsync and release it through flagEndAsync.
 * A purchase holds the slot from launch until handleActivityResult sees the matching request code,
 * or until it fails straight away. Each outcome is wrapped as an IabResult, using Play's code or
 * one of this class's negative codes.
 */
package com.evsara.vegasslotfree.util;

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
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

/**
 * The app's side of Google Play's in-app billing (API version 3, in-app items). Set-up binds
 * Play's billing service; one async operation runs at a time, and its listener is called on the
 * UI thread. A purchase counts only when its signature verifies against the app's public key.
 */
public class IabHelper {

	/**
	 * Codes 0 to 3 are Play's billing response codes. The negative codes belong to this helper and
	 * mark failures it finds itself, so they cannot clash with Play's non-negative codes.
	 */
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
	public static final int IABHELPER_BAD_RESPONSE = -1002;
	public static final int IABHELPER_VERIFICATION_FAILED = -1003;
	public static final int IABHELPER_SEND_INTENT_FAILED = -1004;

	/**
	 * Sent as the apiVersion of every service call. Setup fails unless Play supports this version
	 * for INAPP items.
	 */
	static final int API_VERSION = 3;
	static final String INAPP = "inapp";

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private final Context context;
	private final String base64PublicKey;
	/**
	 * The handler is bound to the main looper, so every posted query, consume and listener call
	 * runs on the main thread, whichever thread called in.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean debugLog;
	/**
	 * Set only when isBillingSupported answers OK, and checkSetupDone throws while it is false.
	 */
	private boolean setupDone;
	/**
	 * Holds the name of the running operation, or null when idle; flagStartAsync treats it as the
	 * single lock.
	 */
	private String asyncOperation;
	private IInAppBillingService service;
	/**
	 * Stored only by a successful launchPurchaseFlow. purchaseListener is non-null only while that
	 * flow waits for handleActivityResult.
	 */
	private int requestCode;
	private OnIabPurchaseFinishedListener purchaseListener;

	public IabHelper(Context context, String base64PublicKey) {
		this.context = context.getApplicationContext();
		this.base64PublicKey = base64PublicKey;
	}

	public void enableDebugLogging(boolean enable) {
		debugLog = enable;
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		// The intent is limited to Play's package, and the listener hears back later: from
		// onServiceConnected once the service binds, or from the check below.
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		ServiceConnection connection = new ServiceConnection() {
			public void onServiceConnected(ComponentName name, IBinder binder) {
				service = IInAppBillingService.Stub.asInterface(binder);
				IabResult result;
				try {
					int response = service.isBillingSupported(API_VERSION, context.getPackageName(), INAPP);
					// Only an OK answer marks setup done; any other code reaches the listener as a
					// failure, for example 3 for billing unavailable.
					setupDone = response == BILLING_RESPONSE_RESULT_OK;
					result = new IabResult(response, setupDone ? "Setup successful." : "Billing v3 not supported.");
				} catch (RemoteException e) {
					result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while setting up.");
				}
				final IabResult setupResult = result;
				// The listener is posted rather than called directly, so it always runs after
				// onServiceConnected has returned.
				handler.post(() -> listener.onIabSetupFinished(setupResult));
			}

			public void onServiceDisconnected(ComponentName name) {
				service = null;
			}
		};
		// When no service answers the intent, or the bind is refused, the listener gets code 3 at
		// once instead of waiting for a connection that will never come.
		if (context.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()
				|| !context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE))
			handler.post(() -> listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
					"Billing service unavailable on device.")));
	}

	/**
	 * Reads the owned in-app purchases whose signature verifies; product details are not queried,
	 * so querySkuDetails and moreSkus are not used.
	 */
	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
			final QueryInventoryFinishedListener listener) {
		// Either check can throw before anything is posted, and in that case the listener is never
		// called.
		checkSetupDone("queryInventory");
		flagStartAsync("queryInventory");
		handler.post(() -> {
			Inventory inventory = new Inventory();
			IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
			logDebug("Querying owned items.");
			try {
				// Play may split the owned items into pages. Each answer can carry a continuation
				// token, which is passed into the next call until an answer has none.
				String continuationToken = null;
				do {
					Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), INAPP, continuationToken);
					int response = getResponseCode(owned);
					// A non-OK page stops the loop, but purchases already added from earlier pages
					// stay in the inventory that is passed on.
					if (response != BILLING_RESPONSE_RESULT_OK) {
						result = new IabResult(response, "Error querying owned items.");
						break;
					}
					List<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
					List<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
					// The data and signature lists are paired by index. A pair that fails
					// verification is only logged.
					for (int i = 0; i < data.size(); i++) {
						if (verifyPurchase(data.get(i), signatures.get(i)))
							inventory.addPurchase(new Purchase(data.get(i), signatures.get(i)));
						else
							logDebug("Purchase signature verification FAILED: " + data.get(i));
					}
					continuationToken = owned.getString("INAPP_CONTINUATION_TOKEN");
				} while (continuationToken != null);
			} catch (RemoteException e) {
				result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while querying.");
			} catch (JSONException e) {
				result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
			}
			// The slot is freed before the listener runs, so the listener can start the next
			// operation, such as consumeAsync, without throwing.
			flagEndAsync();
			listener.onQueryInventoryFinished(result, inventory);
		});
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			final OnIabPurchaseFinishedListener listener, String extraData) {
		checkSetupDone("launchPurchaseFlow");
		flagStartAsync("launchPurchaseFlow");
		IabResult result;
		// On OK the method returns with the slot still held and the outcome is left to
		// handleActivityResult. Any other answer, or either exception, falls through to the
		// failure report below.
		try {
			Bundle answer = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, INAPP, extraData);
			int response = getResponseCode(answer);
			if (response == BILLING_RESPONSE_RESULT_OK) {
				// These are stored only once Play has handed out an intent, because
				// handleActivityResult matches its result on exactly this code and listener.
				this.requestCode = requestCode;
				purchaseListener = listener;
				PendingIntent buyIntent = answer.getParcelable("BUY_INTENT");
				activity.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
				return;
			}
			result = new IabResult(response, "Unable to buy item " + sku);
		} catch (IntentSender.SendIntentException e) {
			result = new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send buy intent.");
		} catch (RemoteException e) {
			result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while buying.");
		}
		// Every failure path clears the listener and frees the slot before reporting, so a later
		// purchase can start.
		purchaseListener = null;
		flagEndAsync();
		report(listener, result, null);
	}

	private void report(OnIabPurchaseFinishedListener listener, IabResult result, Purchase purchase) {
		// Posting means the listener runs after the calling method returns, even for a failure
		// found synchronously inside launchPurchaseFlow.
		handler.post(() -> listener.onIabPurchaseFinished(result, purchase));
	}

	/**
	 * Takes the result of the purchase flow that launchPurchaseFlow started; false for any other
	 * request.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		final OnIabPurchaseFinishedListener listener = purchaseListener;
		// With no pending flow, or a different request code, the helper leaves the result alone
		// and returns false, telling the caller this result is not its own.
		if (listener == null || requestCode != this.requestCode)
			return false;
		// Both are cleared before any check, so the flow ends once whatever the outcome.
		purchaseListener = null;
		flagEndAsync();
		IabResult result;
		Purchase purchase = null;
		// An intent with no RESPONSE_CODE extra counts as OK, so in that case the outcome depends
		// on resultCode and the signature. With no intent at all, the response is
		// IABHELPER_BAD_RESPONSE.
		int response = data == null ? IABHELPER_BAD_RESPONSE : getResponseCode(data.getExtras());
		String purchaseData = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
		String signature = data == null ? null : data.getStringExtra("INAPP_DATA_SIGNATURE");
		// The checks run in order: cancelled, then a non-OK code or result, then the signature,
		// then the JSON. For example, RESULT_OK with a data string whose signature doesn't verify
		// gives -1003 and a null purchase.
		if (resultCode == Activity.RESULT_CANCELED)
			result = new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled.");
		else if (response != BILLING_RESPONSE_RESULT_OK || resultCode != Activity.RESULT_OK)
			result = new IabResult(response, "Problem purchasing item.");
		else if (!verifyPurchase(purchaseData, signature))
			result = new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed.");
		else
			try {
				purchase = new Purchase(purchaseData, signature);
				result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
			} catch (JSONException e) {
				result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
			}
		report(listener, result, purchase);
		return true;
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		checkSetupDone("consume");
		flagStartAsync("consume");
		handler.post(() -> {
			IabResult result;
			try {
				// The purchase is consumed by its token, and Play's code is passed on as it is, so
				// for example 8 reaches the listener as a failure.
				int response = service.consumePurchase(API_VERSION, context.getPackageName(), purchase.getToken());
				result = new IabResult(response, "Consuming sku " + purchase.getSku());
			} catch (RemoteException e) {
				result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming.");
			}
			flagEndAsync();
			listener.onConsumeFinished(purchase, result);
		});
	}

	/**
	 * SHA1withRSA over the purchase data against the app's base64 X.509 public key; a key or
	 * signature that doesn't decode fails.
	 */
	private boolean verifyPurchase(String purchaseData, String signature) {
		// When the data or the signature is missing, as with an intent lacking
		// INAPP_DATA_SIGNATURE, verification fails without the key being decoded.
		if (purchaseData == null || signature == null)
			return false;
		try {
			Signature verifier = Signature.getInstance("SHA1withRSA");
			verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT))));
			// The signature covers the data string's bytes in the platform default charset, which
			// is UTF-8 on Android.
			verifier.update(purchaseData.getBytes());
			return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (IllegalArgumentException | GeneralSecurityException e) {
			return false;
		}
	}

	// Play answers the response code as an Integer or a Long; none means OK.
	private static int getResponseCode(Bundle bundle) {
		Object code = bundle == null ? null : bundle.get("RESPONSE_CODE");
		return code == null ? BILLING_RESPONSE_RESULT_OK : ((Number) code).intValue();
	}

	private void checkSetupDone(String operation) {
		if (!setupDone)
			throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
	}

	private void flagStartAsync(String operation) {
		// Starting an operation while another runs throws and names both, for example "Can't start
		// consume while launchPurchaseFlow is in progress."
		if (asyncOperation != null)
			throw new IllegalStateException("Can't start " + operation + " while " + asyncOperation + " is in progress.");
		asyncOperation = operation;
	}

	private void flagEndAsync() {
		asyncOperation = null;
	}

	private void logDebug(String message) {
		// Messages go out at debug level under the tag IabHelper, and only after
		// enableDebugLogging(true).
		if (debugLog)
			Log.d("IabHelper", message);
	}
}
