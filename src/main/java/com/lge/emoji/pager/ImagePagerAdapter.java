/*
 * Pages images from a cursor, giving each image a column span from its width-to-height ratio.
 * buildItemRows measures every row of imageCursor into cursorColumns and then delegates to the
 * parent's page building. reload measures the history rows into recentColumns. A row breaks when
 * an image would overflow it or when category_id changes, and the last image of the closed row is
 * widened to fill it. bindPage walks imageCursor from the page offset, or recentItems for page 0
 * when history exists, sizing each view to its span and loading its image.
 */
package com.lge.emoji.pager;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lge.emoji.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A implementation for the CursorPagerAdapter, retrieve the file uri and file
 * name of each image and show it in the pages.
 */
public class ImagePagerAdapter extends CursorPagerAdapter {
    /**
     * Column span of each recent item, filled by reload and read only when page 0 shows history.
     */
    private List<Integer> recentColumns = new ArrayList<Integer>();
    // Columns taken by each cursor item.
    private List<Integer> cursorColumns = new ArrayList<Integer>();


    public ImagePagerAdapter(Context context, EmojiCallback callback) {
        super(context, callback);
    }


    @Override
    protected boolean buildItemRows() {
        // Measures first so that cursorColumns matches imageCursor when the parent builds pages.
        fillColumns(imageCursor, cursorColumns);
        return super.buildItemRows();
    }


    @Override
    public void reload() {
        int oldSize = recentItems.size();
        Cursor cursor = null;
        // Only mode 2 reloads history; other modes leave recentItems and the pages unchanged.
        if (mode == 2) {
            cursor = historyManager.queryHistory(historyType, false, recentItems, columnsPerRow
                    * rowsPerPage);
            if (cursor != null) {
                // Keeps only the spans of the history rows, then closes the cursor.
                fillColumns(cursor, recentColumns);
                cursor.close();
            }

            // Same rule as the other adapters: a first non-empty history rebuilds all pages, and
            // otherwise page 0 is recounted and rebound.
            if (oldSize <= 0) {
                if (recentItems.size() > 0) {
                    buildItemRows();
                    pageCount = pageItems.size();
                }
            } else {
                if (pageItems.size() > 0) {
                    pageItems.get(0).setCount(recentItems.size());
                }
                View page = pageViews.get(0);
                if (page != null) {
                    bindPage(0, page);
                }
            }
        }

    }


    /**
     * Compute default column width for each image, at most a full row.
     */
    private int measureColumns(Cursor cursor) {
        int width = cursor.getInt(cursor.getColumnIndex("width"));
        int height = cursor.getInt(cursor.getColumnIndex("height"));

        // The span is ceil(width / height), capped at a full row: 250 by 100 gives 3, and 50 by
        // 100 gives 1. height must be non-zero, or the integer division throws
        // ArithmeticException.
        int colCount = width / height;
        if (width % height > 0) {
            colCount += 1;
        }
        if (colCount > columnsPerRow) {
            colCount = columnsPerRow;
        }
        return colCount;
    }


    /**
     * Traverse the cursor and compute the columns of each item using
     * measureColumns().
     */
    private int fillColumns(Cursor cursor, List<Integer> columnList) {
        if (cursor == null || columnList == null) {
            return 0;
        }

        columnList.clear();

        int groupCount;
        int groupColumn = 0;
        int rowCount = 0;
        // The category of the item before, -1 for the first item.
        int prevCategoryId = -1;
        int categoryId = -1;

        // Walks every row from the first and leaves the cursor past the last one. bindPage
        // repositions the cursor before reading.
        if (cursor.moveToFirst()) {
            while (true) {
                groupCount = measureColumns(cursor);
                categoryId = cursor.getInt(cursor.getColumnIndex("category_id"));

                groupColumn += groupCount;

                //Judge whether groupColumn exceeds the row and whether the
                //category changes.
                if (groupColumn > columnsPerRow
                        || (categoryId != prevCategoryId && prevCategoryId != -1)) {
                    //Means whether the last image fits to stay in same row.
                    int colLastNum = columnList.get(columnList.size() - 1)
                            + (columnsPerRow - (groupColumn - groupCount));

                    //Stretch the last image of the row to fill it when it
                    //still fits.
                    if (colLastNum <= columnsPerRow) {
                        columnList.set(columnList.size() - 1, colLastNum);
                    }
                    groupColumn = 0;
                    rowCount++;
                    groupColumn += groupCount;
                }
                prevCategoryId = categoryId;

                columnList.add(Integer.valueOf(groupCount));

                if (!cursor.moveToNext()) {
                    break;
                }
            }
        }

        if (groupColumn > 0) {
            rowCount++;
        }

        int pageCount = rowCount / rowsPerPage;
        if (rowCount % rowsPerPage > 0) {
            pageCount += 1;
        }

        return pageCount;
    }


    /**
     * Retrieve the item columns for the specified position.
     */
    @Override
    protected int getColumnCount(int position) {
        // Positions past the measured items default to one column.
        if (position >= cursorColumns.size()) {
            return 1;
        }
        return cursorColumns.get(position);
    }


    /**
     * Binding the page for the specified position, using the file uri and
     * file name to get the image, set to each view.
     */
    @Override
    protected void bindPage(int position, View page) {

        int[] viewIds = { R.id.list_item1, R.id.list_item2, R.id.list_item3,
                R.id.list_item4, R.id.list_item5 };

        if (position >= pageItems.size() || imageCursor == null) {
            return;
        }

        LinearLayout container = null;

        for (int i = 0; i < viewIds.length; i++) {
            container = (LinearLayout) page.findViewById(viewIds[i]);
            container.removeAllViews();
        }

        int groupColumn = 0;
        int columnIndex = 0;
        int columnWidth = cellWidth;

        PageItem item = pageItems.get(position);
        // With history, page 0 draws on recentItems and recentColumns. Every other page reads
        // imageCursor from its offset, which also indexes cursorColumns.
        final boolean recentItem = recentItems.size() > 0;

        if (!recentItem || position != 0) {
            imageCursor.moveToPosition(item.getOffset());
        }

        for (int childIndex = 0; childIndex < item.getCount(); childIndex++) {
            // Rows open when the running span reaches a multiple of columnsPerRow, and binding
            // stops after rowsPerPage rows.
            if (groupColumn % columnsPerRow == 0) {
                if (columnIndex >= rowsPerPage) {
                    break;
                }
                container = (LinearLayout) page.findViewById(viewIds[columnIndex]);
                columnIndex++;
            }

            if (container != null) {
                String uri = "";
                if (recentItem && position == 0) {
                    uri = recentItems.get(childIndex).uri;
                    setItemWidth(recentColumns.get(childIndex)
                            * columnWidth);

                    groupColumn += recentColumns.get(childIndex);
                } else {
                    uri = imageCursor.getString(imageCursor.getColumnIndex("uri"));

                    setItemWidth(cursorColumns.get(childIndex
                        + item.getOffset())
                                * columnWidth);

                    groupColumn += cursorColumns.get(childIndex
                        + item.getOffset());
                }

                TextView view = createItemView(uri, getFileName(uri));
                container.addView(view);
                loadImage(view);
            }

            // Advances the cursor for the next item; reaching the end of the cursor ends the page
            // early.
            if ((!recentItem || position != 0) && !imageCursor.moveToNext()) {
                break;
            }
        }

        // Resets the item width to one cell after the page is filled.
        setItemWidth(columnWidth);
    }
}
