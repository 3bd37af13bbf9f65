package com.brasaren.leying;

/**
 * Attribute ids use type byte 01. Entries are listed by name, but the indices follow a different
 * order: ptr_rotate_ani_time holds index 0 and textAllCaps holds 0x25.
 */
public final class R$attr {
    /**
     * Every value must match the entry at the same index in the packaged resource table. A hand
     * edit that breaks this makes lookups return a different attribute or fail.
     */
    public static final int aTextColor=0x7f01001e;
    public static final int aTextSize=0x7f01001f;
    public static final int coordinateX=0x7f01000e;
    public static final int coordinateY=0x7f01000f;
    public static final int max=0x7f010012;
    public static final int ptr_content=0x7f010002;
    public static final int ptr_duration_to_close=0x7f010005;
    public static final int ptr_duration_to_close_header=0x7f010006;
    public static final int ptr_header=0x7f010001;
    public static final int ptr_keep_header_when_refresh=0x7f010008;
    public static final int ptr_pull_to_fresh=0x7f010007;
    public static final int ptr_ratio_of_header_height_to_refresh=0x7f010004;
    public static final int ptr_resistance=0x7f010003;
    public static final int ptr_rotate_ani_time=0x7f010000;
    public static final int radius=0x7f01000d;
    public static final int roundColor=0x7f010009;
    public static final int roundProgressColor=0x7f01000a;
    public static final int roundWidth=0x7f01000b;
    public static final int space=0x7f01000c;
    /**
     * An attribute id cannot repeat within the type, so no two fields here may share a value.
     */
    public static final int style=0x7f010014;
    public static final int switchMinWidth=0x7f01001b;
    public static final int switchPadding=0x7f01001c;
    public static final int switchStyle=0x7f01001d;
    public static final int switchTextAppearance=0x7f01001a;
    public static final int textAllCaps=0x7f010025;
    public static final int textColor=0x7f010010;
    public static final int textColorHighlight=0x7f010022;
    public static final int textColorHint=0x7f010023;
    public static final int textColorLink=0x7f010024;
    public static final int textIsDisplayable=0x7f010013;
    public static final int textOff=0x7f010018;
    public static final int textOn=0x7f010017;
    public static final int textSize=0x7f010011;
    public static final int textStyle=0x7f010020;
    public static final int thumb=0x7f010015;
    public static final int thumbTextPadding=0x7f010019;
    public static final int track=0x7f010016;
    public static final int typeface=0x7f010021;
}
