package com.brasaren.leying;

/**
 * Resource id constants for integer values declared in resources; the int is the lookup key, and
 * the number it stands for comes from the resources at run time.
 */
public final class R$integer {
	public static final int config_activity_anim_time = 2131296256;

	public R$integer() {
	}
}
