/*
 * Watches for a database-change broadcast. When the keyboard is on category 5, it schedules
 * message 1 on the keyboard's handler 100 ms later, so KeyboardHandler reloads the user picture
 * list. Repeats are dropped by remembering the last type, URI and timestamp, and each new
 * notification cancels any reload still pending.
 */
package com.lge.emoji;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

/**
 * デコ絵文字データベース変更通知のレシーバ
 * 
 *
 */
class EmojiReceiver extends BroadcastReceiver {
	private String lastUri = "";
	private String lastTimestamp = "";
	private int lastType = -1;
	private Handler handler;
	final EmojiKeyboard keyboard;

	public EmojiReceiver(final EmojiKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		if (action.equals("jp.co.omronsoft.android.decoemojimanager_docomo.CHANGE_DATABASE")) {
			final Bundle bundle = intent.getExtras();
			final int type = bundle.getInt("Type");
			// types 4 and 9 are ignored
			if ((type != 4) && (type != 9)) {
				final String uri		= bundle.getString("Uri");
				final String timestamp	= bundle.getString("TimeStamp");
	
				// skip a notification identical to the previous one
				if ((lastType == type) && lastUri.equals(uri) && lastTimestamp.equals(timestamp))
					return;

				// cancel update for prev db
				if (this.handler != null)
					this.handler.removeMessages(1);
	
				// The state is recorded even when the category isn't 5, so an identical
				// notification delivered later is still skipped.
				lastType		= type;
				lastUri			= uri;
				lastTimestamp	= timestamp;
	
				// Only userPict mode. and send message.
				if ((this.handler != null) && (this.keyboard.category == 5)) {
					// Because message 1 was removed above, a burst of distinct notifications
					// within 100 ms collapses into a single reload.
					this.handler.sendEmptyMessageDelayed(1, 100);
				}

				//(DEBUG)
				if (EmojiConfig.DEBUG) {
					Log.i("EmojiKeyboard",
							"[EmojiReceiver#onReceive()] type:" + type + ", uri:" + uri
									+ ", timestamp:" + timestamp);
				}
			}
		}

		//(DEBUG)
		if (EmojiConfig.DEBUG) {
			Log.i("EmojiKeyboard", "[EmojiReceiver#onReceive()] action:" + action);
		}
	}
}
