/*
 * Gathers the int identifiers used for the app's own layouts and for the Cast, action bar and
 * notification layouts. Values run from 2130903040 to 2130903152 and each is used exactly once, so
 * a new entry must take an unused number. 47 of the 113 fields get their values in the static
 * block rather than at declaration. Those are set when the class initialises, so they are not
 * compile-time constants: they cannot be switch case labels, and other classes read them at run
 * time instead of inlining them.
 */
package com.brivira.vod;

//Layout references
public final class LayoutResourceIds
{
	//App layouts
	public static final int a_admin;
	/**
	 * Each a_ field is a blank final assigned in the static block; the a_ run takes 2130903040 to
	 * 2130903053, the lowest values in the class.
	 */
	public static final int a_admin_cache;
	public static final int a_admin_drm_classic;
	public static final int a_admin_drm_modular;
	public static final int a_b_subscribe;
	public static final int a_b_unsubscribe;
	public static final int a_connectdevices;
	public static final int a_contactus;
	public static final int a_input;
	public static final int a_service_terms;
	public static final int a_subscribed;
	public static final int a_unsubscribed;
	public static final int a_usermessages;
	public static final int a_viewsettings;

	/**
	 * emptyview through r_facebook_like are also set in the static block, and their values
	 * interleave with the constants below, e.g. emptyview at 2130903085 follows
	 * cast_tracks_chooser_dialog_row_layout at 2130903084.
	 */
	public static final int emptyview;
	public static final int i_category;
	public static final int i_episode;
	public static final int i_morevods;
	public static final int i_season;
	public static final int i_subcategory;
	public static final int i_vod;
	public static final int kidsmode_pincode;
	public static final int l_chromecast;
	public static final int l_home;
	public static final int l_home_ltr;
	public static final int l_player;
	public static final int l_series;
	public static final int l_vod;
	public static final int l_vod_rate;
	public static final int mmit;
	public static final int p_chromecast;
	public static final int p_episode;
	public static final int p_home;
	public static final int p_player;
	public static final int p_season;
	public static final int p_series;
	public static final int p_vod;
	public static final int p_vod_rate;
	public static final int r_appstore_rate;
	public static final int r_facebook_like;
	/**
	 * sales, sp_base and sp_credit_cardbrand are initialised here with 2130903139, 2130903143 and
	 * 2130903144, while the select_dialog_ entries fill 2130903140 to 2130903142 between them.
	 */
	public static final int sales = 2130903139;
	public static final int sp_base = 2130903143;
	public static final int sp_credit_cardbrand = 2130903144;
	public static final int sp_credit_details;
	public static final int sp_creditcard;
	public static final int sp_pincode;
	public static final int sp_pincode_enter;
	public static final int sp_pincode_setup;
	public static final int splash;
	public static final int tv_newsfeed;

	/**
	 * The m_ layouts fill the run from 2130903100 to 2130903113.
	 */
	public static final int m_a_b_back_include = 2130903100;
	public static final int m_a_header = 2130903101;
	public static final int m_a_include = 2130903102;
	public static final int m_chromecast = 2130903103;
	public static final int m_home = 2130903104;
	public static final int m_home_header = 2130903105;
	public static final int m_l_header = 2130903106;
	public static final int m_l_vod_details = 2130903107;
	public static final int m_minicontroller = 2130903108;
	public static final int m_p_home_header = 2130903109;
	public static final int m_player = 2130903110;
	public static final int m_player_info = 2130903111;
	public static final int m_tickers = 2130903112;
	public static final int m_tickers_small = 2130903113;

	//Used layouts for ChromeCast
	public static final int mr_chooser_dialog = 2130903115;
	public static final int mr_chooser_list_item = 2130903116;
	/**
	 * The cast_ entries are declared out of numeric order; together they fill 2130903080 to
	 * 2130903084, between the abc_ run and emptyview.
	 */
	public static final int cast_tracks_chooser_dialog_layout = 2130903083;
	public static final int cast_tracks_chooser_dialog_row_layout = 2130903084;
	public static final int mr_controller_material_dialog_b = 2130903117;
	public static final int mr_controller_volume_item = 2130903118;
	public static final int mr_playback_control = 2130903119;
	public static final int mr_volume_control = 2130903120;
	public static final int cast_mini_controller = 2130903082;
	public static final int cast_intro_overlay = 2130903081;
	public static final int cast_help_text = 2130903080;

	//Used layouts for actionbar
	public static final int abc_action_bar_title_item = 2130903054;
	public static final int abc_action_bar_up_container = 2130903055;
	public static final int abc_action_bar_view_list_nav_layout = 2130903056;
	public static final int abc_action_menu_item_layout = 2130903057;
	public static final int abc_action_menu_layout = 2130903058;
	public static final int abc_action_mode_bar = 2130903059;
	public static final int abc_action_mode_close_item_material = 2130903060;
	public static final int abc_activity_chooser_view = 2130903061;
	public static final int abc_activity_chooser_view_list_item = 2130903062;
	public static final int abc_alert_dialog_button_bar_material = 2130903063;
	public static final int abc_alert_dialog_material = 2130903064;
	public static final int abc_dialog_title_material = 2130903065;
	public static final int abc_expanded_menu_layout = 2130903066;
	public static final int abc_list_menu_item_checkbox = 2130903067;
	public static final int abc_list_menu_item_icon = 2130903068;
	public static final int abc_list_menu_item_layout = 2130903069;
	public static final int abc_list_menu_item_radio = 2130903070;
	public static final int abc_popup_menu_header_item_layout = 2130903071;
	public static final int abc_popup_menu_item_layout = 2130903072;
	public static final int abc_screen_content_include = 2130903073;
	public static final int abc_screen_simple = 2130903074;
	public static final int abc_screen_simple_overlay_action_mode = 2130903075;
	public static final int abc_screen_toolbar = 2130903076;
	public static final int abc_search_dropdown_item_icons_2line = 2130903077;
	public static final int abc_search_view = 2130903078;
	public static final int abc_select_dialog_material = 2130903079;

	//Used layouts for notifications
	public static final int notification_media_action = 2130903121;
	public static final int notification_media_cancel_action = 2130903122;
	public static final int notification_template_big_media = 2130903123;
	public static final int notification_template_big_media_narrow = 2130903124;
	public static final int notification_template_lines = 2130903125;
	public static final int notification_template_media = 2130903126;
	public static final int notification_template_part_chronometer = 2130903127;
	public static final int notification_template_part_time = 2130903128;

	//Generic layout references
	public static final int select_dialog_item_material = 2130903140;
	public static final int select_dialog_multichoice_material = 2130903141;
	public static final int select_dialog_singlechoice_material = 2130903142;
	public static final int support_simple_spinner_dropdown_item = 2130903151;

	/**
	 * Every blank final declared above must be assigned exactly once here; leaving one out or
	 * assigning it twice fails compilation, while the order of these lines is free because none
	 * reads another field.
	 */
	static
	{
		a_admin = 2130903040;
		a_admin_cache = 2130903041;
		a_admin_drm_classic = 2130903042;
		a_admin_drm_modular = 2130903043;
		a_b_subscribe = 2130903044;
		a_b_unsubscribe = 2130903045;
		a_connectdevices = 2130903046;
		a_contactus = 2130903047;
		a_input = 2130903048;
		a_service_terms = 2130903049;
		a_subscribed = 2130903050;
		a_unsubscribed = 2130903051;
		a_usermessages = 2130903052;
		a_viewsettings = 2130903053;
		emptyview = 2130903085;
		i_category = 2130903086;
		i_episode = 2130903087;
		i_morevods = 2130903088;
		i_season = 2130903089;
		i_subcategory = 2130903090;
		i_vod = 2130903091;
		kidsmode_pincode = 2130903092;
		l_chromecast = 2130903093;
		l_home = 2130903094;
		l_home_ltr = 2130903095;
		l_player = 2130903096;
		l_series = 2130903097;
		l_vod = 2130903098;
		l_vod_rate = 2130903099;
		// mmit is numbered between the m_ run and the mr_ run, so it lies outside the m_ range.
		mmit = 2130903114;
		// The p_ layouts take 2130903129 to 2130903136, set here in the same order as they are
		// declared.
		p_chromecast = 2130903129;
		p_episode = 2130903130;
		p_home = 2130903131;
		p_player = 2130903132;
		p_season = 2130903133;
		p_series = 2130903134;
		p_vod = 2130903135;
		p_vod_rate = 2130903136;
		r_appstore_rate = 2130903137;
		r_facebook_like = 2130903138;
		// sp_credit_details through sp_pincode_setup take 2130903145 to 2130903149, continuing
		// after sp_credit_cardbrand at 2130903144.
		sp_credit_details = 2130903145;
		sp_creditcard = 2130903146;
		sp_pincode = 2130903147;
		sp_pincode_enter = 2130903148;
		sp_pincode_setup = 2130903149;
		splash = 2130903150;
		tv_newsfeed = 2130903152;
	}
}
