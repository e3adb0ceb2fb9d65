/*
 * Forwards only page-selected events from the pager, passing the new index to keyboard.selectPage;
 * scroll progress and scroll-state changes are ignored.
 */
package com.lge.emoji;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
  * ページ遷移リスナー
  * 
  *
  */
class PageChangeListener implements OnPageChangeListener {
	final EmojiKeyboard keyboard;
	
	PageChangeListener(final EmojiKeyboard keyboard) {
		this.keyboard = keyboard;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	
	@Override
	public void onPageSelected(int position) {
		this.keyboard.selectPage(position);
	}
}
