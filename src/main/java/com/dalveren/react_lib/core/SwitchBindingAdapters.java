/*
 * Data-binding adapters for Switch: one sets the checked state from a bound boolean, and the other
 * forwards each check change to a BooleanCallback.
 */
package com.dalveren.react_lib.core;

import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.databinding.BindingAdapter;

public class SwitchBindingAdapters {

	@BindingAdapter("switchState")
	public static void bindSwitchState(Switch switchView, boolean isAutoMode) {
		 // setChecked fires the OnCheckedChangeListener when the state actually changes, so a
		 // bound update also runs any command set by bindCheckedChangeCommand.
		 switchView.setChecked(isAutoMode);
	}

	@BindingAdapter(value = {"onCheckedChangeCommand"})
	public static void bindCheckedChangeCommand(Switch switchView, final BooleanCallback<Boolean> command) {
		// A null command leaves whatever listener is already on the switch in place.
		if (command != null) {
			switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					command.execute(isChecked);
				}
			});
		}
	}
}
