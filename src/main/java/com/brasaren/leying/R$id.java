package com.brasaren.leying;

/**
 * Resource id constants, one per view id declared in the app's layouts; the names match the
 * android:id values and each value is what findViewById expects. Every value here is a distinct
 * int, and no id is listed twice under the same name. Code that only holds a value and needs its
 * name cannot work it out from the number, so look it up here by value rather than by assumption
 * about order.
 */
public final class R$id {
	/**
	 * The values are not sorted by name; neighbouring names can be far apart in value and
	 * neighbouring values can belong to unrelated screens. Nothing in this class relates one id to
	 * another by arithmetic, so do not add or subtract ids to reach a related view.
	 */
	public static final int FILL = 2131230727;
	public static final int STROKE = 2131230728;
	/**
	 * Ids that look alike by name (about_us, tv_about_qq, ll_about_qq) are separate views with
	 * separate values; using one in place of another makes findViewById return a different view or
	 * null, not an error at build time.
	 */
	public static final int about_us = 2131231007;
	public static final int action_settings = 2131231161;
	public static final int actionbarLayout = 2131231010;
	public static final int activity_cinema = 2131230761;
	public static final int activity_countdown = 2131230758;
	public static final int activity_countdown_name = 2131230757;
	public static final int activity_des = 2131230762;
	public static final int activity_intro = 2131230755;
	public static final int activity_rule = 2131230763;
	public static final int activity_time = 2131230759;
	public static final int activity_title = 2131230754;
	public static final int ad_image = 2131231048;
	public static final int add_decrease = 2131231149;
	public static final int album = 2131230900;
	public static final int app_splash = 2131230788;
	public static final int atDescTextView = 2131231022;
	public static final int atLayout = 2131231017;
	public static final int atTextView = 2131231021;
	public static final int available_space_bar = 2131230839;
	public static final int available_space_layout = 2131230836;
	public static final int available_space_tv = 2131230838;
	public static final int backImageView = 2131231025;
	public static final int bg_img = 2131230878;
	/**
	 * The text style and typeface names here (bold, italic, normal, monospace, sans, serif) share
	 * the same int range as view ids, so a value from this class identifies only a name, not what
	 * kind of thing that name was declared for.
	 */
	public static final int bold = 2131230729;
	public static final int bt_cancel = 2131230873;
	public static final int bt_photo_album = 2131230872;
	public static final int bt_take_pic = 2131230871;
	public static final int btn_captcha = 2131231070;
	public static final int btn_login_qq = 2131230930;
	public static final int btn_login_weibo = 2131230926;
	public static final int btn_login_weixin = 2131230928;
	public static final int btn_logout = 2131231008;
	public static final int btn_play = 2131231142;
	public static final int btn_send = 2131231089;
	public static final int button = 2131230766;
	public static final int camera = 2131230899;
	public static final int cancel = 2131230901;
	public static final int cancel_btn = 2131230972;
	public static final int category = 2131230990;
	public static final int category_item_change = 2131230791;
	public static final int category_item_more = 2131230790;
	public static final int category_item_title = 2131230789;
	public static final int category_list = 2131230865;
	public static final int cb_del = 2131230953;
	public static final int cb_lyd_edit = 2131230949;
	public static final int cb_ok = 2131230787;
	public static final int change_textview = 2131230891;
	public static final int check_tab_layout = 2131231067;
	public static final int checkedImageView = 2131231030;
	/**
	 * The choose_video_sel_pop names form one popup group and video_detail_sel_pop another; their
	 * values sit in separate ranges, so pairing a layout from one group with an id from the other
	 * gives null from findViewById.
	 */
	public static final int choose_video_sel_pop_add_menu = 2131230816;
	public static final int choose_video_sel_pop_cancle = 2131230817;
	public static final int choose_video_sel_pop_download = 2131230815;
	public static final int choose_video_sel_pop_layout = 2131230814;
	public static final int cinema_activity_time = 2131230746;
	public static final int cinema_address_text = 2131230747;
	public static final int cinema_name = 2131230745;
	public static final int clear_btn = 2131230903;
	public static final int clear_cache = 2131231001;
	public static final int clear_edittext = 2131230973;
	public static final int clipImageLayout = 2131230818;
	public static final int clock_img = 2131230756;
	public static final int closeImageView = 2131231014;
	public static final int collect_btn = 2131230885;
	public static final int collect_count = 2131230883;
	public static final int content = 2131230826;
	public static final int content_layout = 2131230752;
	public static final int content_view_pager = 2131230868;
	public static final int cover_expand_img = 2131230893;
	public static final int cover_img = 2131230880;
	public static final int creator = 2131230882;
	public static final int cube_views_load_more_default_footer_text_view = 2131230825;
	public static final int current_time = 2131231151;
	public static final int current_totaltime = 2131231146;
	public static final int definition_btn = 2131231125;
	public static final int definition_radio_group = 2131230827;
	public static final int delete_btn = 2131230796;
	public static final int desc = 2131230886;
	public static final int desc_edit = 2131230888;
	public static final int desc_edit_layout = 2131230897;
	public static final int director = 2131230989;
	public static final int discovery_layout = 2131230938;
	public static final int divider = 2131231015;
	public static final int download_btn = 2131231126;
	public static final int download_del = 2131230850;
	public static final int download_item_text_1 = 2131230852;
	public static final int download_item_text_2 = 2131230853;
	public static final int download_item_title = 2131230851;
	public static final int download_pic_layout = 2131230842;
	public static final int download_root = 2131230841;
	public static final int download_thumbnail = 2131230843;
	public static final int download_thumbnail_cover = 2131230844;
	public static final int download_video_title = 2131230829;
	public static final int dragGridView = 2131230792;
	public static final int duration = 2131230748;
	public static final int duration_icon = 2131230846;
	public static final int edit_cover_layout = 2131230890;
	public static final int edit_scrollview = 2131230887;
	public static final int edit_text = 2131231069;
	public static final int edit_title_layout = 2131230894;
	public static final int error_logo_layout = 2131231134;
	public static final int et_input = 2131231088;
	public static final int et_lyd_title = 2131230876;
	public static final int feedback = 2131231006;
	public static final int feedback_content = 2131230857;
	public static final int full_play_seekbar = 2131231144;
	public static final int full_screen = 2131231147;
	public static final int gesture_time_img = 2131231139;
	public static final int gesture_volume_img = 2131231140;
	/**
	 * The double underscore in guest__video_duration is part of the name and must be used exactly
	 * as written; guest_video_duration is not defined here.
	 */
	public static final int guest__video_duration = 2131230911;
	public static final int guest_detail_btn = 2131230913;
	public static final int guest_video_desr = 2131230912;
	public static final int guest_video_img = 2131230910;
	public static final int guest_video_layout = 2131230909;
	public static final int gv_content = 2131231027;
	public static final int h5_introduce = 2131230799;
	public static final int h5_pic = 2131230797;
	public static final int h5_theme = 2131230798;
	public static final int hScrollView = 2131231019;
	public static final int header = 2131230914;
	public static final int hint_layout = 2131230744;
	public static final int hint_pic = 2131230863;
	public static final int hint_progress_bar = 2131230819;
	public static final int hint_text = 2131230864;
	public static final int history_list = 2131230975;
	public static final int history_string = 2131230970;
	public static final int home_layout = 2131230932;
	public static final int horizontal_view = 2131230867;
	public static final int imageRemoveBtn = 2131231024;
	public static final int imageView = 2131231023;
	public static final int imagesLinearLayout = 2131231020;
	public static final int img_downloadarrow = 2131231037;
	public static final int img_duration = 2131231157;
	public static final int img_icon = 2131230951;
	public static final int img_icondefault = 2131230952;
	public static final int img_leyingdanarrow = 2131231044;
	public static final int img_mineicon = 2131231033;
	public static final int img_playarrow = 2131231041;
	public static final int img_shadow = 2131230845;
	public static final int img_type = 2131231155;
	public static final int img_updatearrow = 2131231004;
	public static final int italic = 2131230730;
	public static final int iv_address = 2131230777;
	public static final int iv_close = 2131231110;
	public static final int iv_cover = 2131230768;
	public static final int iv_download_tip = 2131231038;
	public static final int iv_goback = 2131230830;
	public static final int iv_icon = 2131230919;
	public static final int iv_icon_download = 2131231036;
	public static final int iv_icon_lyd = 2131231043;
	public static final int iv_icon_record = 2131231040;
	public static final int iv_icon_set = 2131231047;
	public static final int iv_image = 2131230753;
	public static final int iv_logo = 2131230736;
	public static final int iv_lyd_tip = 2131231045;
	public static final int iv_portrait = 2131230920;
	public static final int iv_rotate = 2131230874;
	public static final int iv_update_tip = 2131231005;
	public static final int join_num = 2131230749;
	public static final int layout_bottom = 2131230931;
	public static final int layout_download = 2131231035;
	public static final int layout_leyingdan = 2131231042;
	public static final int layout_loading = 2131231129;
	public static final int layout_mediacontroller_bottom_small = 2131231141;
	public static final int layout_mine = 2131231032;
	public static final int layout_playrecord = 2131231039;
	public static final int layout_settings = 2131231046;
	public static final int layout_speed = 2131231130;
	public static final int left_btn = 2131230720;
	public static final int left_iv = 2131230721;
	public static final int lest_text_count = 2131230889;
	public static final int leyingdan_cover = 2131230892;
	public static final int leyingdan_desc = 2131230898;
	public static final int leyingdan_detail_img_cover = 2131230881;
	public static final int leyingdan_title = 2131230895;
	public static final int line = 2131230771;
	public static final int line_centerhor = 2131230785;
	public static final int line_centervel = 2131230784;
	public static final int line_divide = 2131230832;
	public static final int ll_about_qq = 2131230741;
	public static final int ll_about_weibo = 2131230739;
	public static final int ll_bottom_layout = 2131230854;
	public static final int ll_listview = 2131230856;
	public static final int ll_login_qq = 2131230929;
	public static final int ll_login_weibo = 2131230925;
	public static final int ll_login_weixin = 2131230927;
	public static final int ll_record = 2131231154;
	public static final int ll_register_info = 2131230760;
	public static final int load_more = 2131230962;
	public static final int load_more_container = 2131231118;
	public static final int load_more_hint = 2131230793;
	public static final int loadding_iv = 2131231119;
	public static final int loading_tip_text = 2131231120;
	public static final int logoImageView = 2131231028;
	public static final int lv_comment = 2131231090;
	/**
	 * mConainer, loadding_iv, lest_text_count, serach_result_vp and viedo_detail_comment_good are
	 * the names as declared and must be referenced with that exact spelling.
	 */
	public static final int mConainer = 2131230735;
	public static final int mainRelLayout = 2131231011;
	public static final int max_num = 2131230750;
	public static final int mediacontroller_bottom = 2131231127;
	public static final int mediacontroller_content = 2131231121;
	public static final int mediacontroller_top = 2131231122;
	public static final int mediacontroller_top_back = 2131231123;
	public static final int middle_btn = 2131230722;
	public static final int middle_btnleft = 2131230723;
	public static final int middle_btnline = 2131230724;
	public static final int middle_btnright = 2131230725;
	public static final int min_num = 2131230751;
	public static final int mine_layout = 2131230941;
	public static final int monospace = 2131230732;
	public static final int more_button = 2131230998;
	public static final int movie_bottom_line = 2131230985;
	public static final int movie_count = 2131230984;
	public static final int movie_img = 2131230987;
	public static final int movie_layout = 2131230982;
	public static final int movie_list_tab = 2131230946;
	public static final int movie_name = 2131230988;
	public static final int movie_textview = 2131230983;
	public static final int nameTextView = 2131231029;
	public static final int normal = 2131230731;
	public static final int okImageView = 2131231026;
	public static final int owner_play_count = 2131230907;
	public static final int owner_video_duration = 2131230908;
	public static final int owner_video_img = 2131230905;
	public static final int owner_video_layout = 2131230904;
	public static final int owner_video_name = 2131230906;
	public static final int play_count = 2131230995;
	public static final int play_widget_view = 2131230957;
	public static final int playcontroll = 2131230958;
	/**
	 * The ptr_classic_header names share a prefix but each points to its own view; the header,
	 * title, text, last update and progress bar are looked up separately.
	 */
	public static final int ptr_classic_header_rotate_view = 2131230823;
	public static final int ptr_classic_header_rotate_view_header_last_update = 2131230822;
	public static final int ptr_classic_header_rotate_view_header_text = 2131230820;
	public static final int ptr_classic_header_rotate_view_header_title = 2131230821;
	public static final int ptr_classic_header_rotate_view_progressbar = 2131230824;
	public static final int ptr_frame_layout = 2131230961;
	public static final int rb_man = 2131230861;
	public static final int rb_woman = 2131230862;
	public static final int recommendGridView = 2131230794;
	public static final int red_dot = 2131230944;
	public static final int release_date_area = 2131230992;
	public static final int replay_logo_layout = 2131231131;
	public static final int rg_sex = 2131230860;
	public static final int right_btn = 2131230726;
	public static final int rl_button = 2131230764;
	public static final int rl_cover = 2131230774;
	public static final int rl_delpop = 2131230855;
	public static final int rl_lyd_title = 2131230945;
	public static final int rl_video_detail_movie_info_play = 2131231104;
	public static final int roundProgressBar = 2131230848;
	public static final int rule_text = 2131230779;
	public static final int sans = 2131230733;
	public static final int sb_ifwifi = 2131230999;
	public static final int sb_wifi_auto = 2131231000;
	public static final int scroll_view = 2131230866;
	public static final int search_connect_layout = 2131230976;
	public static final int search_connect_list = 2131230977;
	public static final int search_content = 2131230967;
	public static final int search_history = 2131230974;
	public static final int search_hot = 2131230969;
	public static final int search_img = 2131230968;
	public static final int search_layout = 2131230971;
	public static final int search_result = 2131230978;
	public static final int serach_result_vp = 2131230986;
	public static final int serif = 2131230734;
	public static final int sns_layout = 2131230935;
	public static final int space_divider = 2131230837;
	public static final int speed_text = 2131231150;
	public static final int starring = 2131230991;
	public static final int status_icon = 2131230847;
	public static final int status_text = 2131230849;
	public static final int submit = 2131230781;
	public static final int tab_discovery_img = 2131230939;
	public static final int tab_discovery_text = 2131230940;
	public static final int tab_home_img = 2131230933;
	public static final int tab_home_text = 2131230934;
	public static final int tab_mine_img = 2131230942;
	public static final int tab_mine_text = 2131230943;
	public static final int tab_sns_img = 2131230936;
	public static final int tab_sns_text = 2131230937;
	public static final int textCounterTextView = 2131231018;
	public static final int textEditText = 2131231016;
	public static final int text_btn = 2131230795;
	public static final int text_view = 2131230859;
	public static final int title = 2131230997;
	public static final int titleEditText = 2131231013;
	public static final int titleLayout = 2131231012;
	public static final int title_bar = 2131230828;
	public static final int title_edit = 2131230902;
	public static final int title_expand_img = 2131230896;
	public static final int titlebar_mine = 2131231031;
	public static final int titlebar_record = 2131231153;
	public static final int top_layout = 2131230879;
	public static final int top_small = 2131231148;
	public static final int total_time = 2131231152;
	public static final int tv_about_qq = 2131230742;
	public static final int tv_about_version = 2131230737;
	public static final int tv_about_weibo = 2131230740;
	public static final int tv_addlyd = 2131230877;
	public static final int tv_address = 2131230778;
	public static final int tv_age = 2131230964;
	public static final int tv_alldel = 2131230870;
	public static final int tv_allsel = 2131230869;
	public static final int tv_cachesize = 2131231002;
	public static final int tv_cancel = 2131230786;
	public static final int tv_content = 2131230875;
	public static final int tv_copy_right = 2131230743;
	public static final int tv_creater = 2131230954;
	public static final int tv_currtime = 2131231143;
	public static final int tv_desc = 2131230770;
	public static final int tv_duration = 2131231158;
	public static final int tv_favorite_num = 2131230923;
	public static final int tv_focuscount = 2131230955;
	public static final int tv_gender = 2131230965;
	public static final int tv_host_name = 2131230921;
	public static final int tv_hot = 2131230916;
	public static final int tv_intro = 2131230738;
	public static final int tv_lasttime = 2131231159;
	public static final int tv_latest = 2131230917;
	public static final int tv_lyd_collect = 2131230948;
	public static final int tv_lyd_create = 2131230947;
	public static final int tv_message = 2131230783;
	public static final int tv_name = 2131230775;
	public static final int tv_nickname = 2131231034;
	public static final int tv_num = 2131230773;
	public static final int tv_phone = 2131230966;
	public static final int tv_price = 2131230772;
	public static final int tv_recommend = 2131230915;
	public static final int tv_shadow = 2131231156;
	public static final int tv_summary = 2131230963;
	public static final int tv_time = 2131230776;
	public static final int tv_tip_login = 2131230924;
	public static final int tv_title = 2131230769;
	public static final int tv_totaltime = 2131231145;
	public static final int tv_video_num = 2131230922;
	public static final int tv_video_title = 2131231124;
	public static final int tv_videocount = 2131230956;
	public static final int tv_watched_duration = 2131231160;
	/**
	 * The umeng_common and umeng_update names are views that a library layout refers to by exactly
	 * these names, so renaming them breaks the lookup in that library rather than in app code.
	 */
	public static final int umeng_common_icon_view = 2131231049;
	public static final int umeng_common_notification = 2131231053;
	public static final int umeng_common_notification_controller = 2131231050;
	public static final int umeng_common_progress_bar = 2131231056;
	public static final int umeng_common_progress_text = 2131231055;
	public static final int umeng_common_rich_notification_cancel = 2131231052;
	public static final int umeng_common_rich_notification_continue = 2131231051;
	public static final int umeng_common_title = 2131231054;
	public static final int umeng_update_content = 2131231062;
	public static final int umeng_update_frame = 2131231057;
	public static final int umeng_update_id_cancel = 2131231064;
	public static final int umeng_update_id_check = 2131231063;
	public static final int umeng_update_id_close = 2131231059;
	public static final int umeng_update_id_ignore = 2131231066;
	public static final int umeng_update_id_ok = 2131231065;
	public static final int umeng_update_wifi_indicator = 2131231058;
	public static final int update_dialog_size = 2131231061;
	public static final int update_dialog_version = 2131231060;
	public static final int user_checkall_tv = 2131231068;
	public static final int user_contact = 2131230858;
	public static final int user_data_layout = 2131230780;
	public static final int version_update = 2131231003;
	public static final int video_bottom_line = 2131230981;
	public static final int video_comment_btn = 2131230811;
	public static final int video_content = 2131230801;
	public static final int video_content_duration = 2131230804;
	public static final int video_content_pic = 2131230802;
	public static final int video_content_recommend = 2131230803;
	public static final int video_count = 2131230884;
	public static final int video_detail_base_operation = 2131231072;
	public static final int video_detail_btn = 2131230807;
	public static final int video_detail_comment = 2131231077;
	public static final int video_detail_comment_base = 2131231079;
	public static final int video_detail_comment_info = 2131231081;
	public static final int video_detail_comment_info_content = 2131231087;
	public static final int video_detail_comment_info_time = 2131231083;
	public static final int video_detail_comment_info_user_name = 2131231082;
	public static final int video_detail_comment_input_portrait = 2131231106;
	public static final int video_detail_comment_operation = 2131231084;
	public static final int video_detail_comment_portrait = 2131231080;
	public static final int video_detail_download = 2131231076;
	public static final int video_detail_fragment = 2131231073;
	public static final int video_detail_good = 2131231078;
	public static final int video_detail_info_movie = 2131231091;
	public static final int video_detail_info_publish_comment = 2131231093;
	public static final int video_detail_info_related = 2131231092;
	public static final int video_detail_join_menu = 2131231074;
	public static final int video_detail_movie_info_actor = 2131231100;
	public static final int video_detail_movie_info_content = 2131231097;
	public static final int video_detail_movie_info_detail = 2131231095;
	public static final int video_detail_movie_info_director = 2131231098;
	public static final int video_detail_movie_info_hint = 2131231103;
	public static final int video_detail_movie_info_play = 2131231105;
	public static final int video_detail_movie_info_poster = 2131231096;
	public static final int video_detail_movie_info_theme = 2131231094;
	public static final int video_detail_movie_info_time = 2131231102;
	public static final int video_detail_movie_info_type = 2131231101;
	public static final int video_detail_movie_info_writer = 2131231099;
	/**
	 * The video_detail names cover several sub-screens (play view, comments, movie info, related
	 * list, selection popup); their values run mostly in sequence, but that order is not a
	 * contract and code must not rely on it.
	 */
	public static final int video_detail_play_view = 2131231071;
	public static final int video_detail_related_info_detail = 2131231109;
	public static final int video_detail_related_info_more = 2131231108;
	public static final int video_detail_related_info_theme = 2131231107;
	public static final int video_detail_related_movie_count = 2131231112;
	public static final int video_detail_related_movie_pic = 2131231111;
	public static final int video_detail_related_movie_theme = 2131231114;
	public static final int video_detail_related_movie_time = 2131231113;
	public static final int video_detail_sel_pop_new_menu = 2131231117;
	public static final int video_detail_sel_pop_title = 2131231115;
	public static final int video_detail_sel_pop_title_close = 2131231116;
	public static final int video_detail_share = 2131231075;
	public static final int video_divide = 2131230813;
	public static final int video_download_completed = 2131230833;
	public static final int video_download_edit = 2131230835;
	public static final int video_downloading = 2131230834;
	public static final int video_duration = 2131230996;
	public static final int video_function = 2131230806;
	public static final int video_good_btn = 2131230812;
	public static final int video_img = 2131230993;
	public static final int video_layout = 2131230979;
	public static final int video_list_tab = 2131230831;
	public static final int video_more_btn = 2131230809;
	public static final int video_name = 2131230994;
	public static final int video_play_text = 2131230808;
	public static final int video_play_view = 2131230800;
	public static final int video_share_btn = 2131230810;
	public static final int video_textview = 2131230980;
	public static final int video_theme = 2131230805;
	public static final int videoplayer_continue_play = 2131231138;
	public static final int videoplayer_error_img = 2131231135;
	public static final int videoplayer_error_tv = 2131231136;
	public static final int videoplayer_lockscreen = 2131231128;
	public static final int videoplayer_parent_layout = 2131230959;
	public static final int videoplayer_replay_img = 2131231132;
	public static final int videoplayer_replay_tv = 2131231133;
	public static final int videoview_position = 2131230960;
	public static final int viedo_detail_comment_good = 2131231085;
	public static final int viedo_detail_comment_reply = 2131231086;
	public static final int view = 2131230765;
	public static final int view_logout = 2131231009;
	/**
	 * view_pager and viewPager are two different ids with different values; they only differ in
	 * case and underscore, so check which one a layout declares before looking it up.
	 */
	public static final int view_pager = 2131230767;
	public static final int viewPager = 2131230918;
	public static final int vp_leyingdan = 2131230950;
	public static final int vp_video_download = 2131230840;
	public static final int webview = 2131230782;
	public static final int wifi_hint_layout = 2131231137;

	/**
	 * The class only holds constants, so creating an instance serves no purpose; all access goes
	 * through the static fields.
	 */
	public R$id() {
	}
}
