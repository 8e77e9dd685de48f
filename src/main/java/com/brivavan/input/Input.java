package com.brivavan.input;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.widget.EditText;

import com.brivavan.nekostory.Callback;
import com.brivavan.nekostory.MainActivity;

/**
 * The game's text input: a dialog over the running MainActivity.
 */
public class Input {
	/**
	 * Shows a text field holding defaultText and taking at most maxLen characters. OK hands the
	 * text to the callback as a String, cancel hands it null.
	 */
	public static void showInput(final String defaultText, final int maxLen, final Callback callback) {
		final MainActivity activity = MainActivity.getInstance();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final EditText editText = new EditText(activity);
				editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
				editText.setText(defaultText);
				editText.setSelection(editText.getText().length());
				new AlertDialog.Builder(activity).setView(editText).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.callback(editText.getText().toString());
					}
				}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.callback(null);
					}
				}).show();
			}
		});
	}
}
