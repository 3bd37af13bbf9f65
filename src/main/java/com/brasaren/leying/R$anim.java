package com.brasaren.leying;

/**
 * Each id packs three parts as 0xPPTTEEEE. 0x7f is the app package, 04 is the anim type and the
 * low 16 bits are the entry index, so blink_alpha is anim entry 0.
 */
public final class R$anim {
    /**
     * These are compile-time constants, so referencing classes inline the number. Changing a value
     * here without rebuilding those classes leaves them pointing at the old resource.
     */
    public static final int blink_alpha=0x7f040000;
    public static final int in_from__bottom=0x7f040001;
    public static final int in_from_right=0x7f040002;
    public static final int in_right_from_right=0x7f040003;
    public static final int no_animation=0x7f040004;
    public static final int out_from_top=0x7f040005;
    public static final int out_left_from_left=0x7f040006;
    public static final int out_to_left=0x7f040007;
    public static final int out_toptobottom=0x7f040008;
    public static final int pic_comment_anim=0x7f040009;
    public static final int push_left_in=0x7f04000a;
    public static final int push_left_out=0x7f04000b;
    public static final int push_right_in=0x7f04000c;
    public static final int push_right_out=0x7f04000d;
    public static final int push_up_in=0x7f04000e;
    public static final int push_up_out=0x7f04000f;
    public static final int rotate_around_center_point=0x7f040010;
    public static final int slide_in_from_bottom=0x7f040011;
    public static final int slide_in_from_top=0x7f040012;
    public static final int slide_out_to_bottom=0x7f040013;
    public static final int slide_out_to_top=0x7f040014;
}
