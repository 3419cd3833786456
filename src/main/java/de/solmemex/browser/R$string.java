/*
 * Gives the app's Java code named int handles for its string resources, so code can pass
 * R$string.app_name instead of a bare number to platform calls such as Context.getString(int) or
 * TextView.setText(int), which look up the text at run time. The class only holds data: every
 * member is a public static final int set from a literal, with no methods and no state that
 * changes. Each such field is a compile-time constant, so javac copies its value into every class
 * that reads it, and a changed number here reaches those classes only after they are recompiled
 * too. Values rise with the alphabetical order of the names, which makes every one distinct.
 */
package de.solmemex.browser;

/**
 * Marked final and paired with a private constructor so it can be neither subclassed nor
 * instantiated, and callers only read its static fields. The string texts are not stored here:
 * each int only locates an entry, and Resources.getString on an id with no matching string
 * resource throws Resources.NotFoundException.
 */
public final class R$string {
    /**
     * Sorts first because uppercase T comes before every lowercase letter in character order. The
     * numbers are not contiguous: the next field holds 2131951638, which is 21 more than this one,
     * leaving 20 values in between with no field in this class. Code should therefore never derive
     * an id by adding an offset to another one; it should always name the field.
     */
    public static final int Title_email = 2131951617;
    /**
     * Starts a run of 27 fields sharing the abc_ prefix, numbered 2131951638 through 2131951664
     * with no gaps. Being consecutive here says nothing about the texts, so neighbouring ids can
     * hold unrelated strings and should not be walked as a numeric range.
     */
    public static final int abc_action_bar_home_description = 2131951638;
    public static final int abc_action_bar_up_description = 2131951639;
    public static final int abc_action_menu_overflow_description = 2131951640;
    public static final int abc_action_mode_done = 2131951641;
    public static final int abc_activity_chooser_view_see_all = 2131951642;
    public static final int abc_activitychooserview_choose_application = 2131951643;
    public static final int abc_capital_off = 2131951644;
    public static final int abc_capital_on = 2131951645;
    public static final int abc_menu_alt_shortcut_label = 2131951646;
    public static final int abc_menu_ctrl_shortcut_label = 2131951647;
    public static final int abc_menu_delete_shortcut_label = 2131951648;
    public static final int abc_menu_enter_shortcut_label = 2131951649;
    public static final int abc_menu_function_shortcut_label = 2131951650;
    public static final int abc_menu_meta_shortcut_label = 2131951651;
    public static final int abc_menu_shift_shortcut_label = 2131951652;
    public static final int abc_menu_space_shortcut_label = 2131951653;
    public static final int abc_menu_sym_shortcut_label = 2131951654;
    public static final int abc_prepend_shortcut_label = 2131951655;
    public static final int abc_search_hint = 2131951656;
    public static final int abc_searchview_description_clear = 2131951657;
    public static final int abc_searchview_description_query = 2131951658;
    public static final int abc_searchview_description_search = 2131951659;
    public static final int abc_searchview_description_submit = 2131951660;
    public static final int abc_searchview_description_voice = 2131951661;
    public static final int abc_shareactionprovider_share_with = 2131951662;
    public static final int abc_shareactionprovider_share_with_application = 2131951663;
    public static final int abc_toolbar_collapse_description = 2131951664;
    /**
     * Skips 2131951665 and 2131951666 after the previous field, another gap like the one after
     * Title_email.
     */
    public static final int ad_attribution = 2131951667;
    /**
     * The four album_title_ fields take the consecutive values 2131951676 to 2131951679, one id
     * per name, and each is looked up on its own.
     */
    public static final int album_title_bookmarks = 2131951676;
    public static final int album_title_history = 2131951677;
    public static final int album_title_home = 2131951678;
    public static final int album_title_tab = 2131951679;
    /**
     * Like every field here this is only the resource id of a string: the identifier text itself
     * sits in the string resource and is read at run time, so changing that text needs no change
     * to this number. The same holds for bannerAd_ID_Admob, intersAd_ID_Admob1,
     * intersAd_ID_Admob2, nativeAd_ID_Admob1 and nativeAd_ID_Admob2.
     */
    public static final int app_ID_Admob = 2131951685;
    public static final int app_cancel = 2131951686;
    public static final int app_done = 2131951687;
    public static final int app_error = 2131951688;
    public static final int app_name = 2131951689;
    /**
     * Jumps from 2131951689 for app_name to 2131951691, so 2131951690 has no field in this class.
     */
    public static final int app_ok = 2131951691;
    public static final int appbar_scrolling_view_behavior = 2131951692;
    public static final int applovin_list_item_image_description = 2131951694;
    public static final int bannerAd_ID_Admob = 2131951713;
    public static final int bottom_sheet_behavior = 2131951720;
    public static final int bottomsheet_action_expand_halfway = 2131951721;
    /**
     * changelog_dialog names a string like its neighbours; its id, 2131951737, follows appbar and
     * bottom sheet entries whose values are not contiguous with it.
     */
    public static final int changelog_dialog = 2131951737;
    public static final int character_counter_content_description = 2131951744;
    public static final int character_counter_overflowed_content_description = 2131951745;
    public static final int character_counter_pattern = 2131951746;
    public static final int chip_text = 2131951749;
    public static final int clear_summary_deleteDatabase = 2131951756;
    public static final int clear_text_end_icon_content_description = 2131951757;
    public static final int clear_title_cache = 2131951758;
    public static final int clear_title_cookie = 2131951759;
    public static final int clear_title_deleteDatabase = 2131951760;
    public static final int clear_title_history = 2131951761;
    public static final int clear_title_quit = 2131951762;
    /**
     * Eleven color_ fields follow with the consecutive values 2131951769 to 2131951779. They are
     * string ids, not colors: they fit calls that take a string resource id, not ones such as
     * getColor that expect a color resource id or a packed color value.
     */
    public static final int color_blue = 2131951769;
    public static final int color_brown = 2131951770;
    public static final int color_green = 2131951771;
    public static final int color_grey = 2131951772;
    public static final int color_lime = 2131951773;
    public static final int color_orange = 2131951774;
    public static final int color_pink = 2131951775;
    public static final int color_purple = 2131951776;
    public static final int color_red = 2131951777;
    public static final int color_teal = 2131951778;
    public static final int color_yellow = 2131951779;
    /**
     * Eighteen fields with the common_google_play_services_ and common_ prefixes run from
     * 2131951780 to 2131951797 without gaps.
     */
    public static final int common_google_play_services_enable_button = 2131951780;
    public static final int common_google_play_services_enable_text = 2131951781;
    public static final int common_google_play_services_enable_title = 2131951782;
    public static final int common_google_play_services_install_button = 2131951783;
    public static final int common_google_play_services_install_text = 2131951784;
    public static final int common_google_play_services_install_title = 2131951785;
    public static final int common_google_play_services_notification_channel_name = 2131951786;
    public static final int common_google_play_services_notification_ticker = 2131951787;
    public static final int common_google_play_services_unknown_issue = 2131951788;
    public static final int common_google_play_services_unsupported_text = 2131951789;
    public static final int common_google_play_services_update_button = 2131951790;
    public static final int common_google_play_services_update_text = 2131951791;
    public static final int common_google_play_services_update_title = 2131951792;
    public static final int common_google_play_services_updating_text = 2131951793;
    public static final int common_google_play_services_wear_update_text = 2131951794;
    public static final int common_open_on_phone = 2131951795;
    public static final int common_signin_button_text = 2131951796;
    public static final int common_signin_button_text_long = 2131951797;
    /**
     * confirm_close and confirm_exit hold 2131951803 and 2131951804. Since every field is a plain
     * int, swapping one for the other, or passing any unrelated int, still compiles, and the
     * mistake only shows as the wrong text or a failed lookup at run time.
     */
    public static final int confirm_close = 2131951803;
    public static final int confirm_exit = 2131951804;
    public static final int copy = 2131951814;
    public static final int data_summary = 2131951842;
    public static final int dialog_URL_hint = 2131951854;
    public static final int dialog_content_resubmission = 2131951855;
    public static final int dialog_content_ssl_error = 2131951856;
    public static final int dialog_extension_hint = 2131951857;
    public static final int dialog_sign_in_password = 2131951858;
    public static final int dialog_sign_in_username = 2131951859;
    /**
     * The three sort labels take consecutive ids 2131951860, 2131951861 and 2131951862, in the
     * alphabetical order Date, Icon, Name.
     */
    public static final int dialog_sortDate = 2131951860;
    public static final int dialog_sortIcon = 2131951861;
    public static final int dialog_sortName = 2131951862;
    public static final int dialog_title_download = 2131951863;
    public static final int dialog_title_hint = 2131951864;
    public static final int email_feedback = 2131951879;
    public static final int error_icon_content_description = 2131951888;
    public static final int exit_app = 2131951893;
    public static final int expand_button_title = 2131951894;
    public static final int exposed_dropdown_menu_content_description = 2131951897;
    public static final int fab_transformation_scrim_behavior = 2131951901;
    public static final int fab_transformation_sheet_behavior = 2131951902;
    public static final int good_5_stars = 2131951948;
    public static final int hide_bottom_view_on_scroll_behavior = 2131951956;
    public static final int hint_database = 2131951957;
    public static final int icon_content_description = 2131951959;
    public static final int install_app_ads = 2131951982;
    /**
     * intersAd_ID_Admob1 and intersAd_ID_Admob2 are distinct ids, 2131951985 and 2131951986, so
     * each names its own string even if the two texts happen to match.
     */
    public static final int intersAd_ID_Admob1 = 2131951985;
    public static final int intersAd_ID_Admob2 = 2131951986;
    public static final int item_view_role_description = 2131951998;
    /**
     * list_empty and localData hold 2131952008 and 2131952010, skipping 2131952009.
     */
    public static final int list_empty = 2131952008;
    public static final int localData = 2131952010;
    public static final int main_menu_new_tab = 2131952019;
    public static final int main_menu_new_tabOpen = 2131952020;
    public static final int main_menu_tabPreview = 2131952021;
    public static final int main_omnibox_input_hint = 2131952022;
    public static final int material_clock_display_divider = 2131952025;
    public static final int material_clock_toggle_content_description = 2131952026;
    public static final int material_hour_selection = 2131952027;
    public static final int material_hour_suffix = 2131952028;
    public static final int material_minute_selection = 2131952029;
    public static final int material_minute_suffix = 2131952030;
    public static final int material_slider_range_end = 2131952031;
    public static final int material_slider_range_start = 2131952032;
    public static final int material_timepicker_am = 2131952033;
    public static final int material_timepicker_clock_mode_description = 2131952034;
    public static final int material_timepicker_hour = 2131952035;
    public static final int material_timepicker_minute = 2131952036;
    public static final int material_timepicker_pm = 2131952037;
    public static final int material_timepicker_select_time = 2131952038;
    public static final int material_timepicker_text_input_mode_description = 2131952039;
    /**
     * The menu_ run is not contiguous: menu_filter holds 2131952049 and menu_mobileView
     * 2131952052, so two values between them have no field here.
     */
    public static final int menu_closeTab = 2131952042;
    public static final int menu_dayView = 2131952043;
    public static final int menu_delete = 2131952044;
    public static final int menu_desktopView = 2131952045;
    public static final int menu_download = 2131952046;
    public static final int menu_edit = 2131952047;
    public static final int menu_fav = 2131952048;
    public static final int menu_filter = 2131952049;
    public static final int menu_mobileView = 2131952052;
    public static final int menu_nightView = 2131952053;
    public static final int menu_openFav = 2131952054;
    public static final int menu_open_with = 2131952055;
    public static final int menu_other_info = 2131952056;
    public static final int menu_other_searchSite = 2131952057;
    public static final int menu_quit = 2131952058;
    public static final int menu_save_as = 2131952059;
    public static final int menu_save_bookmark = 2131952060;
    public static final int menu_save_home = 2131952061;
    public static final int menu_save_pdf = 2131952062;
    public static final int menu_sc = 2131952063;
    public static final int menu_shareClipboard = 2131952064;
    public static final int menu_share_link = 2131952065;
    public static final int menu_sort = 2131952066;
    public static final int message_dialog_feed_back = 2131952068;
    /**
     * Thirty-five mtrl_ fields take the consecutive values 2131952079 to 2131952113.
     */
    public static final int mtrl_badge_numberless_content_description = 2131952079;
    public static final int mtrl_chip_close_icon_content_description = 2131952080;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131952081;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131952082;
    public static final int mtrl_picker_a11y_next_month = 2131952083;
    public static final int mtrl_picker_a11y_prev_month = 2131952084;
    public static final int mtrl_picker_announce_current_selection = 2131952085;
    public static final int mtrl_picker_cancel = 2131952086;
    public static final int mtrl_picker_confirm = 2131952087;
    public static final int mtrl_picker_date_header_selected = 2131952088;
    public static final int mtrl_picker_date_header_title = 2131952089;
    public static final int mtrl_picker_date_header_unselected = 2131952090;
    public static final int mtrl_picker_day_of_week_column_header = 2131952091;
    public static final int mtrl_picker_invalid_format = 2131952092;
    public static final int mtrl_picker_invalid_format_example = 2131952093;
    public static final int mtrl_picker_invalid_format_use = 2131952094;
    public static final int mtrl_picker_invalid_range = 2131952095;
    public static final int mtrl_picker_navigate_to_year_description = 2131952096;
    public static final int mtrl_picker_out_of_range = 2131952097;
    public static final int mtrl_picker_range_header_only_end_selected = 2131952098;
    public static final int mtrl_picker_range_header_only_start_selected = 2131952099;
    public static final int mtrl_picker_range_header_selected = 2131952100;
    public static final int mtrl_picker_range_header_title = 2131952101;
    public static final int mtrl_picker_range_header_unselected = 2131952102;
    public static final int mtrl_picker_save = 2131952103;
    public static final int mtrl_picker_text_input_date_hint = 2131952104;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131952105;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131952106;
    public static final int mtrl_picker_text_input_day_abbr = 2131952107;
    public static final int mtrl_picker_text_input_month_abbr = 2131952108;
    public static final int mtrl_picker_text_input_year_abbr = 2131952109;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131952110;
    public static final int mtrl_picker_toggle_to_day_selection = 2131952111;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131952112;
    public static final int mtrl_picker_toggle_to_year_selection = 2131952113;
    public static final int nativeAd_ID_Admob1 = 2131952115;
    public static final int nativeAd_ID_Admob2 = 2131952116;
    public static final int no = 2131952122;
    public static final int not_good = 2131952137;
    public static final int not_set = 2131952138;
    public static final int offline_notification_text = 2131952146;
    public static final int offline_notification_title = 2131952147;
    public static final int offline_opt_in_confirm = 2131952148;
    public static final int offline_opt_in_confirmation = 2131952149;
    public static final int offline_opt_in_decline = 2131952150;
    public static final int offline_opt_in_message = 2131952151;
    public static final int offline_opt_in_title = 2131952152;
    public static final int password_toggle_content_description = 2131952173;
    /**
     * The four path_ fields hold 2131952174 to 2131952177 and are fetched like any other string
     * id.
     */
    public static final int path_password_eye = 2131952174;
    public static final int path_password_eye_mask_strike_through = 2131952175;
    public static final int path_password_eye_mask_visible = 2131952176;
    public static final int path_password_strike_through = 2131952177;
    public static final int preference_copied = 2131952188;
    public static final int rate_app = 2131952210;
    public static final int rate_msg = 2131952211;
    public static final int remind_later = 2131952216;
    public static final int s1 = 2131952240;
    public static final int s2 = 2131952241;
    public static final int s3 = 2131952242;
    public static final int s4 = 2131952243;
    public static final int s5 = 2131952244;
    public static final int s6 = 2131952245;
    public static final int s7 = 2131952246;
    public static final int search_hint = 2131952254;
    public static final int search_menu_title = 2131952255;
    public static final int setting_filter = 2131952269;
    /**
     * The two-digit suffixes keep alphabetical and numeric order aligned: setting_gesture_01 gets
     * 2131952270 and setting_gesture_10 gets 2131952279, so 10 sorts after 09 rather than between
     * 01 and 02.
     */
    public static final int setting_gesture_01 = 2131952270;
    public static final int setting_gesture_02 = 2131952271;
    public static final int setting_gesture_03 = 2131952272;
    public static final int setting_gesture_04 = 2131952273;
    public static final int setting_gesture_05 = 2131952274;
    public static final int setting_gesture_06 = 2131952275;
    public static final int setting_gesture_07 = 2131952276;
    public static final int setting_gesture_08 = 2131952277;
    public static final int setting_gesture_09 = 2131952278;
    public static final int setting_gesture_10 = 2131952279;
    /**
     * Alphabetical ordering places setting_gesture_hint, 2131952281, between down and left, so the
     * four direction ids 2131952280, 2131952282, 2131952283 and 2131952284 do not form one
     * contiguous block.
     */
    public static final int setting_gesture_down = 2131952280;
    public static final int setting_gesture_hint = 2131952281;
    public static final int setting_gesture_left = 2131952282;
    public static final int setting_gesture_right = 2131952283;
    public static final int setting_gesture_up = 2131952284;
    public static final int setting_gestures = 2131952285;
    public static final int setting_label = 2131952286;
    public static final int setting_overView = 2131952289;
    public static final int setting_overView_onStart_title = 2131952290;
    public static final int setting_summary_adblock = 2131952291;
    public static final int setting_summary_autofill = 2131952292;
    public static final int setting_summary_cookie = 2131952293;
    public static final int setting_summary_cookie_delete = 2131952294;
    public static final int setting_summary_dom = 2131952295;
    public static final int setting_summary_export_appData = 2131952296;
    public static final int setting_summary_javascript = 2131952297;
    public static final int setting_summary_location = 2131952298;
    /**
     * Nine setting_summary_search_engine_ fields take 2131952299 to 2131952307, one per name, with
     * startpage and startpage_de kept as separate entries with separate ids.
     */
    public static final int setting_summary_search_engine_baidu = 2131952299;
    public static final int setting_summary_search_engine_bing = 2131952300;
    public static final int setting_summary_search_engine_duckduckgo = 2131952301;
    public static final int setting_summary_search_engine_ecosia = 2131952302;
    public static final int setting_summary_search_engine_google = 2131952303;
    public static final int setting_summary_search_engine_qwant = 2131952304;
    public static final int setting_summary_search_engine_searx = 2131952305;
    public static final int setting_summary_search_engine_startpage = 2131952306;
    public static final int setting_summary_search_engine_startpage_de = 2131952307;
    public static final int setting_title_adblock = 2131952308;
    public static final int setting_title_adblockHost = 2131952309;
    public static final int setting_title_app = 2131952310;
    public static final int setting_title_autofill = 2131952311;
    public static final int setting_title_behavior = 2131952312;
    public static final int setting_title_browser = 2131952313;
    public static final int setting_title_confirm_exit = 2131952314;
    public static final int setting_title_confirm_tab_close = 2131952315;
    public static final int setting_title_cookie = 2131952316;
    public static final int setting_title_data = 2131952317;
    public static final int setting_title_dom = 2131952318;
    public static final int setting_title_dom_whitelist = 2131952319;
    public static final int setting_title_export_appData = 2131952320;
    public static final int setting_title_export_bookmarks = 2131952321;
    public static final int setting_title_fav = 2131952322;
    public static final int setting_title_font = 2131952323;
    public static final int setting_title_hideToolbar = 2131952324;
    public static final int setting_title_history = 2131952325;
    public static final int setting_title_images = 2131952326;
    public static final int setting_title_import_appData = 2131952327;
    public static final int setting_title_import_bookmarks = 2131952328;
    public static final int setting_title_javascript = 2131952329;
    public static final int setting_title_location = 2131952330;
    public static final int setting_title_others = 2131952331;
    public static final int setting_title_remote = 2131952332;
    public static final int setting_title_reopenLastTab = 2131952333;
    public static final int setting_title_save_data = 2131952334;
    /**
     * setting_title_searchEngine, 2131952335, and setting_title_search_engine, 2131952336, differ
     * only in spelling yet are two separate ids that may resolve to different texts, so check
     * which one a caller uses before changing either.
     */
    public static final int setting_title_searchEngine = 2131952335;
    public static final int setting_title_search_engine = 2131952336;
    public static final int setting_title_start_control = 2131952337;
    public static final int setting_title_toolbar = 2131952338;
    public static final int setting_title_toolbar_buttons = 2131952339;
    public static final int setting_title_ui = 2131952340;
    public static final int setting_title_userAgent = 2131952341;
    public static final int setting_title_whitelistCookie = 2131952342;
    public static final int setting_title_whitelistJS = 2131952343;
    public static final int setting_title_whitelistRemote = 2131952344;
    public static final int status_bar_notification_info_overflow = 2131952382;
    public static final int summary_collapsed_preference_list = 2131952385;
    public static final int title_appData = 2131952396;
    public static final int title_dialog_feed_back = 2131952400;
    /**
     * Thirteen toast_ fields take the consecutive values 2131952411 to 2131952423.
     */
    public static final int toast_add_whitelist_successful = 2131952411;
    public static final int toast_backup = 2131952412;
    public static final int toast_copy_successful = 2131952413;
    public static final int toast_delete_successful = 2131952414;
    public static final int toast_domain_already_exists = 2131952415;
    public static final int toast_downloadComplete = 2131952416;
    public static final int toast_input_empty = 2131952417;
    public static final int toast_invalid_domain = 2131952418;
    public static final int toast_permission_sdCard = 2131952419;
    public static final int toast_quit = 2131952420;
    public static final int toast_restart = 2131952421;
    public static final int toast_unsecured = 2131952422;
    public static final int toast_webview_forward = 2131952423;
    /**
     * v7_preference_off and v7_preference_on hold 2131952441 and 2131952442; the gap before
     * whitelist_add, 2131952466, leaves 23 values without a field here.
     */
    public static final int v7_preference_off = 2131952441;
    public static final int v7_preference_on = 2131952442;
    public static final int whitelist_add = 2131952466;
    public static final int whitelist_edit_hint = 2131952467;
    public static final int whitelist_menu_clear = 2131952468;
    /**
     * Being last in name order, yes carries the largest string id in this class, 2131952469.
     */
    public static final int yes = 2131952469;

    /**
     * Private and empty so no instance can be created; nothing in this class calls it.
     */
    private R$string() {
    }
}
