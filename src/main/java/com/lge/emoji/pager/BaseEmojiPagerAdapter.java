/*
 * Lays out item cells for the pages of one keyboard tab. Sizes and the click listener must be set
 * before pages are made, since createItemView reads them on each call; subclasses build pageItems
 * in buildItemRows and fill a page in bindPage. instantiateItem inflates a page, binds it and
 * keeps its view in pageViews until destroyItem drops it.
 */
package com.lge.emoji.pager;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lge.emoji.R;

/**
 * A PagerAdapter whose pages hold up to five rows of item cells. Subclasses split their items into
 * PageItems and bind them to the rows R.id.list_item1 to R.id.list_item5.
 */
public abstract class BaseEmojiPagerAdapter extends PagerAdapterBase {
    protected Context context;

    protected EmojiCallback historyManager;

    /**
     * Starts at 1 so that subclasses dividing by it in bindPage never divide by zero before
     * setMaxCols.
     */
    protected int columnsPerRow = 1;

    protected int rowsPerPage = 1;

    /**
     * Width of one cell.
     */
    protected int cellWidth;

    private int rowHeight;

    private int itemWidth;

    /**
     * In scaled pixels, as TextView.setTextSize reads a bare float.
     */
    private float fontSize = 24;

    private View.OnClickListener itemClickListener;

    public BaseEmojiPagerAdapter(Context context, EmojiCallback callback) {
        this.context = context;
        this.historyManager = callback;
    }

    public void setMaxCols(int cols) {
        columnsPerRow = cols;
    }

    public void setMaxRows(int rows) {
        rowsPerPage = rows;
    }

    public void setCellWidth(int width) {
        // Also resets the item width, so setItemWidth must come after setCellWidth to keep a
        // different item width.
        cellWidth = width;
        itemWidth = width;
    }

    public void setRowHeight(int height) {
        rowHeight = height;
    }

    public void setItemWidth(int width) {
        itemWidth = width;
    }

    public void setFontSize(float size) {
        fontSize = size;
    }

    public void setItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Records the mode; subclasses load their items for it.
     */
    public void init(int useMode) {
        mode = useMode;
    }

    /**
     * A cell of the current item width, tagged with its item.
     */
    protected TextView createItemView(String tag, String text) {
        // Sizes are copied into the layout params here, so cells made before a size change keep
        // the old size.
        TextView view = new TextView(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, rowHeight));
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setTextSize(fontSize);
        view.setText(text);
        view.setTag(tag);
        // A null listener leaves the cell with no click handler.
        view.setOnClickListener(itemClickListener);
        return view;
    }

    /**
     * Splits the items into pages.
     */
    protected abstract boolean buildItemRows();

    /**
     * Fills the rows of a page view with the items of the page at position.
     */
    protected abstract void bindPage(int position, View page);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Not attached on inflate, because addView below attaches it once after binding.
        View page = LayoutInflater.from(context).inflate(R.layout.emoji_page, container, false);
        bindPage(position, page);
        // Kept so reload can rebind page 0 in place.
        pageViews.put(position, page);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        pageViews.remove(position);
    }
}
