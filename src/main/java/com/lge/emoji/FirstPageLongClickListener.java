/*
 * A long press jumps the keyboard's pager straight to page 0, and returning true consumes the
 * event so no click follows.
 */
package com.lge.emoji;

import android.view.View;
import android.view.View.OnLongClickListener;

/**
 * 1ページ目までジャンプボタンのリスナー
 * 
 *
 */
class FirstPageLongClickListener implements OnLongClickListener {
	final EmojiKeyboard keyboard;
	
	FirstPageLongClickListener(final EmojiKeyboard keyboard) {
		this.keyboard = keyboard;
	}
	
	@Override
	public boolean onLongClick(View v) {
		keyboard.viewPager.setCurrentItem(0);
		return true;
	}
}
