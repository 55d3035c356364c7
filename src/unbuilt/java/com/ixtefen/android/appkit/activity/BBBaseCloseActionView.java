/*
 * A page whose action bar home action closes the hosting activity through popPage; it relies on
 * the base constructor having already assigned actionBar.
 */
package com.ixtefen.android.appkit.activity;

import android.content.Context;
import android.view.View;

public abstract class BBBaseCloseActionView extends BBBaseActionView {
	public BBBaseCloseActionView(Context context) {
		super(context);

		actionBar.setHomeAction(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popPage();
			}
		});
	}
}
