/*
 * Column names for the user_emoji_info table. The schema SQL in UserEmojiContract and the
 * provider's projection map both use these strings, so the two always agree.
 */
package com.lge.emoji.provider;

public interface UserEmojiColumns {
    public static final String ID = "_id";
    public static final String URI = "uri";
    public static final String CATEGORY_ID = "category_id";
    public static final String USE_FLAG = "use_flag";
    public static final String FILE_SIZE = "file_size";
    public static final String TAGS = "tags";
    public static final String HEIGHT = "height";
    public static final String WIDTH = "width";
    public static final String KIND = "kind";
}
