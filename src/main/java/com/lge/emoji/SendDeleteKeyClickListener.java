/*
 * A tap sends one DEL key-down to the editor through the keyboard's input connection, skipped when
 * there is none, and always plays touch feedback keyed by the view's tag.
 */
package com.lge.emoji;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 削除ボタン押下のリスナー
 * 
 *
 */
class SendDeleteKeyClickListener implements OnClickListener {
	final EmojiKeyboard keyboard;

	SendDeleteKeyClickListener(final EmojiKeyboard emojiKeyboard) {
		this.keyboard = emojiKeyboard;
	}

	@Override
	public void onClick(View v) {
		if (this.keyboard.inputConnection != null)
			this.keyboard.inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		this.keyboard.touchFeedback(v.getTag().toString());
	}
}
