/*
 * Reads one deco tab's pictures from the user picture provider and lays them out as pages, with
 * the tab's used pictures on a page of their own in front. setMode reopens the picture cursor and
 * reload refreshes the history through EmojiCallback.queryHistory; both rebuild pageItems and
 * pageCount for the pager. bindPage takes uris from the cursor or from recentItems, and
 * getDecoEmoji builds the text typed for a picked uri.
 */
package com.lge.emoji.pager;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Annotation;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lge.emoji.R;
import com.lge.emoji.provider.UserEmojiColumns;
import com.lge.emoji.provider.UserEmojiContract;

import java.util.ArrayList;
import java.util.List;

import jp.co.omronsoft.android.text.style.DecoEmojiSpan;

/**
 * A PagerAdapter over the pictures of one deco emoji tab, read from user_emoji_info by their kind
 * (the tab's category), with a history page first once pictures were used. Each picture takes
 * one cell.
 */
public class DecoEmojiPagerAdapter extends BaseEmojiPagerAdapter {
    /**
     * Indexed by mode, so mode must be 0, 1 or 2; its string names every picture page of the tab.
     */
    private static final int[] TAB_NAMES = { R.string.deco_tab_name_deco_text,
            R.string.deco_tab_name_user_pict, R.string.deco_tab_name_line_emoji };

    /**
     * The tab's pictures, ordered by category.
     */
    protected Cursor imageCursor;

    /**
     * Used pictures, newest first.
     */
    protected List<RecentImage> recentItems = new ArrayList<RecentImage>();

    /**
     * The tab's category, 4 to 6: the kind of its pictures and of its history.
     */
    protected int historyType;

    /**
     * Unbounded until setPageSize; the history page counts towards the limit.
     */
    private int pageSize = Integer.MAX_VALUE;

    private boolean decoMarks;

    public DecoEmojiPagerAdapter(Context context, EmojiCallback callback) {
        super(context, callback);
    }

    /**
     * The most pages the tab builds.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public void init(int tab) {
        // super.init stores the tab as mode; setMode stores it again and loads the pictures.
        super.init(tab);
        setMode(tab);
    }

    /**
     * Lists the pictures of the tab again, so that a changed database shows.
     */
    @Override
    public void setMode(int mode) {
        super.setMode(mode);
        // Mode 0 gives kind 4 and mode 2 gives kind 6.
        historyType = mode + 4;
        // Closes the previous cursor before the field is replaced.
        release();
        imageCursor = context.getContentResolver().query(UserEmojiContract.USER_EMOJI_INFO_URI,
                EmojiCallback.IMAGE_COLUMNS, UserEmojiColumns.KIND + " = ?",
                new String[] { String.valueOf(historyType) }, UserEmojiColumns.CATEGORY_ID);
        reload();
        // ImagePagerAdapter's reload builds the pages only when its history first appears, so the
        // pages of the new cursor are built here.
        buildItemRows();
        pageCount = pageItems.size();
    }

    public void release() {
        if (imageCursor != null) {
            imageCursor.close();
        }
    }

    /**
     * Marks typed pictures with the host's DecoEmojiSpan.
     */
    public void showDecoMarks() {
        decoMarks = true;
    }

    /**
     * Marks typed pictures with an Annotation.
     */
    public void showSymbolMarks() {
        decoMarks = false;
    }

    /**
     * The text of a picture for the editor: U+3013 carrying a mark for its uri.
     */
    public CharSequence getDecoEmoji(String uri) {
        SpannableString text = new SpannableString("\u3013");
        Object mark = decoMarks ? new DecoEmojiSpan(uri) : new Annotation(UserEmojiColumns.URI, uri);
        // Exclusive on both ends, so text typed next to the mark does not join the span.
        text.setSpan(mark, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    @Override
    public int getItemCount() {
        return recentItems.size();
    }

    @Override
    public void reload() {
        // Fetches at most one page of cells, 35 for 7 columns by 5 rows; only the filled
        // recentItems are used, so the cursor is closed.
        Cursor cursor = historyManager.queryHistory(historyType, false, recentItems, columnsPerRow
                * rowsPerPage);
        if (cursor != null) {
            cursor.close();
        }
        buildItemRows();
        pageCount = pageItems.size();
        // A page 0 view already made is refilled in place; otherwise instantiateItem binds it
        // later.
        View page = pageViews.get(0);
        if (page != null) {
            bindPage(0, page);
        }
    }

    /**
     * Columns taken by the picture at a cursor position.
     */
    protected int getColumnCount(int position) {
        // A value above 1 makes buildItemRows fit fewer pictures on each page.
        return 1;
    }

    /**
     * The history page first when there is history, then the pictures packed into pages of
     * rowsPerPage * columnsPerRow columns, at most pageSize pages in all.
     */
    @Override
    protected boolean buildItemRows() {
        pageItems.clear();
        // The history page holds all of recentItems, which reload limits to one page of cells.
        if (recentItems.size() > 0) {
            addPage(context.getString(R.string.history), 0, recentItems.size());
        }
        if (imageCursor == null) {
            return false;
        }

        String name = context.getString(TAB_NAMES[mode]);
        int total = imageCursor.getCount();
        int start = 0;
        int usedColumns = 0;
        // Example with 2 rows of 3 columns and 14 one-column pictures: the count passes 6 at i 6
        // and at i 12, adding pages for 0 to 5 and 6 to 11, and the tail page of 12 and 13 follows
        // the loop.
        for (int i = 0; i < total && pageItems.size() < pageSize; i++) {
            usedColumns += getColumnCount(i);
            // The picture that overflows starts the next page, so its columns are counted there.
            if (usedColumns > rowsPerPage * columnsPerRow) {
                addPage(name, start, i - start);
                start = i;
                usedColumns = getColumnCount(i);
            }
        }
        // The tail page is skipped once pageSize pages already exist.
        if (start < total && pageItems.size() < pageSize) {
            addPage(name, start, total - start);
        }
        return true;
    }

    private void addPage(String category, int offset, int count) {
        PageItem item = new PageItem();
        // Both the history page and the first picture page start at offset 0, so both are marked
        // first.
        item.setFirst(offset == 0);
        item.setCategory(category);
        item.setOffset(offset);
        item.setCount(count);
        item.setRows(rowsPerPage);
        pageItems.add(item);
    }

    @Override
    protected void bindPage(int position, View page) {
        int[] viewIds = { R.id.list_item1, R.id.list_item2, R.id.list_item3,
                R.id.list_item4, R.id.list_item5 };

        // Without a cursor even the history page is left unbound.
        if (position >= pageItems.size() || imageCursor == null) {
            return;
        }

        // Clears all five rows first, since reload binds page 0 again into a view that already
        // holds cells.
        for (int i = 0; i < viewIds.length; i++) {
            ((LinearLayout) page.findViewById(viewIds[i])).removeAllViews();
        }

        PageItem item = pageItems.get(position);
        // Only page 0, and only while recentItems is not empty, takes uris from recentItems; other
        // pages read the cursor at offset plus cell index.
        boolean history = recentItems.size() > 0 && position == 0;
        for (int childIndex = 0; childIndex < item.getCount(); childIndex++) {
            // Cells fill row by row: with 7 columns, cell 15 goes to row 15 / 7 = 2, list_item3;
            // cells past rowsPerPage rows are dropped.
            if (childIndex / columnsPerRow >= rowsPerPage) {
                break;
            }
            String uri;
            if (history) {
                uri = recentItems.get(childIndex).uri;
            } else {
                imageCursor.moveToPosition(item.getOffset() + childIndex);
                uri = imageCursor.getString(imageCursor.getColumnIndex(UserEmojiColumns.URI));
            }
            TextView view = createItemView(uri, getFileName(uri));
            ((LinearLayout) page.findViewById(viewIds[childIndex / columnsPerRow])).addView(view);
            loadImage(view);
        }
    }

    /**
     * Shows the picture at the view's tag, a file uri or path, behind the view.
     */
    protected void loadImage(TextView view) {
        Drawable drawable = Drawable.createFromPath(Uri.parse((String) view.getTag()).getPath());
        if (drawable != null) {
            view.setBackground(drawable);
        }
    }

    protected String getFileName(String uri) {
        // For .../deco/d33.gif this gives d33.gif; a uri without a slash comes back whole, as
        // lastIndexOf gives -1.
        return uri.substring(uri.lastIndexOf('/') + 1);
    }
}
