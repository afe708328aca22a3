/*
 * Callback whose a() posts a ShowDialogTask to the activity's UI thread, where the help dialog is
 * created.
 */
package com.melsavik.monsterhunt;

final class HelpClickListener implements org.anddev.andengine.d.e.b {
	final HelpButton button;
	
	HelpClickListener(HelpButton helpButton) {
		button = helpButton;
	}
	
	@Override
	public final void a() {
		button.activity.runOnUiThread(new ShowDialogTask(button.activity));
	}
}
