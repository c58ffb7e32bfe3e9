/*
 * Holds a fixed table of drawable names, each bound to an int constant, and nothing else: there
 * are no methods, no changing state and no order of calls to keep. Callers read a field such as
 * DrawableResources.abc_vector_test and pass the number on to whatever loads the drawable. Every
 * field is a static final int with a literal initializer, so each is a compile-time constant that
 * the Java compiler copies into the class files of code that reads it. A changed value therefore
 * reaches callers only when they are recompiled too. The values rise strictly from the first field
 * to the last, so no two fields share a value.
 */
package app.resources;

/**
 * The class is final, so it cannot be subclassed, and every member is static, so callers go
 * through the class name and never need an instance. Names keep lower case and underscores rather
 * than the usual upper-case style for Java constants. Renaming a field changes only its Java name;
 * the int that callers pass on stays the same. Because the fields are compile-time constants with
 * distinct values, they can serve as case labels in one switch without a duplicate-label compile
 * error.
 */
public final class DrawableResources {

	/**
	 * This first run grows by exactly one per line, from 2131230759 here to 2131230837 at
	 * abc_vector_test, which is 78 more across 79 fields. Inside such a run each value is the
	 * previous one plus one, but that rule breaks at every gap further down, so no value should be
	 * computed from a neighbour.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230759;
	public static final int abc_action_bar_item_background_material = 2131230760;
	public static final int abc_btn_borderless_material = 2131230761;
	public static final int abc_btn_check_material = 2131230762;
	public static final int abc_btn_check_material_anim = 2131230763;
	/**
	 * The _000 and _015 endings are plain parts of the names, not numbers code can add to. The two
	 * values are 2131230764 and 2131230765, one apart, so adding 15 to the first does not give the
	 * second.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230764;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230765;
	public static final int abc_btn_colored_material = 2131230766;
	public static final int abc_btn_default_mtrl_shape = 2131230767;
	public static final int abc_btn_radio_material = 2131230768;
	public static final int abc_btn_radio_material_anim = 2131230769;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230770;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230771;
	/**
	 * The same holds here. The _00001 and _00012 fields hold 2131230772 and 2131230773, one apart
	 * rather than eleven, so the digits in a name say nothing about its value.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230772;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230773;
	public static final int abc_cab_background_internal_bg = 2131230774;
	public static final int abc_cab_background_top_material = 2131230775;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230776;
	public static final int abc_control_background_material = 2131230777;
	public static final int abc_dialog_material_background = 2131230778;
	public static final int abc_edit_text_material = 2131230779;
	public static final int abc_ic_ab_back_material = 2131230780;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230781;
	public static final int abc_ic_clear_material = 2131230782;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230783;
	public static final int abc_ic_go_search_api_material = 2131230784;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230785;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230786;
	public static final int abc_ic_menu_overflow_material = 2131230787;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230788;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230789;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230790;
	public static final int abc_ic_search_api_material = 2131230791;
	public static final int abc_ic_voice_search_api_material = 2131230792;
	public static final int abc_item_background_holo_dark = 2131230793;
	public static final int abc_item_background_holo_light = 2131230794;
	public static final int abc_list_divider_material = 2131230795;
	public static final int abc_list_divider_mtrl_alpha = 2131230796;
	public static final int abc_list_focused_holo = 2131230797;
	public static final int abc_list_longpressed_holo = 2131230798;
	public static final int abc_list_pressed_holo_dark = 2131230799;
	public static final int abc_list_pressed_holo_light = 2131230800;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230801;
	public static final int abc_list_selector_background_transition_holo_light = 2131230802;
	public static final int abc_list_selector_disabled_holo_dark = 2131230803;
	public static final int abc_list_selector_disabled_holo_light = 2131230804;
	public static final int abc_list_selector_holo_dark = 2131230805;
	public static final int abc_list_selector_holo_light = 2131230806;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230807;
	public static final int abc_popup_background_mtrl_mult = 2131230808;
	public static final int abc_ratingbar_indicator_material = 2131230809;
	public static final int abc_ratingbar_material = 2131230810;
	public static final int abc_ratingbar_small_material = 2131230811;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230812;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230813;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230814;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230815;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230816;
	public static final int abc_seekbar_thumb_material = 2131230817;
	public static final int abc_seekbar_tick_mark_material = 2131230818;
	public static final int abc_seekbar_track_material = 2131230819;
	public static final int abc_spinner_mtrl_am_alpha = 2131230820;
	public static final int abc_spinner_textfield_background_material = 2131230821;
	public static final int abc_star_black_48dp = 2131230822;
	public static final int abc_star_half_black_48dp = 2131230823;
	public static final int abc_switch_thumb_material = 2131230824;
	public static final int abc_switch_track_mtrl_alpha = 2131230825;
	public static final int abc_tab_indicator_material = 2131230826;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230827;
	public static final int abc_text_cursor_material = 2131230828;
	public static final int abc_text_select_handle_left_mtrl = 2131230829;
	public static final int abc_text_select_handle_middle_mtrl = 2131230830;
	public static final int abc_text_select_handle_right_mtrl = 2131230831;
	public static final int abc_textfield_activated_mtrl_alpha = 2131230832;
	public static final int abc_textfield_default_mtrl_alpha = 2131230833;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230834;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230835;
	public static final int abc_textfield_search_material = 2131230836;
	/**
	 * This is the last field of the opening run of consecutive values. The next field starts after
	 * a gap.
	 */
	public static final int abc_vector_test = 2131230837;
	/**
	 * The value jumps from 2131230837 to 2131230846, a difference of 9, which leaves 8 numbers
	 * between them that no field in this class holds. These two fields are consecutive with each
	 * other.
	 */
	public static final int avd_hide_password = 2131230846;
	public static final int avd_show_password = 2131230847;
	/**
	 * There is another jump, from 2131230847 to 2131230942, a difference of 95. The four fields
	 * from here run 942 to 945 in the last three digits without a break.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131230942;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230943;
	public static final int btn_checkbox_unchecked_mtrl = 2131230944;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230945;
	/**
	 * The gap from 2131230945 to 2131230949 skips three values, and then this group runs
	 * consecutively to 2131230952.
	 */
	public static final int btn_radio_off_mtrl = 2131230949;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131230950;
	public static final int btn_radio_on_mtrl = 2131230951;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131230952;
	/**
	 * The value jumps from 2131230952 to 2131230995, a difference of 43. The next seven fields run
	 * one apart up to 2131231001.
	 */
	public static final int com_facebook_auth_dialog_background = 2131230995;
	public static final int com_facebook_auth_dialog_cancel_background = 2131230996;
	public static final int com_facebook_auth_dialog_header_background = 2131230997;
	public static final int com_facebook_button_background = 2131230998;
	public static final int com_facebook_button_icon = 2131230999;
	public static final int com_facebook_button_like_background = 2131231000;
	public static final int com_facebook_button_like_icon_selected = 2131231001;
	/**
	 * From 2131231001 to 2131231005 three values are skipped, even though the neighbouring names
	 * share the same prefix. A shared prefix is no sign that the values are consecutive.
	 */
	public static final int com_facebook_close = 2131231005;
	public static final int com_facebook_favicon_blue = 2131231006;
	public static final int com_facebook_profile_picture_blank_portrait = 2131231007;
	public static final int com_facebook_profile_picture_blank_square = 2131231008;
	/**
	 * Here only one value, 2131231009, is skipped between 2131231008 and 2131231010. From this
	 * field the run continues one by one to 2131231017.
	 */
	public static final int com_facebook_tooltip_black_background = 2131231010;
	public static final int com_facebook_tooltip_black_bottomnub = 2131231011;
	public static final int com_facebook_tooltip_black_topnub = 2131231012;
	public static final int com_facebook_tooltip_black_xout = 2131231013;
	public static final int com_facebook_tooltip_blue_background = 2131231014;
	public static final int com_facebook_tooltip_blue_bottomnub = 2131231015;
	public static final int com_facebook_tooltip_blue_topnub = 2131231016;
	public static final int com_facebook_tooltip_blue_xout = 2131231017;
	/**
	 * There is a gap of four, from 2131231017 to 2131231021.
	 */
	public static final int common_full_open_on_phone = 2131231021;
	/**
	 * The next 18 fields run without a break from 2131231022 to 2131231039, a difference of 17, so
	 * the dark, light, focused, normal and background variants each hold their own distinct value.
	 */
	public static final int common_google_signin_btn_icon_dark = 2131231022;
	public static final int common_google_signin_btn_icon_dark_focused = 2131231023;
	public static final int common_google_signin_btn_icon_dark_normal = 2131231024;
	public static final int common_google_signin_btn_icon_dark_normal_background = 2131231025;
	public static final int common_google_signin_btn_icon_disabled = 2131231026;
	public static final int common_google_signin_btn_icon_light = 2131231027;
	public static final int common_google_signin_btn_icon_light_focused = 2131231028;
	public static final int common_google_signin_btn_icon_light_normal = 2131231029;
	public static final int common_google_signin_btn_icon_light_normal_background = 2131231030;
	public static final int common_google_signin_btn_text_dark = 2131231031;
	public static final int common_google_signin_btn_text_dark_focused = 2131231032;
	public static final int common_google_signin_btn_text_dark_normal = 2131231033;
	public static final int common_google_signin_btn_text_dark_normal_background = 2131231034;
	public static final int common_google_signin_btn_text_disabled = 2131231035;
	public static final int common_google_signin_btn_text_light = 2131231036;
	public static final int common_google_signin_btn_text_light_focused = 2131231037;
	public static final int common_google_signin_btn_text_light_normal = 2131231038;
	public static final int common_google_signin_btn_text_light_normal_background = 2131231039;
	/**
	 * The value jumps from 2131231039 to 2131231056, a difference of 17, and then the five design_
	 * fields run one apart to 2131231060.
	 */
	public static final int design_fab_background = 2131231056;
	public static final int design_ic_visibility = 2131231057;
	public static final int design_ic_visibility_off = 2131231058;
	public static final int design_password_eye = 2131231059;
	public static final int design_snackbar_background = 2131231060;
	/**
	 * This is the largest gap in the class, from 2131231060 to 2131231169, a difference of 109.
	 * The two fields here are consecutive.
	 */
	public static final int googleg_disabled_color_18 = 2131231169;
	public static final int googleg_standard_color_18 = 2131231170;
	/**
	 * These ic_ fields are spread apart: 2131231196, 2131231212, 2131231222 and 2131231265 differ
	 * by 16, 10 and 43. Each must be read from its own field.
	 */
	public static final int ic_arrow = 2131231196;
	public static final int ic_bits = 2131231212;
	public static final int ic_clock_black_24dp = 2131231222;
	public static final int ic_keyboard_black_24dp = 2131231265;
	/**
	 * This group of three runs from 2131231275 to 2131231277. The group that follows starts at
	 * 2131231283 and runs to 2131231286, which skips five values between them.
	 */
	public static final int ic_m3_chip_check = 2131231275;
	public static final int ic_m3_chip_checked_circle = 2131231276;
	public static final int ic_m3_chip_close = 2131231277;
	public static final int ic_mtrl_checked_circle = 2131231283;
	public static final int ic_mtrl_chip_checked_black = 2131231284;
	public static final int ic_mtrl_chip_checked_circle = 2131231285;
	public static final int ic_mtrl_chip_close_circle = 2131231286;
	/**
	 * The m3_ fields run consecutively from 2131231346 to 2131231353. Then 2131231354 is skipped
	 * before material_cursor_drawable.
	 */
	public static final int m3_appbar_background = 2131231346;
	public static final int m3_popupmenu_background_overlay = 2131231347;
	public static final int m3_radiobutton_ripple = 2131231348;
	public static final int m3_selection_control_ripple = 2131231349;
	public static final int m3_tabs_background = 2131231350;
	public static final int m3_tabs_line_indicator = 2131231351;
	public static final int m3_tabs_rounded_line_indicator = 2131231352;
	public static final int m3_tabs_transparent_background = 2131231353;
	/**
	 * The value 2131231355 begins a run that continues one by one to 2131231364 at the last
	 * material_ic_ field.
	 */
	public static final int material_cursor_drawable = 2131231355;
	public static final int material_ic_calendar_black_24dp = 2131231356;
	public static final int material_ic_clear_black_24dp = 2131231357;
	public static final int material_ic_edit_black_24dp = 2131231358;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231359;
	public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231360;
	public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231361;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231362;
	public static final int material_ic_menu_arrow_down_black_24dp = 2131231363;
	public static final int material_ic_menu_arrow_up_black_24dp = 2131231364;
	/**
	 * The value jumps from 2131231364 to 2131231376, skipping eleven values. The run then
	 * continues to 2131231386 at navigation_empty_icon.
	 */
	public static final int mtrl_dialog_background = 2131231376;
	public static final int mtrl_dropdown_arrow = 2131231377;
	public static final int mtrl_ic_arrow_drop_down = 2131231378;
	public static final int mtrl_ic_arrow_drop_up = 2131231379;
	public static final int mtrl_ic_cancel = 2131231380;
	public static final int mtrl_ic_error = 2131231381;
	public static final int mtrl_navigation_bar_item_background = 2131231382;
	public static final int mtrl_popupmenu_background = 2131231383;
	public static final int mtrl_popupmenu_background_overlay = 2131231384;
	public static final int mtrl_tabs_default_indicator = 2131231385;
	public static final int navigation_empty_icon = 2131231386;
	/**
	 * There is a gap of five, from 2131231386 to 2131231391. The notification_ and notify_ fields
	 * then run consecutively to 2131231402.
	 */
	public static final int notification_action_background = 2131231391;
	public static final int notification_bg = 2131231392;
	public static final int notification_bg_low = 2131231393;
	public static final int notification_bg_low_normal = 2131231394;
	public static final int notification_bg_low_pressed = 2131231395;
	public static final int notification_bg_normal = 2131231396;
	public static final int notification_bg_normal_pressed = 2131231397;
	public static final int notification_icon_background = 2131231398;
	public static final int notification_template_icon_bg = 2131231399;
	public static final int notification_template_icon_low_bg = 2131231400;
	public static final int notification_tile_bg = 2131231401;
	public static final int notify_panel_notification_icon_bg = 2131231402;
	/**
	 * The value jumps from 2131231402 to 2131231451, a difference of 49. By name, normeno_ sorts
	 * before notification_ because r comes before t, yet these fields follow them with larger
	 * values. Value order follows the order of declaration, not alphabetical order of names, so
	 * sorting the fields by name would break the rising sequence.
	 */
	public static final int normeno_account_arrow_next = 2131231451;
	public static final int normeno_account_arrow_next_button_background = 2131231452;
	public static final int normeno_account_arrow_prev = 2131231453;
	public static final int normeno_account_arrow_prev_button_background = 2131231454;
	public static final int normeno_account_awesome_progress_circle = 2131231455;
	public static final int normeno_account_background_round_corner_grey_outline = 2131231456;
	public static final int normeno_account_bg_button_round = 2131231457;
	public static final int normeno_account_bg_img_file_size_exceeds = 2131231458;
	public static final int normeno_account_bg_no_otp_row = 2131231459;
	public static final int normeno_account_bg_options = 2131231460;
	public static final int normeno_account_bits_info = 2131231461;
	public static final int normeno_account_border_around_row = 2131231462;
	public static final int normeno_account_button = 2131231463;
	public static final int normeno_account_calander = 2131231464;
	public static final int normeno_account_camera_image = 2131231465;
	public static final int normeno_account_camerax_flash_toggle = 2131231466;
	public static final int normeno_account_change_password_background = 2131231467;
	public static final int normeno_account_check_mark = 2131231468;
	/**
	 * This declaration is split over two lines only for width. It is one constant with the value
	 * 2131231469, and the same applies to the other wrapped declarations below.
	 */
	public static final int normeno_account_circular_image_background_non_selected =
			2131231469;
	public static final int normeno_account_circular_image_background_selected =
			2131231470;
	public static final int
			normeno_account_circular_progress_bar_for_progress_showing = 2131231471;
	public static final int
			normeno_account_circular_progress_bar_shape_for_showing_progress = 2131231472;
	public static final int normeno_account_cross_login_background = 2131231473;
	public static final int normeno_account_custom_gradiant_bottom = 2131231474;
	public static final int normeno_account_default_btn_background = 2131231475;
	public static final int normeno_account_default_propic = 2131231476;
	public static final int normeno_account_demo_flag = 2131231477;
	public static final int normeno_account_edit_profile_views_gradient = 2131231478;
	public static final int normeno_account_edit_text_background = 2131231479;
	public static final int normeno_account_edit_text_cursor = 2131231480;
	public static final int normeno_account_edit_text_cursor_blink = 2131231481;
	public static final int normeno_account_edit_text_error = 2131231482;
	public static final int normeno_account_edit_text_normal = 2131231483;
	public static final int normeno_account_edit_text_normal_light = 2131231484;
	/**
	 * The light2 variant is a separate constant, 2131231485, one above the light variant at
	 * 2131231484. The trailing digit is part of the name, not an offset.
	 */
	public static final int normeno_account_edit_text_normal_light2 = 2131231485;
	public static final int normeno_account_edit_text_states = 2131231486;
	public static final int normeno_account_edit_text_states_light = 2131231487;
	public static final int normeno_account_edit_text_states_light2 = 2131231488;
	public static final int normeno_account_email = 2131231489;
	public static final int normeno_account_enter_name_edit_text_cursor_drawable =
			2131231490;
	public static final int normeno_account_error_background = 2131231491;
	public static final int normeno_account_female_non_selected = 2131231492;
	public static final int normeno_account_female_selected = 2131231493;
	public static final int normeno_account_gradient_circle1_in_edit_profile = 2131231494;
	public static final int normeno_account_gradient_circle2_in_edit_profile = 2131231495;
	public static final int normeno_account_gradient_circle3_in_edit_profile = 2131231496;
	public static final int normeno_account_gradient_circle4_in_edit_profile = 2131231497;
	public static final int normeno_account_ic_app_icon = 2131231498;
	public static final int normeno_account_ic_arrow_forward_light = 2131231499;
	public static final int normeno_account_ic_back_icon = 2131231500;
	public static final int normeno_account_ic_camera = 2131231501;
	public static final int normeno_account_ic_camera2 = 2131231502;
	public static final int normeno_account_ic_check = 2131231503;
	public static final int normeno_account_ic_check_off = 2131231504;
	public static final int normeno_account_ic_default_propic = 2131231505;
	public static final int normeno_account_ic_dropdown_arrow_svg = 2131231506;
	public static final int normeno_account_ic_edit = 2131231507;
	public static final int normeno_account_ic_error_outline_black_24dp = 2131231508;
	public static final int normeno_account_ic_exclamation = 2131231509;
	public static final int normeno_account_ic_existing_account_background = 2131231510;
	public static final int normeno_account_ic_existing_account_image_top = 2131231511;
	public static final int normeno_account_ic_exposure = 2131231512;
	public static final int normeno_account_ic_failure_background = 2131231513;
	public static final int normeno_account_ic_flash_auto = 2131231514;
	public static final int normeno_account_ic_flash_off = 2131231515;
	public static final int normeno_account_ic_flash_on = 2131231516;
	public static final int normeno_account_ic_flash_on_new = 2131231517;
	public static final int normeno_account_ic_gallery2 = 2131231518;
	public static final int normeno_account_ic_grid_off = 2131231519;
	public static final int normeno_account_ic_grid_on = 2131231520;
	public static final int normeno_account_ic_hdr_off = 2131231521;
	public static final int normeno_account_ic_hdr_on = 2131231522;
	public static final int normeno_account_ic_icon_facebook = 2131231523;
	public static final int normeno_account_ic_icon_facebook_blue = 2131231524;
	public static final int normeno_account_ic_key_lock = 2131231525;
	public static final int normeno_account_ic_lock = 2131231526;
	public static final int normeno_account_ic_mobile = 2131231527;
	public static final int normeno_account_ic_no_internet = 2131231528;
	public static final int normeno_account_ic_no_otp = 2131231529;
	public static final int normeno_account_ic_no_picture = 2131231530;
	public static final int normeno_account_ic_outline_camera_enhance = 2131231531;
	public static final int normeno_account_ic_outline_camera_front = 2131231532;
	public static final int normeno_account_ic_outline_camera_rear = 2131231533;
	public static final int normeno_account_ic_pin_input_page_logo_svg = 2131231534;
	public static final int normeno_account_ic_profile_row = 2131231535;
	public static final int normeno_account_ic_profile_row2 = 2131231536;
	/**
	 * This field comes after ic_profile_row2 although its name sorts earlier. Its value,
	 * 2131231537, still sits one above that field's 2131231536, which again shows that values
	 * follow the order of declaration.
	 */
	public static final int normeno_account_ic_normeno_logo = 2131231537;
	public static final int normeno_account_ic_set_password = 2131231538;
	public static final int normeno_account_ic_sms = 2131231539;
	public static final int normeno_account_ic_sth_went_wrong = 2131231540;
	public static final int normeno_account_ic_success_circle_svg = 2131231541;
	public static final int normeno_account_ic_take_photo = 2131231542;
	public static final int normeno_account_ic_take_picture = 2131231543;
	public static final int normeno_account_ic_tick_mark_svg = 2131231544;
	/**
	 * timer_10 comes before timer_3 with values 2131231545 and 2131231546. The number inside the
	 * name does not relate to the stored value.
	 */
	public static final int normeno_account_ic_timer_10 = 2131231545;
	public static final int normeno_account_ic_timer_3 = 2131231546;
	public static final int normeno_account_ic_timer_off = 2131231547;
	public static final int normeno_account_ic_visibility_off = 2131231548;
	public static final int normeno_account_ic_white_arrow2 = 2131231549;
	public static final int normeno_account_male_non_selected = 2131231550;
	public static final int normeno_account_male_selected = 2131231551;
	public static final int normeno_account_pass_lock = 2131231552;
	public static final int normeno_account_permission_rationale_dialog_corners =
			2131231553;
	public static final int normeno_account_phone_number_bg = 2131231554;
	public static final int normeno_account_pin_edit_bg = 2131231555;
	public static final int normeno_account_pin_edit_bg_error = 2131231556;
	public static final int normeno_account_pin_edit_cursor = 2131231557;
	public static final int normeno_account_pin_edit_cursor_blink = 2131231558;
	public static final int normeno_account_pin_line_colors = 2131231559;
	public static final int normeno_account_place_holder_image = 2131231560;
	public static final int normeno_account_rectangle_round_background = 2131231561;
	public static final int normeno_account_round_background_light = 2131231562;
	public static final int normeno_account_round_background_light2 = 2131231563;
	public static final int normeno_account_round_border = 2131231564;
	public static final int normeno_account_round_border2 = 2131231565;
	public static final int normeno_account_round_button_dark_gray = 2131231566;
	public static final int normeno_account_round_corners_rectangle_view2 = 2131231567;
	/**
	 * This is the longest name in the class, wrapped onto a second line. Its value, 2131231568,
	 * keeps the one-by-one run that started at 2131231451.
	 */
	public static final int normeno_account_round_corners_rectangle_view_background_with_app_color =
			2131231568;
	public static final int normeno_account_row_shape = 2131231569;
	public static final int normeno_account_select_gender = 2131231570;
	public static final int normeno_account_selected_item_background = 2131231571;
	public static final int normeno_account_semi_tarnsparent_background = 2131231572;
	public static final int normeno_account_still_n_otp = 2131231573;
	public static final int normeno_account_toolbar_arrow_back = 2131231574;
	public static final int normeno_account_toolbar_bg = 2131231575;
	/**
	 * This is the end of the long run that started at 2131231451: 126 fields differing by 125 in
	 * total. The run continues through the two specially named fields below, at 2131231577 and
	 * 2131231578.
	 */
	public static final int normeno_account_upload_profile_background = 2131231576;
	/**
	 * This name spells the prefix as normeno_acount, unlike its neighbours. It has to stay as
	 * written to match its resource, and a search for normeno_account will not find it.
	 */
	public static final int normeno_acount_ic_photo_upload_failed = 2131231577;
	/**
	 * This name begins with rimik_ rather than normeno_. Code that picks out these drawables by
	 * name prefix would miss it.
	 */
	public static final int rimik_account_ic_right_arrow = 2131231578;
	/**
	 * The value jumps from 2131231578 to 2131231633, a difference of 55, so this field is not
	 * adjacent in value to the one declared before it.
	 */
	public static final int spinner_background = 2131231633;
	/**
	 * The test_ fields hold 2131231645 and 2131231646, consecutive with each other, after skipping
	 * eleven values from 2131231633.
	 */
	public static final int test_custom_background = 2131231645;
	public static final int test_level_drawable = 2131231646;
	/**
	 * The last two fields hold 2131231651 and 2131231652 after a gap of four. 2131231652 is the
	 * largest value in the class and 2131230759 the smallest.
	 */
	public static final int tooltip_frame_dark = 2131231651;
	public static final int tooltip_frame_light = 2131231652;

}
