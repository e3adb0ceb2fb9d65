/*
 * Computes the grid geometry for the emoji pager from the display size. initView picks column and
 * row counts by orientation, subtracts the fixed button and pager bars from the page height,
 * divides what is left into cells and sizes the ViewPager to it. The getters only return what the
 * last initView stored, so they read zero until it has run.
 */
package com.lge.emoji;

import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout.LayoutParams;

public class EmojiListViewManager {

	private static final String LOG_PREFIX = "EmojiListViewManager#";

	private int displayWidth;
	private int displayHeight;
	/**
	 * Height left for the pager after the three fixed bars are subtracted.
	 */
	private int viewHeight;

	private int decoMaxDrawableCount;
	private int decoCellWidth;
	/**
	 * Last column's width: the base width plus the pixels that integer division leaves over, so
	 * the columns fill the display exactly.
	 */
	private int decoLastCellWidth;
	private int rowHeight;
	/**
	 * Last row's height, which absorbs the row division remainder in the same way.
	 */
	private int lastRowHeight;
	private int emoticonCellWidth;

	private int decoMaxCols;
	private int emoticonMaxCols;
	private int decoMaxRows;

	private boolean isPortrait;

	// pager
	private ViewPager pager;

	EmojiListViewManager() {
		super();
	}

	void initView(Resources resources,
			int displayWidth, int displayHeight, 
			View view, ViewPager pager, int[] pageSizeArray) {
		if (EmojiConfig.DEBUG) Log.d("EmojiKeyboard", LOG_PREFIX + "initView() start. width[" + displayWidth + "] height[" + displayHeight + "]");

		this.displayWidth = displayWidth;
		// Portrait means strictly narrower than tall, so a square display counts as landscape.
		this.isPortrait = displayWidth < displayHeight;
		if (this.isPortrait) {
			// The page height comes from pageSizeArray, index 0 in portrait and 1 in landscape;
			// the displayHeight argument is used only for the orientation test.
			this.displayHeight = pageSizeArray[0];
			this.decoMaxCols = 6;
			this.emoticonMaxCols = 10;
			this.decoMaxRows = 5;
		}
		else {
			this.displayHeight = pageSizeArray[1];
			this.decoMaxCols = 10;
			this.emoticonMaxCols = 18;
			this.decoMaxRows = 4;
		}

		if (EmojiConfig.DEBUG) Log.d("EmojiKeyboard", LOG_PREFIX + "initView() mDisplayWidth[" + this.displayWidth
				+ "] mDisplayHeight[" + this.displayHeight
				+ "] sDecoEmojiMaxCols[" + this.decoMaxCols
				+ "] sDecoEmojiMaxRows[" + this.decoMaxRows
				+ "] mEmoticonMaxCols[" + this.emoticonMaxCols + "]");

		// calc view size
		this.viewHeight = this.displayHeight;
		this.viewHeight -= resources.getDimensionPixelSize(R.dimen.func_button_layout_height);
		this.viewHeight -= resources.getDimensionPixelSize(R.dimen.emoji_pager_height);
		this.viewHeight -= resources.getDimensionPixelSize(R.dimen.buttons_base_height);
		
		this.decoCellWidth  = this.displayWidth / this.decoMaxCols;
		this.emoticonCellWidth = this.displayWidth / this.emoticonMaxCols;
		this.decoLastCellWidth = this.decoCellWidth;
		// Example: 1000 px over 6 columns gives 166 px per cell, and the last cell gets 166 + 4 =
		// 170 px.
		this.decoLastCellWidth += (this.displayWidth % this.decoMaxCols);
		this.rowHeight = this.viewHeight / this.decoMaxRows;
		this.lastRowHeight = this.rowHeight;
		this.lastRowHeight += (this.viewHeight % this.decoMaxRows);

		// Cells per deco page: 30 in portrait (6 x 5), 40 in landscape (10 x 4).
		this.decoMaxDrawableCount = this.decoMaxCols * this.decoMaxRows;

		if (EmojiConfig.DEBUG) Log.d("EmojiKeyboard", LOG_PREFIX + "initView() mDecoEmojiMaxDrawableCount[" + decoMaxDrawableCount + "]");

		// Only the height is set; the width fills the parent.
		LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, this.viewHeight);
		this.pager = pager;
		this.pager.setLayoutParams(layoutParams);

		if (EmojiConfig.DEBUG) Log.d("EmojiKeyboard", LOG_PREFIX + "initView() end.");
	}

	public int getDisplayWidth() {
		return displayWidth;
	}

	public int getViewHeight() {
		return viewHeight;
	}

	public int getDecoMaxDrawableCount() {
		return decoMaxDrawableCount;
	}

	public int getDecoCellWidth() {
		return decoCellWidth;
	}

	public int getEmoticonCellWidth() {
		return emoticonCellWidth;
	}

	public int getDecoLastCellWidth() {
		return decoLastCellWidth;
	}

	public int getRowHeight() {
		return rowHeight;
	}

	public int getLastRowHeight() {
		return lastRowHeight;
	}

	public int getDecoMaxCols() {
		return decoMaxCols;
	}

	public int getEmoticonMaxCols() {
		return emoticonMaxCols;
	}

	public int getDecoMaxRows() {
		return decoMaxRows;
	}
}
