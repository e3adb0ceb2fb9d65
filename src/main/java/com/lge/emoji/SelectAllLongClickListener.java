package com.lge.emoji;

import android.view.View;
import android.view.View.OnLongClickListener;

/**
 * テキスト選択状態をクリアして全選択する長押しリスナー
 * 
 *
 */
class SelectAllLongClickListener implements OnLongClickListener {
	final EmojiKeyboard keyboard;

	SelectAllLongClickListener(final EmojiKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public boolean onLongClick(View v) {
		// Only the select button selects all. The cursor collapses to 0 first, then message 3
		// selects all after 100 ms.
		if (v.getTag().equals("func_btn_select")) {
			if (this.keyboard.inputConnection != null)
				this.keyboard.inputConnection.setSelection(0, 0);
			this.keyboard.handler.sendEmptyMessageDelayed(3, 100);
		}
		return true;
	}
}
