/*
 * Maps drawable names to fixed int identifiers through public static final fields only. Most
 * fields take a literal in their declaration and are compile-time constants, copied into other
 * classes when those classes compile. Thirteen fields are declared blank and assigned in the
 * static block at the end. These are read at run time, and their first use from another class
 * triggers initialization of this class. Values rise strictly in declaration order, from
 * 2131230759 to 2131231683, so every name has its own number, and none overlaps the range used in
 * ColorResourceIds.
 */
package app.resources2;

/**
 * Final with no declared constructor, so it cannot be extended but has Java's implicit public
 * no-argument constructor. Nothing here needs an instance.
 */
public final class DrawableResourceIds {
    /**
     * The lowest value in the class. The next three fields follow one apart, at 2131230760,
     * 2131230761 and 2131230762.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230759;
    public static final int abc_action_bar_item_background_material = 2131230760;
    public static final int abc_btn_borderless_material = 2131230761;
    public static final int abc_btn_check_material = 2131230762;
    /**
     * The numeric suffixes in this name and the next do not match the value spacing: _000 is
     * 2131230764 and _015 is 2131230765. The suffix numbers therefore cannot be turned into an
     * identifier by arithmetic.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230764;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230765;
    public static final int abc_btn_colored_material = 2131230766;
    public static final int abc_btn_default_mtrl_shape = 2131230767;
    public static final int abc_btn_radio_material = 2131230768;
    /**
     * No field holds 2131230769. The values go from abc_btn_radio_material at 2131230768 straight
     * to 2131230770 here.
     */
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
     * abc_spinner_textfield_background_material is 2131230821 and this field is 2131230824, so two
     * values are skipped.
     */
    public static final int abc_switch_thumb_material = 2131230824;
    public static final int abc_switch_track_mtrl_alpha = 2131230825;
    public static final int abc_tab_indicator_material = 2131230826;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230827;
    public static final int abc_text_cursor_material = 2131230828;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230832;
    public static final int abc_textfield_default_mtrl_alpha = 2131230833;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230834;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230835;
    public static final int abc_textfield_search_material = 2131230836;
    public static final int abc_vector_test = 2131230837;
    /**
     * First blank final in the class. Its value, 2131230842, comes from the static block, so it is
     * not a constant expression and cannot be a switch case label or annotation argument.
     */
    public static final int amex_card;
    public static final int avd_hide_password = 2131230846;
    public static final int avd_show_password = 2131230847;
    public static final int badge_background = 2131230906;
    public static final int bangladesh = 2131230907;
    public static final int bg_border = 2131230910;
    public static final int bg_border_colored = 2131230911;
    public static final int bg_border_gray_filled = 2131230912;
    /**
     * Blank final assigned 2131230913, right after bg_border_gray_filled at 2131230912. The static
     * block keeps the ascending order even though the literal sits further down.
     */
    public static final int bg_border_lochmara_colored;
    public static final int border_color_selector = 2131230935;
    public static final int circle_background = 2131230968;
    public static final int cursor = 2131231046;
    public static final int custom_btn_clementine = 2131231048;
    public static final int custom_btn_clementine_normal = 2131231049;
    public static final int custom_btn_clementine_pressed = 2131231050;
    public static final int custom_btn_disable = 2131231051;
    /**
     * Its value, 2131231053, is one below default_card, which the static block sets to 2131231054.
     */
    public static final int dafault_img = 2131231053;
    public static final int default_card;
    public static final int design_fab_background = 2131231056;
    public static final int design_ic_visibility = 2131231057;
    public static final int design_ic_visibility_off = 2131231058;
    public static final int design_password_eye = 2131231059;
    public static final int design_snackbar_background = 2131231060;
    public static final int email_icon = 2131231075;
    public static final int help = 2131231185;
    /**
     * ic_amex, ic_amex_grey and ic_amex_new take 2131231187, 2131231188 and 2131231189. Only
     * ic_amex is a compile-time constant; the other two are read at run time.
     */
    public static final int ic_amex = 2131231187;
    public static final int ic_amex_grey;
    public static final int ic_amex_new;
    public static final int ic_back = 2131231205;
    public static final int ic_backk = 2131231207;
    /**
     * Blank final, set to 2131231215 in the static block. ic_eng below is handled the same way,
     * with 2131231235.
     */
    public static final int ic_bng;
    public static final int ic_card = 2131231217;
    public static final int ic_card1 = 2131231218;
    public static final int ic_cross = 2131231225;
    public static final int ic_cvc = 2131231229;
    public static final int ic_delete = 2131231230;
    public static final int ic_eng;
    public static final int ic_headphone = 2131231251;
    public static final int ic_help = 2131231252;
    public static final int ic_info = 2131231261;
    public static final int ic_info1 = 2131231262;
    public static final int ic_login = 2131231274;
    /**
     * ic_master is the literal 2131231278, while ic_master_grey and ic_mastercard_new get
     * 2131231279 and 2131231280 from the static block.
     */
    public static final int ic_master = 2131231278;
    public static final int ic_master_grey;
    public static final int ic_mastercard_new;
    public static final int ic_mtrl_chip_checked_black = 2131231284;
    public static final int ic_mtrl_chip_checked_circle = 2131231285;
    public static final int ic_mtrl_chip_close_circle = 2131231286;
    public static final int ic_notification = 2131231287;
    public static final int ic_offer = 2131231289;
    public static final int ic_offer_new = 2131231290;
    public static final int ic_offers2 = 2131231291;
    public static final int ic_offers4 = 2131231292;
    public static final int ic_overlay_tick = 2131231293;
    public static final int ic_tap = 2131231315;
    public static final int ic_tick = 2131231316;
    /**
     * ic_visa is the literal 2131231321. ic_visa_grey and ic_visa_new follow at 2131231322 and
     * 2131231323, and both are blank finals.
     */
    public static final int ic_visa = 2131231321;
    public static final int ic_visa_grey;
    public static final int ic_visa_new;
    /**
     * Blank final assigned 2131231354, which lies between ic_visa_new at 2131231323 and
     * messenger_icon at 2131231374.
     */
    public static final int master_card;
    public static final int messenger_icon = 2131231374;
    public static final int more_info_layout = 2131231375;
    public static final int mtrl_tabs_default_indicator = 2131231385;
    public static final int navigation_empty_icon = 2131231386;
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
     * From here the values jump again, from 2131231402 to 2131231437 and later from 2131231445 to
     * 2131231591. The spacing therefore cannot be used to find neighboring identifiers.
     */
    public static final int recangle_layout = 2131231437;
    public static final int rectangular_corner_shape_round_gallery_inside = 2131231444;
    public static final int rectangular_corner_shape_round_transperent_inside = 2131231445;
    public static final int round_white_background = 2131231591;
    public static final int sample_merchant_logo = 2131231616;
    public static final int session_timeout_background = 2131231627;
    public static final int solid_background = 2131231632;
    public static final int spinner_background = 2131231633;
    public static final int support_icon = 2131231639;
    public static final int tab_background = 2131231641;
    public static final int tab_selected = 2131231642;
    public static final int tab_unselected = 2131231643;
    public static final int toast_background = 2131231650;
    public static final int tooltip_frame_dark = 2131231651;
    public static final int tooltip_frame_light = 2131231652;
    /**
     * Blank final given 2131231682, one below visa_card_transperent, which is the literal
     * 2131231683 and the highest value in the class.
     */
    public static final int visa_card;
    public static final int visa_card_transperent = 2131231683;

    static {
        // Runs once at class initialization and assigns each of the thirteen blank finals exactly
        // once. The assignments are independent, so their order here does not matter, but Java
        // rejects the class if one is missing or repeated.
        amex_card = 2131230842;
        bg_border_lochmara_colored = 2131230913;
        default_card = 2131231054;
        ic_amex_grey = 2131231188;
        ic_amex_new = 2131231189;
        ic_bng = 2131231215;
        ic_eng = 2131231235;
        ic_master_grey = 2131231279;
        ic_mastercard_new = 2131231280;
        ic_visa_grey = 2131231322;
        ic_visa_new = 2131231323;
        master_card = 2131231354;
        visa_card = 2131231682;
    }
}
