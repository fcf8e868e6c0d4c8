/*
 * Lists int identifiers for upper-case UI entry names and lower-case library-style names. Values
 * 2131492864 to 2131493143 are each used once, and within each run they rise in the ASCII order of
 * the names, not in declaration order. Upper-case names fill 2131492864 to 2131493023; lower-case
 * names fill 2131493024 to 2131493117 and then a second sorted run from 2131493118 to 2131493143.
 * Thirteen fields are blank finals set in the static block, so they are not compile-time constants
 * and cannot serve as switch case labels.
 */
package com.brivira.vod;

public final class UiResourceIds
{
	/**
	 * The A_ group fills 2131492864 to 2131492890 in ASCII name order, so A_BG (2131492864)
	 * precedes A_Back (2131492865) because upper-case G sorts before lower-case a.
	 */
	public static final int A_BG = 2131492864;
	public static final int A_Back = 2131492865;
	public static final int A_ContactUs = 2131492866;
	public static final int A_Edit = 2131492867;
	public static final int A_Edit_Header = 2131492868;
	public static final int A_Field_Left = 2131492869;
	/**
	 * A blank final set to 2131492870 in the static block, filling the gap between A_Field_Left
	 * (2131492869) and A_Field_Right_Gray (2131492871).
	 */
	public static final int A_Field_Right;
	public static final int A_Field_Right_Gray = 2131492871;
	public static final int A_Header = 2131492872;
	public static final int A_Header_BG = 2131492873;
	public static final int A_Line_BG = 2131492874;
	public static final int A_ServiceTerms = 2131492875;
	public static final int A_Subscribe = 2131492876;
	public static final int A_Subscribe_BG = 2131492877;
	public static final int A_Subscribe_BG_End = 2131492878;
	public static final int A_Subscribe_BG_Start = 2131492879;
	public static final int A_Subscribe_Comments1 = 2131492880;
	public static final int A_Subscribe_Comments2 = 2131492881;
	public static final int A_Subscribe_Comments3 = 2131492882;
	public static final int A_Subscribe_Duration = 2131492883;
	public static final int A_Subscribe_Price = 2131492884;
	public static final int A_Subscribe_Subscribe = 2131492885;
	public static final int A_UnSubscribe_BG = 2131492886;
	public static final int A_Unsubscribe_Terminate = 2131492887;
	public static final int A_Unsubscribe_Terminate_BG_End = 2131492888;
	public static final int A_Unsubscribe_Terminate_BG_Start = 2131492889;
	/**
	 * Closes the A_ group at 2131492890, also set in the static block.
	 */
	public static final int A_Value;

	/**
	 * The ET_ pair takes 2131492891 and 2131492892, right after A_Value.
	 */
	public static final int ET_Default = 2131492891;
	public static final int ET_Focused = 2131492892;

	/**
	 * The H_ group runs from 2131492893 to 2131492937; the H_L_ and H_P_ entries sort inside it by
	 * name rather than forming separate ranges.
	 */
	public static final int H_AppStore = 2131492893;
	public static final int H_AppStore_BG = 2131492894;
	public static final int H_Category = 2131492895;
	public static final int H_Facebook = 2131492896;
	public static final int H_Facebook_BG = 2131492897;
	public static final int H_Facebook_Button = 2131492898;
	public static final int H_Facebook_Button_BG = 2131492899;

	/**
	 * Declared Selected before Default, yet the static block gives H_L_Account_Default 2131492900
	 * and H_L_Account_Selected 2131492901, so values follow name order, not line order.
	 */
	public static final int H_L_Account_Selected;
	public static final int H_L_Account_Default;
	public static final int H_L_Category_Default;
	public static final int H_L_Category_Selected;
	public static final int H_L_Sales_Default;
	public static final int H_L_Sales_Selected;
	/**
	 * H_L_Top_BG_End and H_L_Top_BG_Start (2131492906, 2131492907) continue directly after
	 * H_L_Sales_Selected at 2131492905.
	 */
	public static final int H_L_Top_BG_End = 2131492906;
	public static final int H_L_Top_BG_Start = 2131492907;
	public static final int H_Menu = 2131492908;
	public static final int H_Menu_Divider = 2131492909;
	public static final int H_NewsFeed = 2131492910;
	/**
	 * Set to 2131492912 in the static block, one above H_NewsFeed_BG declared after it, because BG
	 * sorts before Search.
	 */
	public static final int H_NewsFeed_Search;
	public static final int H_NewsFeed_BG = 2131492911;
	/**
	 * H_P_Account at 2131492913 is followed by the blank finals H_P_Category_Default and
	 * H_P_Category_Selected at 2131492914 and 2131492915, then H_P_Sales at 2131492916.
	 */
	public static final int H_P_Account = 2131492913;
	public static final int H_P_Category_Default;
	public static final int H_P_Category_Selected;
	public static final int H_P_Sales = 2131492916;
	public static final int H_P_Top_BG_End = 2131492917;
	public static final int H_P_Top_BG_Start = 2131492918;
	public static final int H_Return = 2131492919;
	public static final int H_Return_F = 2131492920;
	public static final int H_Scroller_End = 2131492921;
	public static final int H_Scroller_Start = 2131492922;
	public static final int H_Search = 2131492923;
	public static final int H_Search_BG = 2131492924;
	public static final int H_Search_BG_D = 2131492925;
	public static final int H_Search_BG_F = 2131492926;
	public static final int H_Selector_List = 2131492927;
	public static final int H_Selector_Play = 2131492928;
	public static final int H_Selector_TV = 2131492929;
	public static final int H_Selector_Vods = 2131492930;
	public static final int H_Setting = 2131492931;
	public static final int H_Setting_BG = 2131492932;
	public static final int H_Splash_BG = 2131492933;
	public static final int H_SubCategory_BG = 2131492934;
	public static final int H_Vod = 2131492935;
	public static final int H_Vod_BG = 2131492936;
	public static final int H_Vod_Frame = 2131492937;

	/**
	 * Vertical_Separator sits beside the horizontal ones but holds 2131493023, the last upper-case
	 * value, since it sorts after every V_ name.
	 */
	public static final int Horizontal_Separator = 2131492938;
	public static final int Horizontal_Separator2 = 2131492939;
	public static final int Vertical_Separator = 2131493023;

	/**
	 * KidsMode_Message (2131492940) is followed in value by the P_ group declared further down,
	 * not by SP_Black.
	 */
	public static final int KidsMode_Message = 2131492940;
	/**
	 * A blank final at 2131492955; with SP_White at 2131492966 it brackets the SP_ values
	 * 2131492956 to 2131492965 declared here.
	 */
	public static final int SP_Black;
	public static final int SP_Button_Gray = 2131492956;
	public static final int SP_Button_Green = 2131492957;
	public static final int SP_ET_Default = 2131492958;
	public static final int SP_ET_Focused = 2131492959;
	public static final int SP_Gray_End = 2131492960;
	public static final int SP_Gray_Start = 2131492961;
	public static final int SP_Green_End = 2131492962;
	public static final int SP_Green_Start = 2131492963;
	public static final int SP_TV_Price = 2131492964;
	public static final int SP_TV_Trial = 2131492965;
	public static final int SP_White;

	/**
	 * S_ follows SP_ in value because P sorts before the underscore; this group spans 2131492967
	 * to 2131492985.
	 */
	public static final int S_Description = 2131492967;
	public static final int S_Episode_BG = 2131492968;
	public static final int S_Episode_Name = 2131492969;
	public static final int S_Episode_Top_BG_End = 2131492970;
	public static final int S_Episode_Top_BG_Start = 2131492971;
	public static final int S_Episodes_BG = 2131492972;
	public static final int S_Episodes_Separator = 2131492973;
	public static final int S_L_Top_BG_End = 2131492974;
	public static final int S_L_Top_BG_Start = 2131492975;
	public static final int S_Name = 2131492976;
	public static final int S_P_Top_BG_End = 2131492977;
	public static final int S_P_Top_BG_Start = 2131492978;
	public static final int S_Purchase = 2131492979;
	public static final int S_Purchase_BG = 2131492980;
	public static final int S_Purchase_F = 2131492981;
	public static final int S_Purchase_S = 2131492982;
	public static final int S_Season_BG = 2131492983;
	public static final int S_Season_Name = 2131492984;
	public static final int S_Seasons_BG = 2131492985;

	/**
	 * The V_ group spans 2131492986 to 2131493022.
	 */
	public static final int V_Category = 2131492986;
	public static final int V_Close = 2131492987;
	public static final int V_Close_F = 2131492988;
	public static final int V_Description = 2131492989;
	public static final int V_Details = 2131492990;
	public static final int V_Favs = 2131492991;
	public static final int V_Favs_BG_End = 2131492992;
	public static final int V_Favs_BG_Start = 2131492993;
	public static final int V_L_Top_BG_End = 2131492994;
	public static final int V_L_Top_BG_Start = 2131492995;
	public static final int V_MoreVods = 2131492996;
	public static final int V_MoreVods_BG_End = 2131492997;
	public static final int V_MoreVods_BG_Start = 2131492998;
	public static final int V_Name = 2131492999;
	public static final int V_Next = 2131493000;
	public static final int V_P_Top_BG_End = 2131493001;
	public static final int V_P_Top_BG_Start = 2131493002;
	public static final int V_Play = 2131493003;
	public static final int V_Play_BG_End = 2131493004;
	public static final int V_Play_BG_Start = 2131493005;
	public static final int V_Play_F = 2131493006;
	public static final int V_Play_S = 2131493007;
	public static final int V_Previous = 2131493008;
	public static final int V_Price = 2131493009;
	public static final int V_Purchase = 2131493010;
	public static final int V_Purchase_BG = 2131493011;
	public static final int V_Purchase_F = 2131493012;
	public static final int V_Purchase_S = 2131493013;
	public static final int V_Rate = 2131493014;
	public static final int V_Rate_BG_End = 2131493015;
	public static final int V_Rate_BG_Start = 2131493016;
	public static final int V_RatingCount = 2131493017;
	public static final int V_TimeFrame = 2131493018;
	public static final int V_Trailer = 2131493019;
	public static final int V_Trailer_BG_End = 2131493020;
	public static final int V_Trailer_BG_Start = 2131493021;
	public static final int V_Year_RunTime = 2131493022;

	/**
	 * Declared after V_, but the P_ values, 2131492941 to 2131492954, lie between KidsMode_Message
	 * and SP_Black.
	 */
	public static final int P_AdInfo= 2131492941;
	public static final int P_AdInfo_BG= 2131492942;
	public static final int P_BG= 2131492943;
	public static final int P_BrightnessVolumeControl= 2131492944;
	public static final int P_Description= 2131492945;
	public static final int P_Details= 2131492946;
	public static final int P_EditFavs= 2131492947;
	public static final int P_Info_BG= 2131492948;
	public static final int P_JumpDelta= 2131492949;
	public static final int P_MediaController= 2131492950;
	public static final int P_Name= 2131492951;
	public static final int P_RatingCount= 2131492952;
	public static final int P_Ticker_HQ= 2131492953;
	public static final int P_Year_RunTime= 2131492954;

	/**
	 * These abc_ entries open the second lower-case run at 2131493118, which ends with v_close at
	 * 2131493143.
	 */
	public static final int abc_background_cache_hint_selector_material_dark = 2131493118;
	public static final int abc_background_cache_hint_selector_material_light = 2131493119;
	public static final int abc_btn_colored_borderless_text_material = 2131493120;
	public static final int abc_color_highlight_material = 2131493121;
	/**
	 * abc_input_method_navigation_guard and the three abc_search_url_text_ suffixed entries open
	 * the first lower-case run at 2131493024 to 2131493027, while the unsuffixed
	 * abc_search_url_text is in the second run at 2131493126.
	 */
	public static final int abc_input_method_navigation_guard = 2131493024;
	public static final int abc_primary_text_disable_only_material_dark = 2131493122;
	public static final int abc_primary_text_disable_only_material_light = 2131493123;
	public static final int abc_primary_text_material_dark = 2131493124;
	public static final int abc_primary_text_material_light = 2131493125;
	public static final int abc_search_url_text = 2131493126;
	public static final int abc_search_url_text_normal = 2131493025;
	public static final int abc_search_url_text_pressed = 2131493026;
	public static final int abc_search_url_text_selected = 2131493027;
	public static final int abc_secondary_text_material_dark = 2131493127;
	public static final int abc_secondary_text_material_light = 2131493128;
	public static final int abc_tint_btn_checkable = 2131493129;
	public static final int abc_tint_default = 2131493130;
	public static final int abc_tint_edittext = 2131493131;
	public static final int abc_tint_seek_thumb = 2131493132;
	public static final int abc_tint_spinner = 2131493133;
	public static final int abc_tint_switch_thumb = 2131493134;
	public static final int abc_tint_switch_track = 2131493135;
	public static final int accent = 2131493028;
	public static final int accent_material_dark = 2131493029;
	public static final int accent_material_light = 2131493030;
	public static final int background_floating_material_dark = 2131493031;
	public static final int background_floating_material_light = 2131493032;
	public static final int background_material_dark = 2131493033;
	public static final int background_material_light = 2131493034;
	public static final int bright_foreground_disabled_material_dark = 2131493035;
	public static final int bright_foreground_disabled_material_light = 2131493036;
	public static final int bright_foreground_inverse_material_dark = 2131493037;
	public static final int bright_foreground_inverse_material_light = 2131493038;
	public static final int bright_foreground_material_dark = 2131493039;
	public static final int bright_foreground_material_light = 2131493040;
	public static final int button_material_dark = 2131493041;
	public static final int button_material_light = 2131493042;
	/**
	 * The cast_ entries fill 2131493043 to 2131493053 in name order.
	 */
	public static final int cast_activity_background_color = 2131493043;
	public static final int cast_activity_line1_text_color = 2131493044;
	public static final int cast_activity_line2_text_color = 2131493045;
	public static final int cast_activity_progress_text_color = 2131493046;
	public static final int cast_activity_text_color = 2131493047;
	public static final int cast_intro_overlay_background_color = 2131493048;
	public static final int cast_intro_overlay_button_background_color = 2131493049;
	public static final int cast_libraries_material_featurehighlight_outer_highlight_default_color = 2131493050;
	public static final int cast_libraries_material_featurehighlight_text_body_color = 2131493051;
	public static final int cast_libraries_material_featurehighlight_text_header_color = 2131493052;
	public static final int cast_mini_controller_main_background = 2131493053;
	/**
	 * The unsuffixed common_google_signin_btn_text_dark and _light sit in the second run
	 * (2131493136, 2131493137), while their _default, _disabled, _focused and _pressed forms fill
	 * 2131493054 to 2131493061 in the first.
	 */
	public static final int common_google_signin_btn_text_dark = 2131493136;
	public static final int common_google_signin_btn_text_dark_default = 2131493054;
	public static final int common_google_signin_btn_text_dark_disabled = 2131493055;
	public static final int common_google_signin_btn_text_dark_focused = 2131493056;
	public static final int common_google_signin_btn_text_dark_pressed = 2131493057;
	public static final int common_google_signin_btn_text_light = 2131493137;
	public static final int common_google_signin_btn_text_light_default = 2131493058;
	public static final int common_google_signin_btn_text_light_disabled = 2131493059;
	public static final int common_google_signin_btn_text_light_focused = 2131493060;
	public static final int common_google_signin_btn_text_light_pressed = 2131493061;
	/**
	 * The common_plus_ entries split the same way: 2131493138 and 2131493139 for the unsuffixed
	 * names, 2131493062 to 2131493069 for the suffixed ones.
	 */
	public static final int common_plus_signin_btn_text_dark = 2131493138;
	public static final int common_plus_signin_btn_text_dark_default = 2131493062;
	public static final int common_plus_signin_btn_text_dark_disabled = 2131493063;
	public static final int common_plus_signin_btn_text_dark_focused = 2131493064;
	public static final int common_plus_signin_btn_text_dark_pressed = 2131493065;
	public static final int common_plus_signin_btn_text_light = 2131493139;
	public static final int common_plus_signin_btn_text_light_default = 2131493066;
	public static final int common_plus_signin_btn_text_light_disabled = 2131493067;
	public static final int common_plus_signin_btn_text_light_focused = 2131493068;
	public static final int common_plus_signin_btn_text_light_pressed = 2131493069;
	public static final int dim_foreground_disabled_material_dark = 2131493070;
	public static final int dim_foreground_disabled_material_light = 2131493071;
	public static final int dim_foreground_material_dark = 2131493072;
	public static final int dim_foreground_material_light = 2131493073;
	public static final int divider = 2131493074;
	public static final int foreground_material_dark = 2131493075;
	public static final int foreground_material_light = 2131493076;
	/**
	 * h_return (2131493140) is a separate field from H_Return (2131492919); Java names are
	 * case-sensitive, so both coexist.
	 */
	public static final int h_return = 2131493140;
	public static final int highlighted_text_material_dark = 2131493077;
	public static final int highlighted_text_material_light = 2131493078;
	public static final int hint_foreground_material_dark = 2131493079;
	public static final int hint_foreground_material_light = 2131493080;
	public static final int icons = 2131493081;
	public static final int material_blue_grey_800 = 2131493082;
	public static final int material_blue_grey_900 = 2131493083;
	public static final int material_blue_grey_950 = 2131493084;
	public static final int material_deep_teal_200 = 2131493085;
	public static final int material_deep_teal_500 = 2131493086;
	/**
	 * Names sort as text, so material_grey_50 gets 2131493089, after material_grey_300 at
	 * 2131493088 and before material_grey_600 at 2131493090.
	 */
	public static final int material_grey_100 = 2131493087;
	public static final int material_grey_300 = 2131493088;
	public static final int material_grey_50 = 2131493089;
	public static final int material_grey_600 = 2131493090;
	public static final int material_grey_800 = 2131493091;
	public static final int material_grey_850 = 2131493092;
	public static final int material_grey_900 = 2131493093;
	public static final int mini_upcoming_background = 2131493094;
	public static final int primary = 2131493095;
	public static final int primary_dark = 2131493096;
	public static final int primary_dark_material_dark = 2131493097;
	public static final int primary_dark_material_light = 2131493098;
	public static final int primary_light = 2131493099;
	public static final int primary_material_dark = 2131493100;
	public static final int primary_material_light = 2131493101;
	public static final int primary_text = 2131493102;
	public static final int primary_text_default_material_dark = 2131493103;
	public static final int primary_text_default_material_light = 2131493104;
	public static final int primary_text_disabled_material_dark = 2131493105;
	public static final int primary_text_disabled_material_light = 2131493106;
	public static final int ripple_material_dark = 2131493107;
	public static final int ripple_material_light = 2131493108;
	public static final int secondary_text = 2131493109;
	public static final int secondary_text_default_material_dark = 2131493110;
	public static final int secondary_text_default_material_light = 2131493111;
	public static final int secondary_text_disabled_material_dark = 2131493112;
	public static final int secondary_text_disabled_material_light = 2131493113;
	public static final int switch_thumb_disabled_material_dark = 2131493114;
	public static final int switch_thumb_disabled_material_light = 2131493115;
	/**
	 * switch_thumb_material_dark and _light are in the second run (2131493141, 2131493142), while
	 * the switch_thumb_disabled_ and switch_thumb_normal_ entries are in the first.
	 */
	public static final int switch_thumb_material_dark = 2131493141;
	public static final int switch_thumb_material_light = 2131493142;
	public static final int switch_thumb_normal_material_dark = 2131493116;
	public static final int switch_thumb_normal_material_light = 2131493117;
	/**
	 * Holds 2131493143, the highest value in the class, and is distinct from V_Close at
	 * 2131492987.
	 */
	public static final int v_close = 2131493143;

	/**
	 * All 13 blank finals are assigned exactly once here; omitting or repeating one fails
	 * compilation, and the order is free because no assignment reads another field.
	 */
	static
	{
		A_Field_Right = 2131492870;
		A_Value = 2131492890;
		H_L_Account_Default = 2131492900;
		H_L_Account_Selected = 2131492901;
		H_L_Category_Default = 2131492902;
		H_L_Category_Selected = 2131492903;
		H_L_Sales_Default = 2131492904;
		H_L_Sales_Selected = 2131492905;
		H_NewsFeed_Search = 2131492912;
		H_P_Category_Default = 2131492914;
		H_P_Category_Selected = 2131492915;
		SP_Black = 2131492955;
		SP_White = 2131492966;
	}
}
