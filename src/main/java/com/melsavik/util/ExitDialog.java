/*
 * A Yes/No AlertDialog on the given activity; the dialog is its own listener for both buttons and
 * tells them apart by which.
 */
package com.melsavik.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks whether to leave the level: yes finishes the activity, no closes the dialog and play
 * goes on.
 */
public final class ExitDialog extends AlertDialog implements DialogInterface.OnClickListener {
	private final Activity activity;

	public ExitDialog(Activity activity) {
		super(activity);
		this.activity = activity;
		setMessage("Leave this level?");
		setButton(BUTTON_POSITIVE, "Yes", this);
		setButton(BUTTON_NEGATIVE, "No", this);
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// No needs no code here: AlertDialog dismisses itself after a button's listener runs, so
		// the dialog just closes.
		if (which == BUTTON_POSITIVE) {
			activity.finish();
		}
	}
}
