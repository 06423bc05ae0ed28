/*
 * Builds a layer with a label showing the stored "coins" value and a menu with one label item per
 * PRODUCTS entry, followed by Back. Each item's tag is its index, so buy can map a tapped label
 * back to a product id and pass it to the activity. Back only removes the layer.
 */
package com.evsara.vegasslotfree.Layers;

import com.evsara.vegasslotfree.VegasSlotsActivity;
import com.evsara.vegasslotfree.common.Macros;
import com.evsara.vegasslotfree.common.SharedPref;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;

/**
 * The coin store: the stored balance and one item for each product the activity sells.
 */
public class CoinsView extends CCLayer {

	static final String[] PRODUCTS = { "com.quatavik.slots15.coin1000", "com.quatavik.slots15.coin3200",
			"com.quatavik.slots15.coin8000", "com.quatavik.slots15.coin20k", "com.quatavik.slots15.coin80k",
			"com.quatavik.slots15.coin200k", "com.quatavik.slots15.removeads" };

	/**
	 * NAMES must match PRODUCTS in length and order, because the constructor reads NAMES[i] for
	 * every index of PRODUCTS; a shorter array throws while the layer is being built.
	 */
	static final String[] NAMES = { "1000 Coins", "3200 Coins", "8000 Coins", "20000 Coins", "80000 Coins",
			"200000 Coins", "Remove Ads" };

	public CoinsView() {
		// The balance is read once, when the layer is built, so a purchase made while the store is
		// open doesn't change this label.
		CCLabel balance = CCLabel.makeLabel("Coins: " + SharedPref.getIntValue("coins", 0), "Arial", 32);
		balance.setPosition(480 * Macros.SCALE_X, 600 * Macros.SCALE_Y);
		addChild(balance);

		CCMenu menu = CCMenu.menu();
		for (int i = 0; i < PRODUCTS.length; i++) {
			// The string names the method on this layer that runs when the item is tapped; buy
			// then reads the tag set on the next line.
			CCMenuItemLabel item = CCMenuItemLabel.item(CCLabel.makeLabel(NAMES[i], "Arial", 32), this, "buy");
			// The tag is the product's index, so the second item gets tag 1 and buy picks
			// PRODUCTS[1], the coin3200 id.
			item.setTag(i);
			menu.addChild(item);
		}
		menu.addChild(CCMenuItemLabel.item(CCLabel.makeLabel("Back", "Arial", 32), this, "back"));
		menu.setPosition(480 * Macros.SCALE_X, 300 * Macros.SCALE_Y);
		addChild(menu);
	}

	public void buy(Object sender) {
		final String product = PRODUCTS[((CCNode) sender).getTag()];
		final VegasSlotsActivity activity = (VegasSlotsActivity) CCDirector.sharedDirector().getActivity();
		// runOnUiThread hands the purchase to Android's main thread, so actuallyBuyProduct doesn't
		// run on the thread that delivered this menu callback.
		activity.runOnUiThread(() -> activity.actuallyBuyProduct(product));
	}

	public void back(Object sender) {
		removeFromParentAndCleanup(true);
	}
}
