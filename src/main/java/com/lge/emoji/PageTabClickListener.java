/*
 * A tap jumps the pager to the tab position reported by the current adapter, then plays touch
 * feedback keyed by the view's tag.
 */
package com.lge.emoji;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * ページ選択タブのクリックリスナー
 * 
 *
 */
class PageTabClickListener implements OnClickListener {
	final EmojiKeyboard keyboard;

	PageTabClickListener(final EmojiKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		keyboard.viewPager.setCurrentItem(keyboard.getCurrentAdapter().getTabPosition());
		keyboard.touchFeedback(v.getTag().toString());
	}
}
