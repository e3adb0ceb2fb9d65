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
	public void onPageScrollStateChanged(int arg0) {
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	
	@Override
	public void onPageSelected(int arg0) {
		// Only page selection is forwarded. Scroll progress and state changes are ignored.
		this.keyboard.selectPage(arg0);
	}
}
