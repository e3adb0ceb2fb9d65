/*
 * Runs keyboard work on the handler's thread, keyed by message code. Code 3 selects all text and
 * is sent by SelectAllLongClickListener; code 2 sets the selection from arg1 to arg2; code 1, sent
 * by EmojiReceiver, switches to mode 5 and reloads the current adapter.
 */
package com.lge.emoji;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class KeyboardHandler extends Handler {
	final EmojiKeyboard keyboard;

	KeyboardHandler(final EmojiKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 3:
				if (this.keyboard.inputConnection != null)
					this.keyboard.inputConnection.performContextMenuAction(android.R.id.selectAll);
				break;
			case 2:
				if (this.keyboard.inputConnection != null)
					this.keyboard.inputConnection.setSelection(msg.arg1, msg.arg2);
				break;
			case 1:
				if (EmojiConfig.DEBUG) Log.i("EmojiKeyboard", "[EmojiKeyboard#handleMessage()] msg:" + msg.what);
				// change screen mode.
				this.keyboard.setMode(5);
				this.keyboard.getCurrentAdapter().setMode(1);
				this.keyboard.getCurrentAdapter().notifyDataSetChanged();
				break;
		}
		super.handleMessage(msg);
	}
}
