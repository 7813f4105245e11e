/*
 * Adds nothing to EngWordAdapter: the same one-TextView rows, each showing its string.
 */
package com.cyviNex;

import android.content.Context;

import java.util.List;

/**
 * The Hindi lists' adapter: rows are TextViews showing each letter or word.
 */
public class MyAdapter extends EngWordAdapter {

	public MyAdapter(Context context, List<String> words) {
		super(context, words);
	}
}
