/*
 * Maps color names to fixed int identifiers, with one public static final field per name and
 * nothing else in the class. Most fields get a literal in their declaration and are compile-time
 * constants, so other classes receive the number copied in when they are compiled. Four fields
 * (colorPrimary, grey, very_light_grey, white_off) are left blank and filled in by the static
 * block at the end. Those four are read at run time, and the first such read from another class
 * initializes this class. Values rise strictly in declaration order, from 2131099648 to
 * 2131100615, so no two names share a number.
 */
package app.resources2;

/**
 * Final and without a declared constructor, so it cannot be subclassed but still gets Java's
 * implicit public no-argument constructor. An instance holds no state, and callers use the static
 * fields directly.
 */
public final class ColorResourceIds {
    /**
     * The first two values, 2131099648 and 2131099649, differ by one. The run has gaps elsewhere,
     * though, so each identifier must be taken from its own field rather than computed from a
     * neighbor.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static final int abc_background_cache_hint_selector_material_light = 2131099649;
    public static final int abc_btn_colored_borderless_text_material = 2131099650;
    public static final int abc_btn_colored_text_material = 2131099651;
    public static final int abc_color_highlight_material = 2131099652;
    /**
     * Example of a gap: abc_color_highlight_material is 2131099652 and this field is 2131099655,
     * so adding 1 to the previous value would give a number that no field here holds.
     */
    public static final int abc_hint_foreground_material_dark = 2131099655;
    public static final int abc_hint_foreground_material_light = 2131099656;
    public static final int abc_primary_text_disable_only_material_dark = 2131099657;
    public static final int abc_primary_text_disable_only_material_light = 2131099658;
    /**
     * Dark and light variants sit next to each other with values one apart, here 2131099659 and
     * 2131099660, but each is still a separate constant that must be referenced by name.
     */
    public static final int abc_primary_text_material_dark = 2131099659;
    public static final int abc_primary_text_material_light = 2131099660;
    /**
     * This field and the three search_url_text variants below take four consecutive values,
     * 2131099661 through 2131099664.
     */
    public static final int abc_search_url_text = 2131099661;
    public static final int abc_search_url_text_normal = 2131099662;
    public static final int abc_search_url_text_pressed = 2131099663;
    public static final int abc_search_url_text_selected = 2131099664;
    public static final int abc_secondary_text_material_dark = 2131099665;
    public static final int abc_secondary_text_material_light = 2131099666;
    public static final int abc_tint_btn_checkable = 2131099667;
    public static final int abc_tint_default = 2131099668;
    public static final int abc_tint_edittext = 2131099669;
    public static final int abc_tint_seek_thumb = 2131099670;
    public static final int abc_tint_spinner = 2131099671;
    public static final int abc_tint_switch_track = 2131099672;
    public static final int accent_material_dark = 2131099675;
    public static final int accent_material_light = 2131099676;
    public static final int background_color_signup = 2131099715;
    public static final int background_floating_material_dark = 2131099716;
    public static final int background_floating_material_light = 2131099717;
    public static final int background_material_dark = 2131099719;
    public static final int background_material_light = 2131099720;
    /**
     * black, black_opacity and black_transparent are 2131099725, 2131099728 and 2131099731, three
     * apart each, which again shows that the values skip numbers.
     */
    public static final int black = 2131099725;
    public static final int black_opacity = 2131099728;
    public static final int black_transparent = 2131099731;
    public static final int bright_foreground_disabled_material_dark = 2131099746;
    public static final int bright_foreground_disabled_material_light = 2131099747;
    public static final int bright_foreground_inverse_material_dark = 2131099748;
    public static final int bright_foreground_inverse_material_light = 2131099749;
    public static final int bright_foreground_material_dark = 2131099750;
    public static final int bright_foreground_material_light = 2131099751;
    public static final int button_disable = 2131099759;
    public static final int button_material_dark = 2131099760;
    public static final int button_material_light = 2131099761;
    public static final int cardview_dark_background = 2131099764;
    public static final int cardview_light_background = 2131099765;
    public static final int cardview_shadow_end_color = 2131099766;
    public static final int cardview_shadow_start_color = 2131099767;
    public static final int clementine = 2131099776;
    public static final int clementine_pressed = 2131099777;
    /**
     * colorAccent, colorPrimary and colorPrimaryDark are 2131099778, 2131099781 and 2131099782.
     * The middle one is assigned in the static block, yet its number still fits the ascending
     * order.
     */
    public static final int colorAccent = 2131099778;
    /**
     * Blank final, so unlike its neighbors it is not a constant expression. It cannot serve as a
     * switch case label or annotation argument, its value is not copied into other classes at
     * compile time, and reading it from elsewhere forces this class to initialize first.
     */
    public static final int colorPrimary;
    public static final int colorPrimaryDark = 2131099782;
    public static final int design_bottom_navigation_shadow_color = 2131099820;
    public static final int design_default_color_primary = 2131099842;
    public static final int design_default_color_primary_dark = 2131099843;
    public static final int design_error = 2131099848;
    public static final int design_fab_shadow_end_color = 2131099849;
    public static final int design_fab_shadow_mid_color = 2131099850;
    public static final int design_fab_shadow_start_color = 2131099851;
    public static final int design_fab_stroke_end_inner_color = 2131099852;
    public static final int design_fab_stroke_end_outer_color = 2131099853;
    public static final int design_fab_stroke_top_inner_color = 2131099854;
    public static final int design_fab_stroke_top_outer_color = 2131099855;
    public static final int design_snackbar_background_color = 2131099857;
    public static final int dim_foreground_disabled_material_dark = 2131099858;
    public static final int dim_foreground_disabled_material_light = 2131099859;
    public static final int dim_foreground_material_dark = 2131099860;
    public static final int dim_foreground_material_light = 2131099861;
    public static final int edit_text_color = 2131099865;
    public static final int error_color_material_dark = 2131099871;
    public static final int error_color_material_light = 2131099872;
    public static final int foreground_material_dark = 2131099883;
    public static final int foreground_material_light = 2131099884;
    /**
     * Blank like colorPrimary. The static block gives it 2131099890, which falls between
     * foreground_material_light at 2131099884 and highlighted_text_material_dark at 2131099903.
     */
    public static final int grey;
    public static final int highlighted_text_material_dark = 2131099903;
    public static final int highlighted_text_material_light = 2131099904;
    /**
     * The values jump here from 2131099904 to 2131100238, a gap of 334, before the ascending run
     * continues.
     */
    public static final int material_blue_grey_800 = 2131100238;
    public static final int material_blue_grey_900 = 2131100239;
    public static final int material_blue_grey_950 = 2131100240;
    public static final int material_deep_teal_200 = 2131100242;
    public static final int material_deep_teal_500 = 2131100243;
    public static final int material_grey_100 = 2131100310;
    public static final int material_grey_300 = 2131100311;
    public static final int material_grey_50 = 2131100312;
    public static final int material_grey_600 = 2131100313;
    public static final int material_grey_800 = 2131100314;
    public static final int material_grey_850 = 2131100315;
    public static final int material_grey_900 = 2131100316;
    public static final int mtrl_btn_bg_color_selector = 2131100344;
    public static final int mtrl_btn_ripple_color = 2131100345;
    public static final int mtrl_btn_stroke_color_selector = 2131100346;
    public static final int mtrl_btn_text_btn_ripple_color = 2131100348;
    public static final int mtrl_btn_text_color_disabled = 2131100349;
    public static final int mtrl_btn_text_color_selector = 2131100350;
    public static final int mtrl_btn_transparent_bg_color = 2131100351;
    public static final int mtrl_chip_background_color = 2131100356;
    public static final int mtrl_chip_close_icon_tint = 2131100357;
    public static final int mtrl_chip_text_color = 2131100359;
    public static final int mtrl_fab_ripple_color = 2131100366;
    public static final int mtrl_scrim_color = 2131100383;
    public static final int mtrl_tabs_colored_ripple_color = 2131100384;
    public static final int mtrl_tabs_icon_color_selector = 2131100385;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131100386;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131100387;
    public static final int mtrl_tabs_ripple_color = 2131100388;
    public static final int mtrl_text_btn_text_color_selector = 2131100389;
    public static final int mtrl_textinput_default_box_stroke_color = 2131100390;
    public static final int mtrl_textinput_disabled_color = 2131100391;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131100392;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131100394;
    public static final int notification_action_color_filter = 2131100396;
    public static final int notification_icon_bg_color = 2131100397;
    public static final int primary_dark_material_dark = 2131100415;
    public static final int primary_dark_material_light = 2131100416;
    public static final int primary_material_dark = 2131100417;
    public static final int primary_material_light = 2131100418;
    public static final int primary_text_default_material_dark = 2131100419;
    public static final int primary_text_default_material_light = 2131100420;
    public static final int primary_text_disabled_material_dark = 2131100421;
    public static final int primary_text_disabled_material_light = 2131100422;
    public static final int product_text_color = 2131100423;
    public static final int ripple_material_dark = 2131100511;
    public static final int ripple_material_light = 2131100512;
    public static final int secondary_text_default_material_dark = 2131100528;
    public static final int secondary_text_default_material_light = 2131100529;
    public static final int secondary_text_disabled_material_dark = 2131100530;
    public static final int secondary_text_disabled_material_light = 2131100531;
    public static final int switch_thumb_disabled_material_dark = 2131100555;
    public static final int switch_thumb_disabled_material_light = 2131100556;
    public static final int switch_thumb_material_dark = 2131100557;
    public static final int switch_thumb_material_light = 2131100558;
    public static final int switch_thumb_normal_material_dark = 2131100559;
    public static final int switch_thumb_normal_material_light = 2131100560;
    /**
     * The four tab fields hold the consecutive values 2131100561 to 2131100564, directly after
     * switch_thumb_normal_material_light at 2131100560.
     */
    public static final int tabActiveColor = 2131100561;
    public static final int tabBackground = 2131100562;
    public static final int tabDeactiveColor = 2131100563;
    public static final int tabSelectedBackground = 2131100564;
    public static final int textColor = 2131100568;
    public static final int tooltip_background_dark = 2131100575;
    public static final int tooltip_background_light = 2131100576;
    /**
     * Blank final set to 2131100608 in the static block, one below view_color at 2131100609.
     */
    public static final int very_light_grey;
    public static final int view_color = 2131100609;
    public static final int visaColorCode = 2131100613;
    public static final int white = 2131100614;
    /**
     * Blank final that receives 2131100615, one above white, making it the highest value in the
     * class.
     */
    public static final int white_off;

    static {
        // Runs once when the class is initialized and assigns each of the four blank finals
        // exactly once. Java requires exactly one assignment, so leaving out a line or assigning a
        // field twice stops compilation.
        colorPrimary = 2131099781;
        grey = 2131099890;
        very_light_grey = 2131100608;
        white_off = 2131100615;
    }
}
