/*
 * Dismisses the help dialog on a close-button click, then calls buttonSound.e() if the shared
 * effectOn flag is set.
 */
package com.melsavik.monsterhunt;

import android.view.View;

final class DialogCloseListener implements View.OnClickListener {
    final ShowDialogTask task;
	private final HelpDialog dialog;

	DialogCloseListener(ShowDialogTask showDialogTask, HelpDialog dialog) {
		task = showDialogTask;
		this.dialog = dialog;
	}

	@Override
    public final void onClick(View v) {
		dialog.dismiss();
		if (JewelsLinkActivity.effectOn) {
			JewelsLinkActivity.buttonSound.e();
		}
	}
}
