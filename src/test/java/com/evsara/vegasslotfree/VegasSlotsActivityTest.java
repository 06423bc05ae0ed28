/*
 * Robolectric tests that start VegasSlotsActivity through VegasSlotsLauncher and check the logs,
 * toasts, default shared preferences and labels on screen it produces. Tests that call installPlay
 * give billing the PlayBillingService stub; tests that skip it see setup fail. The stub owns
 * nothing and hands out no buy intent unless a test calls own or handOutBuyIntent.
 */
package com.evsara.vegasslotfree;

import static com.evsara.vegasslotfree.VegasSlotsLauncher.installPlay;
import static com.evsara.vegasslotfree.VegasSlotsLauncher.launchActivity;
import static com.evsara.vegasslotfree.VegasSlotsLauncher.screen;
import static com.evsara.vegasslotfree.VegasSlotsLauncher.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.vending.billing.PlayBillingService;
import com.evsara.vegasslotfree.Layers.MainMenuLayer;
import com.evsara.vegasslotfree.util.IabResult;
import com.evsara.vegasslotfree.util.Purchase;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VegasSlotsActivityTest {

	/**
	 * Purchase JSON for the 1000-coin pack. consume swaps the product name inside it to make other
	 * packs.
	 */
	static final String COIN1000 = "{\"productId\":\"com.quatavik.slots15.coin1000\",\"purchaseToken\":\"t\"}";

	final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	final PlayBillingService play = new PlayBillingService();

	/**
	 * Joins every logged message for the tag, one per line, so a test can compare a whole sequence
	 * or search within it.
	 */
	static String log(String tag) {
		String messages = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages += item.msg + "\n";
		return messages;
	}

	@Test
	public void launchRunsMainMenuAndTheAdWaterfallOnce() {
		ActivityController<VegasSlotsActivity> controller = launchActivity();
		assertTrue(CCDirector.sharedDirector().getRunningScene().getChildren().get(0) instanceof MainMenuLayer);
		assertEquals(List.of("Buy Coins", "More Games"), screen());
		// Each stub network answers "no ad", so the activity falls through AppLovin, StartApp and
		// MdotM in this order.
		String waterfall = "AppLovin failedToReceiveAd\nStartApp onFailedToReceiveAd\nMdotM onFailedToReceiveInterstitialAd\n";
		assertEquals(waterfall, log("AdNetwork"));
		assertFalse(log("Chartboost").isEmpty());

		controller.pause().resume();
		// The log is unchanged after pausing and resuming, so resuming asks no network for another
		// ad.
		assertEquals(waterfall, log("AdNetwork"));
	}

	@Test
	public void storedAdRemovalAsksForNoAd() {
		// The flag is stored before launch, and then no ad network is asked at all.
		settings.edit().putBoolean("isAdRemoved", true).commit();
		launchActivity();
		assertEquals("", log("AdNetwork"));
	}

	@Test
	public void setupQueriesInventoryAndRestoresNoPurchaseWhoseSignatureFails() throws Exception {
		// The owned pack carries a signature that doesn't verify, so setup succeeds, the inventory
		// drops the pack and nothing is consumed.
		play.own(COIN1000, "Zm9yZ2Vk");
		installPlay(play);
		launchActivity();
		assertTrue(log("Vegas Slots Activity").startsWith("Hooray, IAB is fully set up!"));
		assertTrue(log("IabHelper").contains("signature verification FAILED"));
		assertFalse(log("Vegas Slots Activity").contains("Consumption"));
	}

	@Test
	public void withoutBillingServiceSetupFailsAndBuyingAsksToRetry() {
		// Without installPlay, setup fails and buying gets the retry toast.
		launchActivity().get().actuallyBuyProduct("com.quatavik.slots15.coin1000");
		assertTrue(log("Vegas Slots Activity").startsWith("Problem setting up In-app Billing"));
		assertEquals("Please retry in a few seconds.", getTextOfLatestToast());
	}

	@Test
	public void storeShowsBalanceAndItsItemBuysThatProductEndingUnpaid() {
		settings.edit().putInt("coins", 500).commit();
		installPlay(play);
		launchActivity();
		tap("Buy Coins");
		assertTrue(screen().contains("Coins: 500"));
		// The stub has no buy intent and answers user-cancelled, so the error toast names the
		// coin3200 product.
		tap("3200 Coins");
		assertTrue(getTextOfLatestToast().matches("Error purchasing.*com.quatavik.slots15.coin3200.*"));
	}

	@Test
	public void purchaseFlowRunsOneAtATimeAndRejectsAResultWhoseSignatureFails() {
		play.handOutBuyIntent(PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(),
				PendingIntent.FLAG_IMMUTABLE));
		installPlay(play);
		VegasSlotsActivity activity = launchActivity().get();
		tap("Buy Coins");
		tap("1000 Coins");
		// The first tap leaves a flow open, so the second tap is refused with the retry toast.
		tap("1000 Coins");
		assertEquals("Please retry in a few seconds.", getTextOfLatestToast());

		// A RESULT_OK intent with no response code, which counts as OK, and the unverifiable
		// signature gets -1003 from handleActivityResult.
		activity.onActivityResult(VegasSlotsActivity.RC_REQUEST, -1 /* RESULT_OK */, new Intent()
				.putExtra("INAPP_PURCHASE_DATA", COIN1000).putExtra("INAPP_DATA_SIGNATURE", "Zm9yZ2Vk"));
		// The report is posted to the main looper, so the looper has to be idled before the toast
		// exists.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(getTextOfLatestToast().matches("Error purchasing.*Signature verification failed.*"));
		assertEquals(0, settings.getInt("coins", 0));
	}

	@Test
	public void consumedPacksCreditTheirCoinsAndRemoveAdsStoresItsFlag() throws Exception {
		settings.edit().putInt("coins", 500).commit();
		VegasSlotsActivity activity = launchActivity().get();
		// Response 8 credits nothing. Response 0 for coin3200 adds 3200 to the 500 stored, giving
		// 3700, and removeads adds no coins but stores its flag.
		consume(activity, "coin1000", 8);
		assertEquals(500, settings.getInt("coins", 0));
		consume(activity, "coin3200", 0);
		assertEquals(3700, settings.getInt("coins", 0));
		assertEquals("3200 Coins Bought Successfully!", getTextOfLatestToast());
		consume(activity, "removeads", 0);
		assertEquals(3700, settings.getInt("coins", 0));
		assertTrue(settings.getBoolean("isAdRemoved", false));
	}

	/**
	 * Calls the activity's consume listener directly. For example, "coin3200" gives product id
	 * com.quatavik.slots15.coin3200, and the signature is empty because nothing here verifies it.
	 */
	static void consume(VegasSlotsActivity activity, String product, int response) throws Exception {
		activity.mConsumeFinishedListener.onConsumeFinished(new Purchase(COIN1000.replace("coin1000", product), ""),
				new IabResult(response, "Consumed"));
	}

	@Test
	public void storeBackReturnsToMenuWhoseMoreGamesOpensMoreApps() {
		launchActivity();
		tap("Buy Coins");
		tap("Back");
		assertEquals(List.of("Buy Coins", "More Games"), screen());
		tap("More Games");
		// The StartApp stub logs its more-apps call, which proves the tap reached it.
		assertFalse(log("StartApp").isEmpty());
	}

	@Test
	public void pauseAndResumeTheDirectorAndSoundAndBackFinishes() {
		ActivityController<VegasSlotsActivity> controller = launchActivity();
		controller.pause();
		assertTrue(CCDirector.sharedDirector().getIsPaused() && SoundEngine.sharedEngine().isPaused());
		controller.resume();
		assertFalse(CCDirector.sharedDirector().getIsPaused() || SoundEngine.sharedEngine().isPaused());
		// The Chartboost stub never takes back, so the activity is expected to finish.
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
	}
}
