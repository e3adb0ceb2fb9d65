/*
 * A long press starts a new thread running RepeatDeleteRunnable. Returning false leaves the event
 * unconsumed, so a click is still delivered on release.
 */
package com.lge.emoji;

import android.view.View;
import android.view.View.OnLongClickListener;

/**
 * 長押しで連続削除を開始するリスナー
 * 
 *
 */
class RepeatDeleteStartListener implements OnLongClickListener {
	final EmojiKeyboard keyboard;

	RepeatDeleteStartListener(final EmojiKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public boolean onLongClick(View v) {
		Thread t = new Thread(new RepeatDeleteRunnable(this));
		t.start();
		return false;
	}
}
