/*
 * A tap sends a single SPACE key-down through the input connection when one exists, then plays
 * touch feedback for the view's tag whether or not the key was sent.
 */
package com.lge.emoji;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * スペースキーボタンのリスナー
 * 
 *
 */
class SendSpaceKeyClickListener implements OnClickListener {
	final EmojiKeyboard keyboard;
	SendSpaceKeyClickListener(final EmojiKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		if (this.keyboard.inputConnection != null)
			this.keyboard.inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE));
		this.keyboard.touchFeedback(v.getTag().toString());
	}
}
