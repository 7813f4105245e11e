/*
 * Plain AlertDialog.Builder subclass that adds nothing; its constructor only passes the context
 * on.
 */
package com.cyviNex;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The dialog builder of the Hindi to English screen.
 */
public class CustomBuilder extends AlertDialog.Builder {

	public CustomBuilder(Context context) {
		super(context);
	}
}
