package com.brasaren.leying;

/**
 * Attribute tables for custom views. Each int[] holds attribute IDs (type 0x01, e.g. 2130771968 =
 * 0x7F010000) and is passed to obtainStyledAttributes. The int constants are positions in that
 * array, to be given to TypedArray getters; they are not resource IDs. Each array is ordered by
 * ascending attribute ID, so an index constant is only valid with its own array.
 */
public final class R$styleable {
    /**
     * This array has a single element, so its only valid index is 0.
     */
    public static final int[] PtrClassicHeader = { 2130771968 };
    public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
    public static final int[] PtrFrameLayout = { 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976 };
    /**
     * The indexes follow the array positions, not the order the constants are listed in.
     * ptr_header is 0 and so pairs with 2130771969, while ptr_content is 1 and pairs with
     * 2130771970. Reading with the wrong array or index returns a different attribute's value or
     * the supplied default.
     */
    public static final int PtrFrameLayout_ptr_content = 1;
    public static final int PtrFrameLayout_ptr_duration_to_close = 4;
    public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
    public static final int PtrFrameLayout_ptr_header = 0;
    public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;
    public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
    public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
    public static final int PtrFrameLayout_ptr_resistance = 2;
    /**
     * There are 12 attributes, so the valid indexes are 0 to 11. RoundProgressBar_style = 11 is
     * the last one.
     */
    public static final int[] RoundProgressBar = { 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988 };
    public static final int RoundProgressBar_coordinateX = 5;
    public static final int RoundProgressBar_coordinateY = 6;
    public static final int RoundProgressBar_max = 9;
    public static final int RoundProgressBar_radius = 4;
    public static final int RoundProgressBar_roundColor = 0;
    public static final int RoundProgressBar_roundProgressColor = 1;
    public static final int RoundProgressBar_roundWidth = 2;
    public static final int RoundProgressBar_space = 3;
    public static final int RoundProgressBar_style = 11;
    public static final int RoundProgressBar_textColor = 7;
    public static final int RoundProgressBar_textIsDisplayable = 10;
    public static final int RoundProgressBar_textSize = 8;
    public static final int[] SwitchButton = { 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996 };
    public static final int SwitchButton_switchMinWidth = 6;
    public static final int SwitchButton_switchPadding = 7;
    public static final int SwitchButton_switchTextAppearance = 5;
    public static final int SwitchButton_textOff = 3;
    public static final int SwitchButton_textOn = 2;
    public static final int SwitchButton_thumb = 0;
    public static final int SwitchButton_thumbTextPadding = 4;
    public static final int SwitchButton_track = 1;
    /**
     * This is a single-attribute table, separate from SwitchButton. switchStyle is read at index 0
     * of this array only.
     */
    public static final int[] Switch_Style = { 2130771997 };
    public static final int Switch_Style_switchStyle = 0;
    /**
     * These are custom attributes in the app's own namespace (0x7F01...), not the platform's
     * android:textColor family, even though some names look alike. Index 7 (textAllCaps) is the
     * last valid position.
     */
    public static final int[] TextAppearance = { 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005 };
    public static final int TextAppearance_aTextColor = 0;
    public static final int TextAppearance_aTextSize = 1;
    public static final int TextAppearance_textAllCaps = 7;
    public static final int TextAppearance_textColorHighlight = 4;
    public static final int TextAppearance_textColorHint = 5;
    public static final int TextAppearance_textColorLink = 6;
    public static final int TextAppearance_textStyle = 2;
    public static final int TextAppearance_typeface = 3;
}
