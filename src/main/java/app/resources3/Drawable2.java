/*
 * Maps each name to a fixed int compile-time constant in a final class that holds only static
 * fields, so no instance is ever needed. Names are declared in ASCII order, where an underscore
 * sorts before lowercase letters, and the values rise alongside the names. The lowest value here,
 * 2131230759, lies above Anim's highest, 2130837536, so no constant in this class equals one in
 * Anim.
 */
package app.resources3;

public final class Drawable2 {
    /**
     * This is the starting value of the table, and every later constant is larger than the one
     * before it. A binary search over the values in declaration order can find a name, but
     * subtracting this base from a value does not give a position, because of the gaps further
     * down.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230759;

    public static final int abc_action_bar_item_background_material = 2131230760;

    public static final int abc_btn_borderless_material = 2131230761;

    public static final int abc_btn_check_material = 2131230762;

    public static final int abc_btn_check_material_anim = 2131230763;

    /**
     * The _000 and _015 suffixes sit next to each other in both name and value (2131230764,
     * 2131230765), since digits compare as characters and 000 sorts before 015.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230764;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230765;

    public static final int abc_btn_colored_material = 2131230766;

    public static final int abc_btn_default_mtrl_shape = 2131230767;

    public static final int abc_btn_radio_material = 2131230768;

    public static final int abc_btn_radio_material_anim = 2131230769;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230770;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230771;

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

    /**
     * The jump from 2131230821 to 2131230824 leaves two numbers with no name in this class. Code
     * that tests whether a value belongs here should check membership rather than whether the
     * value falls between the first and last constants.
     */
    public static final int abc_switch_thumb_material = 2131230824;

    public static final int abc_switch_track_mtrl_alpha = 2131230825;

    public static final int abc_tab_indicator_material = 2131230826;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230827;

    public static final int abc_text_cursor_material = 2131230828;

    /**
     * The value skips from 2131230828 to 2131230832 here. abc_text_cursor_material above sorts
     * before this name because an underscore compares lower than the letter f.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230832;

    public static final int abc_textfield_default_mtrl_alpha = 2131230833;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230834;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230835;

    public static final int abc_textfield_search_material = 2131230836;

    public static final int abc_vector_test = 2131230837;

    /**
     * Numbering resumes at 2131230846 after 2131230837, nine numbers later, so adjacent names in
     * this table are not always one apart.
     */
    public static final int avd_hide_password = 2131230846;

    public static final int avd_show_password = 2131230847;

    /**
     * From avd_show_password to this entry the value rises by 95, from 2131230847 to 2131230942.
     * The numbering gives no hint of how many names lie between two constants.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230942;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230943;

    public static final int btn_checkbox_unchecked_mtrl = 2131230944;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230945;

    /**
     * The checkbox entries above end at 2131230945 and the radio entries start at 2131230949. Each
     * group keeps its own consecutive run of four.
     */
    public static final int btn_radio_off_mtrl = 2131230949;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230950;

    public static final int btn_radio_on_mtrl = 2131230951;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230952;

    /**
     * The value climbs by 104 here, from 2131230952 to 2131231056, before a run of five
     * consecutive design_ constants ending at 2131231060.
     */
    public static final int design_fab_background = 2131231056;

    public static final int design_ic_visibility = 2131231057;

    public static final int design_ic_visibility_off = 2131231058;

    public static final int design_password_eye = 2131231059;

    public static final int design_snackbar_background = 2131231060;

    /**
     * The gaps widen among the ic_ entries: 2131231060 to 2131231222 is a step of 162, then 43 to
     * ic_keyboard_black_24dp and 10 to ic_m3_chip_check.
     */
    public static final int ic_clock_black_24dp = 2131231222;

    public static final int ic_keyboard_black_24dp = 2131231265;

    /**
     * The three ic_m3_ entries and the four ic_mtrl_ entries each form a consecutive run, from
     * 2131231275 to 2131231277 and from 2131231283 to 2131231286.
     */
    public static final int ic_m3_chip_check = 2131231275;

    public static final int ic_m3_chip_checked_circle = 2131231276;

    public static final int ic_m3_chip_close = 2131231277;

    public static final int ic_mtrl_checked_circle = 2131231283;

    public static final int ic_mtrl_chip_checked_black = 2131231284;

    public static final int ic_mtrl_chip_checked_circle = 2131231285;

    public static final int ic_mtrl_chip_close_circle = 2131231286;

    /**
     * From here through navigation_empty_icon the values are nearly consecutive. There is one skip
     * from 2131231353 to 2131231355 and another from 2131231364 to 2131231376.
     */
    public static final int m3_appbar_background = 2131231346;

    public static final int m3_popupmenu_background_overlay = 2131231347;

    public static final int m3_radiobutton_ripple = 2131231348;

    public static final int m3_selection_control_ripple = 2131231349;

    public static final int m3_tabs_background = 2131231350;

    public static final int m3_tabs_line_indicator = 2131231351;

    public static final int m3_tabs_rounded_line_indicator = 2131231352;

    public static final int m3_tabs_transparent_background = 2131231353;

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
     * navigation_empty_icon ends at 2131231386, and this run starts five later. Its twelve
     * entries, through notify_panel_notification_icon_bg, run without a gap up to 2131231402.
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
     * The value steps by 243 here, from 2131231402 to 2131231645, before the last three constants.
     */
    public static final int test_custom_background = 2131231645;

    public static final int tooltip_frame_dark = 2131231651;

    /**
     * This is the highest value in the class, 2131231652. To keep names and values rising
     * together, a new name that sorts after this one needs a larger number.
     */
    public static final int tooltip_frame_light = 2131231652;
}
