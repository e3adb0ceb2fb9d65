/*
 * Holds one picked item; code and uri stay null until set and category stays 0, so a reader checks
 * which of code or uri was given.
 */
package com.lge.emoji;

/**
 * An item picked from a list: the code of a text item or the URI of a deco emoji, with the
 * category it was picked from.
 */
class EmojiListResultInfo {
	private String code;
	private String uri;
	private int category;

	void setCode(String code) {
		this.code = code;
	}

	void setUri(String uri) {
		this.uri = uri;
	}

	void setCategory(int category) {
		this.category = category;
	}

	String getCode() {
		return code;
	}

	String getUri() {
		return uri;
	}

	int getCategory() {
		return category;
	}
}
