/*
 * Wraps a string list in ArrayAdapter with the platform's one-TextView row layout, so each row
 * shows the item's toString and nothing else.
 */
package com.cyviNex;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Lists strings, one TextView row each, so a tapped row's text and getItemAtPosition both give
 * the string.
 */
public class EngWordAdapter extends ArrayAdapter<String> {

	public EngWordAdapter(Context context, List<String> words) {
		super(context, android.R.layout.simple_list_item_1, words);
	}
}
