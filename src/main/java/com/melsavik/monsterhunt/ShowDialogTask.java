/*
 * Runs on the UI thread: creates and shows a HelpDialog, then attaches a DialogCloseListener to
 * the dialog's clbutton so the close button dismisses it.
 */
package com.melsavik.monsterhunt;

import android.widget.Button;

final class ShowDialogTask implements Runnable {
	final JewelsLinkActivity activity;

	ShowDialogTask(JewelsLinkActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
    public final void run() {
		final HelpDialog dialog = new HelpDialog(activity);
		dialog.show();
		final Button closebutton = ((Button)dialog.findViewById(R.id.clbutton));
		closebutton.setOnClickListener(new DialogCloseListener(this, dialog));
	}
}
