/*
 * Pages emoticon strings whose widths vary: each emoticon spans one or more grid columns according
 * to its length, so rows hold differing numbers of items. init adds a history category and nine
 * emoticon categories. computePageCount records each item's column span in the category's column
 * list, widening the last item of a row so that every closed row spans exactly columnsPerRow.
 * buildItemRows then cuts those spans into pages that close at rowsPerPage * columnsPerRow
 * columns. bindPage lays items out row by row and sizes each view to its span. reload refreshes
 * history like the parent adapter, but recomputes the history spans first.
 */
package com.lge.emoji.pager;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lge.emoji.EmojiConfig;
import com.lge.emoji.R;

import java.util.List;

/**
 * A PagerAdapter for emoticons, whose items may take several columns of a row.
 */
public class EmoticonPagerAdapter extends EmojiPagerAdapter {
    private final int charsPerColumn = 3;

    public EmoticonPagerAdapter(Context context, EmojiCallback callback) {
        super(context, callback);

    }


    @Override
    public void init(int useMode) {
        // EmojiPagerAdapter.init returns early for MODE_EMOTICON without adding categories, so
        // the list is empty here.
        super.init(useMode);

        // Parallel to categoryItems below: categoryNames[i] labels categoryItems[i].
        int[] categoryNames = { R.string.emoticon_category_name_happy,
                R.string.emoticon_category_name_sad,
                R.string.emoticon_category_name_surprise,
                R.string.emoticon_category_name_trouble,
                R.string.emoticon_category_name_angry,
                R.string.emoticon_category_name_greeting,
                R.string.emoticon_category_name_action,
                R.string.emoticon_category_name_love_friendship,
                R.string.emoticon_category_name_animal_character };

        String[][] categoryItems = { EmojiCategory.EMOTICON_HAPPY, EmojiCategory.EMOTICON_SAD,
                EmojiCategory.EMOTICON_SURPRISE, EmojiCategory.EMOTICON_TROUBLE,
                EmojiCategory.EMOTICON_ANGRY, EmojiCategory.EMOTICON_GREETING,
                EmojiCategory.EMOTICON_ACTION, EmojiCategory.EMOTICON_LOVE_FRIENDSHIP,
                EmojiCategory.EMOTICON_ANIMAL_CHARACTER };

        String[][] categoryItemsLoaded = null;
        // Other modes return here. For MODE_EMOJI or MODE_SYMBOL, super.init has already filled
        // the categories before this return.
        if (useMode == MODE_EMOTICON) {
            categoryItemsLoaded = categoryItems;
        } else {
            if (EmojiConfig.DEBUG) {
                Log.e("EmojiKeyboard",
                        "[EmoticonPagerAdapter#init()] exception! useMode:"
                                    + useMode);
            }
            return;
        }

        // Recent category
        EmojiCategory category = new EmojiCategory();
        category.setName(context.getString(R.string.history));
        categories.add(category);

        // Runs while history is the only category, so a first non-empty history builds pages for
        // history alone. The end of init rebuilds them.
        reload();
        for (int categoryIndex = 0; categoryIndex < categoryNames.length; categoryIndex++) {
            category = new EmojiCategory();
            category.setName(context.getResources().getString(
                    categoryNames[categoryIndex]));
            categories.add(category);
            for (String name : categoryItemsLoaded[categoryIndex]) {
                category.getItems().add(name);
            }

            // Fills this category's column list with the item spans and stores the row count those
            // spans produce.
            computePageCount(category);
        }

        int groupCount;
        // calculate the row count of each category
        for (int i = 1; i < categories.size(); i++) {
            // Replaces the row counts set by computePageCount with ceil(items / columnsPerRow).
            // buildItemRows reads these counts only for the rows value of each category's trailing
            // page.
            groupCount = categories.get(i).getItems().size() / columnsPerRow;
            if (categories.get(i).getItems().size() % columnsPerRow > 0) {
                groupCount += 1;
            }
            categories.get(i).setRowCount(groupCount);
        }
        setFontSize(15f);
        buildItemRows();
        pageCount = pageItems.size();
    }


    @Override
    public void reload() {
        // Read before loading, so the branches below know whether history already had a page.
        int oldSize = categories.get(0).getItems().size();
        {

            historyManager.loadHistory(mode + 1, categories.get(0)
                    .getItems(), columnsPerRow * rowsPerPage);

            // Page 0 is the history page only when there was history before.
            if (oldSize > 0 && pageItems.size() > 0) {
                pageItems.get(0).setCount(
                        categories.get(0).getItems().size());
            }
        }

        // Recomputes history spans and rows after loading, so that page building and binding see
        // the new items.
        computePageCount(categories.get(0));
        // A first non-empty history rebuilds all pages. Otherwise page 0 gets the new count and is
        // rebound.
        if (oldSize <= 0) {
            if (categories.get(0)
                    .getItems().size() > 0) {
                buildItemRows();
                pageCount = pageItems.size();
            }
        } else {
            if (pageItems.size() > 0) {
                pageItems.get(0).setCount(
                        categories.get(0).getItems().size());
            }
            View page = pageViews.get(0);
            if (page != null) {
                bindPage(0, page);
            }
        }
    }

    /**
     * Columns taken by an emoticon: one column for every charsPerColumn characters,
     * at most a full row.
     */
    private int measureColumns(String name) {
        // Rounds up and caps at a full row. With charsPerColumn 3, a 7-character name takes 3
        // columns; an empty name takes 0.
        int groupCount = name.length() / charsPerColumn;

        if (name.length() % charsPerColumn > 0) {
            groupCount += 1;
        }
        if (groupCount > columnsPerRow) {
            groupCount = columnsPerRow;
        }
        return groupCount;
    }


    /**
     * Returns 0 for a null category or a null column list. Otherwise it returns ceil(rows /
     * rowsPerPage); init and reload ignore this value and rely on the row count stored on the
     * category.
     */
    private int computePageCount(EmojiCategory category) {
        if (category == null) {
            return 0;
        }

        List<Integer> columnList = category.getColumnList();

        if (columnList == null) {
            return 0;
        }

        columnList.clear();
        int rowCount = 0;
        int groupCount;
        int groupColumn = 0;
        for (String name : category.getItems()) {
            groupCount = measureColumns(name);
            groupColumn += groupCount;
            // With 8 columns and spans 3, 3, 3, the third item brings the sum to 9. The second
            // item is widened to 3 + (8 - 6) = 5, and the third starts a new row with 3. Spans are
            // capped at columnsPerRow, so overflow needs an earlier item, and the list is never
            // empty here.
            if (groupColumn > columnsPerRow) {
                // Stretch the last item of the full row to fill it.
                int colLastNum = columnList.get(columnList.size() - 1)
                        + (columnsPerRow - (groupColumn - groupCount));
                columnList.set(columnList.size() - 1, colLastNum);
                groupColumn = 0;
                rowCount++;
                groupColumn += groupCount;
            }
            columnList.add(Integer.valueOf(groupCount));

            // A row filled exactly closes here too, so every closed row sums to columnsPerRow.
            if (groupColumn == columnsPerRow) {
                groupColumn = 0;
                rowCount++;
            }
        }
        // A partly filled last row counts as a row. Zero-span empty names add nothing and never
        // open a row on their own.
        if (groupColumn > 0) {
            rowCount++;
        }

        category.setRowCount(rowCount);

        int pageCount = rowCount / rowsPerPage;
        if (rowCount % rowsPerPage > 0) {
            pageCount += 1;
        }

        return pageCount;
    }


    @Override
    protected boolean buildItemRows() {

        int groupIndex;
        int groupColumn;
        int itemOffset;
        int itemCount;

        pageItems.clear();

        for (int categoryIndex = 0; categoryIndex < categories.size(); categoryIndex++) {
            EmojiCategory category = categories.get(categoryIndex);
            int count = category.getRowCount() / rowsPerPage;
            if (category.getRowCount() % rowsPerPage > 0) {
                count += 1;
            }

            groupColumn = 0;
            groupIndex = 0;
            itemOffset = 0;
            itemCount = 0;
            List<Integer> columnList = category.getColumnList();
            // A page closes when the running span hits exactly rowsPerPage * columnsPerRow. This
            // works because every closed row sums to columnsPerRow. With 8 columns and 4 rows,
            // items 0 to 9 summing to 32 form a page with offset 0 and count 10, and the next page
            // starts at item 10.
            for (int i = 0; i < columnList.size(); i++) {
                groupColumn += columnList.get(i);
                if (groupColumn == rowsPerPage * columnsPerRow) {
                    PageItem item = new PageItem();
                    if (groupIndex == 0) {
                        item.setFirst(true);
                    } else {
                        item.setFirst(false);
                    }
                    // The offset is the index of the page's first item in the category, not a cell
                    // index.
                    itemOffset = groupIndex;

                    groupIndex = i + 1;
                    item.setOffset(itemOffset);
                    item.setCategory(category.getName());
                    item.setCount(itemCount + 1);
                    item.setRows(rowsPerPage);
                    pageItems.add(item);
                    // Set to -1 so that the increment below restarts the count at 0 for the next
                    // item.
                    itemCount = -1;
                    groupColumn = 0;

                    // The history category gets a single page.
                    if (categoryIndex == 0) {
                        break;
                    }
                } else if (groupColumn > rowsPerPage * columnsPerRow) {
                    if (EmojiConfig.DEBUG) {
                        Log.e("EmojiKeyboard",
                                "[EmoticonPagerAdapter#makeItemColumnCountList()]"
                                            + " exception! sumColumnCount:"
                                            + groupColumn);
                    }
                }
                itemCount++;
            }

            // Leftover spans form a final partial page. Its count is the number of items since the
            // last full page. Empty categories produce no page.
            if (groupColumn > 0) {
                PageItem item = new PageItem();
                if (groupIndex == 0) {
                    item.setFirst(true);
                } else {
                    item.setFirst(false);
                }
                itemOffset = groupIndex;

                item.setOffset(itemOffset);
                item.setCategory(category.getName());
                item.setCount(itemCount);
                item.setRows(category.getRowCount() - (count - 1)
                        * rowsPerPage);
                pageItems.add(item);
            }
        }

        return true;
    }


    @Override
    protected void bindPage(int position, View page) {
        int[] viewIds = { R.id.list_item1, R.id.list_item2, R.id.list_item3,
                R.id.list_item4, R.id.list_item5 };

        if (position >= pageItems.size()) {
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
        int childCount = item.getCount();
        EmojiCategory category = findCategory(item.getCategory());
        List<Integer> columnList = null;
        if (category != null) {
            columnList = category.getColumnList();
        }
        for (int childIndex = 0; childIndex < childCount; childIndex++) {

            // Full rows sum to exactly columnsPerRow, so the running span reaches a multiple of it
            // only when a row is complete, and the next row layout opens then.
            if (groupColumn % columnsPerRow == 0) {
                // Add a new row.
                if (columnIndex >= rowsPerPage) {
                    break;
                }
                container = (LinearLayout) page.findViewById(viewIds[columnIndex]);
                columnIndex++;
            }

            if (container != null && category != null) {
                String name = category.getItems().get(childIndex
                    + item.getOffset());

                if (columnList != null) {
                    // Sizes the next view to its span times one cell width.
                    setItemWidth(columnList.get(childIndex
                        + item.getOffset())
                                * columnWidth);
                    groupColumn += columnList.get(childIndex
                        + item.getOffset());
                }
                TextView view = createItemView(name, name);
                container.addView(view);
            }
        }

        // Resets the width to one cell once the page is filled.
        setItemWidth(columnWidth);
    }

}
