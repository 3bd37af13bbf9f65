/*
 * Keeps the enter and exit animation resource IDs for tab switches in static fields.
 * applyAnimation sets both, and resetAnimation returns both to 0.
 */
package com.brasaren.leying.utils;

import com.brasaren.leying.R;

public class TabAnimationUtil {
	public static int enterAnimResId = 0;
	public static int exitAnimResId = 0;

	public static void applyAnimation() {
		enterAnimResId = R.anim.tab_fragment_enter;
		exitAnimResId = android.R.anim.fade_out;
	}

	public static void resetAnimation() {
		enterAnimResId = 0;
		exitAnimResId = 0;
	}
}
