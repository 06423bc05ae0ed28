/*
 * Hosts the slot game: onCreate sets up in-app billing, makes the cocos2d director draw into a
 * full-screen GL view at a 960 by 640 design size, and starts the main menu scene. Billing runs as
 * a chain of asynchronous callbacks: setup finishes, the inventory is queried, owned coin packs
 * are consumed, and the consume callback credits coins through the static update method, which
 * stores them in preferences. A purchase started by actuallyBuyProduct joins the same chain
 * through onActivityResult. The isAdRemoved preference decides whether showAd runs on the first
 * resume, and showAd tries four ad networks in turn, each only after the one before reports
 * failure.
 */
package com.evsara.vegasslotfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.mdotm.android.listener.MdotMAdEventListener;
import com.mdotm.android.model.MdotMAdRequest;
import com.mdotm.android.view.MdotMInterstitial;
import com.social.Amazon.AmazonAd;
import com.social.ChartboostX.ChartboostXBridge;
import com.social.Startapp.StartAppBridge;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.evsara.vegasslotfree.Layers.CoinsView;
import com.evsara.vegasslotfree.Layers.MainMenuLayer;
import com.evsara.vegasslotfree.common.Global;
import com.evsara.vegasslotfree.common.Macros;
import com.evsara.vegasslotfree.common.SharedPref;
import com.evsara.vegasslotfree.common.SoundManager;
import com.evsara.vegasslotfree.util.IabHelper;
import com.evsara.vegasslotfree.util.IabResult;
import com.evsara.vegasslotfree.util.Inventory;
import com.evsara.vegasslotfree.util.Purchase;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGSize;

public class VegasSlotsActivity extends Activity {

	/**
	 * Log tag shared by every step of the interstitial fallback chain in showAd, so one filter
	 * shows which network served or failed.
	 */
	public static final String ADS_TAG = "AdNetwork";

	private static String TAG = "Vegas Slots Activity";

	private CCGLSurfaceView mGLSurfaceView;

	/**
	 * Set to this activity in onCreate; the billing listeners read preferences and build dialogs
	 * through it, so they depend on onCreate having run.
	 */
	Context context;

	/**
	 * Set true in onCreate and cleared in onResume, so the launch interstitial is requested at
	 * most once per activity instance, on the first resume after creation.
	 */
	private boolean justLaunched = false;

	public CoinsView buyCoinLayer;

	String appId = "YOUR_CHARTBOOST_APP_ID";
	String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";

	String appKey = "YOUR_APP_KEY";

	String startAppDeveloperId = "YOUR_STARTAPP_DEVELOPER_ID";
	String startAppAppId = "YOUR_STARTAPP_APP_ID";

	String mDotmAppKey = "YOUR_MDOTM_APP_KEY";

	/**
	 * Loaded from the isAdRemoved preference in onCreate; onResume skips showAd when it is true.
	 * The preference writes in the inventory listener and in update do not change this field.
	 */
	public boolean isAdsRemoved = false;

	public VegaSlotHandlerIAP handlerIAP;

	/**
	 * Sets up the Chartboost bridge and the IAP handler.
	 */
	public void initSocial() {

		// The bridge is given this activity before its id and signature are set and install is
		// called; onResume re-runs the init with the same activity.
		ChartboostXBridge.initChartboostXBridge(this);
		ChartboostXBridge.setAppId(appId);
		ChartboostXBridge.setAppSignature(appSignature);
		ChartboostXBridge.install();

		handlerIAP = new VegaSlotHandlerIAP();

	}

	// The helper object
	IabHelper mHelper;

	// (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 10001;

	public static void requestFacebookLogin() {

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		// A default of false means ads are shown until a purchase has stored the flag; the same
		// key is written by the inventory listener and by update.
		isAdsRemoved = settings.getBoolean("isAdRemoved", false);
		AppLovinSdk.initializeSdk(this);

		StartAppBridge.initStartappBridge(this);

		justLaunched = true;

		context = this;
		// compute your public key and store it in base64EncodedPublicKey
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

		// Create the helper, passing the activity and our public key to verify
		// signatures.
		mHelper = new IabHelper(this, base64EncodedPublicKey);

		// Setup finishes asynchronously. The inventory is queried only on success, with true
		// asking for product details of the seven listed SKUs, and the result goes to
		// mGotInventoryListener.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					Log.d(TAG, "Problem setting up In-app Billing: " + result);
				} else {
					Log.d(TAG, "Hooray, IAB is fully set up! " + result);

					List<String> additionalSkuList = new ArrayList<String>();
					additionalSkuList.add("com.quatavik.slots15.removeads");
					additionalSkuList.add("com.quatavik.slots15.coin1000");
					additionalSkuList.add("com.quatavik.slots15.coin3200");
					additionalSkuList.add("com.quatavik.slots15.coin8000");
					additionalSkuList.add("com.quatavik.slots15.coin20k");
					additionalSkuList.add("com.quatavik.slots15.coin80k");
					additionalSkuList.add("com.quatavik.slots15.coin200k");

					try {
						// If the helper rejects the query with IllegalStateException, the
						// exception is only logged, and no inventory is processed on this launch.
						mHelper.queryInventoryAsync(true, additionalSkuList, mGotInventoryListener);
					} catch (IllegalStateException e) {

						Log.d(TAG, "illeagal state exception on query inventory");

					}

				}
			}
		});

		mHelper.enableDebugLogging(true);

		// Hide the window title.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Each flag is passed as its own mask, so only that bit changes and the other window flags
		// stay as they were.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Create a full-screen SurfaceView in which the game will run.
		mGLSurfaceView = new CCGLSurfaceView(this);

		// Attach the OpenGL view to a window.
		CCDirector director = CCDirector.sharedDirector();
		// The director is attached to the view before the view becomes the content view. The title
		// feature was requested above because Android requires that before setContentView.
		director.attachInView(mGLSurfaceView);

		director.setDeviceOrientation(1);

		// Set the SurfaceView as the content view for the Activity.
		setContentView(mGLSurfaceView);

		// winSize is read and logged before setScreenSize fixes the design size at 960 by 640, so
		// the log shows the size the director reported first.
		CGSize size = CCDirector.sharedDirector().winSize();
		Log.i("size =", String.format("width = %f, height = %f", size.width, size.height));
		director.setScreenSize(960f, 640f);

		// An interval of 1/60 second targets 60 frames per second; the FPS counter stays hidden.
		CCDirector.sharedDirector().setAnimationInterval(1.0f / 60.0f);
		CCDirector.sharedDirector().setDisplayFPS(false);

		// Initialize UI Scale Ratio for Preparation
		Macros.INIT_SIZE_SCALE();

		// Register the default shared preferences
		SharedPref.initialize();

		// Initialize the SoundManager to load the Shared Preference values
		SoundManager.sharedSoundManager().initialize();

		// Start social stuff
		initSocial();

		// The menu scene starts last, after scale, preferences, sound and the ad bridges have been
		// set up.
		CCScene scene = CCScene.node();
		scene.addChild(new MainMenuLayer());
		CCDirector.sharedDirector().runWithScene(scene);
	}

	/**
	 * Each fallback is requested only from the failure callback of the network before it, so
	 * networks are tried one at a time. The success callbacks only show the ad or log.
	 */
	public void showAd() {
		AppLovinSdk applovinSdk = AppLovinSdk.getInstance(this);

		AppLovinAdService adService = applovinSdk.getAdService();

		// Falls back from AppLovin to StartApp, then MdotM, then Chartboost
		adService.loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {

			public void adReceived(AppLovinAd ad) {
				Log.d(ADS_TAG, "AppLovin adReceived");
				// The interstitial is shown with this activity as soon as AppLovin reports a
				// loaded ad.
				AppLovinInterstitialAd.show(VegasSlotsActivity.this);
			}

			public void failedToReceiveAd(int errorCode) {

				Log.d(ADS_TAG, "AppLovin failedToReceiveAd");

				StartAppBridge.showInterstitial(new AdEventListener() {

					// Failed to receive the Ad
					public void onFailedToReceiveAd(Ad ad) {

						Log.d(ADS_TAG, "StartApp onFailedToReceiveAd");

						// The MdotM request is built inside a Runnable posted with runOnUiThread,
						// so the interstitial is created and loaded on the UI thread whatever
						// thread delivered the StartApp callback.
						Runnable r = new Runnable() {
							public void run() {
								MdotMAdRequest request = new MdotMAdRequest();
								request.setVidSupport("0");
								request.setAppKey(mDotmAppKey);
								request.setTestMode("0");
								request.setEnableCaching(true);

								// Declared final so the listener can show this same instance once
								// onReceiveInterstitialAd fires.
								final MdotMInterstitial interstitial = new MdotMInterstitial(VegasSlotsActivity.this);
								interstitial.setStyle(1);

								interstitial.loadInterstitial(new MdotMAdEventListener() {
									@Override
									public void willShowInterstitial() {

									}

									@Override
									public void onInterstitialDismiss() {

									}

									@Override
									public void onInterstitialAdClick() {

									}

									@Override
									public void onFailedToReceiveInterstitialAd() {
										Log.d(ADS_TAG, "MdotM onFailedToReceiveInterstitialAd");
										// Chartboost, the last network in the chain, is also shown
										// on the UI thread; nothing follows it.
										VegasSlotsActivity.this.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												ChartboostXBridge.showInterstitial();
											}
										});

									}

									@Override
									public void onReceiveInterstitialAd() {
										Log.d(ADS_TAG, "MdotM onReceiveInterstitialAd");
										interstitial.showInterstitial(VegasSlotsActivity.this);

									}

									@Override
									public void onReceiveBannerAd() {

									}

									@Override
									public void onLeaveApplicationFromInterstitial() {

									}

									@Override
									public void onLeaveApplicationFromBanner() {

									}

									@Override
									public void onFailedToReceiveBannerAd() {

									}

									@Override
									public void onDismissScreen() {

									}

									@Override
									public void onBannerAdClick() {

									}

									@Override
									public void didShowInterstitial() {

									}
								}, request);

							}

						};

						VegasSlotsActivity.this.runOnUiThread(r);

					}

					// Successfully received the Ad
					public void onReceiveAd(Ad ad) {
						// When StartApp serves an ad this only logs, and the later networks are
						// never requested.
						Log.d(ADS_TAG, "StartApp onReceiveAd");
					}
				});

			}

		});

	}

	// Stores the ad removal state or consumes an owned coin pack
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {

		// Runs once per inventory query; a failed query returns without storing the inventory or
		// touching preferences.
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			// Is it a failure?
			if (result.isFailure()) {
				return;
			}

			// Set only after a successful query.
			lastInventory = inventory;

			// The branches form an else-if chain, so each query acts on at most one SKU, in this
			// order: ad removal first, then coin packs from smallest to largest. For example,
			// owning both coin1000 and coin20k consumes only coin1000 here.
			if (inventory.hasPurchase("com.quatavik.slots15.removeads")) {

				// This local variable shadows the field, so only the preference is written; the
				// isAdsRemoved field keeps the value read in onCreate.
				boolean isAdsRemoved = inventory.hasPurchase("com.quatavik.slots15.removeads");
				SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("isAdRemoved", isAdsRemoved);
				editor.commit();
			}

			else if (inventory.hasPurchase("com.quatavik.slots15.coin1000")) {

				// Consuming hands the purchase to mConsumeFinishedListener, which credits the
				// coins.
				mHelper.consumeAsync(inventory.getPurchase("com.quatavik.slots15.coin1000"), mConsumeFinishedListener);

			}

			else if (inventory.hasPurchase("com.quatavik.slots15.coin3200")) {

				mHelper.consumeAsync(inventory.getPurchase("com.quatavik.slots15.coin3200"), mConsumeFinishedListener);

			}

			else if (inventory.hasPurchase("com.quatavik.slots15.coin8000")) {

				mHelper.consumeAsync(inventory.getPurchase("com.quatavik.slots15.coin8000"), mConsumeFinishedListener);

			}

			else if (inventory.hasPurchase("com.quatavik.slots15.coin20k")) {

				mHelper.consumeAsync(inventory.getPurchase("com.quatavik.slots15.coin20k"), mConsumeFinishedListener);

			}

			else if (inventory.hasPurchase("com.quatavik.slots15.coin80k")) {

				mHelper.consumeAsync(inventory.getPurchase("com.quatavik.slots15.coin80k"), mConsumeFinishedListener);

			}

			else if (inventory.hasPurchase("com.quatavik.slots15.coin200k")) {

				mHelper.consumeAsync(inventory.getPurchase("com.quatavik.slots15.coin200k"), mConsumeFinishedListener);

			}

		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Without a helper, the result is dropped and never reaches the superclass.
		if (mHelper == null)
			return;

		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {

			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);

		}

	}

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

		// A successful purchase is not provisioned here. It is consumed first, and coins or ad
		// removal are granted in mConsumeFinishedListener. This includes the ad-removal SKU, which
		// is consumed like a coin pack.
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

			try {

				Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

				if (result.isFailure()) {
					Log.d(TAG, "Error purchasing: " + result);
					// The toast appends the result text directly after the message.
					Toast.makeText(getApplicationContext(), "Error purchasing" + result, Toast.LENGTH_LONG).show();

				} else {

					mHelper.consumeAsync(purchase, mConsumeFinishedListener);

				}

			} catch (Exception e) {

				// Any exception in this callback is caught, and its full stack trace is shown in a
				// dialog built on context.
				AlertDialog alert = new AlertDialog.Builder(context).create();
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				e.printStackTrace(pw);
				alert.setMessage(sw.toString());
				alert.show();

			}

		}

	};

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {

		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null)
				return;

			// SKUs are matched exactly here, while update matches them case-insensitively. A
			// successful consume of an unlisted SKU gets no credit and no toast, but still logs
			// provisioning.
			if (result.isSuccess()) {
				if (purchase.getSku().equals("com.quatavik.slots15.coin1000")) {

					VegasSlotsActivity.update(context, purchase.getSku());
					Toast.makeText(getApplicationContext(), "1000 Coins Bought Successfully!", Toast.LENGTH_LONG).show();

				}

				else if (purchase.getSku().equals("com.quatavik.slots15.coin3200")) {

					VegasSlotsActivity.update(context, purchase.getSku());
					Toast.makeText(getApplicationContext(), "3200 Coins Bought Successfully!", Toast.LENGTH_LONG).show();

				}

				else if (purchase.getSku().equals("com.quatavik.slots15.coin8000")) {

					VegasSlotsActivity.update(context, purchase.getSku());
					Toast.makeText(getApplicationContext(), "8000 Coins Bought Successfully!", Toast.LENGTH_LONG).show();

				}

				else if (purchase.getSku().equals("com.quatavik.slots15.coin20k")) {

					VegasSlotsActivity.update(context, purchase.getSku());
					Toast.makeText(getApplicationContext(), "20000 Coins Bought Successfully!", Toast.LENGTH_LONG).show();

				}

				else if (purchase.getSku().equals("com.quatavik.slots15.coin80k")) {

					VegasSlotsActivity.update(context, purchase.getSku());
					Toast.makeText(getApplicationContext(), "80000 Coins Bought Successfully!", Toast.LENGTH_LONG).show();

				}

				else if (purchase.getSku().equals("com.quatavik.slots15.coin200k")) {

					VegasSlotsActivity.update(context, purchase.getSku());
					Toast.makeText(getApplicationContext(), "200000 Coins Bought Successfully!", Toast.LENGTH_LONG).show();

				}

				else if (purchase.getSku().equals("com.quatavik.slots15.removeads")) {

					Toast.makeText(getApplicationContext(), "Congratulations! Ads have been removed", Toast.LENGTH_LONG).show();
					VegasSlotsActivity.update(context, "com.quatavik.slots15.removeads");
				}

				Log.d(TAG, "Consumption successful. Provisioning.");

			} else {
				// A failed consume grants nothing and leaves the purchase owned, so the inventory
				// listener can find and consume it on a later query.
				Log.d(TAG, "Error while consuming: " + result);

			}

			Log.d(TAG, "End consumption flow.");

		}
	};

	/**
	 * Holds the last successful inventory from mGotInventoryListener; it stays null until a query
	 * succeeds.
	 */
	private Inventory lastInventory;

	/**
	 * Static, so callers need only a Context. Maps a SKU to a coin amount, sets the matching
	 * Global purchased flag and adds the amount to the stored coins. For example, with 5000 coins
	 * stored, coin3200 gives 5000 + 3200 = 8200. For removeads or an unknown SKU, nCoin stays 0,
	 * so the total is written back unchanged.
	 */
	public static void update(Context context, String SKU) {

		int nCoin = 0;

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

		if ("com.quatavik.slots15.coin1000".equalsIgnoreCase(SKU)) {

			Global.isPurchasedCOIN_1000 = true;
			nCoin = 1000;
			settings.edit().putBoolean("com.quatavik.slots15.coin1000", false);

		}

		else if ("com.quatavik.slots15.coin3200".equalsIgnoreCase(SKU)) {

			Global.isPurchasedCOIN_3200 = true;
			nCoin = 3200;
			settings.edit().putBoolean("com.quatavik.slots15.coin3200", false);
		}

		else if ("com.quatavik.slots15.coin8000".equalsIgnoreCase(SKU)) {

			Global.isPurchasedCOIN_8000 = true;
			nCoin = 8000;
			settings.edit().putBoolean("com.quatavik.slots15.coin8000", false);

		}

		else if ("com.quatavik.slots15.coin20k".equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_20000 = true;
			nCoin = 20000;
			settings.edit().putBoolean("com.quatavik.slots15.coin20k", false);

		}

		else if ("com.quatavik.slots15.coin80k".equalsIgnoreCase(SKU)) {

			Global.isPurchasedCOIN_80000 = true;
			nCoin = 80000;
			settings.edit().putBoolean("com.quatavik.slots15.coin80k", false);
		}

		else if ("com.quatavik.slots15.coin200k".equalsIgnoreCase(SKU)) {

			Global.isPurchasedCOIN_200000 = true;
			nCoin = 200000;
			settings.edit().putBoolean("com.quatavik.slots15.coin200k", false);

		}

		else if ("com.quatavik.slots15.removeads".equalsIgnoreCase(SKU)) {
			// Ad removal is committed to the same isAdRemoved key that onCreate reads, and it adds
			// no coins.
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("isAdRemoved", true);
			editor.commit();

		}

		// Coins are read and written through SharedPref under the key coins, starting from 0 when
		// the key is absent.
		int currentCoin = SharedPref.getIntValue("coins", 0);
		currentCoin = currentCoin + nCoin;
		SharedPref.putValue("coins", currentCoin);

	}

	public void moreGames() {
		// Opens the more-apps screen through the StartApp bridge.
		StartAppBridge.showMoreApps();
	}

	/**
	 * Created in initSocial and exposed as handlerIAP. handleMessage only defers to Handler, so
	 * messages sent to it do nothing in this class.
	 */
	public static class VegaSlotHandlerIAP extends Handler {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);

		}

	}

	/**
	 * Starts the purchase flow for one SKU with request code RC_REQUEST, which onActivityResult
	 * passes to the helper; the outcome arrives in mPurchaseFinishedListener. Does nothing when
	 * the helper is null.
	 */
	public void actuallyBuyProduct(String SKU) {

		Log.d(TAG, "actuallyBuyProduct and SKU" + SKU);
		if (mHelper != null) {

			try {
				mHelper.launchPurchaseFlow(this, SKU, RC_REQUEST, mPurchaseFinishedListener, "");
			} catch (IllegalStateException e) {
				// If the helper refuses to start a flow with IllegalStateException, the user is
				// asked to retry and the app keeps running.
				Toast.makeText(this, "Please retry in a few seconds.", Toast.LENGTH_SHORT).show();
			}

		}
	}

	@Override
	public void onStart() {
		super.onStart();
		ChartboostXBridge.onStart();
		// try pre-caching a few things
		ChartboostXBridge.cacheMoreApps();
		// Caching the interstitial at start gives the last fallback in showAd a chance to have an
		// ad ready.
		ChartboostXBridge.cacheInterstitial();
	}

	@Override
	public void onPause() {
		super.onPause();

		// Music is paused through SoundManager here, while onResume resumes sound through
		// SoundEngine.
		SoundManager.sharedSoundManager().pauseMusic();

		CCDirector.sharedDirector().onPause();

		StartAppBridge.onPause();

	}

	@Override
	public void onStop() {
		super.onStop();
		ChartboostXBridge.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();

		SoundEngine.sharedEngine().resumeSound();

		// The director resumes before the ad bridges are re-attached and the launch ad is
		// considered.
		CCDirector.sharedDirector().onResume();

		ChartboostXBridge.initChartboostXBridge(this);

		StartAppBridge.onResume();

		// The launch ad is requested only on the first resume after onCreate, and only when
		// isAdsRemoved was false.
		if (justLaunched == true) {
			if (isAdsRemoved != true)
				showAd();
			justLaunched = false;
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Music is stopped and the ad bridges are released after the superclass teardown.
		SoundManager.sharedSoundManager().stopMusic();

		ChartboostXBridge.onDestroy();

		AmazonAd.destroy();
	}

	@Override
	public void onBackPressed() {
		// If a Chartboost view is being displayed, the back press goes to it
		if (!Chartboost.onBackPressed()) {
			super.onBackPressed();
		}
	}
}
