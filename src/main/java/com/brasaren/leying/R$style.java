package com.brasaren.leying;

/**
 * Generated style and theme IDs, with type byte 0x05: AppBaseTheme = 2131034112 = 0x7F050000. They
 * are used by setTheme and in manifest or layout references.
 */
public final class R$style {
    /**
     * AnimationActivity has a higher ID (index 1) than AppBaseTheme (index 0), even though it is
     * listed first. Names sort case-sensitively when the IDs are assigned, so the source order
     * here does not match the numeric order. No logic should rely on the listing order.
     */
    public static final int AnimationActivity = 2131034113;
    public static final int AppBaseTheme = 2131034112;
    public static final int AppTheme = 2131034114;
    public static final int Comment_Input = 2131034115;
    public static final int CustomDialog = 2131034116;
    public static final int CustomDialogSpeak = 2131034117;
    public static final int CustomProgressStyle = 2131034118;
    public static final int DialogAnimation = 2131034119;
    public static final int Switch = 2131034120;
    public static final int activity_detail_movies_text = 2131034121;
    public static final int common_activity_style = 2131034122;
    public static final int dialog_translucent = 2131034123;
    public static final int launch_activity_style = 2131034124;
    public static final int login_style = 2131034125;
    public static final int main_tab_bottom_bar_img_style = 2131034126;
    public static final int main_tab_bottom_bar_style = 2131034127;
    public static final int main_tab_bottom_bar_text_style = 2131034128;
    public static final int mathc_parent_divider_style = 2131034129;
    public static final int register_info = 2131034130;
    public static final int right_more = 2131034131;
    public static final int setting_item_bg = 2131034132;
    public static final int setting_text = 2131034133;
    public static final int space_progress = 2131034134;
    public static final int video_detail_base = 2131034135;
    /**
     * This is the last entry, at index 24 (0x7F050018), so 25 styles are defined.
     */
    public static final int video_detail_movie_info_text = 2131034136;
}
