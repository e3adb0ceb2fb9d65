/*
 * Shows emoji, symbols, emoticons and decorated pictures in a paged grid inside an input method,
 * and types the chosen item into the current editor. initView builds the themed layout, sizes the
 * pages from the display height, creates three picture adapters and three text adapters, registers
 * a receiver for database change broadcasts and binds the picture manager service. The field
 * category (1 to 6) picks the active adapter through getCurrentAdapter, and setMode swaps it into
 * the ViewPager and redraws the page marks. Results held in pendingResults go through
 * sendPendingResults, which records history and refreshes the page, and then commitPending writes
 * them to the InputConnection. The editor's allowEmoji and allowDecoEmoji extras decide which tabs
 * and function buttons show and which category starts.
 */
package com.lge.emoji;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.inputmethodservice.InputMethodService;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.text.Annotation;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.lge.emoji.pager.DecoEmojiPagerAdapter;
import com.lge.emoji.pager.EmojiCallback;
import com.lge.emoji.pager.EmojiCategory;
import com.lge.emoji.pager.EmojiPagerAdapter;
import com.lge.emoji.pager.EmoticonPagerAdapter;
import com.lge.emoji.pager.ImagePagerAdapter;
import com.lge.emoji.pager.PagerAdapterBase;

import jp.co.omronsoft.android.decoemojimanager_docomo.interfacedata.IDecoEmojiManager;
import jp.co.omronsoft.android.text.style.DecoEmojiSpan;
import jp.co.omronsoft.iwnnime.ml.InputMethodBase;
import jp.co.omronsoft.iwnnime.ml.SoundManager;

/**
 * Categories 1 to 3 are text tabs served by pagerAdapters[0..2], and 4 to 6 are picture tabs
 * served by emojiAdapters[0..2]. The same numbers, minus one, index tabTags, so tab order and
 * category numbers must stay in step.
 */
public class EmojiKeyboard extends SymbolKeyboardParent {

    /**
     * Built in initView and shared by all six adapters. It also turns text into codes for
     * conversion and records history for text picks.
     */
    private EmojiCallback emojiConverter;

    /**
     * One instance serves every function button that updateFuncButtons shows.
     */
    private View.OnClickListener funcClickListener;

    /**
     * Set as the long-click listener on the same function buttons as funcClickListener.
     */
    private View.OnLongClickListener funcLongClickListener;

    /**
     * Given to each of the three picture adapters as their item click listener.
     */
    private final View.OnClickListener emojiClickListener;

    /**
     * Given to each of the three text adapters as their item click listener.
     */
    private View.OnClickListener listClickListener;

    /**
     * Filled in findViews; updateFuncButtons looks up each of these tags in emojiListView and
     * expects a view for each.
     */
    private String[] funcButtonTags;

    /**
     * Set in initView; release uses the value from the previous build to unbind, so it must not be
     * replaced before release runs.
     */
    Context context; // application context

    /**
     * Main thread handler, also given to the database change receiver.
     */
    Handler handler;

    /**
     * One instance is shared by all six tab images, including hidden ones.
     */
    private final View.OnClickListener tabClickListener;

    /**
     * Starts at 1. updateTabs reads tabTags[category - 1], so only values 1 to 6 are valid there,
     * although getCurrentAdapter sends any other value to emojiAdapters[0].
     */
    int category;

    // sizes derived from the display height
    int[] pageSizes;

    /**
     * Set in initView to true when the display width is smaller than its height.
     */
    boolean landscape;

    /**
     * Built fresh on each initView; supplies rows, columns, cell widths, row height and display
     * width to the adapters and tab images.
     */
    private EmojiListViewManager listViewManager;

    /**
     * Root of the inflated layout and the view onCreateInputView returns; every findViewWithTag
     * lookup in this class searches it.
     */
    private LinearLayout emojiListView;

    private ImageView enterButton;

    private ImageView spaceButton;

    ImageView backSpaceButton;

    private ImageView pageLeftButton;

    private ImageView pageRightButton;

    /**
     * Order matters: index i is the tab for category i + 1, and highlightTab walks them in this
     * order to choose left, center and right backgrounds.
     */
    private String[] tabTags;

    /**
     * Created in findViews; setMode returns early while it is still null.
     */
    ViewPager viewPager;

    // 페이지 마크 표시
    private LinearLayout pageMarkLayout;

    /**
     * Holds pageMarkLayout; scrollToView moves it so the selected mark is in view.
     */
    private HorizontalScrollView pageMarkScrollView;

    /**
     * Refreshed with the current adapter's title each time a page is selected.
     */
    private TextView categoryTitle;

    /**
     * Index 0 and 1 are DecoEmojiPagerAdapter and index 2 is ImagePagerAdapter. Index 0 also
     * builds picture text for commits and conversion and switches the mark style in setMode. Null
     * until initView, which release uses as its test for a first build.
     */
    private DecoEmojiPagerAdapter[] emojiAdapters;

    /**
     * Index 2 is an EmoticonPagerAdapter; indices 0 and 1 are plain EmojiPagerAdapter.
     */
    private EmojiPagerAdapter[] pagerAdapters;

    /**
     * Starts null; sendPendingResults checks for null before each remote call.
     */
    IDecoEmojiManager decoEmojiManager;

    /**
     * Created once per keyboard and reused on every bind in initView and unbind in release.
     */
    ServiceConnection serviceConnection;

    /**
     * Replaced on each onStartInput; every use in this class checks it for null first.
     */
    InputConnection inputConnection;

    /**
     * Read by sendPendingResults and commitPending; commitPending clears it after writing all
     * entries.
     */
    ArrayList<EmojiListResultInfo> pendingResults;

    /**
     * Dismissed on the back key and on configuration changes before anything else happens.
     */
    EmojiColorPopup popup;

    /**
     * Read from the editor's extras in updateInputMode; stays false when no editor extras arrive.
     */
    private boolean allowEmoji;

    private boolean allowDecoEmoji;

    /**
     * Minus one means unknown. Set from the text before the cursor when input starts and from
     * newSelStart on selection updates; scheduleCursorSelect does nothing while it is out of
     * range.
     */
    private int cursorPosition;

    /**
     * Registered in initView and unregistered in release.
     */
    private EmojiReceiver dbChangeReceiver;

    /**
     * Inflates the layout and resolves tab drawables, and its context supplies the preferences
     * read during conversion.
     */
    public ThemeManager mThemeManager;

    /**
     * modeEmoji, modeSymbol and modeEmoticon equal categories 1, 2 and 3; updateInputMode uses
     * them, while the first picture category is written as the literal 4.
     */
    private final int modeEmoji = 1;

    private final int modeSymbol = 2;

    private final int modeEmoticon = 3;

    /**
     * Constructs a new EmojiKeyboard.
     */
    public EmojiKeyboard() {
        // Passes null as the service to the parent; all other state is set the same way as in the
        // other constructor.
        super(null);

        decoEmojiManager = null;
        serviceConnection = new EmojiServiceConnection(this);
        pendingResults = new ArrayList<EmojiListResultInfo>();

        tabClickListener = new SwitchTabClickListener(this);
        // Two slots filled in initView: index 0 is display height divided by 2.36, and index 1 is
        // the height divided by 1.6.
        pageSizes = new int[2];

        // for image button
        funcClickListener = new FunctionButtonClickListener(this);
        funcLongClickListener = new SelectAllLongClickListener(this);

        emojiClickListener = new DecoEmojiClickListener(this);
        listClickListener = new CarrierEmojiClickListener(this);

        allowEmoji = false;
        allowDecoEmoji = false;
        // No cursor position is known until input starts.
        cursorPosition = -1;

        // Category 1 is the first text tab.
        category = 1;

        handler = new KeyboardHandler(this);
    }

    /**
     * Constructs a new EmojiKeyboard.
     */
    public EmojiKeyboard(InputMethodService inputMethodService) {
        // Same field setup as the no-argument constructor, but passes the service to the parent.
        super(inputMethodService);
        decoEmojiManager = null;
        serviceConnection = new EmojiServiceConnection(this);
        pendingResults = new ArrayList<EmojiListResultInfo>();

        tabClickListener = new SwitchTabClickListener(this);
        pageSizes = new int[2];

        // for image button
        funcClickListener = new FunctionButtonClickListener(this);
        funcLongClickListener = new SelectAllLongClickListener(this);

        emojiClickListener = new DecoEmojiClickListener(this);
        listClickListener = new CarrierEmojiClickListener(this);

        allowEmoji = false;
        allowDecoEmoji = false;
        cursorPosition = -1;

        category = 1;

        handler = new KeyboardHandler(this);
    }

    @Override
    public View onCreateInputView() {
        if (EmojiConfig.DEBUG) {
            Log.i("EmojiKeyboard", "[onCreateInputView()]");
        }

        // Every call rebuilds the whole view, all six adapters, the receiver registration and the
        // service binding.
        initView();

        return emojiListView;
    }

    @Override
    public void onStartInput(EditorInfo editorInfo, boolean restarting) {
        if (EmojiConfig.DEBUG) {
            Log.i("EmojiKeyboard", "[onStartInput()] restarting:" + restarting);
        }
        // The connection is stored before the parent handles the start so later commits go to the
        // new editor.
        setInputConnection(getCurrentInputConnection());
        super.onStartInput(editorInfo, restarting);
    }

    private void initView() {
        if (EmojiConfig.DEBUG) {
            Log.d("EmojiKeyboard", "init() start.");
        }

        // A view made again lets the receiver, binding and cursors of the one before go.
        release();
        // Taken after release, which unbinds through the previous value.
        context = getApplicationContext();
        // On the first build viewPager is still null, so any setMode reached here only stores the
        // category; setMode near the end of initView applies it.
        updateInputMode(getCurrentInputEditorInfo());

        mThemeManager = new ThemeManager(this.context);
        emojiListView = (LinearLayout) mThemeManager.inflate(R.layout.emoji_list, null);
        // The popup is tied to the freshly inflated root, so it is rebuilt with each view.
        this.popup = new EmojiColorPopup(mThemeManager, emojiListView);

        hideStatusIcon();

        // One converter for all adapters built below.
        emojiConverter = new EmojiCallback(this.context);

        // Reset before measuring so no size from an earlier build survives.
        pageSizes[0] = 0;
        pageSizes[1] = 0;
        listViewManager = new EmojiListViewManager();
        // set size

        WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
        // The int casts truncate: a height of 1920 gives 1920 / 2.36 = 813.5, stored as 813, and
        // 1920 / 1.6 = 1200.
        Display display = wm.getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);
        pageSizes[0] = (int)(displaySize.y / 2.36); // 770->326
        pageSizes[1] = (int)(displaySize.y / 1.6); // 770->481

        // Compares width against height of the default display.
        if (displaySize.x < displaySize.y) {
            landscape = true;
        } else {
            landscape = false;
        }

        // listViewManager.initView below needs the ViewPager that initViewListeners creates, and
        // it computes the rows, columns and widths the adapters read next.
        Resources resources = getResources();

        // This creates viewPager, which must exist before initView receives it.
        initViewListeners();

        //create pager layout
        listViewManager.initView(resources, displaySize.x, displaySize.y, emojiListView.getRootView(), viewPager, pageSizes);

        // deco emoji tab : tab number 0, 1, 2
        emojiAdapters = new DecoEmojiPagerAdapter[3];
        // Each adapter gets its metrics before init(tabIdx) runs. Tab 2 is an ImagePagerAdapter
        // with emoticon columns, emoticon cell width and page size 8; tab 0 uses page size 7 and
        // tab 1 uses 15, both with deco columns and widths.
        for (int tabIdx = 0; tabIdx < 3; tabIdx++) {
            if (tabIdx == 2) {
                this.emojiAdapters[tabIdx] = new ImagePagerAdapter(this.context, this.emojiConverter);
            } else {
                this.emojiAdapters[tabIdx] = new DecoEmojiPagerAdapter(this.context, this.emojiConverter);
            }

            this.emojiAdapters[tabIdx].setItemClickListener(this.emojiClickListener);
            this.emojiAdapters[tabIdx].setMaxRows(this.listViewManager.getDecoMaxRows());
            if (tabIdx == 2) {
                this.emojiAdapters[tabIdx].setMaxCols(this.listViewManager.getEmoticonMaxCols());
                this.emojiAdapters[tabIdx].setCellWidth(this.listViewManager.getEmoticonCellWidth());
                this.emojiAdapters[tabIdx].setPageSize(8);
            } else {
                this.emojiAdapters[tabIdx].setMaxCols(this.listViewManager.getDecoMaxCols());
                this.emojiAdapters[tabIdx].setCellWidth(this.listViewManager.getDecoCellWidth());
                if (tabIdx == 0)
                    this.emojiAdapters[tabIdx].setPageSize(7);
                else
                    this.emojiAdapters[tabIdx].setPageSize(15);
            }
            this.emojiAdapters[tabIdx].setRowHeight(this.listViewManager.getRowHeight());
            this.emojiAdapters[tabIdx].init(tabIdx);
        }

        // text tab
        pagerAdapters = new EmojiPagerAdapter[3];
        // Text adapters use the same rows and row height as the picture ones but get no page size;
        // tab 2 is an EmoticonPagerAdapter with emoticon columns and width.
        for (int tabIdx = 0; tabIdx < 3; tabIdx++) {
            if (tabIdx == 2) {
                this.pagerAdapters[tabIdx] = new EmoticonPagerAdapter(this.context, this.emojiConverter);
            } else {
                this.pagerAdapters[tabIdx] = new EmojiPagerAdapter(this.context, this.emojiConverter);
            }
            this.pagerAdapters[tabIdx].setItemClickListener(this.listClickListener);
            this.pagerAdapters[tabIdx].setMaxRows(this.listViewManager.getDecoMaxRows());
            if (tabIdx == 2) {
                this.pagerAdapters[tabIdx].setMaxCols(this.listViewManager.getEmoticonMaxCols());
                this.pagerAdapters[tabIdx].setCellWidth(this.listViewManager.getEmoticonCellWidth());
            } else {
                this.pagerAdapters[tabIdx].setMaxCols(this.listViewManager.getDecoMaxCols());
                this.pagerAdapters[tabIdx].setCellWidth(this.listViewManager.getDecoCellWidth());
            }
            this.pagerAdapters[tabIdx].setRowHeight(this.listViewManager.getRowHeight());
            this.pagerAdapters[tabIdx].init(tabIdx);
        }

        // database change receiver and service connection
        this.dbChangeReceiver = new EmojiReceiver(this);
        // Registered on this service and unregistered in release; the filter matches only the
        // picture manager's database change action.
        this.dbChangeReceiver.setHandler(this.handler);
        IntentFilter filter = new IntentFilter("jp.co.omronsoft.android.decoemojimanager_docomo.CHANGE_DATABASE");
        registerReceiver(this.dbChangeReceiver, filter);

        // The intent names the service interface and its package, and BIND_AUTO_CREATE starts the
        // service if it is not running. The binding is made on the application context, which is
        // the same context release unbinds through.
        Intent intent = new Intent(IDecoEmojiManager.class.getName());
        intent.setPackage("jp.co.omronsoft.android.decoemojimanager_docomo");
        this.context.bindService(intent, this.serviceConnection, BIND_AUTO_CREATE);

        // 페이지 번호 View
        this.pageMarkScrollView = (HorizontalScrollView)this.emojiListView.findViewWithTag("emoji_page_mark_view");
        // The marks row is a new LinearLayout inside the tagged scroll view; updatePageMarks fills
        // it.
        this.pageMarkLayout = new LinearLayout(this.context);
        this.pageMarkLayout.setOrientation(LinearLayout.HORIZONTAL);

        this.pageMarkScrollView.addView(pageMarkLayout);
        this.pageMarkScrollView.setHorizontalScrollBarEnabled(false);

        this.categoryTitle = ((TextView) this.emojiListView.findViewWithTag("emoji_page_category"));

        // Applies the stored category now that the pager exists, then shows tabs and function
        // buttons for the current allow flags.
        setMode(this.category);
        updateTabs();
        updateFuncButtons();

        if (this.popup != null) {
            this.popup.setup();
        }

        if (EmojiConfig.DEBUG) {
            Log.d("EmojiKeyboard", "init() end.");
        }
    }

    /**
     * Rebuilds one 35 by 35 mark per page, each tagged with its page index so
     * PageNumberClickListener can tell which page was tapped. For 3 pages with current mark 1,
     * marks 0 and 2 get the not-selected drawable and mark 1 the selected one. The adapter is then
     * told the page and the title is refreshed.
     */
    private void updatePageMarks(int pageMarkCount, int currentMark) {
        this.pageMarkLayout.removeAllViews();

        for (int i = 0; i < pageMarkCount; i++) {
            ImageView pageMark = new ImageView(getApplicationContext());

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(35, 35);
            pageMark.setLayoutParams(layoutParams);
            pageMark.setTag(i);
            pageMark.setOnClickListener(new PageNumberClickListener(this));
            if (i == currentMark) {
                pageMark.setBackgroundResource(R.drawable.emoji_page_select);
                scrollToView(pageMark);
            } else {
                pageMark.setBackgroundResource(R.drawable.emoji_page_not);
            }
            this.pageMarkLayout.addView(pageMark);
        }

        getCurrentAdapter().setCurrentPage(currentMark);
        this.categoryTitle.setText(getCurrentAdapter().getTitle());
    }

    /**
     * Called from initView before each rebuild and from onDestroy.
     */
    private void release() {
        // Nothing is registered or bound before initView has built the adapters. From then on the
        // service is bound, whether or not it has connected.
        if (emojiAdapters == null)
            return;
        // Unbinding comes first, then the receiver, then the three picture adapters.
        context.unbindService(serviceConnection);

        if (dbChangeReceiver != null) {
            this.unregisterReceiver(dbChangeReceiver);
        }
        emojiAdapters[0].release();
        emojiAdapters[1].release();
        emojiAdapters[2].release();
    }
    /**
     * Lets other classes read the grid metrics.
     */
    public EmojiListViewManager getListViewManager() {
        return listViewManager;
    }

    /**
     * Used by onStartInput.
     */
    public void setInputConnection(InputConnection inputConnection) {
        this.inputConnection = inputConnection;
    }

    /**
     * findViews must run first: the setup methods use the buttons it looks up.
     */
    private void initViewListeners() {
        findViews();

        setupEnterButton();
        setupSpaceButton();
        setupBackSpaceButton();
        setupPageButtons();
    }

    /**
     * Clears every mark, then selects the one at pageNum. A pageNum past the last mark leaves all
     * marks unselected, but the adapter still receives the number. For example, with 4 marks and
     * pageNum 2, marks 0, 1 and 3 get the not-selected drawable.
     */
    void selectPage(int pageNum) {
        for (int i = 0; i < pageMarkLayout.getChildCount(); i++) {
            pageMarkLayout.getChildAt(i).setBackgroundResource(R.drawable.emoji_page_not);
            if (i == pageNum) {
                pageMarkLayout.getChildAt(i).setBackgroundResource(R.drawable.emoji_page_select);
                scrollToView(pageMarkLayout.getChildAt(i));
            }
        }
        getCurrentAdapter().setCurrentPage(pageNum);
        categoryTitle.setText(getCurrentAdapter().getTitle());
    }

    /**
     * Scrolls only when the view lies outside the visible span, taken as scrollX to scrollX plus
     * the scroll view's right edge. With scrollX 0, a right edge of 300 and a mark from 280 to
     * 315, 0 + 300 < 315, so it scrolls to 15.
     */
    private void scrollToView(View view) {
        int viewLeft = view.getLeft();
        int viewRight = view.getRight();
        int scrollViewRight = pageMarkScrollView.getRight();
        int scrollX = pageMarkScrollView.getScrollX();
        int scrollY = pageMarkScrollView.getScrollY();
        // The mark starts left of the visible span, so its left edge is brought to the start.
        if (scrollX > viewLeft) {
            pageMarkScrollView.scrollTo(viewLeft, scrollY );
        }
        if (scrollX + scrollViewRight < viewRight) {
            pageMarkScrollView.scrollTo(viewRight - scrollViewRight, scrollY );
        }
    }

    /**
     * The tab and function button tags must exist in the inflated layout, since later lookups cast
     * their results without null checks.
     */
    private void findViews() {
        this.tabTags = new String[] { "switch_emoji_tab_carrier_text", "switch_emoji_tab_symbol", "switch_emoji_tab_emoticon", "switch_emoji_tab_deco_text", "switch_emoji_tab_user_pict", "switch_emoji_tab_line_emoji" };
        this.funcButtonTags = new String[] { "func_btn_attach", "func_btn_voice_record", "func_btn_select", "func_btn_convert", "func_btn_camera", "func_btn_gallery", "func_btn_setting" };
        this.enterButton = ((ImageView) this.emojiListView.findViewWithTag("enter_button"));
        this.spaceButton = ((ImageView) this.emojiListView.findViewWithTag("space_button"));
        this.backSpaceButton = ((ImageView) this.emojiListView.findViewWithTag("back_space_button"));
        this.pageLeftButton = ((ImageView) this.emojiListView.findViewWithTag("emoji_page_btn_left"));
        this.pageRightButton = ((ImageView) this.emojiListView.findViewWithTag("emoji_page_btn_right"));

        // A new pager is made with the theme context on each build and added to the tagged
        // container; its page change listener keeps the marks in step with swipes.
        this.viewPager = new ViewPager(mThemeManager.getContext());
        ((LinearLayout) this.emojiListView.findViewWithTag("view_pager_linear")).addView(viewPager);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * The back key first closes an open popup, then returns to the previous keyboard while the
     * view is shown; in either case it is consumed. Other keys, and the back key with nothing to
     * close, go to the parent.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
                return true;
            }

            if (isInputViewShown()) {
                goBeforeIME();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * tag must not be null, because equals is called on it. The default vibration setting comes
     * from a bool resource looked up by name and is false when that resource is missing. The
     * duration comes from an integer resource, or 100 ms when it is missing.
     */
    public void touchFeedback(String tag) {
        int vibration_id = getResources().getIdentifier("key_vibration_default_value", "bool", getPackageName());
        boolean de_vibration;
        if (vibration_id != 0) {
            de_vibration = getResources().getBoolean(vibration_id);
        } else {
            de_vibration = false;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);

        if (prefs.getBoolean("key_vibration", de_vibration)) {
            Vibrator vibrator = (Vibrator) getBaseContext().getSystemService(VIBRATOR_SERVICE);
            int duration_id = getResources().getIdentifier("vibrate_time", "integer", getPackageName());
            int duration;
            if (duration_id != 0) {
                duration = getResources().getInteger(duration_id);
            }
            else {
                duration = 100;
            }
            vibrator.vibrate(duration);
        }
        // Sound is on unless the preference turns it off; the space button plays sound 1 and every
        // other tag plays sound 2.
        if (prefs.getBoolean("key_sound", true)) {
            if (tag.equals("space_button")) {
                SoundManager.getInstance().play(1);
            } else {
                SoundManager.getInstance().play(2);
            }
        }
    }
    /**
     * The popup is closed before the parent handles the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if ((this.popup != null) && (this.popup.isShowing())) {
            this.popup.dismiss();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The enter button uses GoBeforeImeClickListener.
     */
    private void setupEnterButton() {
        this.enterButton.setOnClickListener(new GoBeforeImeClickListener(this));
    }

    /**
     * Reads the static mSymbolMode flag of the shared switcher: true calls changeMode(0), false
     * calls changeMode(1).
     */
    public void goBeforeIME() {
        if (InputMethodBase.mOriginalInputMethodSwitcher.mSymbolMode)
            changeMode(0);
        else
            changeMode(1);
    }

    /**
     * The left button gets PageTabClickListener and FirstPageLongClickListener; the right button
     * gets LastPageClickListener and PreviousPageLongClickListener.
     */
    private void setupPageButtons() {
        this.pageLeftButton.setOnClickListener(new PageTabClickListener(this));
        this.pageLeftButton.setOnLongClickListener(new FirstPageLongClickListener(this));
        this.pageRightButton.setOnClickListener(new LastPageClickListener(this));
        this.pageRightButton.setOnLongClickListener(new PreviousPageLongClickListener(this));
    }

    private void setupSpaceButton() {
        this.spaceButton.setOnClickListener(new SendSpaceKeyClickListener(this));
    }

    /**
     * Click and long click go to separate listeners; the long click uses
     * RepeatDeleteStartListener.
     */
    private void setupBackSpaceButton() {
        this.backSpaceButton.setOnClickListener(new SendDeleteKeyClickListener(this));
        this.backSpaceButton.setOnLongClickListener(new RepeatDeleteStartListener(this));
    }

    /**
     * Each visible tab may be at most the display width divided by the visible count. Of six tabs,
     * one goes when emoji is not allowed and three go when deco emoji is not allowed. With both
     * false, 6 - 1 - 3 = 2, so each tab gets half the width.
     */
    private void updateTabs() {
        int visibleTabCount = tabTags.length;

        if (!allowEmoji) {
            visibleTabCount--;
        }

        if (!allowDecoEmoji) {
            visibleTabCount -= 3;
        }

        // Hidden tabs still get the click listener; only their visibility changes.
        for (String tag : tabTags) {
            ImageView imageView = (ImageView) emojiListView.findViewWithTag(tag);

            imageView.setOnClickListener(tabClickListener);
            imageView.setMaxWidth(this.listViewManager.getDisplayWidth() / visibleTabCount);

            if (!allowEmoji && tag.equals("switch_emoji_tab_carrier_text")) {
                imageView.setVisibility(View.GONE);
            } else if (!allowDecoEmoji &&
                    (tag.equals("switch_emoji_tab_deco_text") || tag.equals("switch_emoji_tab_user_pict") || tag.equals("switch_emoji_tab_line_emoji"))) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
        }

        // Highlighting runs after the visibility changes, since highlightTab only counts visible
        // tabs.
        if (this.category > 0) {
            highlightTab(tabTags[this.category - 1]);
        }
    }

    /**
     * Scans the installed applications list for an exact package name match.
     */
    boolean isPackageInstalled(String packageName) {
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA))
            if (info.packageName.equals(packageName))
                return true;
        return false;
    }

    /**
     * commit writes synchronously. The buttons only change the next time updateFuncButtons runs.
     */
    public void setEnableFuncBtn(boolean enable) {
        PreferenceManager
                .getDefaultSharedPreferences(this.context)
                .edit()
                .putBoolean(this.context.getString(R.string.EMOJI_PREF_KEY_USE_FUNC),
                        enable).commit();
    }

    /**
     * The preference defaults to true. With deco emoji allowed, every button except voice record
     * and attach shows. With only emoji allowed, camera and gallery are hidden as well. With
     * neither allowed, or with the preference off, the whole row is hidden.
     */
    private void updateFuncButtons() {
        boolean visible = PreferenceManager
                .getDefaultSharedPreferences(this.context)
                .getBoolean(this.context.getString(R.string.EMOJI_PREF_KEY_USE_FUNC),
                        true);
        LinearLayout funcButtonLayout = (LinearLayout) this.emojiListView.findViewWithTag("func_key_linear");

        if (visible) {
            if (allowDecoEmoji) {
                funcButtonLayout.setVisibility(View.VISIBLE);

                for (String tag : funcButtonTags) {
                    ImageButton imageButton = (ImageButton) emojiListView.findViewWithTag(tag);

                    imageButton.setOnClickListener(this.funcClickListener);
                    imageButton.setOnLongClickListener(this.funcLongClickListener);
                    imageButton.setVisibility(View.VISIBLE);

                    if (tag.equals("func_btn_voice_record")) {
                        imageButton.setVisibility(View.GONE);
                    }
                    if (tag.equals("func_btn_attach")) {
                        imageButton.setVisibility(View.GONE);
                    }
                }
            } else if (allowEmoji) {
                funcButtonLayout.setVisibility(View.VISIBLE);

                for (String tag : funcButtonTags)
                {
                    ImageButton btn = (ImageButton) emojiListView.findViewWithTag(tag);

                    btn.setOnClickListener(this.funcClickListener);
                    btn.setOnLongClickListener(this.funcLongClickListener);
                    btn.setVisibility(View.VISIBLE);

                    if (tag.equals("func_btn_voice_record")) {
                        btn.setVisibility(View.GONE);
                    }
                    if (tag.equals("func_btn_attach")) {
                        btn.setVisibility(View.GONE);
                    }
                    if (tag.equals("func_btn_camera")) {
                        btn.setVisibility(View.GONE);
                    }
                    if (tag.equals("func_btn_gallery")) {
                        btn.setVisibility(View.GONE);
                    }
                }
            } else {
                funcButtonLayout.setVisibility(View.GONE);
            }
        } else {
            funcButtonLayout.setVisibility(View.GONE);
        }
        // Runs last because the loops above make both select and convert visible, and this call
        // then leaves only one of them shown.
        updateConvertButtons();
    }

    /**
     * Counts by the views' current visibility, so it must run after updateTabs has set it.
     */
    private int countVisibleTabs() {
        int visibleTabCount = 0;
        for (String tag : tabTags) {
            ImageView imageView = (ImageView) emojiListView.findViewWithTag(tag);
            if (imageView.getVisibility() == View.VISIBLE) {
                visibleTabCount++;
            }
        }
        return visibleTabCount;
    }

    /**
     * A tab's position among visible tabs only picks its drawable: first gets left, last gets
     * right, and the rest get center, each in a selected or not-selected form. With only symbol
     * and emoticon visible, highlighting symbol gives it left selected and emoticon right not
     * selected. A single visible tab gets left. If regularTag is hidden, no tab is marked as
     * selected.
     */
    void highlightTab(String regularTag) {
        int index = 0;
        int visibleTabCount = countVisibleTabs();

        for (String tag : tabTags) {
            ImageView imageView = (ImageView) emojiListView.findViewWithTag(tag);
            if (imageView.getVisibility() == View.VISIBLE) {
                if (tag.equals(regularTag)) {
                    if (index == 0) {
                        imageView.setBackgroundResource(mThemeManager.resolveDrawable(R.drawable.switch_emoji_tab_left));
                    } else if (index == visibleTabCount - 1) {
                        imageView.setBackgroundResource(mThemeManager.resolveDrawable(R.drawable.switch_emoji_tab_right));
                    } else {
                        imageView.setBackgroundResource(mThemeManager.resolveDrawable(R.drawable.switch_emoji_tab_center));
                    }
                } else if (index == 0) {
                    imageView.setBackgroundResource(mThemeManager.resolveDrawable(R.drawable.switch_emoji_tab_left_no_select));
                } else if (index == visibleTabCount - 1) {
                    imageView.setBackgroundResource(mThemeManager.resolveDrawable(R.drawable.switch_emoji_tab_right_no_select));
                } else {
                    imageView.setBackgroundResource(mThemeManager.resolveDrawable(R.drawable.switch_emoji_tab_center_no_select));
                }
                index++;
            }
        }
    }

    /**
     * The category is stored even without a pager. Otherwise the current adapter goes into the
     * pager on page 0 with fresh marks, and emojiAdapters[0] is switched to deco marks for
     * categories 4 to 6 or to symbol marks for the others.
     */
    void setMode(int category) {
        this.category = category;
        if (viewPager == null)
            return;

        viewPager.setAdapter(getCurrentAdapter());
        viewPager.setCurrentItem(0);
        updatePageMarks(getCurrentAdapter().getPageCount(), 0);
        if (category == 4 || category == 5 || category == 6)
            emojiAdapters[0].showDecoMarks();
        else
            emojiAdapters[0].showSymbolMarks();
    }

    /**
     * Maps categories 1 to 3 to pagerAdapters, 4 to 6 to emojiAdapters, and anything else to
     * emojiAdapters[0].
     */
    final PagerAdapterBase getCurrentAdapter()
    {
        switch (category) {
            case 1:
                return pagerAdapters[0];
            case 2:
                return pagerAdapters[1];
            case 3:
                return pagerAdapters[2];
            case 4:
                return emojiAdapters[0];
            case 5:
                return emojiAdapters[1];
            case 6:
                return emojiAdapters[2];
            default:
                return emojiAdapters[0];
        }
    }

    /**
     * Chooses by the current category: text tabs commit each result's code, and picture tabs
     * commit the text emojiAdapters[0] builds from its URI. A category outside 1 to 6 commits
     * nothing, but the list is still cleared. A position of 1 leaves the cursor after the
     * committed text.
     */
    private void commitPending() {
        if (pendingResults.size() == 0) {
            return;
        }
        String regularText = "";
        CharSequence decoEmojiString = null;
        CharSequence cs = null;
        EmojiListResultInfo resultInfo;
        for (int i = 0; i < pendingResults.size(); i++) {
            resultInfo = this.pendingResults.get(i);
            switch (this.category) {
                case 1:
                case 2:
                case 3:
                    regularText = resultInfo.getCode();
                    if (inputConnection != null)
                        inputConnection.commitText(regularText, 1);
                    break;
                case 4:
                case 5:
                case 6:
                    decoEmojiString = emojiAdapters[0].getDecoEmoji(resultInfo.getUri());

                    if (inputConnection != null) {
                        inputConnection.commitText(decoEmojiString, 1);
                    }
                    break;
            }
        }

        pendingResults.clear();
    }

    /**
     * Returns at once on an empty list. Otherwise each result refreshes the page once, and then
     * everything is committed.
     */
    final void sendPendingResults() {
        EmojiListResultInfo resultInfo;
        if (pendingResults.size() == 0) {
            return;
        }
        // A category outside 1 to 6 throws before commitPending, so the list stays filled.
        for (int i = 0; i < pendingResults.size(); i++) {
            resultInfo = this.pendingResults.get(i);
            // Each result is handled by the category it was picked in, while commitPending below
            // chooses by the current category.
            switch (resultInfo.getCategory()) {
                case 1:
                case 2:
                case 3:
                    emojiConverter.recordHistory(resultInfo.getCode(), resultInfo.getCategory());
                    advancePage();
                    break;
                case 4:
                case 5:
                case 6:
                    int rc;
                    try {
                        // The manager is null until it connects; the picture is typed all the same.
                        rc = decoEmojiManager == null ? -1 : decoEmojiManager.aidl_changeHistory(resultInfo.getUri());
                        // A RemoteException breaks out of the switch, so that result skips
                        // advancePage; the loop goes on and it is still committed afterward.
                        Log.d("EmojiKeyboard", "rc : " + rc);
                    } catch (RemoteException e) {
                        break;
                    }
                    advancePage();
                    break;
                default:
                    throw new IllegalArgumentException("Unsupported tag " + resultInfo.getCategory());
            }

        }

        commitPending();
    }

    private void advancePage()
    {
        // pager 교체, index 올림.
        if (getCurrentAdapter().getItemCount() == 0) {
            // With an empty adapter, items are loaded and the pager moves one page past
            // getPageIndex: an index of 2 selects mark 3 and shows page 3. A non-empty adapter is
            // only reloaded.
            getCurrentAdapter().loadItems();
            getCurrentAdapter().notifyDataSetChanged();
            int i = getCurrentAdapter().getPageIndex();
            i++;
            updatePageMarks(getCurrentAdapter().getPageCount(), i);
            viewPager.setCurrentItem(i);
        }
        else {
            // reload
            getCurrentAdapter().reload();
        }
    }

    /**
     * Returns null only for null or empty input. For each start it tries ever longer substrings
     * and replaces the shortest one that converts, then moves start on by one. The loop bounds
     * re-read the builder's length, so replacements that change the length are followed.
     */
    private CharSequence convertToDecoEmoji(final CharSequence originalText) {
        if (originalText == null)
            return null;
        if (originalText.length() == 0)
            return null;

        SpannableStringBuilder convertedBuilder = new SpannableStringBuilder(
                originalText);
        for (int start = 0; start < convertedBuilder.length(); start++) {
            for (int end = start + 1; end < convertedBuilder.length() + 1; end++) {

                CharSequence sub = convertedBuilder.subSequence(start, end);
                String subText = sub.toString();

                // skip if it contains U+3013 or a surrogate pair
                if (subText.contains(String.valueOf('\u3013')) || containsSurrogate(sub)) {
                    // A longer substring from the same start still holds the skipped character, so
                    // every later end for this start is skipped too.
                    continue;
                }

                CharSequence converted = convertEmojiText(sub);

                if (converted != null) {
                    if (EmojiConfig.DEBUG) {
                        Log.i("EmojiKeyboard", "[EmojiKeyboard#convertSingleTexttoDecoEmoji()] " + sub.toString());
                    }
                    convertedBuilder.replace(start, end, converted);
                    break;
                }
            }
        }
        return convertedBuilder;
    }

    /**
     * Tests each char on its own, so one unpaired surrogate is enough to return true.
     */
    private boolean containsSurrogate(CharSequence cs) {
        if (cs == null)
            return false;
        if (cs.length() == 0)
            return false;

        char c = 0;
        for (int i = 0; i < cs.length(); i++) {
            c = cs.charAt(i);
            if (Character.isHighSurrogate(c) || Character.isLowSurrogate(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns an empty string for null or empty input. Each space ends a segment that is converted
     * and replaced. start then moves to the end of the replacement, which is the space itself, so
     * the next segment begins with that space: for "ab cd" with nothing converted, the segments
     * are "ab" and " cd". A null result, from an empty segment, leaves start where it was.
     */
    CharSequence convertWords(final CharSequence originalText) {
        if (originalText == null)
            return "";
        if (originalText.length() == 0)
            return "";

        SpannableStringBuilder convertedBuilder = new SpannableStringBuilder(
                originalText);
        int start = 0;
        int end = -1;
        for (int i = 0; i < convertedBuilder.length(); i++) {
            if (convertedBuilder.charAt(i) == ' ') {
                end = i;
                CharSequence converted = convertToDecoEmoji(convertedBuilder
                        .subSequence(start, end));
                if (converted != null) {
                    convertedBuilder.replace(start, end, converted);
                    start += converted.length();
                    i = start;
                }
            }
        }
        // The text after the last space is converted here.
        end = convertedBuilder.length();
        CharSequence converted = convertToDecoEmoji(convertedBuilder
                .subSequence(start, end));
        if (converted != null) {
            convertedBuilder.replace(start, end, converted);
        }
        return convertedBuilder;
    }

    /**
     * The conversion level preference is parsed as an integer, with the "all" level string
     * resource as its default. A non-empty result from the converter becomes picture text through
     * emojiAdapters[0]. Otherwise TEXTS_0..6 are searched in order, and the first exact match
     * returns the EMOJIS entry at the same indices; no match returns null.
     */
    private CharSequence convertEmojiText(CharSequence sub) {
        if (sub == null) return null;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.mThemeManager.getContext());
        String conv_level = prefs.getString(mThemeManager.getContext().getString(R.string.EMOJI_PREF_KEY_CONVERT_LEVEL),
                mThemeManager.getContext().getString(R.string.EMOJI_CONVERT_LEVEL_ALL));
        String converted = emojiConverter.convertText(sub.toString(),
                Integer.valueOf(conv_level).intValue());

        if (!converted.isEmpty()) {
            return emojiAdapters[0].getDecoEmoji(converted);
        }

        boolean matched = false;
        CharSequence matchedStr = null;
        final String[][] emojiArray = { EmojiCategory.EMOJIS_0, EmojiCategory.EMOJIS_1,
                EmojiCategory.EMOJIS_2, EmojiCategory.EMOJIS_3, EmojiCategory.EMOJIS_4,
                EmojiCategory.EMOJIS_5, EmojiCategory.EMOJIS_6 };
        final String[][] textArray = { EmojiCategory.TEXTS_0, EmojiCategory.TEXTS_1,
                EmojiCategory.TEXTS_2, EmojiCategory.TEXTS_3, EmojiCategory.TEXTS_4,
                EmojiCategory.TEXTS_5, EmojiCategory.TEXTS_6 };

        for (int i = 0; i < textArray.length; i++) {
            for (int j = 0; j < textArray[i].length; j++) {
                if (sub.toString().equals(textArray[i][j])) {
                    matched = true;
                    matchedStr = emojiArray[i][j];
                    break;
                }
            }
            if (matched) {
                break;
            }
        }
        return matchedStr;
    }

    /**
     * True when any Annotation or DecoEmojiSpan overlaps the range start to end.
     */
    private boolean hasAnnotationSpan(SpannableStringBuilder builder,
                                      int start, int end) {
        if (builder == null) {
            return false;
        }
        boolean hasAnnotationSpan = false;
        Annotation[] foundSpans = builder.getSpans(start, end, Annotation.class);
        if (foundSpans != null && foundSpans.length > 0) {
            hasAnnotationSpan = true;
        }

        if (!hasAnnotationSpan) {
            DecoEmojiSpan[] decoEmojiSpan = builder.getSpans(start, end, DecoEmojiSpan.class);
            if (decoEmojiSpan != null && decoEmojiSpan.length > 0) {
                hasAnnotationSpan = true;
            }
        }
        return hasAnnotationSpan;
    }

    /**
     * Returns an empty string for null. Characters covered by a span cancel any open parenthesis.
     * A new '(' restarts collecting, and ')' converts the collected text, replacing the whole
     * "(...)" with the result on a match. A ')' with no open '(' is ignored, and pairs that don't
     * convert stay as they are.
     */
    private CharSequence convertParenthesized(CharSequence originalText) {
        if (originalText == null) {
            return "";
        }
        int start = -1;
        int end = -1;
        String parenText = "";
        SpannableStringBuilder builder = new SpannableStringBuilder(originalText);

        for (int i = 0; i < builder.length(); i++) {
            if (hasAnnotationSpan(builder, i, i + 1)) {
                start = -1;
                continue;
            }
            char charAt = builder.charAt(i);
            if (charAt == '(') {
                start = i;
                parenText = "";
            } else if (charAt == ')') {
                if (start != -1) {
                    end = i;
                    CharSequence converted = convertEmojiText(parenText);
                    if (converted != null) {
                        builder.replace(start, end + 1, converted);
                        i = start + 1;
                        start = -1;
                    }
                }
            } else if (start > -1) {
                parenText += charAt;
            }
        }
        return builder;
    }

    /**
     * Finds the space-bounded word around cursorPosition, puts the cursor at its start and, after
     * 100 ms, posts message 2 with the word's start and end. In "ab cd" with the cursor at 4, the
     * backward scan finds the space at 2, giving start 3; no space follows, so end is 5. With the
     * cursor at 2, the space at 2 is skipped going back, so start is 0, while the forward scan
     * stops there, so end is 2.
     */
    void scheduleCursorSelect(final String resultText) {
        // case 1. can't find position.
        if ((cursorPosition < 0) || (cursorPosition > resultText.length()))
            return;

        // case 2. empty text.
        if (resultText.length() == 0)
            return;

        // The empty check above is needed because a cursor of 0 passes the range check, and
        // charAt(-1) would then throw.
        int resultStart = -1;
        int resultEnd = -1;

        boolean foundStart = false;
        boolean foundEnd = false;

        int queryCursor;
        if (cursorPosition == resultText.length()) {
            queryCursor = cursorPosition - 1;
        } else {
            queryCursor = cursorPosition;
        }

        for (int i = queryCursor; i >= 0; i--) {
            // case 3. examining text.
            if (resultText.charAt(i) == ' ' && i != cursorPosition) {
                // A cursor at the end of the text is moved back one place so charAt stays in
                // range.
                foundStart = true;
                resultStart = i + 1;
                break;
            }
        }
        if (!foundStart) {
            resultStart = 0;
        }

        for (int i = queryCursor; i < resultText.length(); i++) {
            if (resultText.charAt(i) == ' ') {
                foundEnd = true;
                resultEnd = i;
                break;
            }
        }
        if (!foundEnd) {
            resultEnd = resultText.length();
        }
        if (inputConnection != null) {
            // Collapses the selection to the word start before the delayed message arrives.
            inputConnection.setSelection(resultStart, resultStart);
        }

        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = resultStart;
        msg.arg2 = resultEnd;
        handler.sendMessageDelayed(msg, 100);
    }

    /**
     * Unregisters and unbinds before the parent shuts the service down.
     */
    @Override
    public void onDestroy() {
        if (EmojiConfig.DEBUG) {
            Log.i("EmojiKeyboard", "[onDestroy()]");
        }
        release();
        super.onDestroy();
    }

    /**
     * The length of up to 1000 characters before the cursor, so a cursor further in reads as 1000.
     * Returns -1 with no connection or no text.
     */
    private int getCursorPosition() {
        CharSequence textBeforeCursor = null;
        int result = -1;
        if (inputConnection != null) {
            textBeforeCursor = inputConnection.getTextBeforeCursor(1000, 33);
        }

        if (textBeforeCursor != null) {
            result = textBeforeCursor.length();
        }

        if (EmojiConfig.DEBUG) {
            Log.i("EmojiKeyboard", "[getCurrentCursorPos()] text:" + textBeforeCursor + ", result:" + result);
        }
        return result;
    }

    /**
     * Cursor, mode, tabs and buttons are refreshed for the new editor before the parent runs.
     */
    @Override
    public void onStartInputView(EditorInfo attribute, boolean restarting) {
        if (EmojiConfig.DEBUG) {
            Log.i("EmojiKeyboard", "[onStartInputView()] restarting:" + restarting);
        }

        cursorPosition = getCursorPosition();
        updateInputMode(attribute);
        updateTabs();
        updateFuncButtons();

        super.onStartInputView(attribute, restarting);
    }

    /**
     * Without extras both flags count as false. When a flag changes, the start category becomes 1
     * if emoji is allowed, else 4 if deco emoji is allowed, else 2. When neither changes and deco
     * emoji is allowed, the category is kept without calling setMode. With only emoji allowed,
     * categories 1 to 3 are kept and any other becomes 1. With neither allowed, 2 and 3 are kept
     * and any other becomes 2, so a category of 1 turns into 2.
     */
    private void updateInputMode(EditorInfo attribute) {
        boolean newAllowEmoji = false;
        boolean newAllowDecoEmoji = false;

        if (attribute != null && attribute.extras != null) {
            newAllowEmoji = attribute.extras.getBoolean("allowEmoji");
            newAllowDecoEmoji = attribute.extras.getBoolean("allowDecoEmoji");
        }

        if ((newAllowEmoji != allowEmoji) || (newAllowDecoEmoji != allowDecoEmoji)) {
            allowEmoji = newAllowEmoji;
            allowDecoEmoji = newAllowDecoEmoji;

            if (allowEmoji) {
                setMode(modeEmoji);
            } else if (allowDecoEmoji) {
                setMode(4);
            } else {
                setMode(modeSymbol);
            }

        } else {
            // no change
            if (!allowDecoEmoji) {
                if (!allowEmoji) {
                    // text previous
                    if (this.category == modeSymbol || this.category == modeEmoticon) {
                        setMode(this.category);
                    } else {
                        setMode(modeSymbol);
                    }
                } else {
                    // text previous
                    if (this.category == modeSymbol || this.category == modeEmoticon || this.category == modeEmoji) {
                        setMode(this.category);
                    } else {
                        setMode(modeEmoji);
                    }
                }
            }
        }
    }

    /**
     * Only newSelStart is kept as the cursor; the convert buttons then follow the new selection.
     */
    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd,
                                  int newSelStart, int newSelEnd,
                                  int candidatesStart, int candidatesEnd) {
        if (EmojiConfig.DEBUG) {
            Log.i("EmojiKeyboard", "oldSelStart:" + oldSelStart + " oldSelEnd:"
                     + oldSelEnd + " newSelStart:" + newSelStart + " newSelEnd:"
                     + newSelEnd + " candidatesStart:"
                     + candidatesStart + "candidatesEnd:" + candidatesEnd);
        }
        cursorPosition = newSelStart;
        updateConvertButtons();
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd,
                                candidatesStart, candidatesEnd);
    }

    /**
     * A non-empty selection shows convert and hides select; no selection, an empty one or no
     * connection does the reverse. This runs whether or not the function row is visible.
     */
    private void updateConvertButtons() {
        CharSequence cs = null;
        if (inputConnection != null) {
            cs = inputConnection.getSelectedText(33);
        }
        ImageView selectButton = (ImageView) this.emojiListView.findViewWithTag("func_btn_select");
        ImageView convertButton = (ImageView) this.emojiListView.findViewWithTag("func_btn_convert");
        if (cs != null) {
            if (cs.length() > 0) {
                selectButton.setVisibility(View.GONE);
                convertButton.setVisibility(View.VISIBLE);
            } else {
                selectButton.setVisibility(View.VISIBLE);
                convertButton.setVisibility(View.GONE);
            }
        } else {
            selectButton.setVisibility(View.VISIBLE);
            convertButton.setVisibility(View.GONE);
        }
    }
}
