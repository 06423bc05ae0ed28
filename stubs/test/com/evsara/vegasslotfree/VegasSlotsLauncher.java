// Stand-in for the device and the player: under Robolectric it launches VegasSlotsActivity as the
// home screen would, with PlayBillingService as the device's billing service unless -Dplay=none,
// taps the menu items labelled in -Dtaps (comma-separated), then presses back and closes it.
package com.evsara.vegasslotfree;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import com.android.vending.billing.PlayBillingService;

import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VegasSlotsLauncher {

	@Test
	public void launch() {
		// Sends Log output to standard output, so log lines, such as the stub bridges' "nothing to
		// show" messages, appear in the run's printout.
		ShadowLog.stream = System.out;
		// The service is registered before the activity is built, so a billing bind made during
		// setup can already resolve to it; with -Dplay=none no service resolves.
		if (!"none".equals(System.getProperty("play")))
			installPlay(new PlayBillingService());
		ActivityController<VegasSlotsActivity> controller = launchActivity();
		System.out.println("screen: " + screen());
		// With no -Dtaps the default "" splits into one empty string, which the check below skips;
		// it also skips empty entries such as the middle of "a,,b".
		for (String label : System.getProperty("taps", "").split(",")) {
			if (label.isEmpty())
				continue;
			tap(label);
			// The latest toast is the newest shown so far, so a tap that shows none prints the
			// previous tap's text again, or null before any toast.
			System.out.println("tapped " + label + "; toast: " + ShadowToast.getTextOfLatestToast() + "\nscreen: " + screen());
		}
		// Back is pressed while the activity is still resumed, before the controller takes it
		// through pause, stop and destroy.
		controller.get().onBackPressed();
		controller.pause().stop().destroy();
	}

	public static void installPlay(PlayBillingService play) {
		// The shadows resolve and bind this service only for an intent with this action and
		// package.
		Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		ResolveInfo info = new ResolveInfo();
		info.serviceInfo = new ServiceInfo();
		info.serviceInfo.packageName = "com.android.vending";
		info.serviceInfo.name = "InAppBillingService";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(bind, info);
		// A bind then hands the app the PlayBillingService object itself, which
		// IInAppBillingService.Stub.asInterface returns unchanged through queryLocalInterface.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name), play);
	}

	public static ActivityController<VegasSlotsActivity> launchActivity() {
		ActivityController<VegasSlotsActivity> controller = Robolectric.buildActivity(VegasSlotsActivity.class).setup();
		// Runs tasks posted to the main looper during setup, such as a service connection
		// callback, so the first screen is settled.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	public static void tap(String label) {
		CCMenuItemLabel item = find(CCDirector.sharedDirector().getRunningScene(), label);
		if (item == null)
			throw new AssertionError("no menu item \"" + label + "\" on the screen");
		// activate calls the item's selector at once; the idle that follows runs anything the
		// handler posted.
		item.activate();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static CCMenuItemLabel find(CCNode node, String label) {
		// The cast relies on the label being the item's first child, as CCMenuItemLabel.item adds
		// it.
		if (node instanceof CCMenuItemLabel && label.equals(((CCLabel) node.getChildren().get(0)).getString()))
			return (CCMenuItemLabel) node;
		CCMenuItemLabel item = null;
		// Once a match is found the remaining siblings are not searched, so the first item in
		// depth-first order wins.
		for (CCNode child : node.getChildren())
			if (item == null)
				item = find(child, label);
		return item;
	}

	public static List<String> screen() {
		return labels(CCDirector.sharedDirector().getRunningScene(), new ArrayList<String>());
	}

	private static List<String> labels(CCNode node, List<String> out) {
		if (node instanceof CCLabel)
			out.add(((CCLabel) node).getString());
		for (CCNode child : node.getChildren())
			labels(child, out);
		return out;
	}
}
