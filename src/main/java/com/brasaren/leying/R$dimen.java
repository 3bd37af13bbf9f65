package com.brasaren.leying;

/**
 * Dimension ids use type byte 06 and run from 0x00 to 0x70 without gaps. In this class, index
 * order does match the listed order.
 */
public final class R$dimen {
    public static final int activity_horizontal_margin=0x7f060000;
    public static final int activity_vertical_margin=0x7f060001;
    public static final int bottom_bar_height=0x7f060002;
    public static final int choose_actionbar_btn_height=0x7f060003;
    public static final int choose_actionbar_btn_width=0x7f060004;
    public static final int choose_actionbar_view_more_width=0x7f060005;
    public static final int choose_h5_item_introduce_bottom=0x7f060006;
    public static final int choose_h5_item_introduce_top=0x7f060007;
    public static final int choose_h5_item_theme_top=0x7f060008;
    public static final int choose_h5_item_view_height=0x7f060009;
    public static final int choose_item_bottom=0x7f06000a;
    public static final int choose_item_side=0x7f06000b;
    public static final int choose_move_grid_view_item_height=0x7f06000c;
    public static final int choose_move_grid_view_item_width=0x7f06000d;
    public static final int choose_move_grid_view_margin_horizontal=0x7f06000e;
    public static final int choose_move_grid_view_margin_vertical=0x7f06000f;
    public static final int choose_recommend_view_height=0x7f060010;
    public static final int choose_recommend_view_top=0x7f060011;
    public static final int choose_scroll_view_margin=0x7f060012;
    public static final int choose_scroll_view_margin_side=0x7f060013;
    public static final int choose_video_item_btn_right=0x7f060014;
    public static final int choose_video_item_detail_height=0x7f060015;
    public static final int choose_video_item_divide_top=0x7f060016;
    public static final int choose_video_item_more_right=0x7f060017;
    public static final int choose_video_item_recommend_height=0x7f060018;
    public static final int choose_video_item_recommend_right=0x7f060019;
    public static final int choose_video_item_recommend_width=0x7f06001a;
    public static final int choose_video_item_theme_height=0x7f06001b;
    public static final int choose_video_more_pop_new_menu_margin=0x7f06001c;
    public static final int choose_video_more_pop_windows_height=0x7f06001d;
    public static final int common_margin=0x7f06001e;
    public static final int download_icon_size=0x7f06001f;
    public static final int download_pic_layout_height=0x7f060020;
    public static final int download_pic_layout_width=0x7f060021;
    public static final int download_progress_radius=0x7f060022;
    public static final int download_progress_size=0x7f060023;
    public static final int download_progress_x=0x7f060024;
    public static final int download_progress_y=0x7f060025;
    /**
     * The number in a name like font_14 is not the field's value. The actual size is resolved at
     * runtime from the resources for the current configuration.
     */
    public static final int font_14=0x7f060026;
    public static final int font_15=0x7f060027;
    public static final int font_16=0x7f060028;
    public static final int font_17=0x7f060029;
    public static final int font_21=0x7f06002a;
    public static final int home_indicator_size=0x7f06002b;
    public static final int loading_logo_height=0x7f06002c;
    public static final int loading_logo_width=0x7f06002d;
    public static final int loading_progress_size=0x7f06002e;
    public static final int movie_img_height=0x7f06002f;
    public static final int movie_img_width=0x7f060030;
    public static final int movie_type_top=0x7f060031;
    public static final int nav_height=0x7f060032;
    public static final int pic_no_data_large_top=0x7f060033;
    public static final int pic_no_data_small_height=0x7f060034;
    public static final int pic_no_data_small_top=0x7f060035;
    public static final int pic_no_data_small_width=0x7f060036;
    public static final int pic_no_network_height=0x7f060037;
    public static final int pic_no_network_width=0x7f060038;
    public static final int rating_bar_size=0x7f060039;
    /**
     * The space_ entries are ordered by string, not by number. space_1 is 0x3a and space_10 is
     * 0x3b, while space_3 only appears at 0x47 and space_9 at 0x52. Inserting a new size therefore
     * shifts indices by name order.
     */
    public static final int space_1=0x7f06003a;
    public static final int space_10=0x7f06003b;
    public static final int space_11=0x7f06003c;
    public static final int space_12=0x7f06003d;
    public static final int space_13=0x7f06003e;
    public static final int space_14=0x7f06003f;
    public static final int space_15=0x7f060040;
    public static final int space_16=0x7f060041;
    public static final int space_17=0x7f060042;
    public static final int space_20=0x7f060043;
    public static final int space_22=0x7f060044;
    public static final int space_23=0x7f060045;
    public static final int space_25=0x7f060046;
    public static final int space_3=0x7f060047;
    public static final int space_30=0x7f060048;
    public static final int space_35=0x7f060049;
    public static final int space_4=0x7f06004a;
    public static final int space_40=0x7f06004b;
    public static final int space_5=0x7f06004c;
    public static final int space_50=0x7f06004d;
    public static final int space_6=0x7f06004e;
    public static final int space_65=0x7f06004f;
    public static final int space_7=0x7f060050;
    public static final int space_8=0x7f060051;
    public static final int space_9=0x7f060052;
    public static final int space_90=0x7f060053;
    /**
     * The same string ordering applies to the text sizes: text_size_10 through text_size_22 take
     * 0x54 to 0x5c, then text_size_7, 8 and 9 follow at 0x5d to 0x5f.
     */
    public static final int text_size_10=0x7f060054;
    public static final int text_size_11=0x7f060055;
    public static final int text_size_12=0x7f060056;
    public static final int text_size_13=0x7f060057;
    public static final int text_size_14=0x7f060058;
    public static final int text_size_15=0x7f060059;
    public static final int text_size_16=0x7f06005a;
    public static final int text_size_17=0x7f06005b;
    public static final int text_size_22=0x7f06005c;
    public static final int text_size_7=0x7f06005d;
    public static final int text_size_8=0x7f06005e;
    public static final int text_size_9=0x7f06005f;
    public static final int title_back_size=0x7f060060;
    public static final int title_bar_height=0x7f060061;
    public static final int video_detail_base_height=0x7f060062;
    public static final int video_detail_comment_portrait_size=0x7f060063;
    public static final int video_detail_movie_info_poster_height=0x7f060064;
    public static final int video_detail_movie_info_poster_width=0x7f060065;
    public static final int video_detail_sel_pop_height=0x7f060066;
    public static final int video_detail_sel_pop_menu_close_size=0x7f060067;
    public static final int video_detail_sel_pop_menu_divider_margin=0x7f060068;
    public static final int video_detail_sel_pop_menu_height=0x7f060069;
    public static final int video_detail_sel_pop_menu_image_height=0x7f06006a;
    public static final int video_detail_sel_pop_menu_image_width=0x7f06006b;
    public static final int video_detail_sel_pop_title_height=0x7f06006c;
    public static final int video_detail_sel_pop_title_margin=0x7f06006d;
    /**
     * The viedo_detail_ spelling sorts after video_detail_, which is why these three entries take
     * the last indices, 0x6e to 0x70. Renaming them would move them in the table and change their
     * ids.
     */
    public static final int viedo_detail_related_movie_height=0x7f06006e;
    public static final int viedo_detail_related_movie_pic_height=0x7f06006f;
    public static final int viedo_detail_related_movie_pic_width=0x7f060070;
}
