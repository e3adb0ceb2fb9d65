/*
 * Dispatches the bottom function buttons by view tag. Convert replaces the selected text with
 * keyboard.convertWords of it, select passes the field's whole text to scheduleCursorSelect, and
 * setting toggles the color popup. Any other tag opens FunctionActivity with the tag as func_tag.
 * Every branch ends with touch feedback for the tag.
 */
package com.lge.emoji;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;

/**
 * EMOJIキーボード下部の機能ボタンリスナー
 * 
 *
 */
class FunctionButtonClickListener implements OnClickListener {
	final EmojiKeyboard keyboard;

	FunctionButtonClickListener(final EmojiKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		if (v.getTag().equals("func_btn_convert")) {
			if (this.keyboard.inputConnection != null) {
				CharSequence selectedWords = this.keyboard.inputConnection.getSelectedText(33);
				CharSequence convertedWords = this.keyboard.convertWords(selectedWords);
				// commitText replaces the current selection, and cursor position 1 puts the cursor
				// after the inserted text.
				this.keyboard.inputConnection.commitText(convertedWords, 1);
			}
		} else if (v.getTag().equals("func_btn_select")) {
			if (this.keyboard.inputConnection != null) {
				ExtractedTextRequest req = new ExtractedTextRequest();
				// The maximum hints ask the editor for the whole text rather than a truncated
				// excerpt.
				req.hintMaxChars = Integer.MAX_VALUE;
				req.hintMaxLines = Integer.MAX_VALUE;
				ExtractedText extractedText = this.keyboard.inputConnection.getExtractedText(req, 33);
				if (extractedText != null)
					this.keyboard.scheduleCursorSelect(extractedText.text.toString());
			}
		} else if (v.getTag().equals("func_btn_setting")) {
			// Show setting screen(Color change)
			if (this.keyboard.popup.isShowing()) {
				this.keyboard.popup.dismiss();
			} else {
				if (this.keyboard.landscape) {
					this.keyboard.popup.show(0, this.keyboard.pageSizes[0]);
				}
				else {
					this.keyboard.popup.show(0, this.keyboard.pageSizes[1]);
				}
			}
		} else {
			Intent popupIntent = new Intent(this.keyboard.context, FunctionActivity.class);
			// FLAG_ACTIVITY_NEW_TASK allows the start from a context that is not an Activity.
			this.keyboard.context.startActivity(popupIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("func_tag", v.getTag().toString()));
		}
		this.keyboard.touchFeedback(v.getTag().toString());
	}
}
