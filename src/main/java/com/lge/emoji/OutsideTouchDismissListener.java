/*
 * Closes the color popup on a touch outside its window and consumes that event; every other touch
 * returns false so normal handling continues.
 */
package com.lge.emoji;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * 表示モード変更のOutsideTouchリスナー
 */
class OutsideTouchDismissListener implements OnTouchListener {
	final EmojiColorPopup popup;

	OutsideTouchDismissListener(final EmojiColorPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			popup.dismiss();
			return true;
		}
		return false;
	}
}
