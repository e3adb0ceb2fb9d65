/*
 * A long press jumps to the adapter's last page, pageCount minus one (so 5 pages gives index 4),
 * and consumes the event.
 */
package com.lge.emoji;

import android.view.View;
import android.view.View.OnLongClickListener;

/**
 * 最終ページまでジャンプボタンのリスナー
 * 
 *
 */
class PreviousPageLongClickListener implements OnLongClickListener {
	final EmojiKeyboard keyboard;

	PreviousPageLongClickListener(final EmojiKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public boolean onLongClick(View v) {
		keyboard.viewPager.setCurrentItem(keyboard.getCurrentAdapter().getPageCount() - 1);
		return true;
	}
}
