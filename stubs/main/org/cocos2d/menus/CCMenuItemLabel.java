// Stand-in for cocos2d-android's CCMenuItemLabel: its label is its child, and activate() calls the
// target's method named by the selector with the item as sender, as a touch on it would.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItemLabel extends CCNode {
	private Object target;
	private String selector;

	public static CCMenuItemLabel item(CCNode label, Object target, String selector) {
		CCMenuItemLabel item = new CCMenuItemLabel();
		item.addChild(label);
		item.target = target;
		item.selector = selector;
		return item;
	}

	public void activate() {
		try {
			target.getClass().getMethod(selector, Object.class).invoke(target, this);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
