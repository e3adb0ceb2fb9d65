package com.lge.emoji.pager;

/**
 * A simple class to record the attribute associated with the page, for example:
 * the first, the beginning offset, the number, the associated category, the
 * row number.
 */
public class PageItem {
    private boolean first = false;
    private int startIndex = 0;
    private String category = "";
    /**
     * Index of the page's first item in its category list or cursor.
     */
    private int offset = 0;
    /**
     * Number of items shown on the page.
     */
    private int count = 0;
    /**
     * Number of rows on the page.
     */
    private int rows = 0;


    public void setFirst(boolean value) {
        first = value;
    }


    public boolean isFirst() {
        return first;
    }


    public void setStartIndex(int value) {
        startIndex = value;
    }


    public int getStartIndex() {
        return startIndex;
    }


    public void setCategory(String value) {
        category = value;
    }


    public String getCategory() {
        return category;
    }


    public void setOffset(int value) {
        offset = value;
    }


    public int getOffset() {
        return offset;
    }


    public void setCount(int value) {
        count = value;
    }


    public int getCount() {
        return count;
    }


    public void setRows(int value) {
        rows = value;
    }


    public int getRows() {
        return rows;
    }
}
