/*
 * Binds the keyboard to the deco emoji manager service. On connect, the raw binder is wrapped in
 * the IDecoEmojiManager proxy and stored in keyboard.decoEmojiManager; on disconnect the field is
 * set back to null, so code that reads it must allow for null.
 */
package com.lge.emoji;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import jp.co.omronsoft.android.decoemojimanager_docomo.interfacedata.IDecoEmojiManager;

class EmojiServiceConnection implements ServiceConnection {
	final EmojiKeyboard keyboard;

	EmojiServiceConnection(final EmojiKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onServiceConnected(ComponentName component, IBinder binder) {
		if (EmojiConfig.DEBUG) Log.d("EmojiKeyboard", "onServiceConnected() start.");
		this.keyboard.decoEmojiManager = IDecoEmojiManager.Stub.asInterface(binder);
		if (EmojiConfig.DEBUG) Log.d("EmojiKeyboard", "onServiceConnected() end.");
	}

	@Override
	public void onServiceDisconnected(ComponentName component) {
		this.keyboard.decoEmojiManager = null;
	}
}
