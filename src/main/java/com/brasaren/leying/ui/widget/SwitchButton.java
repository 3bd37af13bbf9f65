package com.brasaren.leying.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * On/off switch of the settings screen; the platform Switch with its thumb and track.
 */
public class SwitchButton extends Switch {

	/**
	 * Adds nothing to Switch; the constructors only pass their arguments on.
	 */
	public SwitchButton(Context context) {
		super(context);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
