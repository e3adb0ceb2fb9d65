/*
 * Stores the background color chosen in the popup and applies it. The clicked view's tag picks one
 * of four ARGB strings, which is written to emoji_pref_bg_color; the popup then closes and the
 * keyboard is redrawn.
 */
package com.lge.emoji;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 表示モード変更の色選択リスナー
 */
class ColorPickClickListener implements OnClickListener {
	final EmojiColorPopup popup;

	ColorPickClickListener(final EmojiColorPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		// A tag outside these four writes nothing, but the popup still closes and the keyboard
		// still refreshes.
		if (v.getTag().equals("bg_color_white")) {
			popup.prefs.edit()
					.putString("emoji_pref_bg_color",
							"#FFFFFFFF").commit();
		}
		else if (v.getTag().equals("bg_color_light_gray")) {
			popup.prefs
					.edit()
					.putString("emoji_pref_bg_color",
							"#FFA1B2C5").commit();
		} else if (v.getTag().equals("bg_color_gray")) {
			popup.prefs
					.edit()
					.putString("emoji_pref_bg_color",
							"#FF7B8795").commit();
		} else if (v.getTag().equals("bg_color_dark_gray")) {
			popup.prefs
					.edit()
					.putString("emoji_pref_bg_color",
							"#FF565E68").commit();
		}
		popup.popupView.setSoundEffectsEnabled(false);
		popup.dismiss();
		// Color selection is reflected to the keyboard immediately.
		popup.refreshKeyboard();
	}
}
