/*
 * A category holder (name, item list, row count and per-item column widths) plus the static item
 * tables of the emoji, symbol and emoticon tabs and of the word to emoji conversion. getItems and
 * getColumnList return the live lists, so callers fill a category by adding to them. The tables
 * are plain string arrays with one item per entry.
 */
package com.lge.emoji.pager;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of list items with its row count, plus the item tables of every tab and the word
 * tables of the text conversion.
 */
public class EmojiCategory {
    /**
     * Starts empty, so getName never returns null unless setName is given null.
     */
    private String name = "";
    private List<String> items = new ArrayList<String>();
    private int rowCount;
    /**
     * Columns taken by each item, for lists whose items have different widths.
     */
    private List<Integer> columnList = new ArrayList<Integer>();

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getItems() {
        return items;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public int getRowCount() {
        return rowCount;
    }

    /**
     * The stored list itself is returned; nothing here ties its length to that of items.
     */
    public List<Integer> getColumnList() {
        return columnList;
    }

    // emoji tab
    public static final String[] NATURE = { "☀", "☁", "☂", "☃", "⛄", "⚡", "🌀", "🌁", "🌂", "🌃",
            "🌄", "🌅", "🌆", "🌇", "🌈", "❄", "⛅", "🌊", "🌋", "🌌", "🌏", "🌑", "🌓", "🌔",
            "🌕", "🌙", "🌛", "⭐", "🌟", "🌠", "🌰", "🌱", "🌲", "🌳", "🌴", "🌵", "🌷", "🌸" };
    /**
     * Items beyond U+FFFF are stored as surrogate pairs, so code treating an item as one char
     * would split them.
     */
    public static final String[] HUMAN_LIVING_THINGS = { "👀", "👂", "👃", "👄", "👅", "👆", "👇",
            "👈", "👉", "👊", "👋", "👌", "👍", "👎", "👏", "👐", "👦", "👧", "👨", "👩", "🐱",
            "🐶", "🐭", "🐹", "🐰", "🐸", "🐯", "🐨", "🐻", "🐷", "🐮", "🐗", "🐵", "🐒" };
    public static final String[] FACES_AND_SMILEY = { "😀", "😁", "😂", "😃", "😄", "😅", "😆",
            "😉", "😊", "😋", "😌", "😍", "😏", "😒", "😓", "😔", "😖", "😘", "😚", "😜", "😝",
            "😞", "😠", "😡", "😢", "😣", "😤", "😥", "😨", "😩", "😪", "😫", "😭", "😰", "😱",
            "😲", "😳", "😵", "😷" };
    public static final String[] ARTIFACTS = { "🎀", "🎁", "🎂", "🎄", "🎅", "🎈", "🎉", "🎍",
            "🎎", "🎏", "🎐", "🎑", "📱", "📞", "📠", "💻", "📷", "📺", "📻", "⌚", "⏰", "🔑" };
    public static final String[] ACTIVITIES_WORK_ENTERTAINMENT = { "⚽", "⚾", "🎾", "🏀", "🏈",
            "🏊", "🏄", "🎿", "🎤", "🎧", "🎨", "🎬", "🎮", "🎵", "🎶", "💼", "📝", "📚" };
    public static final String[] FOODS = { "🍔", "🍙", "🍰", "🍜", "🍞", "🍳", "🍦", "🍧",
            "🍨", "🍩", "🍪", "🍫", "🍬", "🍭", "🍮", "🍎", "🍓", "🍊", "🍵", "☕", "🍺", "🍷" };
    public static final String[] SYMBOLS = { "❤", "💔", "💕", "💖", "💗", "💘", "💙", "💚",
            "💛", "💜", "⭕", "❌", "❓", "❗", "✨", "💤", "💢", "💦", "🆗", "🆕" };

    // symbol tab
    public static final String[] SYMBOL_HALF = { "!", "\"", "#", "$", "%", "&", "'", "(", ")",
            "*", "+", ",", "-", ".", "/", ":", ";", "<", "=", ">", "?", "@", "[", "\\", "]",
            "^", "_", "`", "{", "|", "}", "~" };
    /**
     * SYMBOL_HALF above escapes the double quote and the backslash, each one char; this table is
     * no one-to-one match for it, having no full-width double quote, for example.
     */
    public static final String[] SYMBOL_FULL = { "！", "＃", "＄", "％", "＆", "（", "）", "＊",
            "＋", "，", "－", "．", "／", "：", "；", "＜", "＝", "＞", "？", "＠", "［", "］",
            "＾", "＿", "｛", "｜", "｝", "～", "、", "。", "・", "「", "」", "『", "』", "【",
            "】", "〒", "※", "→", "←", "↑", "↓", "○", "●", "◎", "△", "▲", "□", "■",
            "◇", "◆", "☆", "★", "♪", "♂", "♀" };

    // emoticon tab
    public static final String[] EMOTICON_HAPPY = { ":-)", ":)", ":D", ";-)", "^_^", "^^",
            "(^o^)", "(^_^)", "(*^_^*)", "(^^)/", "(*^o^*)", "ヽ(^o^)ノ", "(≧▽≦)", "(^-^)",
            "(*^^*)", "o(^_^)o", "(^ω^)", "(・∀・)", "(´▽`)", "＼(^o^)／" };
    /**
     * Each emoticon is one item typed whole; lengths vary, from two chars in ":(" to many more.
     */
    public static final String[] EMOTICON_SAD = { ":-(", ":(", ":'(", "(T_T)", "(;_;)",
            "(ToT)", "(´・ω・`)", "(>_<)" };
    public static final String[] EMOTICON_SURPRISE = { ":-O", ":O", "(°o°)", "(゜◇゜)",
            "(O_O)", "Σ(ﾟДﾟ)", "(・o・)" };
    public static final String[] EMOTICON_TROUBLE = { "(-_-;)", "(^_^;)", "(>_<;)", "(・_・;)",
            "(~_~;)", "(-.-;)" };
    public static final String[] EMOTICON_ANGRY = { ">:(", "(-_-#)", "(`ε´)", "(#`皿´)",
            "(╬ಠ益ಠ)", "(`Д´)" };
    public static final String[] EMOTICON_GREETING = { "(^_^)/", "(^o^)/", "m(_ _)m",
            "(^_^)ゞ", "(_ _)", "ノシ", "(・_・)ノ" };
    public static final String[] EMOTICON_ACTION = { "(^_^)b", "(-_-)zzz", "φ(..)",
            "(^_^)v", "ε=ε=┏(・_・)┛", "(・_・)?", "(*_*)" };
    public static final String[] EMOTICON_LOVE_FRIENDSHIP = { "<3", "(^3^)", "(*^3^)",
            "(♡ω♡)", "(^_^)(^_^)", "(*´∀`*)" };
    public static final String[] EMOTICON_ANIMAL_CHARACTER = { "(=^・^=)", "U^ｪ^U", "(・θ・)",
            "(^・ω・^)", "くコ:彡", "<゜)))彡" };

    // text conversion: TEXTS_n[i] becomes EMOJIS_n[i], one pair per emoji category
    public static final String[] TEXTS_0 = { "sun", "cloud", "rain", "snow", "thunder", "moon", "star" };
    /**
     * TEXTS_0 and EMOJIS_0 both have 7 entries; moon at index 5 pairs with EMOJIS_0[5].
     */
    public static final String[] EMOJIS_0 = { "☀", "☁", "☂", "☃", "⚡", "🌙", "⭐" };
    /**
     * Since the index links the pair, TEXTS_n and EMOJIS_n must keep the same length and order;
     * here 5 and 5.
     */
    public static final String[] TEXTS_1 = { "eyes", "ears", "okay", "cat", "dog" };
    public static final String[] EMOJIS_1 = { "👀", "👂", "👌", "🐱", "🐶" };
    public static final String[] TEXTS_2 = { "smile", "laugh", "wink", "sad", "angry", "cry" };
    public static final String[] EMOJIS_2 = { "😊", "😂", "😉", "😞", "😠", "😢" };
    /**
     * All EMOJIS_3 entries appear in ARTIFACTS; likewise each EMOJIS_n draws from the n-th emoji
     * table in declaration order, NATURE for n 0.
     */
    public static final String[] TEXTS_3 = { "gift", "cake", "phone", "camera", "television", "key" };
    public static final String[] EMOJIS_3 = { "🎁", "🎂", "📱", "📷", "📺", "🔑" };
    public static final String[] TEXTS_4 = { "soccer", "baseball", "tennis", "music", "game", "book" };
    public static final String[] EMOJIS_4 = { "⚽", "⚾", "🎾", "🎵", "🎮", "📚" };
    public static final String[] TEXTS_5 = { "burger", "rice", "apple", "coffee", "beer", "wine" };
    public static final String[] EMOJIS_5 = { "🍔", "🍙", "🍎", "☕", "🍺", "🍷" };
    public static final String[] TEXTS_6 = { "love", "heart", "wrong", "sleep", "new" };
    public static final String[] EMOJIS_6 = { "❤", "💗", "❌", "💤", "🆕" };
}
