/*
 * Builds the first scene's menu with two centred items. Buy Coins creates a CoinsView, records it
 * in the activity's buyCoinLayer and adds it to this layer's parent. More Games passes control to
 * the activity's moreGames on the UI thread.
 */
package com.evsara.vegasslotfree.Layers;

import com.evsara.vegasslotfree.VegasSlotsActivity;
import com.evsara.vegasslotfree.common.Macros;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;

/**
 * The first scene's menu: the coin store and more games.
 */
public class MainMenuLayer extends CCLayer {

	public MainMenuLayer() {
		CCMenu menu = CCMenu.menu(CCMenuItemLabel.item(CCLabel.makeLabel("Buy Coins", "Arial", 40), this, "buyCoins"),
				CCMenuItemLabel.item(CCLabel.makeLabel("More Games", "Arial", 40), this, "moreGames"));
		menu.setPosition(480 * Macros.SCALE_X, 320 * Macros.SCALE_Y);
		addChild(menu);
	}

	public void buyCoins(Object sender) {
		VegasSlotsActivity activity = (VegasSlotsActivity) CCDirector.sharedDirector().getActivity();
		activity.buyCoinLayer = new CoinsView();
		// The store is added to the parent rather than to this layer, so it becomes a sibling of
		// the menu, and its Back removes only the store.
		getParent().addChild(activity.buyCoinLayer);
	}

	public void moreGames(Object sender) {
		final VegasSlotsActivity activity = (VegasSlotsActivity) CCDirector.sharedDirector().getActivity();
		activity.runOnUiThread(activity::moreGames);
	}
}
