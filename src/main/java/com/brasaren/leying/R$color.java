package com.brasaren.leying;

/**
 * Color ids use type byte 07 and run from index 0x00 to 0x75, one per field with no gaps. The
 * declaration order does not follow index order.
 */
public final class R$color {
    public static final int about_item_bg=0x7f070000;
    public static final int actionbar_title=0x7f070001;
    public static final int activity_status_time_over=0x7f070002;
    public static final int activity_status_yet_join=0x7f070003;
    public static final int all_select=0x7f070004;
    public static final int all_select_press=0x7f070005;
    public static final int aviable_space_bg=0x7f070006;
    public static final int aviablespacecolor=0x7f070007;
    public static final int base_black=0x7f070008;
    public static final int base_blue_btn=0x7f070009;
    public static final int base_dark_blue=0x7f07000a;
    public static final int base_divider=0x7f07000b;
    public static final int base_graywhite=0x7f07000c;
    public static final int base_grey=0x7f07000d;
    public static final int base_line_grey=0x7f07000e;
    public static final int base_rectline=0x7f07000f;
    public static final int base_red=0x7f070010;
    public static final int base_red_press=0x7f070011;
    public static final int base_title_btnpress=0x7f070012;
    public static final int bg_gray_dark=0x7f070013;
    public static final int bg_gray_light=0x7f070014;
    public static final int black=0x7f070015;
    public static final int black_transparent=0x7f070016;
    public static final int black_transparent_95=0x7f070017;
    public static final int blue_main=0x7f070018;
    public static final int bottom_tab_divider=0x7f070019;
    public static final int btn_finish_noenable=0x7f07001a;
    public static final int btn_finish_press=0x7f07001b;
    public static final int cancel_blue=0x7f07001c;
    public static final int choose_actionbar_btn_stroke=0x7f07001d;
    public static final int choose_dialog_other_part_black_transparent=0x7f07001e;
    public static final int choose_h5_item_divide=0x7f07001f;
    public static final int choose_h5_item_introduce_text=0x7f070020;
    public static final int choose_move_grid_default_item_bg=0x7f070021;
    public static final int choose_move_grid_default_item_stroke=0x7f070022;
    public static final int choose_move_grid_default_item_text=0x7f070023;
    public static final int choose_move_grid_item_bg_press=0x7f070024;
    public static final int choose_move_grid_recommend_item_text=0x7f070025;
    public static final int choose_video_bottom_shadow=0x7f070026;
    public static final int choose_video_item_recommend_bg=0x7f070027;
    public static final int choose_video_recommend_bg=0x7f070028;
    public static final int choose_video_sel_dialog_divide=0x7f070029;
    /**
     * The digits in names like color_0A000000 are only part of the name. The field value is a
     * table index (0x7f07002a), not an ARGB colour, so it must be resolved through the resources
     * before it is drawn.
     */
    public static final int color_0A000000=0x7f07002a;
    public static final int color_47000000=0x7f07002b;
    public static final int color_777777=0x7f07002c;
    public static final int color_7e7e7e=0x7f07002d;
    public static final int color_80000000=0x7f07002e;
    public static final int color_80FFFFFF=0x7f07002f;
    public static final int color_99000000=0x7f070030;
    public static final int color_99FFFFFF=0x7f070031;
    public static final int color_B2FFFFFF=0x7f070032;
    public static final int color_B2ed5534=0x7f070033;
    public static final int color_C8FFFFFF=0x7f070034;
    public static final int color_b2000000=0x7f070035;
    public static final int color_dedede=0x7f070036;
    public static final int confirm_delete_color=0x7f070037;
    public static final int confirm_delete_driver=0x7f070038;
    public static final int cover_transparent_50=0x7f070039;
    /**
     * The name d0d3d9 is likewise just a resource name, and the field still holds a table index.
     */
    public static final int d0d3d9=0x7f07003a;
    public static final int default_address=0x7f07003b;
    public static final int delete_btn_color=0x7f07003c;
    public static final int desc_edit=0x7f07003d;
    public static final int dis_divider=0x7f07003e;
    public static final int download_list_item_pressed=0x7f07003f;
    public static final int download_manager_textcolor=0x7f070040;
    public static final int download_press=0x7f070041;
    public static final int download_text=0x7f070042;
    public static final int download_text_number=0x7f070043;
    public static final int download_text_press=0x7f070044;
    public static final int downloading_rate=0x7f070045;
    public static final int f5f6f7=0x7f070046;
    public static final int home_price_bg=0x7f070047;
    public static final int home_title_green=0x7f070048;
    public static final int indicator_normal=0x7f070049;
    public static final int leyingdan_detail_header_bg_26=0x7f07004a;
    public static final int leyingdan_detail_item_time=0x7f07004b;
    public static final int leyingdan_detail_press_btn=0x7f07004c;
    public static final int leyingdan_detail_yellow=0x7f07004d;
    public static final int line_sapce=0x7f07004e;
    /**
     * search_clear_btn_color and search_result_header_text take indices 0x71 and 0x72, after
     * white_press (0x70). They come after entries that sort later by name, so nothing may assume
     * ids rise alphabetically.
     */
    public static final int search_clear_btn_color=0x7f070071;
    public static final int search_result_header_text=0x7f070072;
    /**
     * The secrch_ entries continue at 0x4f directly after line_sapce (0x4e), because the search_
     * indices were placed at the end of the range.
     */
    public static final int secrch_cancel_btn=0x7f07004f;
    public static final int secrch_divider=0x7f070050;
    public static final int secrch_edit_hint=0x7f070051;
    public static final int secrch_hint=0x7f070052;
    public static final int sns_item_descrition_text=0x7f070053;
    public static final int sns_section=0x7f070054;
    public static final int space_bg=0x7f070055;
    public static final int switchtextcolor=0x7f070056;
    /**
     * Like title_btn_text (0x74), tab_leyingdan_text uses a high index (0x73) while sitting in
     * alphabetical position.
     */
    public static final int tab_leyingdan_text=0x7f070073;
    public static final int tb_munion_item_force=0x7f070057;
    public static final int text_choose_scroll=0x7f070058;
    public static final int text_choose_scroll_sel=0x7f070059;
    public static final int text_dark=0x7f07005a;
    public static final int text_dark_grey=0x7f07005b;
    public static final int text_gray_dark=0x7f07005c;
    public static final int text_gray_light=0x7f07005d;
    public static final int text_gray_light1=0x7f07005e;
    public static final int text_gray_light3=0x7f07005f;
    public static final int text_light_grey=0x7f070060;
    public static final int text_mid_grey=0x7f070061;
    public static final int text_white_grey=0x7f070062;
    public static final int theme_bg=0x7f070063;
    public static final int title_btn_text=0x7f070074;
    public static final int transparent=0x7f070064;
    public static final int update_dialog_title=0x7f070065;
    public static final int video_detail_movie_info_theme_text=0x7f070066;
    public static final int video_detail_sel_pop_menu_divide_color=0x7f070067;
    public static final int video_detail_sel_pop_menu_num_text=0x7f070068;
    public static final int video_detail_sel_pop_menu_press_bg=0x7f070069;
    public static final int video_detail_sel_pop_scrollbar=0x7f07006a;
    public static final int video_detail_sel_pop_title_bg_color=0x7f07006b;
    public static final int video_detail_sel_pop_title_color=0x7f07006c;
    public static final int videoplayer_continu_play_button=0x7f07006d;
    public static final int videoplayer_play_text=0x7f07006e;
    public static final int white=0x7f07006f;
    public static final int white_press=0x7f070070;
    /**
     * This field sits out of alphabetical place and holds the highest colour index, 0x75. It is
     * separate from videoplayer_continu_play_button (0x6d), so the two must not be merged or
     * swapped.
     */
    public static final int videoplayer_continue_play_color=0x7f070075;
}
