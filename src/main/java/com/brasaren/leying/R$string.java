package com.brasaren.leying;

/**
 * Generated string resource IDs, resolved with Context.getString or Resources.getText for the
 * current locale. The type byte here is 0x0A: UMAppUpdate = 2131361792 = 0x7F0A0000. Entries are
 * numbered in sorted name order. Uppercase names sort before lowercase ones, which is why the UM*
 * entries take the lowest indexes. A string added or removed anywhere shifts every later ID by
 * one, so the raw values are only stable within a single build.
 */
public final class R$string {
    /**
     * The UM*, umeng_common_*, ssdk_recomm_*, cube_ptr_* and tb_munion_* strings share this ID
     * space with the app's own strings. They are looked up by the same mechanism, and the name
     * must stay exactly as it is for those lookups to resolve.
     */
    public static final int UMAppUpdate = 2131361792;
    public static final int UMBreak_Network = 2131361793;
    public static final int UMDialog_InstallAPK = 2131361794;
    public static final int UMGprsCondition = 2131361795;
    public static final int UMIgnore = 2131361796;
    public static final int UMNewVersion = 2131361797;
    public static final int UMNotNow = 2131361798;
    public static final int UMTargetSize = 2131361799;
    public static final int UMToast_IsUpdating = 2131361800;
    public static final int UMUpdateContent = 2131361801;
    public static final int UMUpdateNow = 2131361802;
    public static final int UMUpdateSize = 2131361803;
    public static final int UMUpdateTitle = 2131361804;
    public static final int about = 2131361805;
    public static final int about_copyright = 2131361806;
    public static final int about_qq = 2131361807;
    public static final int about_sina = 2131361808;
    public static final int action_choose_category = 2131361809;
    public static final int action_choose_category_delete = 2131361810;
    public static final int action_choose_category_finish = 2131361811;
    public static final int action_choose_category_recommend = 2131361812;
    public static final int action_choose_category_sel = 2131361813;
    public static final int action_choose_category_toast = 2131361814;
    public static final int action_settings = 2131361815;
    public static final int add_failure = 2131361816;
    public static final int add_ok = 2131361817;
    public static final int alipay = 2131361818;
    public static final int alipay_client_inavailable = 2131361819;
    public static final int alldownload = 2131361820;
    public static final int allpause = 2131361821;
    public static final int allstart = 2131361822;
    public static final int app_name = 2131361823;
    public static final int baidutieba = 2131361824;
    public static final int baidutieba_client_inavailable = 2131361825;
    public static final int bluetooth = 2131361826;
    public static final int cancel = 2131361827;
    public static final int check_all = 2131361828;
    public static final int choose_video_detail = 2131361829;
    public static final int choose_video_play = 2131361830;
    public static final int choose_video_sel_pop_add_menu = 2131361831;
    public static final int choose_video_sel_pop_download = 2131361832;
    public static final int choose_video_sel_pop_watch = 2131361833;
    public static final int contentDescription = 2131361834;
    public static final int continue_download = 2131361835;
    public static final int continue_play = 2131361836;
    public static final int cube_ptr_hours_ago = 2131361837;
    public static final int cube_ptr_last_update = 2131361838;
    public static final int cube_ptr_minutes_ago = 2131361839;
    public static final int cube_ptr_pull_down = 2131361840;
    public static final int cube_ptr_pull_down_to_refresh = 2131361841;
    public static final int cube_ptr_refresh_complete = 2131361842;
    public static final int cube_ptr_refreshing = 2131361843;
    public static final int cube_ptr_release_to_refresh = 2131361844;
    public static final int cube_ptr_seconds_ago = 2131361845;
    public static final int current_version_newest = 2131361846;
    public static final int delete_below = 2131361847;
    public static final int delete_file = 2131361848;
    public static final int delete_success = 2131361849;
    public static final int delete_up = 2131361850;
    public static final int deleting = 2131361851;
    public static final int deselect_all = 2131361852;
    /**
     * A one-word name such as "di" is still a normal string key. Code that refers to it only by
     * name will fail to find it if it is renamed.
     */
    public static final int di = 2131361853;
    public static final int done = 2131361854;
    public static final int douban = 2131361855;
    public static final int down_exists = 2131361856;
    public static final int download_can_play_rate = 2131361857;
    public static final int download_job_count = 2131361858;
    public static final int download_phone_path = 2131361859;
    public static final int download_sd_path = 2131361860;
    public static final int download_speed = 2131361861;
    public static final int download_video = 2131361862;
    public static final int download_video_status_fail = 2131361863;
    public static final int download_video_status_pause = 2131361864;
    public static final int download_video_status_wait = 2131361865;
    public static final int downloading = 2131361866;
    public static final int downloadingTitle = 2131361867;
    public static final int downloaditemnull = 2131361868;
    public static final int dropbox = 2131361869;
    public static final int edit = 2131361870;
    public static final int email = 2131361871;
    public static final int email_get_back_remind = 2131361872;
    public static final int episode = 2131361873;
    public static final int episode_total = 2131361874;
    public static final int evernote = 2131361875;
    public static final int facebook = 2131361876;
    public static final int facebookmessenger = 2131361877;
    public static final int file_has_been_removed = 2131361878;
    public static final int filedeletetip = 2131361879;
    public static final int finish = 2131361880;
    public static final int flickr = 2131361881;
    public static final int foursquare = 2131361882;
    public static final int get_auth = 2131361883;
    public static final int get_auth_fail = 2131361884;
    public static final int get_auth_success = 2131361885;
    public static final int google_plus_client_inavailable = 2131361886;
    public static final int googleplus = 2131361887;
    public static final int hello_world = 2131361888;
    public static final int hint_activity_no_data = 2131361889;
    public static final int hint_collect_leyingdan_no_data = 2131361890;
    public static final int hint_collect_myleyingdan_no_data = 2131361891;
    public static final int hint_comment_no_data = 2131361892;
    public static final int hint_create_leyingdan_no_data = 2131361893;
    public static final int hint_download_completed_no_data = 2131361894;
    public static final int hint_downloading_video_no_data = 2131361895;
    public static final int hint_leyingdan_video_no_data = 2131361896;
    public static final int hint_load_failed = 2131361897;
    public static final int hint_no_network = 2131361898;
    public static final int hint_search_result_no_data = 2131361899;
    public static final int hint_video_record_no_data = 2131361900;
    /**
     * The text behind a name like id_format or send_mess_num may hold format arguments. Callers
     * must pass the matching arguments to getString(id, args...), because formatting throws if the
     * arguments do not fit.
     */
    public static final int id_format = 2131361901;
    public static final int input_email_adress_hint = 2131361902;
    public static final int instagram = 2131361903;
    public static final int instagram_client_inavailable = 2131361904;
    public static final int instapager_email_or_password_incorrect = 2131361905;
    public static final int instapager_login_html = 2131361906;
    public static final int instapaper = 2131361907;
    public static final int instapaper_email = 2131361908;
    public static final int instapaper_login = 2131361909;
    public static final int instapaper_logining = 2131361910;
    public static final int instapaper_pwd = 2131361911;
    public static final int kaixin = 2131361912;
    public static final int kakaostory = 2131361913;
    public static final int kakaostory_client_inavailable = 2131361914;
    public static final int kakaotalk = 2131361915;
    public static final int kakaotalk_client_inavailable = 2131361916;
    public static final int laiwang = 2131361917;
    public static final int laiwang_client_inavailable = 2131361918;
    public static final int laiwangmoments = 2131361919;
    public static final int line = 2131361920;
    public static final int line_client_inavailable = 2131361921;
    public static final int linkedin = 2131361922;
    public static final int list_friends = 2131361923;
    public static final int local_video = 2131361924;
    public static final int logout_fail = 2131361925;
    public static final int logout_success = 2131361926;
    public static final int mingdao = 2131361927;
    public static final int mingdao_share_content = 2131361928;
    public static final int moblie_download_tip = 2131361929;
    public static final int moblie_tip = 2131361930;
    public static final int multi_share = 2131361931;
    public static final int navi_text_download = 2131361932;
    public static final int net_shutdown = 2131361933;
    public static final int neteasemicroblog = 2131361934;
    public static final int no_sdcard_added = 2131361935;
    public static final int no_space_tip = 2131361936;
    public static final int nonet_tip = 2131361937;
    public static final int ok = 2131361938;
    public static final int password_rule = 2131361939;
    public static final int pause_download = 2131361940;
    public static final int phone_exist_register = 2131361941;
    public static final int phone_format = 2131361942;
    public static final int pinterest = 2131361943;
    public static final int pinterest_client_inavailable = 2131361944;
    public static final int please_input_code = 2131361945;
    public static final int please_input_id = 2131361946;
    public static final int please_input_number = 2131361947;
    public static final int please_input_password = 2131361948;
    public static final int pocket = 2131361949;
    public static final int pull_to_refresh = 2131361950;
    public static final int qq = 2131361951;
    public static final int qq_client_inavailable = 2131361952;
    public static final int qzone = 2131361953;
    public static final int refreshing = 2131361954;
    public static final int release_to_refresh = 2131361955;
    public static final int renren = 2131361956;
    public static final int sd_change_message_after = 2131361957;
    public static final int sd_change_message_before = 2131361958;
    public static final int sd_change_message_middle = 2131361959;
    public static final int sdcard_nospace = 2131361960;
    public static final int select_a_friend = 2131361961;
    public static final int select_one_plat_at_least = 2131361962;
    public static final int send_email = 2131361963;
    public static final int send_mess = 2131361964;
    public static final int send_mess_num = 2131361965;
    public static final int send_message_now = 2131361966;
    public static final int shake2share = 2131361967;
    public static final int share = 2131361968;
    public static final int share_canceled = 2131361969;
    public static final int share_completed = 2131361970;
    public static final int share_failed = 2131361971;
    public static final int share_to = 2131361972;
    public static final int share_to_baidutieba = 2131361973;
    public static final int share_to_mingdao = 2131361974;
    public static final int share_to_qq = 2131361975;
    public static final int share_to_qzone = 2131361976;
    public static final int share_to_qzone_default = 2131361977;
    public static final int sharing = 2131361978;
    public static final int shortmessage = 2131361979;
    public static final int sinaweibo = 2131361980;
    public static final int sohumicroblog = 2131361981;
    public static final int sohusuishenkan = 2131361982;
    public static final int ssdk_recomm_app_friends_title = 2131361983;
    public static final int ssdk_recomm_click_for_more = 2131361984;
    public static final int ssdk_recomm_close = 2131361985;
    public static final int ssdk_recomm_download = 2131361986;
    public static final int ssdk_recomm_friends_sharing = 2131361987;
    public static final int ssdk_recomm_share_before_date = 2131361988;
    public static final int ssdk_recomm_share_before_hour = 2131361989;
    public static final int ssdk_recomm_share_before_minute = 2131361990;
    public static final int ssdk_recomm_share_before_second = 2131361991;
    public static final int ssdk_recomm_share_completed = 2131361992;
    public static final int ssdk_recomm_share_failed = 2131361993;
    public static final int ssdk_recomm_share_msg_link = 2131361994;
    public static final int ssdk_recomm_share_share_to_another_plats = 2131361995;
    public static final int ssdk_recomm_share_to = 2131361996;
    public static final int ssdk_recomm_today_news = 2131361997;
    public static final int ssdk_recomm_view_count = 2131361998;
    public static final int ssdk_recomm_webpage_def_title = 2131361999;
    /**
     * The numbering runs straight across decimal boundaries: switch_off = 2131362000 is simply
     * entry 0xD0 = 208. There is no gap.
     */
    public static final int switch_off = 2131362000;
    public static final int switch_on = 2131362001;
    public static final int tb_munion_tip_download_prefix = 2131362002;
    public static final int tencentweibo = 2131362003;
    public static final int time_less_than_1_day = 2131362004;
    public static final int time_less_than_1_hour = 2131362005;
    public static final int time_less_than_1_hour_histroy = 2131362006;
    public static final int time_less_than_1_min = 2131362007;
    public static final int time_less_than_ten_minute = 2131362008;
    public static final int time_more_than_1_day = 2131362009;
    public static final int time_more_than_1_hour = 2131362010;
    public static final int tip = 2131362011;
    public static final int tumblr = 2131362012;
    public static final int twitter = 2131362013;
    public static final int umeng_common_action_cancel = 2131362014;
    public static final int umeng_common_action_continue = 2131362015;
    public static final int umeng_common_action_info_exist = 2131362016;
    public static final int umeng_common_action_pause = 2131362017;
    public static final int umeng_common_download_failed = 2131362018;
    public static final int umeng_common_download_finish = 2131362019;
    public static final int umeng_common_download_notification_prefix = 2131362020;
    public static final int umeng_common_icon = 2131362021;
    public static final int umeng_common_info_interrupt = 2131362022;
    public static final int umeng_common_network_break_alert = 2131362023;
    public static final int umeng_common_patch_finish = 2131362024;
    public static final int umeng_common_pause_notification_prefix = 2131362025;
    public static final int umeng_common_silent_download_finish = 2131362026;
    public static final int umeng_common_start_download_notification = 2131362027;
    public static final int umeng_common_start_patch_notification = 2131362028;
    public static final int undefind_delete_file = 2131362029;
    public static final int updateto = 2131362030;
    public static final int use_login_button = 2131362031;
    public static final int video_detail_sel_pop_add_menu = 2131362032;
    public static final int video_detail_sel_pop_title = 2131362033;
    public static final int vkontakte = 2131362034;
    public static final int website = 2131362035;
    public static final int wechat = 2131362036;
    public static final int wechat_client_inavailable = 2131362037;
    public static final int wechatfavorite = 2131362038;
    public static final int wechatmoments = 2131362039;
    public static final int weibo_oauth_regiseter = 2131362040;
    public static final int weibo_upload_content = 2131362041;
    public static final int whatsapp = 2131362042;
    public static final int whatsapp_client_inavailable = 2131362043;
    public static final int wifi_tip = 2131362044;
    public static final int wireless_tip = 2131362045;
    public static final int yixin = 2131362046;
    public static final int yixin_client_inavailable = 2131362047;
    public static final int yixinmoments = 2131362048;
    /**
     * This is the last entry: 2131362049 - 2131361792 = 257, so there are 258 strings with indexes
     * 0 to 257.
     */
    public static final int youdao = 2131362049;
}
