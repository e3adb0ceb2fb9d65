/*
 * A tap on a page number moves the pager to the Integer stored in the view's tag. A null tag skips
 * the move, but default touch feedback still plays.
 */
package com.lge.emoji;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * ページ番号押下のリスナー
 * 
 *
 */
class PageNumberClickListener implements OnClickListener {
	final EmojiKeyboard keyboard;
	
	PageNumberClickListener(final EmojiKeyboard keyboard) {
		this.keyboard = keyboard;
	}
	
	@Override
	public void onClick(View v) {
		if (v != null)
		{
			Integer index = (Integer) v.getTag();
			if (index != null) {
				this.keyboard.viewPager.setCurrentItem(index);
			}
			this.keyboard.touchFeedback("default");
		}
	}
}
