/*
 * Tap handler that calls the keyboard's goBeforeIME and then plays touch feedback keyed by the
 * button's tag; a null tag would throw at toString.
 */
package com.lge.emoji;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Emoji以外のキーボードへの切替えボタンリスナー
 * 
 *
 */
class GoBeforeImeClickListener implements OnClickListener {
	final EmojiKeyboard keyboard;
	
	GoBeforeImeClickListener(final EmojiKeyboard keyboard) {
		this.keyboard = keyboard;
	}
	
	@Override
	public void onClick(View v) {
		this.keyboard.goBeforeIME();
		this.keyboard.touchFeedback(v.getTag().toString());
	}
}
