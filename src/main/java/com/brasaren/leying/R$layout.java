package com.brasaren.leying;

/**
 * Generated Android resource IDs for layout files, used with setContentView or LayoutInflater.
 * Each value is packed as 0xPPTTEEEE: package 0x7F (the app itself), type 0x03 (layout) and a
 * running entry index. For example, about_activity = 2130903040 = 0x7F030000, which is entry 0.
 * The build tools regenerate this class, so hand edits are lost. IDs can also shift whenever a
 * layout is added or removed, so they must never be stored, persisted or hard-coded elsewhere as
 * raw numbers.
 */
public final class R$layout {
    /**
     * Entries are numbered in alphabetical order of the layout file names. Adding a file in the
     * middle renumbers every later constant, and each one goes up by one.
     */
    public static final int about_activity = 2130903040;
    public static final int abslist_view = 2130903041;
    public static final int activity_cinema_layout = 2130903042;
    public static final int activity_detail = 2130903043;
    public static final int activity_guide = 2130903044;
    public static final int activity_item = 2130903045;
    public static final int activity_location_item = 2130903046;
    public static final int activity_register_item = 2130903047;
    public static final int activity_rule_layout = 2130903048;
    public static final int activity_user_info = 2130903049;
    public static final int activity_web_view = 2130903050;
    public static final int alertdialog_layout = 2130903051;
    public static final int app_start = 2130903052;
    public static final int choose_category_activity = 2130903053;
    public static final int choose_category_grid_item_view = 2130903054;
    public static final int choose_h5_item = 2130903055;
    public static final int choose_video_item = 2130903056;
    public static final int choose_video_sel_pop = 2130903057;
    public static final int crop_image_layout = 2130903058;
    /**
     * The cube_ptr layouts have their own prefix but share the same 0x7F03 number space as the
     * app's own layouts. Every layout merged into the build gets a unique ID in this single table.
     */
    public static final int cube_ptr_classic_default_header = 2130903059;
    public static final int cube_ptr_simple_loading = 2130903060;
    public static final int cube_views_load_more_default_footer = 2130903061;
    public static final int difinition_pop_view = 2130903062;
    public static final int discovery_layout = 2130903063;
    public static final int download_video = 2130903064;
    public static final int download_video_item = 2130903065;
    public static final int editdel_freshlistview_fragment = 2130903066;
    public static final int editdel_listview_fragment = 2130903067;
    public static final int feedback_activity = 2130903068;
    public static final int gender_radiogroup = 2130903069;
    public static final int hint_layout = 2130903070;
    public static final int home_layout = 2130903071;
    public static final int layout_bottom_del = 2130903072;
    public static final int layout_takepic_pop = 2130903073;
    public static final int leying_ptr_header = 2130903074;
    public static final int leyingdan_category_item = 2130903075;
    public static final int leyingdan_create_activity = 2130903076;
    public static final int leyingdan_create_layout = 2130903077;
    public static final int leyingdan_deitail_header = 2130903078;
    public static final int leyingdan_detail_desc_edit = 2130903079;
    public static final int leyingdan_detail_edit = 2130903080;
    public static final int leyingdan_detail_edit_image_select_panel = 2130903081;
    public static final int leyingdan_detail_title_edit = 2130903082;
    public static final int leyingdan_detail_video_item = 2130903083;
    public static final int leyingdan_layout = 2130903084;
    public static final int leyingdanlist_item = 2130903085;
    public static final int login_activity = 2130903086;
    public static final int main_layout = 2130903087;
    public static final int myleyingdan_activity = 2130903088;
    public static final int myleyingdan_item = 2130903089;
    public static final int play_history_layout = 2130903090;
    public static final int play_layout = 2130903091;
    public static final int play_view = 2130903092;
    public static final int ptr_load_more_view = 2130903093;
    public static final int register_info = 2130903094;
    public static final int search_box = 2130903095;
    public static final int search_history_item = 2130903096;
    public static final int search_layout = 2130903097;
    public static final int search_result_movie_item = 2130903098;
    public static final int search_result_video_item = 2130903099;
    public static final int sectionbar = 2130903100;
    public static final int settings_activity = 2130903101;
    public static final int skyblue_editpage = 2130903102;
    public static final int skyblue_editpage_at_layout = 2130903103;
    public static final int skyblue_editpage_inc_image_layout = 2130903104;
    public static final int skyblue_share_actionbar = 2130903105;
    public static final int skyblue_share_platform_list = 2130903106;
    public static final int skyblue_share_platform_list_item = 2130903107;
    public static final int tabmy_activity = 2130903108;
    public static final int tb_munion_aditem = 2130903109;
    public static final int umeng_common_download_notification = 2130903110;
    public static final int umeng_update_dialog = 2130903111;
    public static final int user_checkall_tab = 2130903112;
    public static final int user_date_item = 2130903113;
    public static final int video_detail_activity = 2130903114;
    public static final int video_detail_base_operation = 2130903115;
    public static final int video_detail_comment_item = 2130903116;
    public static final int video_detail_info_comment_input = 2130903117;
    public static final int video_detail_info_fragment = 2130903118;
    public static final int video_detail_info_header = 2130903119;
    public static final int video_detail_info_movie = 2130903120;
    public static final int video_detail_info_publish_comment = 2130903121;
    public static final int video_detail_info_related = 2130903122;
    public static final int video_detail_info_related_movie = 2130903123;
    public static final int video_detail_related_movie_item = 2130903124;
    public static final int video_detail_sel_pop = 2130903125;
    public static final int videoplayer_mediaplayer_loading_layout = 2130903126;
    public static final int videoplayer_mediaplayer_mediacontroller = 2130903127;
    public static final int videoplayer_mediaplayer_mediacontroller_bottom = 2130903128;
    public static final int videoplayer_mediaplayer_mediacontroller_top = 2130903129;
    public static final int videoplayer_mediaplayer_speed_layout = 2130903130;
    public static final int videorecord_activity = 2130903131;
    /**
     * This is the last entry: 2130903132 - 2130903040 = 92, so 93 layouts are numbered from 0 to
     * 92.
     */
    public static final int videorecord_item = 2130903132;
}
