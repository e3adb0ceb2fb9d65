/*
 * Wraps one context for the keyboard's view inflation and resource lookups.
 */
package com.lge.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Gives the keyboard its views and drawables. There is one theme, so a drawable resolves to
 * itself.
 */
public class ThemeManager {
	private final Context context;

	public ThemeManager(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public View inflate(int layoutId, ViewGroup root) {
		// With a non-null root the inflated view is also added to it, and root is what is
		// returned.
		return LayoutInflater.from(context).inflate(layoutId, root);
	}

	public int resolveDrawable(int drawableId) {
		return drawableId;
	}
}
