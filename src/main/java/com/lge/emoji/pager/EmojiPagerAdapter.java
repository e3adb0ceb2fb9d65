/*
 * Lays out emoji or symbol strings as pages of fixed-width rows for a pager. init builds a history
 * category at index 0 followed by the fixed categories for the mode and sizes each by rows. reload
 * then fills the history, and buildItemRows cuts every category into PageItems that hold an offset
 * and a count into that category's item list. bindPage reads one PageItem, finds its category by
 * name and fills up to rowsPerPage row layouts with columnsPerRow item views each. Later reload
 * calls refresh the history: they rebuild all pages when the history first becomes non-empty, and
 * otherwise only update and rebind page 0.
 */
package com.lge.emoji.pager;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lge.emoji.EmojiConfig;
import com.lge.emoji.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A PagerAdapter that splits the emoji or symbol categories into pages of item
 * rows. The first category holds the recently used items.
 */
public class EmojiPagerAdapter extends BaseEmojiPagerAdapter {
    /**
     * init accepts only MODE_EMOJI and MODE_SYMBOL; any other mode logs in debug builds and
     * returns without adding any category.
     */
    public static final int MODE_EMOJI = 0;
    public static final int MODE_SYMBOL = 1;
    /**
     * This class's init rejects this mode; EmoticonPagerAdapter.init is the one that accepts it.
     */
    public static final int MODE_EMOTICON = 2;
    public static final int MODE_RECENT = 3;

    /**
     * Index 0 always holds the history category once init has run; reload, getItemCount and page
     * 0 all read it by that index.
     */
    protected List<EmojiCategory> categories = new ArrayList<EmojiCategory>();

    public EmojiPagerAdapter(Context context, EmojiCallback callback) {
        super(context, callback);
    }


    @Override
    public void init(int useMode) {
        super.init(useMode);

        // Names and item arrays are parallel: categoryNames[i] labels categoryItems[i], so both
        // must keep the same order and length.
        int[] categoryNames = { R.string.emoji_category_name_nature,
                R.string.emoji_category_name_human_living_things,
                R.string.emoji_category_name_faces_and_smilely,
                R.string.emoji_category_name_artifacts,
                R.string.emoji_category_name_activities_work_entertainment,
                R.string.emoji_category_name_foods,
                R.string.emoji_category_name_symbols };

        String[][] categoryItems = { EmojiCategory.NATURE, EmojiCategory.HUMAN_LIVING_THINGS,
                EmojiCategory.FACES_AND_SMILEY, EmojiCategory.ARTIFACTS,
                EmojiCategory.ACTIVITIES_WORK_ENTERTAINMENT,
                EmojiCategory.FOODS, EmojiCategory.SYMBOLS };

        int[] symbolCategoryNames = { R.string.symbol_category_name_half,
                R.string.symbol_category_name_full };

        String[][] symbolCategoryItems = { EmojiCategory.SYMBOL_HALF, EmojiCategory.SYMBOL_FULL };

        int[] categoryNamesLoaded;
        String[][] categoryItemsLoaded;
        if (useMode == MODE_EMOJI) {
            categoryNamesLoaded = categoryNames;
            categoryItemsLoaded = categoryItems;
        } else if (useMode == MODE_SYMBOL) {
            categoryNamesLoaded = symbolCategoryNames;
            categoryItemsLoaded = symbolCategoryItems;
            setFontSize(20f);
        } else {
            if (EmojiConfig.DEBUG) {
                Log.e("EmojiKeyboard",
                        "[EmojiPagerAdapter#init()] exception! useMode:"
                                    + useMode);
            }
            return;
        }

        // Recent category
        EmojiCategory category = new EmojiCategory();
        // The history category starts empty and is filled by reload below. It must be added before
        // the others so that it sits at index 0.
        category.setName(context.getString(R.string.history));
        categories.add(category);

        for (int categoryIndex = 0; categoryIndex < categoryNamesLoaded.length; categoryIndex++) {
            category = new EmojiCategory();
            category.setName(context.getResources().getString(
                    categoryNamesLoaded[categoryIndex]));
            categories.add(category);
            for (String name : categoryItemsLoaded[categoryIndex]) {
                category.getItems().add(name);
            }
        }

        int groupCount;
        // Calculate the row count of each category
        for (int i = 1; i < categories.size(); i++) {
            // Rows are the ceiling of items over columnsPerRow: with 8 columns, 17 items give 2
            // rows plus a remainder, so 3. Index 0 is skipped because reload sizes the history.
            groupCount = categories.get(i).getItems().size() / columnsPerRow;
            if (categories.get(i).getItems().size() % columnsPerRow > 0) {
                groupCount += 1;
            }
            categories.get(i).setRowCount(groupCount);
        }
    
        // Any pages that reload builds at this point are rebuilt by the next call from the full
        // category list.
        reload();

        buildItemRows();
        pageCount = pageItems.size();
    }


    @Override
    public int getItemCount() {
        // Counts only the history items, not the items of the other categories.
        return categories.get(0).getItems().size();
    }


    @Override
    public void reload() {
        {
            int oldSize = categories.get(0).getItems().size();
            // Fills the history list in place, capped at one page of items.
            historyManager.loadHistory(mode + 1, categories.get(0)
                    .getItems(), columnsPerRow * rowsPerPage);
            int groupCount = (categories.get(0)
                    .getItems().size()) / columnsPerRow;
            if ((categories.get(0)
                    .getItems().size()) % columnsPerRow > 0) {
                groupCount += 1;
            }
            categories.get(0).setRowCount(groupCount);

            // An empty history has no page, so the first non-empty load must rebuild every page to
            // put history at the front. A load that stays empty changes nothing.
            if (oldSize <= 0) {
                if (categories.get(0)
                        .getItems().size() > 0) {
                    buildItemRows();
                    pageCount = pageItems.size();
                }
            } else {
                // History already owns page 0, so only its count changes, and the live view, if
                // one exists, is rebound.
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
    }

    /**
     * Split data to the rows.
     */
    @Override
    protected boolean buildItemRows() {
        pageItems.clear();

        for (int categoryIndex = 0; categoryIndex < categories.size(); categoryIndex++) {
            EmojiCategory category = categories.get(categoryIndex);
            // Pages per category are ceil(rows / rowsPerPage), each starting rowsPerPage *
            // columnsPerRow items after the one before. With 8 columns and 4 rows, 70 items make 9
            // rows, so 3 pages at offsets 0, 32 and 64; the last holds 70 - 64 = 6 items in 9 - 8
            // = 1 row. An empty category gets no page.
            int count = category.getRowCount() / rowsPerPage;
            if (category.getRowCount() % rowsPerPage > 0) {
                count += 1;
            }

            for (int i = 0; i < count; i++) {
                PageItem item = new PageItem();
                if (i == 0) {
                    item.setFirst(true);
                } else {
                    item.setFirst(false);
                }
                item.setOffset(i * rowsPerPage * columnsPerRow);
                item.setCategory(category.getName());
                if (i == count - 1) {
                    item.setCount(category.getItems().size() - (count - 1) * rowsPerPage * columnsPerRow);
                    item.setRows(category.getRowCount() - (count - 1)
                            * rowsPerPage);
                } else {
                    item.setCount(rowsPerPage * columnsPerRow);
                    item.setRows(rowsPerPage);
                }
                pageItems.add(item);
            }
        }

        return true;
    }


    /**
     * Returns the first category whose name equals the given one, or null when none matches.
     */
    protected EmojiCategory findCategory(String category) {
        EmojiCategory emojiCategory = null;
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getName().equals(category)) {
                emojiCategory = categories.get(i);
                break;
            }
        }

        return emojiCategory;
    }


    /**
     * Display item row on the page.
     */
    @Override
    protected void bindPage(int position, View page) {
        int[] viewIds = { R.id.list_item1, R.id.list_item2, R.id.list_item3,
                R.id.list_item4, R.id.list_item5 };

        if (position >= pageItems.size()) {
            return;
        }

        LinearLayout container = null;

        // Clears all five row layouts so a reused page shows no leftover views. The page must
        // contain every id, or removeAllViews is called on null.
        for (int i = 0; i < viewIds.length; i++) {
            container = (LinearLayout) page.findViewById(viewIds[i]);
            container.removeAllViews();
        }

        int columnIndex = 0;
        PageItem item = pageItems.get(position);
        int childCount = item.getCount();
        String category = item.getCategory();
        EmojiCategory emojiCategory = findCategory(category);
        for (int childIndex = 0; childIndex < childCount; childIndex++) {

            // Every columnsPerRow items open the next row layout; binding stops once rowsPerPage
            // rows are used.
            if (childIndex % columnsPerRow == 0) {
                // add a new row
                if (columnIndex >= rowsPerPage) {
                    return;
                }
                container = (LinearLayout) page.findViewById(viewIds[columnIndex]);
                columnIndex++;
            }

            String emoji = "";
            if (container != null) {
                // An unknown category still adds cells, but with empty text.
                if(emojiCategory != null){
                    emoji = emojiCategory.getItems().get(childIndex
                        + item.getOffset());	
                }
                TextView view = createItemView(emoji, emoji);
                container.addView(view);
            }

        }

    }

}
