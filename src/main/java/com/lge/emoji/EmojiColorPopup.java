/*
 * A popup of four colour buttons that sets the keyboard view's background to the colour kept in
 * the default shared preferences. setup must run before show: it inflates the content, gives each
 * button found by its tag a ColorPickClickListener and paints the keyboard at once.
 * refreshKeyboard repaints after the stored colour changes.
 */
package com.lge.emoji;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 表示モード変更(背景色)のポップアップ
 */
class EmojiColorPopup extends PopupWindow {
	final SharedPreferences prefs;
	View popupView;
	private final ThemeManager themeManager;
	private final View keyboardView;

	EmojiColorPopup(ThemeManager themeManager, View keyboardView) {
		super(themeManager.getContext());
		this.themeManager = themeManager;
		this.keyboardView = keyboardView;
		this.prefs = PreferenceManager.getDefaultSharedPreferences(themeManager.getContext());
	}

	/**
	 * Builds the colour buttons and paints the keyboard with the stored colour.
	 */
	void setup() {
		popupView = themeManager.inflate(R.layout.emoji_color_popup, null);
		String[] colorTags = { "bg_color_white", "bg_color_light_gray", "bg_color_gray", "bg_color_dark_gray" };
		for (String tag : colorTags) {
			popupView.findViewWithTag(tag).setOnClickListener(new ColorPickClickListener(this));
		}
		setContentView(popupView);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(true);
		setTouchInterceptor(new OutsideTouchDismissListener(this));
		refreshKeyboard();
	}

	void show(int x, int y) {
		// With NO_GRAVITY, x and y are taken from the top-left of the keyboard view's window.
		showAtLocation(keyboardView, Gravity.NO_GRAVITY, x, y);
	}

	void refreshKeyboard() {
		String color = prefs.getString(themeManager.getContext().getString(R.string.EMOJI_PREF_KEY_BG_COLOR),
				themeManager.getContext().getString(R.string.EMOJI_BG_COLOR_DEFAULT));
		// Color.parseColor throws IllegalArgumentException for a string it cannot read as a
		// colour.
		keyboardView.setBackgroundColor(Color.parseColor(color));
	}
}
