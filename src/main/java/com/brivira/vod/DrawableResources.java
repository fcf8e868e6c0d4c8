/*
 * Maps each drawable name to a fixed int identifier, so other code can pass or compare that number
 * instead of a name. All 522 members are static final int fields with constant initializers, so
 * the compiler copies each value into the code that reads it, and a changed value reaches callers
 * only when they are recompiled too. There are no methods, no mutable state and no required call
 * order. Values climb by one in declaration order from 0x7f020000 to 0x7f02020d, except for five
 * skipped numbers and one field placed out of sequence, and no two fields share a value.
 */
package com.brivira.vod;

/**
 * Declared final, so no subclass can add or hide identifiers; Java still supplies a default
 * constructor, but every member is static and is read through the class name.
 */
public final class DrawableResources {

  /**
   * Lowest value in the table. Up to ic_launcher, each field's value equals this one plus the
   * field's zero-based position, so ic_launcher, at position 233 (0xe9), lands on 0x7f0200e9.
   */
  public static final int a_kidsmode_bg = 0x7f020000;
  /**
   * Starts a family that shares one stem, with _d and _f variants on the next two values,
   * 0x7f020002 and 0x7f020003. Each variant is its own constant, so changing one leaves the others
   * untouched.
   */
  public static final int a_line_bg = 0x7f020001;
  public static final int a_line_bg_d = 0x7f020002;
  public static final int a_line_bg_f = 0x7f020003;
  /**
   * A four-member family, the base plus _d, _f and _p, spans 0x7f020004 to 0x7f020007. The same
   * four-suffix pattern recurs for several stems further down, and each such run is contiguous
   * with the base first.
   */
  public static final int a_subscribe_bg = 0x7f020004;
  public static final int a_subscribe_bg_d = 0x7f020005;
  public static final int a_subscribe_bg_f = 0x7f020006;
  public static final int a_subscribe_bg_p = 0x7f020007;
  public static final int a_unsubscribe_terminate_bg = 0x7f020008;
  public static final int a_unsubscribe_terminate_bg_d = 0x7f020009;
  public static final int a_unsubscribe_terminate_bg_f = 0x7f02000a;
  public static final int a_unsubscribe_terminate_bg_p = 0x7f02000b;
  /**
   * Value 0x7f02000c follows the a_ fields directly; no gap separates groups with different
   * prefixes, so group boundaries show only in the names.
   */
  public static final int ab_transparent_democast = 0x7f02000c;
  /**
   * The abc_ group runs from here, at 0x7f02000d, to abc_textfield_search_material at 0x7f020058,
   * which is 76 consecutive values.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f02000d;
  public static final int abc_action_bar_item_background_material = 0x7f02000e;
  public static final int abc_btn_borderless_material = 0x7f02000f;
  public static final int abc_btn_check_material = 0x7f020010;
  /**
   * Suffixes such as _000 and _015 are part of the name only and are unrelated to the value: _015
   * sits at 0x7f020012, just one step above _000.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020011;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020012;
  public static final int abc_btn_colored_material = 0x7f020013;
  public static final int abc_btn_default_mtrl_shape = 0x7f020014;
  public static final int abc_btn_radio_material = 0x7f020015;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f020016;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f020017;
  /**
   * The suffixes 00001 and 00012 differ by eleven, but the values 0x7f020018 and 0x7f020019 differ
   * by one, so no value can be computed from a name suffix.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f020018;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f020019;
  public static final int abc_cab_background_internal_bg = 0x7f02001a;
  public static final int abc_cab_background_top_material = 0x7f02001b;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f02001c;
  public static final int abc_control_background_material = 0x7f02001d;
  public static final int abc_dialog_material_background = 0x7f02001e;
  public static final int abc_edit_text_material = 0x7f02001f;
  public static final int abc_ic_ab_back_material = 0x7f020020;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f020021;
  public static final int abc_ic_clear_material = 0x7f020022;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020023;
  public static final int abc_ic_go_search_api_material = 0x7f020024;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f020025;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f020026;
  public static final int abc_ic_menu_overflow_material = 0x7f020027;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f020028;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f020029;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f02002a;
  public static final int abc_ic_search_api_material = 0x7f02002b;
  public static final int abc_ic_star_black_16dp = 0x7f02002c;
  public static final int abc_ic_star_black_36dp = 0x7f02002d;
  public static final int abc_ic_star_black_48dp = 0x7f02002e;
  public static final int abc_ic_star_half_black_16dp = 0x7f02002f;
  public static final int abc_ic_star_half_black_36dp = 0x7f020030;
  public static final int abc_ic_star_half_black_48dp = 0x7f020031;
  public static final int abc_ic_voice_search_api_material = 0x7f020032;
  public static final int abc_item_background_holo_dark = 0x7f020033;
  public static final int abc_item_background_holo_light = 0x7f020034;
  public static final int abc_list_divider_mtrl_alpha = 0x7f020035;
  public static final int abc_list_focused_holo = 0x7f020036;
  public static final int abc_list_longpressed_holo = 0x7f020037;
  public static final int abc_list_pressed_holo_dark = 0x7f020038;
  public static final int abc_list_pressed_holo_light = 0x7f020039;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f02003a;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f02003b;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f02003c;
  public static final int abc_list_selector_disabled_holo_light = 0x7f02003d;
  public static final int abc_list_selector_holo_dark = 0x7f02003e;
  public static final int abc_list_selector_holo_light = 0x7f02003f;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f020040;
  public static final int abc_popup_background_mtrl_mult = 0x7f020041;
  public static final int abc_ratingbar_indicator_material = 0x7f020042;
  public static final int abc_ratingbar_material = 0x7f020043;
  public static final int abc_ratingbar_small_material = 0x7f020044;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f020045;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f020046;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f020047;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f020048;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f020049;
  public static final int abc_seekbar_thumb_material = 0x7f02004a;
  public static final int abc_seekbar_tick_mark_material = 0x7f02004b;
  public static final int abc_seekbar_track_material = 0x7f02004c;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f02004d;
  public static final int abc_spinner_textfield_background_material = 0x7f02004e;
  public static final int abc_switch_thumb_material = 0x7f02004f;
  public static final int abc_switch_track_mtrl_alpha = 0x7f020050;
  public static final int abc_tab_indicator_material = 0x7f020051;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f020052;
  public static final int abc_text_cursor_material = 0x7f020053;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f020054;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f020055;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020056;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f020057;
  public static final int abc_textfield_search_material = 0x7f020058;
  /**
   * The cast_ group occupies 0x7f020059 through 0x7f020074, 28 values in all.
   */
  public static final int cast_album_art_placeholder = 0x7f020059;
  public static final int cast_album_art_placeholder_large = 0x7f02005a;
  public static final int cast_ic_mini_controller_pause = 0x7f02005b;
  public static final int cast_ic_mini_controller_play = 0x7f02005c;
  public static final int cast_ic_mini_controller_stop = 0x7f02005d;
  public static final int cast_ic_mini_controller_upcoming_play = 0x7f02005e;
  public static final int cast_ic_mini_controller_upcoming_stop = 0x7f02005f;
  /**
   * Numbered entries _0, _1 and _2 take 0x7f020060 to 0x7f020062, so here the suffix matches the
   * offset from _0. That holds only within this unbroken run of three.
   */
  public static final int cast_ic_notification_0 = 0x7f020060;
  public static final int cast_ic_notification_1 = 0x7f020061;
  public static final int cast_ic_notification_2 = 0x7f020062;
  public static final int cast_ic_notification_connecting = 0x7f020063;
  public static final int cast_ic_notification_disconnect = 0x7f020064;
  public static final int cast_ic_notification_forward = 0x7f020065;
  public static final int cast_ic_notification_forward10 = 0x7f020066;
  public static final int cast_ic_notification_forward30 = 0x7f020067;
  public static final int cast_ic_notification_on = 0x7f020068;
  public static final int cast_ic_notification_pause = 0x7f020069;
  public static final int cast_ic_notification_play = 0x7f02006a;
  public static final int cast_ic_notification_rewind = 0x7f02006b;
  public static final int cast_ic_notification_rewind10 = 0x7f02006c;
  public static final int cast_ic_notification_rewind30 = 0x7f02006d;
  public static final int cast_ic_notification_skip_next = 0x7f02006e;
  public static final int cast_ic_notification_skip_prev = 0x7f02006f;
  public static final int cast_ic_notification_small_icon = 0x7f020070;
  public static final int cast_ic_notification_stop_live_stream = 0x7f020071;
  public static final int cast_mini_controller_gradient_light = 0x7f020072;
  public static final int cast_mini_controller_img_placeholder = 0x7f020073;
  public static final int cast_mini_controller_progress_drawable = 0x7f020074;
  public static final int cc = 0x7f020075;
  /**
   * The common_ group spans 0x7f020076 to 0x7f02009f, 42 consecutive values, with each stem
   * followed by its suffixed variants on the next numbers.
   */
  public static final int common_full_open_on_phone = 0x7f020076;
  public static final int common_google_signin_btn_icon_dark = 0x7f020077;
  public static final int common_google_signin_btn_icon_dark_disabled = 0x7f020078;
  public static final int common_google_signin_btn_icon_dark_focused = 0x7f020079;
  public static final int common_google_signin_btn_icon_dark_normal = 0x7f02007a;
  public static final int common_google_signin_btn_icon_dark_pressed = 0x7f02007b;
  public static final int common_google_signin_btn_icon_light = 0x7f02007c;
  public static final int common_google_signin_btn_icon_light_disabled = 0x7f02007d;
  public static final int common_google_signin_btn_icon_light_focused = 0x7f02007e;
  public static final int common_google_signin_btn_icon_light_normal = 0x7f02007f;
  public static final int common_google_signin_btn_icon_light_pressed = 0x7f020080;
  public static final int common_google_signin_btn_text_dark = 0x7f020081;
  public static final int common_google_signin_btn_text_dark_disabled = 0x7f020082;
  public static final int common_google_signin_btn_text_dark_focused = 0x7f020083;
  public static final int common_google_signin_btn_text_dark_normal = 0x7f020084;
  public static final int common_google_signin_btn_text_dark_pressed = 0x7f020085;
  public static final int common_google_signin_btn_text_light = 0x7f020086;
  public static final int common_google_signin_btn_text_light_disabled = 0x7f020087;
  public static final int common_google_signin_btn_text_light_focused = 0x7f020088;
  public static final int common_google_signin_btn_text_light_normal = 0x7f020089;
  public static final int common_google_signin_btn_text_light_pressed = 0x7f02008a;
  public static final int common_ic_googleplayservices = 0x7f02008b;
  public static final int common_plus_signin_btn_icon_dark = 0x7f02008c;
  public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f02008d;
  public static final int common_plus_signin_btn_icon_dark_focused = 0x7f02008e;
  public static final int common_plus_signin_btn_icon_dark_normal = 0x7f02008f;
  public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f020090;
  public static final int common_plus_signin_btn_icon_light = 0x7f020091;
  public static final int common_plus_signin_btn_icon_light_disabled = 0x7f020092;
  public static final int common_plus_signin_btn_icon_light_focused = 0x7f020093;
  public static final int common_plus_signin_btn_icon_light_normal = 0x7f020094;
  public static final int common_plus_signin_btn_icon_light_pressed = 0x7f020095;
  public static final int common_plus_signin_btn_text_dark = 0x7f020096;
  public static final int common_plus_signin_btn_text_dark_disabled = 0x7f020097;
  public static final int common_plus_signin_btn_text_dark_focused = 0x7f020098;
  public static final int common_plus_signin_btn_text_dark_normal = 0x7f020099;
  public static final int common_plus_signin_btn_text_dark_pressed = 0x7f02009a;
  public static final int common_plus_signin_btn_text_light = 0x7f02009b;
  public static final int common_plus_signin_btn_text_light_disabled = 0x7f02009c;
  public static final int common_plus_signin_btn_text_light_focused = 0x7f02009d;
  public static final int common_plus_signin_btn_text_light_normal = 0x7f02009e;
  public static final int common_plus_signin_btn_text_light_pressed = 0x7f02009f;
  /**
   * The paired _bottom and _top names take neighbouring values, 0x7f0200a0 and 0x7f0200a1, in name
   * order.
   */
  public static final int container_gradient_bottom = 0x7f0200a0;
  public static final int container_gradient_top = 0x7f0200a1;
  /**
   * These three et_ fields (0x7f0200a2 to 0x7f0200a4) match the three sp_et_ fields further down
   * by name. The two sets have unrelated values, so one set cannot stand in for the other.
   */
  public static final int et_default = 0x7f0200a2;
  public static final int et_focused = 0x7f0200a3;
  public static final int et_selector = 0x7f0200a4;
  public static final int firstmonie = 0x7f0200a5;
  /**
   * The h_ group spans 0x7f0200a6 to 0x7f0200b4, 15 values, which include one three-member and two
   * two-member suffix families.
   */
  public static final int h_frame_vods = 0x7f0200a6;
  public static final int h_l_top_bg = 0x7f0200a7;
  public static final int h_p_top_bg = 0x7f0200a8;
  public static final int h_scroller = 0x7f0200a9;
  public static final int h_search = 0x7f0200aa;
  public static final int h_search_d = 0x7f0200ab;
  public static final int h_search_f = 0x7f0200ac;
  public static final int h_selector_barker = 0x7f0200ad;
  public static final int h_selector_barker_f = 0x7f0200ae;
  public static final int h_selector_d = 0x7f0200af;
  public static final int h_selector_tv = 0x7f0200b0;
  public static final int h_selector_tv_d = 0x7f0200b1;
  public static final int h_selector_tv_f = 0x7f0200b2;
  public static final int h_selector_vods = 0x7f0200b3;
  public static final int h_ticker_hd_bg = 0x7f0200b4;
  /**
   * The four i_ fields, 0x7f0200b5 to 0x7f0200b8, are distinct, so a single int is enough to tell
   * them apart in a switch or an equality test.
   */
  public static final int i_notpurchased = 0x7f0200b5;
  public static final int i_purchased = 0x7f0200b6;
  public static final int i_watched_fully = 0x7f0200b7;
  public static final int i_watched_partially = 0x7f0200b8;
  public static final int ic_action_search = 0x7f0200b9;
  public static final int ic_audiotrack = 0x7f0200ba;
  public static final int ic_audiotrack_light = 0x7f0200bb;
  public static final int ic_cast_dark = 0x7f0200bc;
  public static final int ic_cast_disabled_light = 0x7f0200bd;
  public static final int ic_cast_grey = 0x7f0200be;
  public static final int ic_cast_light = 0x7f0200bf;
  public static final int ic_cast_off_light = 0x7f0200c0;
  public static final int ic_cast_white = 0x7f0200c1;
  public static final int ic_close_dark = 0x7f0200c2;
  public static final int ic_close_light = 0x7f0200c3;
  public static final int ic_closed_caption_googblue_36dp = 0x7f0200c4;
  public static final int ic_closed_caption_grey600_36dp = 0x7f0200c5;
  public static final int ic_closed_caption_white_36dp = 0x7f0200c6;
  /**
   * The unsuffixed ic_collapse takes 0x7f0200c7, one below the first numbered frame, so it is a
   * separate constant and not an alias of _00000.
   */
  public static final int ic_collapse = 0x7f0200c7;
  /**
   * The sixteen numbered ic_collapse fields run unbroken from 0x7f0200c8 (_00000) to 0x7f0200d7
   * (_00015), so frame n is 0x7f0200c8 plus n. Code that steps through the frames by offset relies
   * on this run staying unbroken.
   */
  public static final int ic_collapse_00000 = 0x7f0200c8;
  public static final int ic_collapse_00001 = 0x7f0200c9;
  public static final int ic_collapse_00002 = 0x7f0200ca;
  public static final int ic_collapse_00003 = 0x7f0200cb;
  public static final int ic_collapse_00004 = 0x7f0200cc;
  public static final int ic_collapse_00005 = 0x7f0200cd;
  public static final int ic_collapse_00006 = 0x7f0200ce;
  public static final int ic_collapse_00007 = 0x7f0200cf;
  public static final int ic_collapse_00008 = 0x7f0200d0;
  public static final int ic_collapse_00009 = 0x7f0200d1;
  public static final int ic_collapse_00010 = 0x7f0200d2;
  public static final int ic_collapse_00011 = 0x7f0200d3;
  public static final int ic_collapse_00012 = 0x7f0200d4;
  public static final int ic_collapse_00013 = 0x7f0200d5;
  public static final int ic_collapse_00014 = 0x7f0200d6;
  public static final int ic_collapse_00015 = 0x7f0200d7;
  /**
   * Same layout as ic_collapse: the unsuffixed ic_expand is at 0x7f0200d8, then _00000 to _00015
   * fill 0x7f0200d9 to 0x7f0200e8. Both runs hold 16 frames, so one index from 0 to 15 selects the
   * matching frame in each.
   */
  public static final int ic_expand = 0x7f0200d8;
  public static final int ic_expand_00000 = 0x7f0200d9;
  public static final int ic_expand_00001 = 0x7f0200da;
  public static final int ic_expand_00002 = 0x7f0200db;
  public static final int ic_expand_00003 = 0x7f0200dc;
  public static final int ic_expand_00004 = 0x7f0200dd;
  public static final int ic_expand_00005 = 0x7f0200de;
  public static final int ic_expand_00006 = 0x7f0200df;
  public static final int ic_expand_00007 = 0x7f0200e0;
  public static final int ic_expand_00008 = 0x7f0200e1;
  public static final int ic_expand_00009 = 0x7f0200e2;
  public static final int ic_expand_00010 = 0x7f0200e3;
  public static final int ic_expand_00011 = 0x7f0200e4;
  public static final int ic_expand_00012 = 0x7f0200e5;
  public static final int ic_expand_00013 = 0x7f0200e6;
  public static final int ic_expand_00014 = 0x7f0200e7;
  public static final int ic_expand_00015 = 0x7f0200e8;
  /**
   * This is the last value, 0x7f0200e9, of the first unbroken run. The next field skips
   * 0x7f0200ea, which no field in the class holds.
   */
  public static final int ic_launcher = 0x7f0200e9;
  /**
   * This field is two above ic_launcher, so from here each value is the field's zero-based
   * position plus one above 0x7f020000. For example, ic_media_pause is at position 234 (0xea) and
   * holds 0x7f0200eb.
   */
  public static final int ic_media_pause = 0x7f0200eb;
  public static final int ic_media_play = 0x7f0200ec;
  /**
   * Dark and light variants alternate for frames 00 to 22, 46 fields from 0x7f0200ed to
   * 0x7f02011a. A frame's dark value is 0x7f0200ed plus twice its number, and its light value is
   * one more; frame 10 dark, for example, is 0x7f0200ed + 20 = 0x7f020101.
   */
  public static final int ic_media_route_connecting_00_dark = 0x7f0200ed;
  public static final int ic_media_route_connecting_00_light = 0x7f0200ee;
  public static final int ic_media_route_connecting_01_dark = 0x7f0200ef;
  public static final int ic_media_route_connecting_01_light = 0x7f0200f0;
  public static final int ic_media_route_connecting_02_dark = 0x7f0200f1;
  public static final int ic_media_route_connecting_02_light = 0x7f0200f2;
  public static final int ic_media_route_connecting_03_dark = 0x7f0200f3;
  public static final int ic_media_route_connecting_03_light = 0x7f0200f4;
  public static final int ic_media_route_connecting_04_dark = 0x7f0200f5;
  public static final int ic_media_route_connecting_04_light = 0x7f0200f6;
  public static final int ic_media_route_connecting_05_dark = 0x7f0200f7;
  public static final int ic_media_route_connecting_05_light = 0x7f0200f8;
  public static final int ic_media_route_connecting_06_dark = 0x7f0200f9;
  public static final int ic_media_route_connecting_06_light = 0x7f0200fa;
  public static final int ic_media_route_connecting_07_dark = 0x7f0200fb;
  public static final int ic_media_route_connecting_07_light = 0x7f0200fc;
  public static final int ic_media_route_connecting_08_dark = 0x7f0200fd;
  public static final int ic_media_route_connecting_08_light = 0x7f0200fe;
  public static final int ic_media_route_connecting_09_dark = 0x7f0200ff;
  public static final int ic_media_route_connecting_09_light = 0x7f020100;
  public static final int ic_media_route_connecting_10_dark = 0x7f020101;
  public static final int ic_media_route_connecting_10_light = 0x7f020102;
  public static final int ic_media_route_connecting_11_dark = 0x7f020103;
  public static final int ic_media_route_connecting_11_light = 0x7f020104;
  public static final int ic_media_route_connecting_12_dark = 0x7f020105;
  public static final int ic_media_route_connecting_12_light = 0x7f020106;
  public static final int ic_media_route_connecting_13_dark = 0x7f020107;
  public static final int ic_media_route_connecting_13_light = 0x7f020108;
  public static final int ic_media_route_connecting_14_dark = 0x7f020109;
  public static final int ic_media_route_connecting_14_light = 0x7f02010a;
  public static final int ic_media_route_connecting_15_dark = 0x7f02010b;
  public static final int ic_media_route_connecting_15_light = 0x7f02010c;
  public static final int ic_media_route_connecting_16_dark = 0x7f02010d;
  public static final int ic_media_route_connecting_16_light = 0x7f02010e;
  public static final int ic_media_route_connecting_17_dark = 0x7f02010f;
  public static final int ic_media_route_connecting_17_light = 0x7f020110;
  public static final int ic_media_route_connecting_18_dark = 0x7f020111;
  public static final int ic_media_route_connecting_18_light = 0x7f020112;
  public static final int ic_media_route_connecting_19_dark = 0x7f020113;
  public static final int ic_media_route_connecting_19_light = 0x7f020114;
  public static final int ic_media_route_connecting_20_dark = 0x7f020115;
  public static final int ic_media_route_connecting_20_light = 0x7f020116;
  public static final int ic_media_route_connecting_21_dark = 0x7f020117;
  public static final int ic_media_route_connecting_21_light = 0x7f020118;
  public static final int ic_media_route_connecting_22_dark = 0x7f020119;
  public static final int ic_media_route_connecting_22_light = 0x7f02011a;
  /**
   * The fields at 0x7f02011b and 0x7f02011c have no light twin, which breaks the dark/light
   * alternation between the two numbered frame runs.
   */
  public static final int ic_media_route_disabled_mono_dark = 0x7f02011b;
  public static final int ic_media_route_off_mono_dark = 0x7f02011c;
  /**
   * The on_ frames repeat the alternating layout: frame n dark is 0x7f02011d plus 2n, and light is
   * one more. Frame 22 light is therefore 0x7f02011d + 44 + 1 = 0x7f02014a, which ends the run.
   */
  public static final int ic_media_route_on_00_dark = 0x7f02011d;
  public static final int ic_media_route_on_00_light = 0x7f02011e;
  public static final int ic_media_route_on_01_dark = 0x7f02011f;
  public static final int ic_media_route_on_01_light = 0x7f020120;
  public static final int ic_media_route_on_02_dark = 0x7f020121;
  public static final int ic_media_route_on_02_light = 0x7f020122;
  public static final int ic_media_route_on_03_dark = 0x7f020123;
  public static final int ic_media_route_on_03_light = 0x7f020124;
  public static final int ic_media_route_on_04_dark = 0x7f020125;
  public static final int ic_media_route_on_04_light = 0x7f020126;
  public static final int ic_media_route_on_05_dark = 0x7f020127;
  public static final int ic_media_route_on_05_light = 0x7f020128;
  public static final int ic_media_route_on_06_dark = 0x7f020129;
  public static final int ic_media_route_on_06_light = 0x7f02012a;
  public static final int ic_media_route_on_07_dark = 0x7f02012b;
  public static final int ic_media_route_on_07_light = 0x7f02012c;
  public static final int ic_media_route_on_08_dark = 0x7f02012d;
  public static final int ic_media_route_on_08_light = 0x7f02012e;
  public static final int ic_media_route_on_09_dark = 0x7f02012f;
  public static final int ic_media_route_on_09_light = 0x7f020130;
  public static final int ic_media_route_on_10_dark = 0x7f020131;
  public static final int ic_media_route_on_10_light = 0x7f020132;
  public static final int ic_media_route_on_11_dark = 0x7f020133;
  public static final int ic_media_route_on_11_light = 0x7f020134;
  public static final int ic_media_route_on_12_dark = 0x7f020135;
  public static final int ic_media_route_on_12_light = 0x7f020136;
  public static final int ic_media_route_on_13_dark = 0x7f020137;
  public static final int ic_media_route_on_13_light = 0x7f020138;
  public static final int ic_media_route_on_14_dark = 0x7f020139;
  public static final int ic_media_route_on_14_light = 0x7f02013a;
  public static final int ic_media_route_on_15_dark = 0x7f02013b;
  public static final int ic_media_route_on_15_light = 0x7f02013c;
  public static final int ic_media_route_on_16_dark = 0x7f02013d;
  public static final int ic_media_route_on_16_light = 0x7f02013e;
  public static final int ic_media_route_on_17_dark = 0x7f02013f;
  public static final int ic_media_route_on_17_light = 0x7f020140;
  public static final int ic_media_route_on_18_dark = 0x7f020141;
  public static final int ic_media_route_on_18_light = 0x7f020142;
  public static final int ic_media_route_on_19_dark = 0x7f020143;
  public static final int ic_media_route_on_19_light = 0x7f020144;
  public static final int ic_media_route_on_20_dark = 0x7f020145;
  public static final int ic_media_route_on_20_light = 0x7f020146;
  public static final int ic_media_route_on_21_dark = 0x7f020147;
  public static final int ic_media_route_on_21_light = 0x7f020148;
  public static final int ic_media_route_on_22_dark = 0x7f020149;
  public static final int ic_media_route_on_22_light = 0x7f02014a;
  /**
   * This field follows the numbered on_ run at 0x7f02014b and is a separate constant, outside the
   * frame arithmetic above.
   */
  public static final int ic_media_route_on_light = 0x7f02014b;
  public static final int ic_menu_notifications = 0x7f02014c;
  public static final int ic_pause_circle_white_80dp = 0x7f02014d;
  public static final int ic_pause_dark = 0x7f02014e;
  public static final int ic_pause_light = 0x7f02014f;
  public static final int ic_play_circle_white_80dp = 0x7f020150;
  public static final int ic_play_dark = 0x7f020151;
  public static final int ic_play_light = 0x7f020152;
  public static final int ic_skip_next_grey600_48dp = 0x7f020153;
  public static final int ic_skip_next_white_48dp = 0x7f020154;
  public static final int ic_skip_previous_grey600_48dp = 0x7f020155;
  public static final int ic_skip_previous_white_48dp = 0x7f020156;
  public static final int ic_speaker_dark = 0x7f020157;
  public static final int ic_speaker_group_dark = 0x7f020158;
  public static final int ic_speaker_group_light = 0x7f020159;
  public static final int ic_speaker_light = 0x7f02015a;
  public static final int ic_tv_dark = 0x7f02015b;
  public static final int ic_tv_light = 0x7f02015c;
  /**
   * Three fields share this stem and differ only in suffix, taking 0x7f02015d to 0x7f02015f in
   * declaration order.
   */
  public static final int instructions_player_brl = 0x7f02015d;
  public static final int instructions_player_eng = 0x7f02015e;
  public static final int instructions_player_heb = 0x7f02015f;
  /**
   * This is the last value, 0x7f020160, of the second unbroken run. No field holds 0x7f020161, so
   * from the next line the gap between position and value grows to two.
   */
  public static final int l_cc = 0x7f020160;
  /**
   * At zero-based position 352 (0x160), this field holds 0x7f020162, two above its position
   * because of the skipped numbers.
   */
  public static final int l_h_left = 0x7f020162;
  public static final int l_h_right = 0x7f020163;
  /**
   * Two more numbers, 0x7f020164 and 0x7f020165, go unused before this field, raising the gap to
   * four. Position 354 is 0x162, and adding four gives 0x7f020166.
   */
  public static final int l_i_account_off = 0x7f020166;
  public static final int l_i_account_on = 0x7f020167;
  public static final int l_i_favs_off = 0x7f020168;
  public static final int l_i_favs_on = 0x7f020169;
  public static final int l_i_logo = 0x7f02016a;
  public static final int l_i_sales_off = 0x7f02016b;
  public static final int l_i_sales_on = 0x7f02016c;
  public static final int l_i_selector_sub = 0x7f02016d;
  public static final int l_i_series = 0x7f02016e;
  public static final int l_i_trailer = 0x7f02016f;
  public static final int l_i_voucher_off = 0x7f020170;
  public static final int l_i_voucher_on = 0x7f020171;
  /**
   * The four l_player_ fields (0x7f020172 to 0x7f020175) list full, horizontal, regular and
   * vertical in the same order as the p_player_ fields (0x7f0201a8 to 0x7f0201ab). Each suffix
   * therefore has the same offset from its family's first value; vertical, for example, is the
   * first value plus three in both.
   */
  public static final int l_player_full = 0x7f020172;
  public static final int l_player_horizontal = 0x7f020173;
  public static final int l_player_regular = 0x7f020174;
  public static final int l_player_vertical = 0x7f020175;
  /**
   * The big star variants take 0x7f020176 to 0x7f020178 and the plain ones take 0x7f020179 to
   * 0x7f02017b. Each trio lists half, off and on in that order.
   */
  public static final int l_rating_star_big_half = 0x7f020176;
  public static final int l_rating_star_big_off = 0x7f020177;
  public static final int l_rating_star_big_on = 0x7f020178;
  public static final int l_rating_star_half = 0x7f020179;
  public static final int l_rating_star_off = 0x7f02017a;
  public static final int l_rating_star_on = 0x7f02017b;
  public static final int l_series = 0x7f02017c;
  public static final int l_splash = 0x7f02017d;
  public static final int l_text = 0x7f02017e;
  public static final int l_v = 0x7f02017f;
  public static final int l_v_on = 0x7f020180;
  /**
   * lock_off and lock_on are adjacent at 0x7f020181 and 0x7f020182, so adding 0 or 1 to 0x7f020181
   * picks one of them. This arithmetic holds only while the pair stays adjacent.
   */
  public static final int lock_off = 0x7f020181;
  public static final int lock_on = 0x7f020182;
  /**
   * The mr_ group spans 0x7f020183 to 0x7f020193, 17 values, with most dark and light variants on
   * neighbouring numbers.
   */
  public static final int mr_dialog_material_background_dark = 0x7f020183;
  public static final int mr_dialog_material_background_light = 0x7f020184;
  public static final int mr_ic_audiotrack_light = 0x7f020185;
  public static final int mr_ic_cast_dark = 0x7f020186;
  public static final int mr_ic_cast_light = 0x7f020187;
  public static final int mr_ic_close_dark = 0x7f020188;
  public static final int mr_ic_close_light = 0x7f020189;
  public static final int mr_ic_media_route_connecting_dark = 0x7f02018a;
  public static final int mr_ic_media_route_connecting_light = 0x7f02018b;
  public static final int mr_ic_media_route_mono_dark = 0x7f02018c;
  public static final int mr_ic_media_route_mono_light = 0x7f02018d;
  public static final int mr_ic_media_route_on_dark = 0x7f02018e;
  public static final int mr_ic_media_route_on_light = 0x7f02018f;
  public static final int mr_ic_pause_dark = 0x7f020190;
  public static final int mr_ic_pause_light = 0x7f020191;
  public static final int mr_ic_play_dark = 0x7f020192;
  public static final int mr_ic_play_light = 0x7f020193;
  /**
   * Declared here but valued 0x7f02020e, the highest number in the class and one above
   * v_trailer_bg_p at the end. It is the only field whose value departs from the rising order, so
   * its position says nothing about its value.
   */
  public static final int notification_template_icon_bg = 0x7f02020e;
  /**
   * The sequence resumes at 0x7f020194, one above mr_ic_play_light's 0x7f020193; the out-of-order
   * field above takes no slot in this run.
   */
  public static final int p_cc = 0x7f020194;
  public static final int p_close_left = 0x7f020195;
  public static final int p_close_right = 0x7f020196;
  public static final int p_h = 0x7f020197;
  /**
   * This is the last value, 0x7f020198, before the fifth and final skipped number, 0x7f020199.
   */
  public static final int p_h_header_seperator = 0x7f020198;
  /**
   * From here to the end, all five skips lie behind: 0x7f02019a starts an unbroken run of 116
   * values that ends at v_trailer_bg_p, 0x7f02020d.
   */
  public static final int p_i_account = 0x7f02019a;
  public static final int p_i_brightness = 0x7f02019b;
  public static final int p_i_brightness_half = 0x7f02019c;
  public static final int p_i_favs_off = 0x7f02019d;
  public static final int p_i_favs_on = 0x7f02019e;
  public static final int p_i_logo = 0x7f02019f;
  public static final int p_i_rate = 0x7f0201a0;
  public static final int p_i_sales = 0x7f0201a1;
  public static final int p_i_series = 0x7f0201a2;
  public static final int p_i_trailer = 0x7f0201a3;
  public static final int p_i_volume = 0x7f0201a4;
  public static final int p_i_volume_mute = 0x7f0201a5;
  public static final int p_i_voucher = 0x7f0201a6;
  public static final int p_menu = 0x7f0201a7;
  public static final int p_player_full = 0x7f0201a8;
  public static final int p_player_horizontal = 0x7f0201a9;
  public static final int p_player_regular = 0x7f0201aa;
  public static final int p_player_vertical = 0x7f0201ab;
  public static final int p_rating_star_half = 0x7f0201ac;
  public static final int p_rating_star_off = 0x7f0201ad;
  public static final int p_rating_star_on = 0x7f0201ae;
  public static final int p_series = 0x7f0201af;
  public static final int p_splash = 0x7f0201b0;
  public static final int p_v = 0x7f0201b1;
  /**
   * The quantum_ group spans 0x7f0201b2 to 0x7f0201c2, 17 values. The trailing digits in each name
   * belong to the name only and do not appear in the value.
   */
  public static final int quantum_ic_cast_connected_white_24 = 0x7f0201b2;
  public static final int quantum_ic_cast_white_36 = 0x7f0201b3;
  public static final int quantum_ic_clear_white_24 = 0x7f0201b4;
  public static final int quantum_ic_forward_10_white_24 = 0x7f0201b5;
  public static final int quantum_ic_forward_30_white_24 = 0x7f0201b6;
  public static final int quantum_ic_pause_grey600_48 = 0x7f0201b7;
  public static final int quantum_ic_pause_white_24 = 0x7f0201b8;
  public static final int quantum_ic_play_arrow_grey600_48 = 0x7f0201b9;
  public static final int quantum_ic_play_arrow_white_24 = 0x7f0201ba;
  public static final int quantum_ic_refresh_white_24 = 0x7f0201bb;
  public static final int quantum_ic_replay_10_white_24 = 0x7f0201bc;
  public static final int quantum_ic_replay_30_white_24 = 0x7f0201bd;
  public static final int quantum_ic_replay_white_24 = 0x7f0201be;
  public static final int quantum_ic_skip_next_white_24 = 0x7f0201bf;
  public static final int quantum_ic_skip_previous_white_24 = 0x7f0201c0;
  public static final int quantum_ic_stop_grey600_48 = 0x7f0201c1;
  public static final int quantum_ic_stop_white_24 = 0x7f0201c2;
  /**
   * The s_ group spans 0x7f0201c3 to s_vod at 0x7f0201d2, 16 consecutive values.
   */
  public static final int s_amazonrate = 0x7f0201c3;
  public static final int s_arrow_left = 0x7f0201c4;
  public static final int s_arrow_right = 0x7f0201c5;
  public static final int s_episode_top_bg = 0x7f0201c6;
  public static final int s_facebooklike = 0x7f0201c7;
  public static final int s_googleplayrate = 0x7f0201c8;
  public static final int s_l_top_bg = 0x7f0201c9;
  public static final int s_menu_down = 0x7f0201ca;
  public static final int s_menu_up = 0x7f0201cb;
  public static final int s_p_top_bg = 0x7f0201cc;
  /**
   * The four-suffix family pattern appears again here, at 0x7f0201cd to 0x7f0201d0, with the base
   * first.
   */
  public static final int s_purchase_bg = 0x7f0201cd;
  public static final int s_purchase_bg_d = 0x7f0201ce;
  public static final int s_purchase_bg_f = 0x7f0201cf;
  public static final int s_purchase_bg_p = 0x7f0201d0;
  public static final int s_rate = 0x7f0201d1;
  public static final int s_vod = 0x7f0201d2;
  /**
   * These two fields sit on adjacent values, 0x7f0201d3 and 0x7f0201d4, in name order.
   */
  public static final int skip_next_button = 0x7f0201d3;
  public static final int skip_previous_button = 0x7f0201d4;
  /**
   * sp_b_gray and sp_b_green are two contiguous four-suffix families covering 0x7f0201d5 to
   * 0x7f0201dc. Both list base, _d, _f and _p in the same order, so each variant's offset from its
   * base, 0 to 3, is the same in both families.
   */
  public static final int sp_b_gray = 0x7f0201d5;
  public static final int sp_b_gray_d = 0x7f0201d6;
  public static final int sp_b_gray_f = 0x7f0201d7;
  public static final int sp_b_gray_p = 0x7f0201d8;
  public static final int sp_b_green = 0x7f0201d9;
  public static final int sp_b_green_d = 0x7f0201da;
  public static final int sp_b_green_f = 0x7f0201db;
  public static final int sp_b_green_p = 0x7f0201dc;
  public static final int sp_bg = 0x7f0201dd;
  /**
   * The seven sp_c_ fields (0x7f0201de to 0x7f0201e4) and the six sp_card_ fields below
   * (0x7f0201e5 to 0x7f0201ea) share no values and differ in count. Relating an entry in one set
   * to an entry in the other needs an explicit mapping; offsets will not do it.
   */
  public static final int sp_c_amex = 0x7f0201de;
  public static final int sp_c_aura = 0x7f0201df;
  public static final int sp_c_diners = 0x7f0201e0;
  public static final int sp_c_elo = 0x7f0201e1;
  public static final int sp_c_hipercard = 0x7f0201e2;
  public static final int sp_c_mastercard = 0x7f0201e3;
  public static final int sp_c_visa = 0x7f0201e4;
  public static final int sp_card_ae = 0x7f0201e5;
  public static final int sp_card_ae_brl = 0x7f0201e6;
  public static final int sp_card_default = 0x7f0201e7;
  public static final int sp_card_dev = 0x7f0201e8;
  public static final int sp_card_mc = 0x7f0201e9;
  public static final int sp_card_v = 0x7f0201ea;
  /**
   * This sp_et_ trio, at 0x7f0201eb to 0x7f0201ed, lies 0x149 above the like-named et_ trio. The
   * two sets are still separate constants.
   */
  public static final int sp_et_default = 0x7f0201eb;
  public static final int sp_et_focused = 0x7f0201ec;
  public static final int sp_et_selector = 0x7f0201ed;
  /**
   * sp_footer and its two suffixed siblings take 0x7f0201ee to 0x7f0201f0 in declaration order.
   */
  public static final int sp_footer = 0x7f0201ee;
  public static final int sp_footer_brl = 0x7f0201ef;
  public static final int sp_footer_rtl = 0x7f0201f0;
  public static final int sp_p_bg = 0x7f0201f1;
  public static final int sp_p_green = 0x7f0201f2;
  /**
   * The v_ group runs from here to the end, 0x7f0201f3 to 0x7f02020d, 27 values. It holds five
   * four-suffix families (favs, play, purchase, rate, trailer) mixed with single fields.
   */
  public static final int v_favs_bg = 0x7f0201f3;
  public static final int v_favs_bg_d = 0x7f0201f4;
  public static final int v_favs_bg_f = 0x7f0201f5;
  public static final int v_favs_bg_p = 0x7f0201f6;
  public static final int v_l_rating = 0x7f0201f7;
  public static final int v_l_rating_big = 0x7f0201f8;
  public static final int v_l_top_bg = 0x7f0201f9;
  public static final int v_morevods_bg = 0x7f0201fa;
  public static final int v_p_rating = 0x7f0201fb;
  public static final int v_p_top_bg = 0x7f0201fc;
  public static final int v_play_bg = 0x7f0201fd;
  public static final int v_play_bg_d = 0x7f0201fe;
  public static final int v_play_bg_f = 0x7f0201ff;
  public static final int v_play_bg_p = 0x7f020200;
  public static final int v_purchase_bg = 0x7f020201;
  public static final int v_purchase_bg_d = 0x7f020202;
  public static final int v_purchase_bg_f = 0x7f020203;
  public static final int v_purchase_bg_p = 0x7f020204;
  public static final int v_rate_bg = 0x7f020205;
  public static final int v_rate_bg_d = 0x7f020206;
  public static final int v_rate_bg_f = 0x7f020207;
  public static final int v_rate_bg_p = 0x7f020208;
  /**
   * v_selector_list, at 0x7f020209, sits between two families. Because of it, v_trailer_bg starts
   * at 0x7f02020a rather than directly after v_rate_bg_p.
   */
  public static final int v_selector_list = 0x7f020209;
  public static final int v_trailer_bg = 0x7f02020a;
  public static final int v_trailer_bg_d = 0x7f02020b;
  public static final int v_trailer_bg_f = 0x7f02020c;
  /**
   * This is the highest value in the rising run, 0x7f02020d. Only notification_template_icon_bg,
   * declared much earlier, is higher, at 0x7f02020e.
   */
  public static final int v_trailer_bg_p = 0x7f02020d;
}
