/*
 * Handles a tap on a deco emoji cell much like the carrier listener, except the tag's string form
 * is stored as a URI instead of a code. The entry gets the current category, is queued and sent at
 * once, and then touch feedback plays.
 */
package com.lge.emoji;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

class DecoEmojiClickListener implements OnClickListener {
	final EmojiKeyboard keyboard;

	DecoEmojiClickListener(final EmojiKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		EmojiListResultInfo info = new EmojiListResultInfo();
		final TextView textView = (TextView) v;
		info.setUri(textView.getTag().toString());
		info.setCategory(this.keyboard.category);
		this.keyboard.pendingResults.add(info);
		if (EmojiConfig.DEBUG) Log.d("EmojiKeyboard", "mDecoEmojiOnClick.onClick() Selected DecoEmoji. uri[" + textView.getTag().toString() + "]");
		this.keyboard.sendPendingResults();

		// Disable Sound Effects
		v.setSoundEffectsEnabled(false);
		this.keyboard.touchFeedback(v.getTag().toString());
	}
}
