/*
 * Holds 333 named int constants, each a fixed identifier between 0x7f070004 and 0x7f070516,
 * grouped by name prefixes such as abc_, design_, mtrl_ and notification_. The class has no logic
 * and no state that changes; a user reads a field by name through the class. Each field is a
 * static final int set from a literal, so the Java compiler copies its value into every class that
 * uses it. The values rise strictly down the list, so no two fields share a value. They are not
 * contiguous, though: several runs are broken by skipped numbers, so one identifier cannot be
 * derived from another by arithmetic.
 */
package com.drarebex.weight.analysis;

/**
 * Being final, the class cannot be subclassed, and with its private constructor it serves only as
 * a namespace for the constants. Java allows a dollar sign in identifiers, so references must
 * spell the name exactly as R$dimen.
 */
public final class R$dimen {
    /**
     * Starts the first unbroken run, from 0x7f070004 through 0x7f07003e, with each value one more
     * than the one before: 59 fields in all (0x3e minus 0x04 plus 1 = 59). The low 16 bits start
     * at 0x0004, so 0x7f070000 to 0x7f070003 belong to no field here. Every field carries the same
     * upper 16 bits, 0x7f07, so any two fields differ only in their low 16 bits.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f070004;
    /**
     * Each field is a compile-time constant, so a class that reads it gets the literal value fixed
     * when that class is compiled. Editing a value here reaches a caller only once that caller is
     * recompiled; a class compiled earlier keeps the old number.
     */
    public static final int abc_action_bar_content_inset_with_nav = 0x7f070005;
    public static final int abc_action_bar_default_height_material = 0x7f070006;
    public static final int abc_action_bar_default_padding_end_material = 0x7f070007;
    public static final int abc_action_bar_default_padding_start_material = 0x7f070008;
    public static final int abc_action_bar_elevation_material = 0x7f070009;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07000a;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f07000b;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f07000c;
    public static final int abc_action_bar_stacked_max_height = 0x7f07000d;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f07000e;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07000f;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070010;
    public static final int abc_action_button_min_height_material = 0x7f070011;
    public static final int abc_action_button_min_width_material = 0x7f070012;
    public static final int abc_action_button_min_width_overflow_material = 0x7f070013;
    public static final int abc_alert_dialog_button_bar_height = 0x7f070014;
    public static final int abc_alert_dialog_button_dimen = 0x7f070015;
    public static final int abc_button_inset_horizontal_material = 0x7f070016;
    public static final int abc_button_inset_vertical_material = 0x7f070017;
    public static final int abc_button_padding_horizontal_material = 0x7f070018;
    public static final int abc_button_padding_vertical_material = 0x7f070019;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f07001a;
    public static final int abc_config_prefDialogWidth = 0x7f07001b;
    public static final int abc_control_corner_material = 0x7f07001c;
    public static final int abc_control_inset_material = 0x7f07001d;
    public static final int abc_control_padding_material = 0x7f07001e;
    public static final int abc_dialog_corner_radius_material = 0x7f07001f;
    public static final int abc_dialog_fixed_height_major = 0x7f070020;
    public static final int abc_dialog_fixed_height_minor = 0x7f070021;
    public static final int abc_dialog_fixed_width_major = 0x7f070022;
    public static final int abc_dialog_fixed_width_minor = 0x7f070023;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070024;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f070025;
    public static final int abc_dialog_min_width_major = 0x7f070026;
    public static final int abc_dialog_min_width_minor = 0x7f070027;
    public static final int abc_dialog_padding_material = 0x7f070028;
    public static final int abc_dialog_padding_top_material = 0x7f070029;
    public static final int abc_dialog_title_divider_material = 0x7f07002a;
    public static final int abc_disabled_alpha_material_dark = 0x7f07002b;
    public static final int abc_disabled_alpha_material_light = 0x7f07002c;
    public static final int abc_dropdownitem_icon_width = 0x7f07002d;
    public static final int abc_dropdownitem_text_padding_left = 0x7f07002e;
    public static final int abc_dropdownitem_text_padding_right = 0x7f07002f;
    public static final int abc_edit_text_inset_bottom_material = 0x7f070030;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f070031;
    public static final int abc_edit_text_inset_top_material = 0x7f070032;
    public static final int abc_floating_window_z = 0x7f070033;
    public static final int abc_list_item_height_large_material = 0x7f070034;
    public static final int abc_list_item_height_material = 0x7f070035;
    public static final int abc_list_item_height_small_material = 0x7f070036;
    public static final int abc_list_item_padding_horizontal_material = 0x7f070037;
    public static final int abc_panel_menu_list_width = 0x7f070038;
    public static final int abc_progress_bar_height_material = 0x7f070039;
    public static final int abc_search_view_preferred_height = 0x7f07003a;
    public static final int abc_search_view_preferred_width = 0x7f07003b;
    public static final int abc_seekbar_track_background_height_material = 0x7f07003c;
    public static final int abc_seekbar_track_progress_height_material = 0x7f07003d;
    /**
     * Ends the first run at 0x7f07003e. The next field jumps to 0x7f070042, so 0x7f07003f,
     * 0x7f070040 and 0x7f070041 have no name in this class.
     */
    public static final int abc_select_dialog_padding_start_material = 0x7f07003e;
    /**
     * A second unbroken run of 20 values starts here and goes through 0x7f070055. It crosses from
     * the abc_ prefix to the appcompat_ prefix with no skipped number at the boundary.
     */
    public static final int abc_switch_padding = 0x7f070042;
    /**
     * The abc_text_size_ fields take 15 consecutive values, 0x7f070043 through 0x7f070051, and the
     * abc_text_size_subtitle_ and abc_text_size_title_ fields continue the run to 0x7f070054. They
     * are plain ints, so the compiler cannot tell one of them from any other int, and passing the
     * wrong constant to a method that takes an int compiles without complaint.
     */
    public static final int abc_text_size_body_1_material = 0x7f070043;
    public static final int abc_text_size_body_2_material = 0x7f070044;
    public static final int abc_text_size_button_material = 0x7f070045;
    public static final int abc_text_size_caption_material = 0x7f070046;
    public static final int abc_text_size_display_1_material = 0x7f070047;
    public static final int abc_text_size_display_2_material = 0x7f070048;
    public static final int abc_text_size_display_3_material = 0x7f070049;
    public static final int abc_text_size_display_4_material = 0x7f07004a;
    public static final int abc_text_size_headline_material = 0x7f07004b;
    public static final int abc_text_size_large_material = 0x7f07004c;
    public static final int abc_text_size_medium_material = 0x7f07004d;
    public static final int abc_text_size_menu_header_material = 0x7f07004e;
    public static final int abc_text_size_menu_material = 0x7f07004f;
    public static final int abc_text_size_small_material = 0x7f070050;
    public static final int abc_text_size_subhead_material = 0x7f070051;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f070052;
    public static final int abc_text_size_title_material = 0x7f070053;
    public static final int abc_text_size_title_material_toolbar = 0x7f070054;
    /**
     * Closes the second run at 0x7f070055. The next value, 0x7f070059, skips three numbers.
     */
    public static final int appcompat_dialog_background_inset = 0x7f070055;
    /**
     * Three cardview_ fields take 0x7f070059 to 0x7f07005b. The values then jump to 0x7f07006d, a
     * difference of 0x12, so 17 numbers (0x7f07005c through 0x7f07006c) have no field here.
     */
    public static final int cardview_compat_inset_shadow = 0x7f070059;
    public static final int cardview_default_elevation = 0x7f07005a;
    public static final int cardview_default_radius = 0x7f07005b;
    /**
     * The compat_ group is seven consecutive values, 0x7f07006d to 0x7f070073. Three more numbers
     * are skipped before the design_ fields begin at 0x7f070077.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f07006d;
    public static final int compat_button_inset_vertical_material = 0x7f07006e;
    public static final int compat_button_padding_horizontal_material = 0x7f07006f;
    public static final int compat_button_padding_vertical_material = 0x7f070070;
    public static final int compat_control_corner_material = 0x7f070071;
    public static final int compat_notification_large_icon_max_height = 0x7f070072;
    public static final int compat_notification_large_icon_max_width = 0x7f070073;
    /**
     * The design_ fields start at 0x7f070077 and run unbroken for nine values to 0x7f07007f. The
     * next field is 0x7f070081, so 0x7f070080 alone is skipped inside this prefix group.
     */
    public static final int design_appbar_elevation = 0x7f070077;
    public static final int design_bottom_navigation_active_item_max_width = 0x7f070078;
    public static final int design_bottom_navigation_active_item_min_width = 0x7f070079;
    public static final int design_bottom_navigation_active_text_size = 0x7f07007a;
    public static final int design_bottom_navigation_elevation = 0x7f07007b;
    public static final int design_bottom_navigation_height = 0x7f07007c;
    public static final int design_bottom_navigation_icon_size = 0x7f07007d;
    public static final int design_bottom_navigation_item_max_width = 0x7f07007e;
    public static final int design_bottom_navigation_item_min_width = 0x7f07007f;
    /**
     * Resumes at 0x7f070081 and continues one by one for 18 fields to 0x7f070092, then skips
     * 0x7f070093.
     */
    public static final int design_bottom_navigation_margin = 0x7f070081;
    public static final int design_bottom_navigation_shadow_height = 0x7f070082;
    public static final int design_bottom_navigation_text_size = 0x7f070083;
    public static final int design_bottom_sheet_elevation = 0x7f070084;
    public static final int design_bottom_sheet_modal_elevation = 0x7f070085;
    public static final int design_bottom_sheet_peek_height_min = 0x7f070086;
    public static final int design_fab_border_width = 0x7f070087;
    public static final int design_fab_elevation = 0x7f070088;
    public static final int design_fab_image_size = 0x7f070089;
    public static final int design_fab_size_mini = 0x7f07008a;
    public static final int design_fab_size_normal = 0x7f07008b;
    public static final int design_fab_translation_z_hovered_focused = 0x7f07008c;
    public static final int design_fab_translation_z_pressed = 0x7f07008d;
    public static final int design_navigation_elevation = 0x7f07008e;
    public static final int design_navigation_icon_padding = 0x7f07008f;
    public static final int design_navigation_icon_size = 0x7f070090;
    public static final int design_navigation_item_horizontal_padding = 0x7f070091;
    public static final int design_navigation_item_icon_padding = 0x7f070092;
    /**
     * The last design_ run has 19 values, 0x7f070094 through 0x7f0700a6 (0xa6 minus 0x94 plus 1 =
     * 19), and takes in the navigation_, snackbar_, tab_ and textinput_ names without a hole.
     */
    public static final int design_navigation_max_width = 0x7f070094;
    public static final int design_navigation_padding_bottom = 0x7f070095;
    public static final int design_navigation_separator_vertical_padding = 0x7f070096;
    public static final int design_snackbar_action_inline_max_width = 0x7f070097;
    public static final int design_snackbar_action_text_color_alpha = 0x7f070098;
    public static final int design_snackbar_background_corner_radius = 0x7f070099;
    public static final int design_snackbar_elevation = 0x7f07009a;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f07009b;
    public static final int design_snackbar_max_width = 0x7f07009c;
    public static final int design_snackbar_min_width = 0x7f07009d;
    public static final int design_snackbar_padding_horizontal = 0x7f07009e;
    public static final int design_snackbar_padding_vertical = 0x7f07009f;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f0700a0;
    public static final int design_snackbar_text_size = 0x7f0700a1;
    public static final int design_tab_max_width = 0x7f0700a2;
    public static final int design_tab_scrollable_min_width = 0x7f0700a3;
    public static final int design_tab_text_size = 0x7f0700a4;
    public static final int design_tab_text_size_2line = 0x7f0700a5;
    public static final int design_textinput_caption_translate_y = 0x7f0700a6;
    /**
     * These two fields come after a three-number skip and take 0x7f0700aa and 0x7f0700ab. They are
     * distinct from the abc_disabled_alpha_ pair at 0x7f07002b and 0x7f07002c despite the similar
     * names, so swapping one pair for the other changes which identifier is used.
     */
    public static final int disabled_alpha_material_dark = 0x7f0700aa;
    public static final int disabled_alpha_material_light = 0x7f0700ab;
    /**
     * The largest gap in the class comes just before this field. From 0x7f0700ab to 0x7f070255 the
     * difference is 0x1aa, or 426, so 425 numbers in between have no field here. The fastscroll_
     * fields then take three consecutive values up to 0x7f070257.
     */
    public static final int fastscroll_default_thickness = 0x7f070255;
    public static final int fastscroll_margin = 0x7f070256;
    public static final int fastscroll_minimum_range = 0x7f070257;
    /**
     * Seven consecutive values, 0x7f07025b to 0x7f070261, follow a skip of three numbers. As
     * everywhere in the class, a field listed later has the higher value.
     */
    public static final int highlight_alpha_material_colored = 0x7f07025b;
    public static final int highlight_alpha_material_dark = 0x7f07025c;
    public static final int highlight_alpha_material_light = 0x7f07025d;
    public static final int hint_alpha_material_dark = 0x7f07025e;
    public static final int hint_alpha_material_light = 0x7f07025f;
    public static final int hint_pressed_alpha_material_dark = 0x7f070260;
    public static final int hint_pressed_alpha_material_light = 0x7f070261;
    /**
     * The value 0x7f070262 is skipped after 0x7f070261, and the item_touch_helper_ fields take
     * 0x7f070263 to 0x7f070265.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070263;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070264;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f070265;
    /**
     * The three material_emphasis_ fields are not contiguous: 0x7f0703fc, then 0x7f0703fe and
     * 0x7f0703ff, with 0x7f0703fd unnamed. The jump to them from 0x7f070265 is 407, leaving 406
     * numbers without a field.
     */
    public static final int material_emphasis_disabled = 0x7f0703fc;
    public static final int material_emphasis_high_type = 0x7f0703fe;
    public static final int material_emphasis_medium = 0x7f0703ff;
    /**
     * The mtrl_ prefix begins at 0x7f07040f and is the largest prefix group, 157 fields running to
     * 0x7f0704d4. Its first run is seven values, ending at 0x7f070415.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f07040f;
    public static final int mtrl_alert_dialog_background_inset_end = 0x7f070410;
    public static final int mtrl_alert_dialog_background_inset_start = 0x7f070411;
    public static final int mtrl_alert_dialog_background_inset_top = 0x7f070412;
    public static final int mtrl_alert_dialog_picker_background_inset = 0x7f070413;
    public static final int mtrl_badge_horizontal_edge_offset = 0x7f070414;
    public static final int mtrl_badge_long_text_horizontal_padding = 0x7f070415;
    /**
     * 0x7f070416 is skipped between the badge field above and this one. Then 0x7f070417 and
     * 0x7f070418 are consecutive, and the next field jumps to 0x7f07041c.
     */
    public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f070417;
    public static final int mtrl_badge_text_size = 0x7f070418;
    /**
     * From here 17 consecutive values run to 0x7f07042c. The fabOffsetEndMode name keeps its mixed
     * case as declared, and Java names are case-sensitive, so a reference must match it exactly.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f07041c;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f07041d;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f07041e;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f07041f;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f070420;
    public static final int mtrl_bottomappbar_height = 0x7f070421;
    public static final int mtrl_btn_corner_radius = 0x7f070422;
    public static final int mtrl_btn_dialog_btn_min_width = 0x7f070423;
    public static final int mtrl_btn_disabled_elevation = 0x7f070424;
    public static final int mtrl_btn_disabled_z = 0x7f070425;
    public static final int mtrl_btn_elevation = 0x7f070426;
    public static final int mtrl_btn_focused_z = 0x7f070427;
    public static final int mtrl_btn_hovered_z = 0x7f070428;
    public static final int mtrl_btn_icon_btn_padding_left = 0x7f070429;
    public static final int mtrl_btn_icon_padding = 0x7f07042a;
    public static final int mtrl_btn_inset = 0x7f07042b;
    public static final int mtrl_btn_letter_spacing = 0x7f07042c;
    /**
     * The mtrl_btn_ fields have two holes, 0x7f07042d before this one and 0x7f070433 after
     * mtrl_btn_pressed_z. That makes this short run five values, 0x7f07042e to 0x7f070432.
     */
    public static final int mtrl_btn_padding_bottom = 0x7f07042e;
    public static final int mtrl_btn_padding_left = 0x7f07042f;
    public static final int mtrl_btn_padding_right = 0x7f070430;
    public static final int mtrl_btn_padding_top = 0x7f070431;
    public static final int mtrl_btn_pressed_z = 0x7f070432;
    /**
     * Six consecutive values, 0x7f070434 to 0x7f070439. Then 0x7f07043a is skipped before the
     * calendar fields.
     */
    public static final int mtrl_btn_stroke_size = 0x7f070434;
    public static final int mtrl_btn_text_btn_icon_padding = 0x7f070435;
    public static final int mtrl_btn_text_btn_padding_left = 0x7f070436;
    public static final int mtrl_btn_text_btn_padding_right = 0x7f070437;
    public static final int mtrl_btn_text_size = 0x7f070438;
    public static final int mtrl_btn_z = 0x7f070439;
    /**
     * The longest unbroken run in the class begins here: 81 fields from 0x7f07043b to 0x7f07048b
     * (0x48b minus 0x43b is 0x50, or 80, plus one). It spans the calendar_, card_, chip_,
     * exposed_dropdown_menu_, extended_fab_, fab_, ripple and min_touch_target names.
     */
    public static final int mtrl_calendar_action_height = 0x7f07043b;
    public static final int mtrl_calendar_action_padding = 0x7f07043c;
    public static final int mtrl_calendar_bottom_padding = 0x7f07043d;
    public static final int mtrl_calendar_content_padding = 0x7f07043e;
    public static final int mtrl_calendar_day_corner = 0x7f07043f;
    public static final int mtrl_calendar_day_height = 0x7f070440;
    public static final int mtrl_calendar_day_horizontal_padding = 0x7f070441;
    public static final int mtrl_calendar_day_today_stroke = 0x7f070442;
    public static final int mtrl_calendar_day_vertical_padding = 0x7f070443;
    public static final int mtrl_calendar_day_width = 0x7f070444;
    public static final int mtrl_calendar_days_of_week_height = 0x7f070445;
    public static final int mtrl_calendar_dialog_background_inset = 0x7f070446;
    public static final int mtrl_calendar_header_content_padding = 0x7f070447;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f070448;
    public static final int mtrl_calendar_header_divider_thickness = 0x7f070449;
    public static final int mtrl_calendar_header_height = 0x7f07044a;
    public static final int mtrl_calendar_header_height_fullscreen = 0x7f07044b;
    public static final int mtrl_calendar_header_selection_line_height = 0x7f07044c;
    public static final int mtrl_calendar_header_text_padding = 0x7f07044d;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f07044e;
    public static final int mtrl_calendar_header_toggle_margin_top = 0x7f07044f;
    public static final int mtrl_calendar_landscape_header_width = 0x7f070450;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f070451;
    public static final int mtrl_calendar_month_horizontal_padding = 0x7f070452;
    public static final int mtrl_calendar_month_vertical_padding = 0x7f070453;
    public static final int mtrl_calendar_navigation_bottom_padding = 0x7f070454;
    public static final int mtrl_calendar_navigation_height = 0x7f070455;
    public static final int mtrl_calendar_navigation_top_padding = 0x7f070456;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f070457;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f070458;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f070459;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f07045a;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f07045b;
    public static final int mtrl_calendar_text_input_padding_top = 0x7f07045c;
    public static final int mtrl_calendar_title_baseline_to_top = 0x7f07045d;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f07045e;
    public static final int mtrl_calendar_year_corner = 0x7f07045f;
    public static final int mtrl_calendar_year_height = 0x7f070460;
    public static final int mtrl_calendar_year_horizontal_padding = 0x7f070461;
    public static final int mtrl_calendar_year_vertical_padding = 0x7f070462;
    public static final int mtrl_calendar_year_width = 0x7f070463;
    public static final int mtrl_card_checked_icon_margin = 0x7f070464;
    public static final int mtrl_card_checked_icon_size = 0x7f070465;
    public static final int mtrl_card_corner_radius = 0x7f070466;
    public static final int mtrl_card_dragged_z = 0x7f070467;
    public static final int mtrl_card_elevation = 0x7f070468;
    public static final int mtrl_card_spacing = 0x7f070469;
    public static final int mtrl_chip_pressed_translation_z = 0x7f07046a;
    public static final int mtrl_chip_text_size = 0x7f07046b;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f07046c;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f07046d;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f07046e;
    public static final int mtrl_extended_fab_bottom_padding = 0x7f07046f;
    public static final int mtrl_extended_fab_disabled_elevation = 0x7f070470;
    public static final int mtrl_extended_fab_disabled_translation_z = 0x7f070471;
    public static final int mtrl_extended_fab_elevation = 0x7f070472;
    public static final int mtrl_extended_fab_end_padding = 0x7f070473;
    public static final int mtrl_extended_fab_end_padding_icon = 0x7f070474;
    public static final int mtrl_extended_fab_icon_size = 0x7f070475;
    public static final int mtrl_extended_fab_icon_text_spacing = 0x7f070476;
    public static final int mtrl_extended_fab_min_height = 0x7f070477;
    public static final int mtrl_extended_fab_min_width = 0x7f070478;
    public static final int mtrl_extended_fab_start_padding = 0x7f070479;
    public static final int mtrl_extended_fab_start_padding_icon = 0x7f07047a;
    public static final int mtrl_extended_fab_top_padding = 0x7f07047b;
    public static final int mtrl_extended_fab_translation_z_base = 0x7f07047c;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f07047d;
    public static final int mtrl_extended_fab_translation_z_pressed = 0x7f07047e;
    public static final int mtrl_fab_elevation = 0x7f07047f;
    public static final int mtrl_fab_min_touch_target = 0x7f070480;
    public static final int mtrl_fab_translation_z_hovered_focused = 0x7f070481;
    public static final int mtrl_fab_translation_z_pressed = 0x7f070482;
    public static final int mtrl_high_ripple_default_alpha = 0x7f070483;
    public static final int mtrl_high_ripple_focused_alpha = 0x7f070484;
    public static final int mtrl_high_ripple_hovered_alpha = 0x7f070485;
    public static final int mtrl_high_ripple_pressed_alpha = 0x7f070486;
    public static final int mtrl_low_ripple_default_alpha = 0x7f070487;
    public static final int mtrl_low_ripple_focused_alpha = 0x7f070488;
    public static final int mtrl_low_ripple_hovered_alpha = 0x7f070489;
    public static final int mtrl_low_ripple_pressed_alpha = 0x7f07048a;
    public static final int mtrl_min_touch_target_size = 0x7f07048b;
    /**
     * After a two-number skip (0x7f07048c and 0x7f07048d), six mtrl_navigation_ fields take
     * 0x7f07048e to 0x7f070493.
     */
    public static final int mtrl_navigation_elevation = 0x7f07048e;
    public static final int mtrl_navigation_item_horizontal_padding = 0x7f07048f;
    public static final int mtrl_navigation_item_icon_padding = 0x7f070490;
    public static final int mtrl_navigation_item_icon_size = 0x7f070491;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f070492;
    public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f070493;
    /**
     * Resumes at 0x7f0704ab after 23 unnamed numbers (0x7f070494 through 0x7f0704aa), then runs
     * nine values to 0x7f0704b3.
     */
    public static final int mtrl_shape_corner_size_large_component = 0x7f0704ab;
    public static final int mtrl_shape_corner_size_medium_component = 0x7f0704ac;
    public static final int mtrl_shape_corner_size_small_component = 0x7f0704ad;
    public static final int mtrl_slider_halo_radius = 0x7f0704ae;
    public static final int mtrl_slider_label_padding = 0x7f0704af;
    public static final int mtrl_slider_label_radius = 0x7f0704b0;
    public static final int mtrl_slider_label_square_side = 0x7f0704b1;
    public static final int mtrl_slider_thumb_elevation = 0x7f0704b2;
    public static final int mtrl_slider_thumb_radius = 0x7f0704b3;
    /**
     * 0x7f0704b4 and 0x7f0704b5 are skipped between the slider thumb fields and this one. This run
     * of seven values ends at 0x7f0704bc.
     */
    public static final int mtrl_slider_track_height = 0x7f0704b6;
    public static final int mtrl_slider_track_side_padding = 0x7f0704b7;
    public static final int mtrl_slider_widget_height = 0x7f0704b8;
    public static final int mtrl_snackbar_action_text_color_alpha = 0x7f0704b9;
    public static final int mtrl_snackbar_background_corner_radius = 0x7f0704ba;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f0704bb;
    public static final int mtrl_snackbar_margin = 0x7f0704bc;
    /**
     * Stands alone between two gaps: three numbers are skipped before it (0x7f0704bd to
     * 0x7f0704bf) and four after it (0x7f0704c1 to 0x7f0704c4).
     */
    public static final int mtrl_switch_thumb_elevation = 0x7f0704c0;
    /**
     * The last long run has 31 values, 0x7f0704c5 through 0x7f0704e3. It crosses from the mtrl_
     * prefix into the notification_ fields with no hole between 0x7f0704d4 and 0x7f0704d5.
     */
    public static final int mtrl_textinput_box_corner_radius_medium = 0x7f0704c5;
    public static final int mtrl_textinput_box_corner_radius_small = 0x7f0704c6;
    public static final int mtrl_textinput_box_label_cutout_padding = 0x7f0704c7;
    public static final int mtrl_textinput_box_stroke_width_default = 0x7f0704c8;
    public static final int mtrl_textinput_box_stroke_width_focused = 0x7f0704c9;
    public static final int mtrl_textinput_counter_margin_start = 0x7f0704ca;
    public static final int mtrl_textinput_end_icon_margin_start = 0x7f0704cb;
    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f0704cc;
    public static final int mtrl_textinput_start_icon_margin_end = 0x7f0704cd;
    public static final int mtrl_toolbar_default_height = 0x7f0704ce;
    public static final int mtrl_tooltip_arrowSize = 0x7f0704cf;
    public static final int mtrl_tooltip_cornerSize = 0x7f0704d0;
    public static final int mtrl_tooltip_minHeight = 0x7f0704d1;
    public static final int mtrl_tooltip_minWidth = 0x7f0704d2;
    public static final int mtrl_tooltip_padding = 0x7f0704d3;
    public static final int mtrl_transition_shared_axis_slide_distance = 0x7f0704d4;
    public static final int notification_action_icon_size = 0x7f0704d5;
    public static final int notification_action_text_size = 0x7f0704d6;
    public static final int notification_big_circle_margin = 0x7f0704d7;
    public static final int notification_content_margin_start = 0x7f0704d8;
    public static final int notification_large_icon_height = 0x7f0704d9;
    public static final int notification_large_icon_width = 0x7f0704da;
    public static final int notification_main_column_padding_top = 0x7f0704db;
    public static final int notification_media_narrow_margin = 0x7f0704dc;
    public static final int notification_right_icon_size = 0x7f0704dd;
    public static final int notification_right_side_padding_top = 0x7f0704de;
    public static final int notification_small_icon_background_padding = 0x7f0704df;
    public static final int notification_small_icon_size_as_large = 0x7f0704e0;
    public static final int notification_subtext_size = 0x7f0704e1;
    public static final int notification_top_pad = 0x7f0704e2;
    public static final int notification_top_pad_large_text = 0x7f0704e3;
    /**
     * The tooltip_ fields follow a gap of 43 numbers (0x7f0704e4 through 0x7f07050e) and take
     * eight consecutive values.
     */
    public static final int tooltip_corner_radius = 0x7f07050f;
    public static final int tooltip_horizontal_padding = 0x7f070510;
    public static final int tooltip_margin = 0x7f070511;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f070512;
    public static final int tooltip_precise_anchor_threshold = 0x7f070513;
    public static final int tooltip_vertical_padding = 0x7f070514;
    public static final int tooltip_y_offset_non_touch = 0x7f070515;
    /**
     * Holds the highest value in the class, 0x7f070516. Every field lies between 0x7f070004 and
     * this value, so a number outside that span matches none of the 333 fields.
     */
    public static final int tooltip_y_offset_touch = 0x7f070516;


    /**
     * This private constructor is the only one, so no other class can create an instance with new.
     * The fields are static and reached through the class name, and an instance would hold no
     * state of its own.
     */
    private R$dimen() {}
}
