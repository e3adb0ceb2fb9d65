/*
 * Turns a tap on a carrier emoji cell into a queued result: the view's tag becomes the code,
 * stamped with the keyboard's current category, then sendPendingResults flushes the queue and
 * touch feedback plays for the same tag.
 */
package com.lge.emoji;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

class CarrierEmojiClickListener implements OnClickListener {
	final EmojiKeyboard keyboard;

	CarrierEmojiClickListener(final EmojiKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		EmojiListResultInfo info = new EmojiListResultInfo();
		final TextView textView = (TextView) v;
		// The tag must be a String here; any other type throws ClassCastException.
		info.setCode((String)textView.getTag());
		info.setCategory(this.keyboard.category);
		this.keyboard.pendingResults.add(info);
		if (EmojiConfig.DEBUG) Log.d("EmojiKeyboard", "mCarrierEmojiOnClick.onClick() Selected CarrierEmoji. code[" + textView.getTag() + "]");
		this.keyboard.sendPendingResults();

		// Disable Sound Effects
		v.setSoundEffectsEnabled(false);
		this.keyboard.touchFeedback(v.getTag().toString());
	}
}
