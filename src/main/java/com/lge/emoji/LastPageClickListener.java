/*
 * A tap jumps the pager to the index that the current adapter reports from getLastPageIndex, then
 * plays touch feedback keyed by the view's tag.
 */
package com.lge.emoji;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 最終ページ遷移クリックのリスナー
 * 
 *
 */
class LastPageClickListener implements OnClickListener {
	final EmojiKeyboard keyboard;

	LastPageClickListener(final EmojiKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		keyboard.viewPager.setCurrentItem(keyboard.getCurrentAdapter().getLastPageIndex());
		keyboard.touchFeedback(v.getTag().toString());
	}
}
