/*
 * Dialog built with the customdialog style that shows the helpdialog layout once created, and
 * keeps a public reference to the activity that opened it.
 */
package com.melsavik.monsterhunt;

import android.app.Dialog;
import android.os.Bundle;

public final class HelpDialog extends Dialog {
	public JewelsLinkActivity activity;

	public HelpDialog(JewelsLinkActivity activity) {
		super(activity, R.style.customdialog);
		this.activity = activity;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helpdialog);
	}
}
