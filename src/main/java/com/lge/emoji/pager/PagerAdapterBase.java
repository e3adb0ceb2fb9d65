/*
 * State shared by the keyboard's pagers: the pages as PageItems, their views by position, the page
 * count the pager reads and the page the caller marks current. Category lookups compare the
 * current page's category name with each page's, so the pages of one category must sit together.
 */
package com.lge.emoji.pager;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of one keyboard tab. Each PageItem describes a page; the pages of a category follow each
 * other, so a category runs from its first to its last page.
 */
public abstract class PagerAdapterBase extends PagerAdapter {
    protected int mode;

    protected List<PageItem> pageItems = new ArrayList<PageItem>();

    /**
     * Page views by position, null where no view was made yet.
     */
    protected SparseArray<View> pageViews = new SparseArray<View>();

    /**
     * Subclasses set it from pageItems after each rebuild; getCount reads it, not pageItems.
     */
    protected int pageCount;

    /**
     * Set by the caller; nothing here follows the pager's own position.
     */
    private int currentPage;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setCurrentPage(int page) {
        currentPage = page;
    }

    public int getPageIndex() {
        return currentPage;
    }

    /**
     * The category name of the current page, or "" when there is no such page.
     */
    public String getTitle() {
        return getCategory(currentPage);
    }

    /**
     * The first page of the current page's category.
     */
    public int getTabPosition() {
        // Example: categories History, Deco, Deco with page 2 current give 1 here and 2 from
        // getLastPageIndex.
        for (int i = 0; i < pageItems.size(); i++) {
            if (getCategory(i).equals(getTitle())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The last page of the current page's category.
     */
    public int getLastPageIndex() {
        // Stops above 0, so page 0 is returned only by the fallback.
        for (int i = pageItems.size() - 1; i > 0; i--) {
            if (getCategory(i).equals(getTitle())) {
                return i;
            }
        }
        return 0;
    }

    private String getCategory(int position) {
        // Out of range gives "", so a current page past the end matches only pages named "" and
        // both lookups fall back to 0.
        if (position < 0 || position >= pageItems.size()) {
            return "";
        }
        return pageItems.get(position).getCategory();
    }

    /**
     * Number of history items.
     */
    public abstract int getItemCount();

    /**
     * Loads the history the first time it is used.
     */
    public void loadItems() {
        reload();
    }

    /**
     * Reads the history again and refreshes its page.
     */
    public abstract void reload();

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Pages are rebuilt when the data changes, so every view is made again.
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and remake every page on notifyDataSetChanged.
        return POSITION_NONE;
    }
}
