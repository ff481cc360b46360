/*
 * Holds a set of public static final int constants, one per name, for other code to read by field
 * name rather than by value. The values rise strictly in declaration order, from 2131165188 on the
 * first field to 2131166486 on the last, so no two fields share a value. They are not contiguous,
 * so no field can be reached by adding an offset to another. The class has no state and no
 * behaviour beyond a private constructor, so callers need no setup and no order of calls.
 */
package com.skyfishjy.library;

/**
 * Because the class is final and its only constructor is private, it can be neither subclassed nor
 * instantiated from outside. Every field is read statically, for example as R$dimen.rippleRadius
 * from within this package.
 */
public final class R$dimen {
  /**
   * Each field is a compile-time constant, so javac copies its literal into every class that reads
   * it. Changing a value here does not change callers that are already compiled until they are
   * rebuilt against this class. Being constant and distinct, the fields can also serve together as
   * case labels of one switch without a duplicate-label error.
   */
  public static final int abc_action_bar_content_inset_material = 2131165188;
  
  public static final int abc_action_bar_content_inset_with_nav = 2131165189;
  
  public static final int abc_action_bar_default_height_material = 2131165190;
  
  public static final int abc_action_bar_default_padding_end_material = 2131165191;
  
  public static final int abc_action_bar_default_padding_start_material = 2131165192;
  
  public static final int abc_action_bar_elevation_material = 2131165193;
  
  public static final int abc_action_bar_icon_vertical_padding_material = 2131165194;
  
  public static final int abc_action_bar_overflow_padding_end_material = 2131165195;
  
  public static final int abc_action_bar_overflow_padding_start_material = 2131165196;
  
  /**
   * Values from the first field up to abc_select_dialog_padding_start_material rise by exactly 1
   * per field: 2131165188 here at the start, up to 2131165246 at the end of that run. Inside such
   * a run the order of declaration and the order of values agree.
   */
  public static final int abc_action_bar_stacked_max_height = 2131165197;
  
  public static final int abc_action_bar_stacked_tab_max_width = 2131165198;
  
  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165199;
  
  public static final int abc_action_bar_subtitle_top_margin_material = 2131165200;
  
  public static final int abc_action_button_min_height_material = 2131165201;
  
  public static final int abc_action_button_min_width_material = 2131165202;
  
  public static final int abc_action_button_min_width_overflow_material = 2131165203;
  
  public static final int abc_alert_dialog_button_bar_height = 2131165204;
  
  public static final int abc_alert_dialog_button_dimen = 2131165205;
  
  public static final int abc_button_inset_horizontal_material = 2131165206;
  
  public static final int abc_button_inset_vertical_material = 2131165207;
  
  public static final int abc_button_padding_horizontal_material = 2131165208;
  
  public static final int abc_button_padding_vertical_material = 2131165209;
  
  public static final int abc_cascading_menus_min_smallest_width = 2131165210;
  
  public static final int abc_config_prefDialogWidth = 2131165211;
  
  public static final int abc_control_corner_material = 2131165212;
  
  public static final int abc_control_inset_material = 2131165213;
  
  public static final int abc_control_padding_material = 2131165214;
  
  public static final int abc_dialog_corner_radius_material = 2131165215;
  
  public static final int abc_dialog_fixed_height_major = 2131165216;
  
  public static final int abc_dialog_fixed_height_minor = 2131165217;
  
  public static final int abc_dialog_fixed_width_major = 2131165218;
  
  public static final int abc_dialog_fixed_width_minor = 2131165219;
  
  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165220;
  
  public static final int abc_dialog_list_padding_top_no_title = 2131165221;
  
  public static final int abc_dialog_min_width_major = 2131165222;
  
  public static final int abc_dialog_min_width_minor = 2131165223;
  
  public static final int abc_dialog_padding_material = 2131165224;
  
  public static final int abc_dialog_padding_top_material = 2131165225;
  
  public static final int abc_dialog_title_divider_material = 2131165226;
  
  public static final int abc_disabled_alpha_material_dark = 2131165227;
  
  public static final int abc_disabled_alpha_material_light = 2131165228;
  
  public static final int abc_dropdownitem_icon_width = 2131165229;
  
  public static final int abc_dropdownitem_text_padding_left = 2131165230;
  
  public static final int abc_dropdownitem_text_padding_right = 2131165231;
  
  public static final int abc_edit_text_inset_bottom_material = 2131165232;
  
  public static final int abc_edit_text_inset_horizontal_material = 2131165233;
  
  public static final int abc_edit_text_inset_top_material = 2131165234;
  
  public static final int abc_floating_window_z = 2131165235;
  
  public static final int abc_list_item_height_large_material = 2131165236;
  
  public static final int abc_list_item_height_material = 2131165237;
  
  public static final int abc_list_item_height_small_material = 2131165238;
  
  public static final int abc_list_item_padding_horizontal_material = 2131165239;
  
  public static final int abc_panel_menu_list_width = 2131165240;
  
  public static final int abc_progress_bar_height_material = 2131165241;
  
  public static final int abc_search_view_preferred_height = 2131165242;
  
  public static final int abc_search_view_preferred_width = 2131165243;
  
  public static final int abc_seekbar_track_background_height_material = 2131165244;
  
  public static final int abc_seekbar_track_progress_height_material = 2131165245;
  
  public static final int abc_select_dialog_padding_start_material = 2131165246;
  
  /**
   * Here the sequence steps from 2131165246 on the previous field to 2131165250, a step of 4
   * rather than 1. The three values in between are bound to no name in this class, so code must
   * not derive this constant from the one above it.
   */
  public static final int abc_switch_padding = 2131165250;
  
  public static final int abc_text_size_body_1_material = 2131165251;
  
  public static final int abc_text_size_body_2_material = 2131165252;
  
  public static final int abc_text_size_button_material = 2131165253;
  
  public static final int abc_text_size_caption_material = 2131165254;
  
  public static final int abc_text_size_display_1_material = 2131165255;
  
  public static final int abc_text_size_display_2_material = 2131165256;
  
  public static final int abc_text_size_display_3_material = 2131165257;
  
  public static final int abc_text_size_display_4_material = 2131165258;
  
  public static final int abc_text_size_headline_material = 2131165259;
  
  public static final int abc_text_size_large_material = 2131165260;
  
  public static final int abc_text_size_medium_material = 2131165261;
  
  public static final int abc_text_size_menu_header_material = 2131165262;
  
  public static final int abc_text_size_menu_material = 2131165263;
  
  public static final int abc_text_size_small_material = 2131165264;
  
  public static final int abc_text_size_subhead_material = 2131165265;
  
  public static final int abc_text_size_subtitle_material_toolbar = 2131165266;
  
  public static final int abc_text_size_title_material = 2131165267;
  
  public static final int abc_text_size_title_material_toolbar = 2131165268;
  
  /**
   * This value, 2131165269, follows 2131165268 on the previous field and ends a run of 1-steps.
   * The next field jumps by 4.
   */
  public static final int appcompat_dialog_background_inset = 2131165269;
  
  /**
   * The step from 2131165269 to 2131165273 is 4, so the fields are not a dense range. Any table
   * indexed by value minus 2131165188 would have unused slots here.
   */
  public static final int cardview_compat_inset_shadow = 2131165273;
  
  public static final int cardview_default_elevation = 2131165274;
  
  public static final int cardview_default_radius = 2131165275;
  
  /**
   * Here the value jumps from 2131165275 to 2131165293, a step of 18, the largest gap among these
   * early fields.
   */
  public static final int compat_button_inset_horizontal_material = 2131165293;
  
  public static final int compat_button_inset_vertical_material = 2131165294;
  
  public static final int compat_button_padding_horizontal_material = 2131165295;
  
  public static final int compat_button_padding_vertical_material = 2131165296;
  
  public static final int compat_control_corner_material = 2131165297;
  
  public static final int compat_notification_large_icon_max_height = 2131165298;
  
  public static final int compat_notification_large_icon_max_width = 2131165299;
  
  /**
   * The step here is from 2131165299 to 2131165303, another gap of 4.
   */
  public static final int design_appbar_elevation = 2131165303;
  
  public static final int design_bottom_navigation_active_item_max_width = 2131165304;
  
  public static final int design_bottom_navigation_active_item_min_width = 2131165305;
  
  public static final int design_bottom_navigation_active_text_size = 2131165306;
  
  public static final int design_bottom_navigation_elevation = 2131165307;
  
  public static final int design_bottom_navigation_height = 2131165308;
  
  public static final int design_bottom_navigation_icon_size = 2131165309;
  
  public static final int design_bottom_navigation_item_max_width = 2131165310;
  
  public static final int design_bottom_navigation_item_min_width = 2131165311;
  
  /**
   * This value, 2131165313, sits 2 above the previous field's 2131165311, so one value between
   * them belongs to no field here.
   */
  public static final int design_bottom_navigation_margin = 2131165313;
  
  public static final int design_bottom_navigation_shadow_height = 2131165314;
  
  public static final int design_bottom_navigation_text_size = 2131165315;
  
  public static final int design_bottom_sheet_elevation = 2131165316;
  
  public static final int design_bottom_sheet_modal_elevation = 2131165317;
  
  public static final int design_bottom_sheet_peek_height_min = 2131165318;
  
  public static final int design_fab_border_width = 2131165319;
  
  public static final int design_fab_elevation = 2131165320;
  
  public static final int design_fab_image_size = 2131165321;
  
  public static final int design_fab_size_mini = 2131165322;
  
  public static final int design_fab_size_normal = 2131165323;
  
  public static final int design_fab_translation_z_hovered_focused = 2131165324;
  
  public static final int design_fab_translation_z_pressed = 2131165325;
  
  public static final int design_navigation_elevation = 2131165326;
  
  public static final int design_navigation_icon_padding = 2131165327;
  
  public static final int design_navigation_icon_size = 2131165328;
  
  public static final int design_navigation_item_horizontal_padding = 2131165329;
  
  public static final int design_navigation_item_icon_padding = 2131165330;
  
  /**
   * The step here is from 2131165330 to 2131165332, a gap of 2 inside an otherwise 1-step run.
   */
  public static final int design_navigation_max_width = 2131165332;
  
  public static final int design_navigation_padding_bottom = 2131165333;
  
  public static final int design_navigation_separator_vertical_padding = 2131165334;
  
  public static final int design_snackbar_action_inline_max_width = 2131165335;
  
  public static final int design_snackbar_action_text_color_alpha = 2131165336;
  
  public static final int design_snackbar_background_corner_radius = 2131165337;
  
  public static final int design_snackbar_elevation = 2131165338;
  
  public static final int design_snackbar_extra_spacing_horizontal = 2131165339;
  
  public static final int design_snackbar_max_width = 2131165340;
  
  public static final int design_snackbar_min_width = 2131165341;
  
  public static final int design_snackbar_padding_horizontal = 2131165342;
  
  public static final int design_snackbar_padding_vertical = 2131165343;
  
  public static final int design_snackbar_padding_vertical_2lines = 2131165344;
  
  public static final int design_snackbar_text_size = 2131165345;
  
  public static final int design_tab_max_width = 2131165346;
  
  public static final int design_tab_scrollable_min_width = 2131165347;
  
  public static final int design_tab_text_size = 2131165348;
  
  public static final int design_tab_text_size_2line = 2131165349;
  
  public static final int design_textinput_caption_translate_y = 2131165350;
  
  /**
   * The value 2131165354 follows 2131165350 on the previous field, a gap of 4.
   */
  public static final int disabled_alpha_material_dark = 2131165354;
  
  public static final int disabled_alpha_material_light = 2131165355;
  
  /**
   * The sequence jumps from 2131165355 to 2131165781, a step of 426, so ordering by value still
   * matches declaration order here but the spacing is far from even.
   */
  public static final int fastscroll_default_thickness = 2131165781;
  
  public static final int fastscroll_margin = 2131165782;
  
  public static final int fastscroll_minimum_range = 2131165783;
  
  /**
   * The step here is from 2131165783 to 2131165787, a gap of 4.
   */
  public static final int highlight_alpha_material_colored = 2131165787;
  
  public static final int highlight_alpha_material_dark = 2131165788;
  
  public static final int highlight_alpha_material_light = 2131165789;
  
  public static final int hint_alpha_material_dark = 2131165790;
  
  public static final int hint_alpha_material_light = 2131165791;
  
  public static final int hint_pressed_alpha_material_dark = 2131165792;
  
  public static final int hint_pressed_alpha_material_light = 2131165793;
  
  /**
   * The value 2131165795 follows 2131165793, a gap of 2.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165795;
  
  public static final int item_touch_helper_swipe_escape_max_velocity = 2131165796;
  
  public static final int item_touch_helper_swipe_escape_velocity = 2131165797;
  
  /**
   * The sequence jumps from 2131165797 to 2131166204, a step of 407, the second large gap in the
   * list.
   */
  public static final int material_emphasis_disabled = 2131166204;
  
  /**
   * The value 2131166206 follows 2131166204, a gap of 2.
   */
  public static final int material_emphasis_high_type = 2131166206;
  
  public static final int material_emphasis_medium = 2131166207;
  
  /**
   * The step here is from 2131166207 to 2131166223, a gap of 16.
   */
  public static final int mtrl_alert_dialog_background_inset_bottom = 2131166223;
  
  public static final int mtrl_alert_dialog_background_inset_end = 2131166224;
  
  public static final int mtrl_alert_dialog_background_inset_start = 2131166225;
  
  public static final int mtrl_alert_dialog_background_inset_top = 2131166226;
  
  public static final int mtrl_alert_dialog_picker_background_inset = 2131166227;
  
  public static final int mtrl_badge_horizontal_edge_offset = 2131166228;
  
  public static final int mtrl_badge_long_text_horizontal_padding = 2131166229;
  
  /**
   * The value 2131166231 follows 2131166229, a gap of 2.
   */
  public static final int mtrl_badge_text_horizontal_edge_offset = 2131166231;
  
  public static final int mtrl_badge_text_size = 2131166232;
  
  /**
   * The step here is from 2131166232 to 2131166236, a gap of 4.
   */
  public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166236;
  
  public static final int mtrl_bottomappbar_fab_bottom_margin = 2131166237;
  
  public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166238;
  
  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166239;
  
  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166240;
  
  public static final int mtrl_bottomappbar_height = 2131166241;
  
  public static final int mtrl_btn_corner_radius = 2131166242;
  
  public static final int mtrl_btn_dialog_btn_min_width = 2131166243;
  
  public static final int mtrl_btn_disabled_elevation = 2131166244;
  
  public static final int mtrl_btn_disabled_z = 2131166245;
  
  public static final int mtrl_btn_elevation = 2131166246;
  
  public static final int mtrl_btn_focused_z = 2131166247;
  
  public static final int mtrl_btn_hovered_z = 2131166248;
  
  public static final int mtrl_btn_icon_btn_padding_left = 2131166249;
  
  public static final int mtrl_btn_icon_padding = 2131166250;
  
  public static final int mtrl_btn_inset = 2131166251;
  
  public static final int mtrl_btn_letter_spacing = 2131166252;
  
  /**
   * The value 2131166254 follows 2131166252, a gap of 2.
   */
  public static final int mtrl_btn_padding_bottom = 2131166254;
  
  public static final int mtrl_btn_padding_left = 2131166255;
  
  public static final int mtrl_btn_padding_right = 2131166256;
  
  public static final int mtrl_btn_padding_top = 2131166257;
  
  public static final int mtrl_btn_pressed_z = 2131166258;
  
  /**
   * The value 2131166260 follows 2131166258, a gap of 2.
   */
  public static final int mtrl_btn_stroke_size = 2131166260;
  
  public static final int mtrl_btn_text_btn_icon_padding = 2131166261;
  
  public static final int mtrl_btn_text_btn_padding_left = 2131166262;
  
  public static final int mtrl_btn_text_btn_padding_right = 2131166263;
  
  public static final int mtrl_btn_text_size = 2131166264;
  
  public static final int mtrl_btn_z = 2131166265;
  
  /**
   * The value 2131166267 follows 2131166265, a gap of 2. From here the fields run in 1-steps
   * through 2131166347.
   */
  public static final int mtrl_calendar_action_height = 2131166267;
  
  public static final int mtrl_calendar_action_padding = 2131166268;
  
  public static final int mtrl_calendar_bottom_padding = 2131166269;
  
  public static final int mtrl_calendar_content_padding = 2131166270;
  
  public static final int mtrl_calendar_day_corner = 2131166271;
  
  public static final int mtrl_calendar_day_height = 2131166272;
  
  public static final int mtrl_calendar_day_horizontal_padding = 2131166273;
  
  public static final int mtrl_calendar_day_today_stroke = 2131166274;
  
  public static final int mtrl_calendar_day_vertical_padding = 2131166275;
  
  public static final int mtrl_calendar_day_width = 2131166276;
  
  public static final int mtrl_calendar_days_of_week_height = 2131166277;
  
  public static final int mtrl_calendar_dialog_background_inset = 2131166278;
  
  public static final int mtrl_calendar_header_content_padding = 2131166279;
  
  public static final int mtrl_calendar_header_content_padding_fullscreen = 2131166280;
  
  public static final int mtrl_calendar_header_divider_thickness = 2131166281;
  
  public static final int mtrl_calendar_header_height = 2131166282;
  
  public static final int mtrl_calendar_header_height_fullscreen = 2131166283;
  
  public static final int mtrl_calendar_header_selection_line_height = 2131166284;
  
  public static final int mtrl_calendar_header_text_padding = 2131166285;
  
  public static final int mtrl_calendar_header_toggle_margin_bottom = 2131166286;
  
  public static final int mtrl_calendar_header_toggle_margin_top = 2131166287;
  
  public static final int mtrl_calendar_landscape_header_width = 2131166288;
  
  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166289;
  
  public static final int mtrl_calendar_month_horizontal_padding = 2131166290;
  
  public static final int mtrl_calendar_month_vertical_padding = 2131166291;
  
  public static final int mtrl_calendar_navigation_bottom_padding = 2131166292;
  
  public static final int mtrl_calendar_navigation_height = 2131166293;
  
  public static final int mtrl_calendar_navigation_top_padding = 2131166294;
  
  public static final int mtrl_calendar_pre_l_text_clip_padding = 2131166295;
  
  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166296;
  
  public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131166297;
  
  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166298;
  
  public static final int mtrl_calendar_selection_text_baseline_to_top = 2131166299;
  
  public static final int mtrl_calendar_text_input_padding_top = 2131166300;
  
  public static final int mtrl_calendar_title_baseline_to_top = 2131166301;
  
  public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166302;
  
  public static final int mtrl_calendar_year_corner = 2131166303;
  
  public static final int mtrl_calendar_year_height = 2131166304;
  
  public static final int mtrl_calendar_year_horizontal_padding = 2131166305;
  
  public static final int mtrl_calendar_year_vertical_padding = 2131166306;
  
  public static final int mtrl_calendar_year_width = 2131166307;
  
  public static final int mtrl_card_checked_icon_margin = 2131166308;
  
  public static final int mtrl_card_checked_icon_size = 2131166309;
  
  public static final int mtrl_card_corner_radius = 2131166310;
  
  public static final int mtrl_card_dragged_z = 2131166311;
  
  public static final int mtrl_card_elevation = 2131166312;
  
  public static final int mtrl_card_spacing = 2131166313;
  
  public static final int mtrl_chip_pressed_translation_z = 2131166314;
  
  public static final int mtrl_chip_text_size = 2131166315;
  
  public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131166316;
  
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166317;
  
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166318;
  
  public static final int mtrl_extended_fab_bottom_padding = 2131166319;
  
  public static final int mtrl_extended_fab_disabled_elevation = 2131166320;
  
  public static final int mtrl_extended_fab_disabled_translation_z = 2131166321;
  
  public static final int mtrl_extended_fab_elevation = 2131166322;
  
  public static final int mtrl_extended_fab_end_padding = 2131166323;
  
  public static final int mtrl_extended_fab_end_padding_icon = 2131166324;
  
  public static final int mtrl_extended_fab_icon_size = 2131166325;
  
  public static final int mtrl_extended_fab_icon_text_spacing = 2131166326;
  
  public static final int mtrl_extended_fab_min_height = 2131166327;
  
  public static final int mtrl_extended_fab_min_width = 2131166328;
  
  public static final int mtrl_extended_fab_start_padding = 2131166329;
  
  public static final int mtrl_extended_fab_start_padding_icon = 2131166330;
  
  public static final int mtrl_extended_fab_top_padding = 2131166331;
  
  public static final int mtrl_extended_fab_translation_z_base = 2131166332;
  
  public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131166333;
  
  public static final int mtrl_extended_fab_translation_z_pressed = 2131166334;
  
  public static final int mtrl_fab_elevation = 2131166335;
  
  public static final int mtrl_fab_min_touch_target = 2131166336;
  
  public static final int mtrl_fab_translation_z_hovered_focused = 2131166337;
  
  public static final int mtrl_fab_translation_z_pressed = 2131166338;
  
  public static final int mtrl_high_ripple_default_alpha = 2131166339;
  
  public static final int mtrl_high_ripple_focused_alpha = 2131166340;
  
  public static final int mtrl_high_ripple_hovered_alpha = 2131166341;
  
  public static final int mtrl_high_ripple_pressed_alpha = 2131166342;
  
  public static final int mtrl_low_ripple_default_alpha = 2131166343;
  
  public static final int mtrl_low_ripple_focused_alpha = 2131166344;
  
  public static final int mtrl_low_ripple_hovered_alpha = 2131166345;
  
  public static final int mtrl_low_ripple_pressed_alpha = 2131166346;
  
  public static final int mtrl_min_touch_target_size = 2131166347;
  
  /**
   * The step here is from 2131166347 to 2131166350, a gap of 3.
   */
  public static final int mtrl_navigation_elevation = 2131166350;
  
  public static final int mtrl_navigation_item_horizontal_padding = 2131166351;
  
  public static final int mtrl_navigation_item_icon_padding = 2131166352;
  
  public static final int mtrl_navigation_item_icon_size = 2131166353;
  
  public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166354;
  
  public static final int mtrl_navigation_item_shape_vertical_margin = 2131166355;
  
  /**
   * The sequence jumps from 2131166355 to 2131166379, a step of 24.
   */
  public static final int mtrl_shape_corner_size_large_component = 2131166379;
  
  public static final int mtrl_shape_corner_size_medium_component = 2131166380;
  
  public static final int mtrl_shape_corner_size_small_component = 2131166381;
  
  public static final int mtrl_slider_halo_radius = 2131166382;
  
  public static final int mtrl_slider_label_padding = 2131166383;
  
  public static final int mtrl_slider_label_radius = 2131166384;
  
  public static final int mtrl_slider_label_square_side = 2131166385;
  
  public static final int mtrl_slider_thumb_elevation = 2131166386;
  
  public static final int mtrl_slider_thumb_radius = 2131166387;
  
  /**
   * The value 2131166390 follows 2131166387, a gap of 3.
   */
  public static final int mtrl_slider_track_height = 2131166390;
  
  public static final int mtrl_slider_track_side_padding = 2131166391;
  
  public static final int mtrl_slider_widget_height = 2131166392;
  
  public static final int mtrl_snackbar_action_text_color_alpha = 2131166393;
  
  public static final int mtrl_snackbar_background_corner_radius = 2131166394;
  
  public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166395;
  
  public static final int mtrl_snackbar_margin = 2131166396;
  
  /**
   * The step here is from 2131166396 to 2131166400, a gap of 4.
   */
  public static final int mtrl_switch_thumb_elevation = 2131166400;
  
  /**
   * The value 2131166405 follows 2131166400, a gap of 5. From here the fields run in 1-steps
   * through 2131166435.
   */
  public static final int mtrl_textinput_box_corner_radius_medium = 2131166405;
  
  public static final int mtrl_textinput_box_corner_radius_small = 2131166406;
  
  public static final int mtrl_textinput_box_label_cutout_padding = 2131166407;
  
  public static final int mtrl_textinput_box_stroke_width_default = 2131166408;
  
  public static final int mtrl_textinput_box_stroke_width_focused = 2131166409;
  
  public static final int mtrl_textinput_counter_margin_start = 2131166410;
  
  public static final int mtrl_textinput_end_icon_margin_start = 2131166411;
  
  public static final int mtrl_textinput_outline_box_expanded_padding = 2131166412;
  
  public static final int mtrl_textinput_start_icon_margin_end = 2131166413;
  
  public static final int mtrl_toolbar_default_height = 2131166414;
  
  public static final int mtrl_tooltip_arrowSize = 2131166415;
  
  public static final int mtrl_tooltip_cornerSize = 2131166416;
  
  public static final int mtrl_tooltip_minHeight = 2131166417;
  
  public static final int mtrl_tooltip_minWidth = 2131166418;
  
  public static final int mtrl_tooltip_padding = 2131166419;
  
  public static final int mtrl_transition_shared_axis_slide_distance = 2131166420;
  
  public static final int notification_action_icon_size = 2131166421;
  
  public static final int notification_action_text_size = 2131166422;
  
  public static final int notification_big_circle_margin = 2131166423;
  
  public static final int notification_content_margin_start = 2131166424;
  
  public static final int notification_large_icon_height = 2131166425;
  
  public static final int notification_large_icon_width = 2131166426;
  
  public static final int notification_main_column_padding_top = 2131166427;
  
  public static final int notification_media_narrow_margin = 2131166428;
  
  public static final int notification_right_icon_size = 2131166429;
  
  public static final int notification_right_side_padding_top = 2131166430;
  
  public static final int notification_small_icon_background_padding = 2131166431;
  
  public static final int notification_small_icon_size_as_large = 2131166432;
  
  public static final int notification_subtext_size = 2131166433;
  
  public static final int notification_top_pad = 2131166434;
  
  public static final int notification_top_pad_large_text = 2131166435;
  
  /**
   * The step here is from 2131166435 to 2131166441, a gap of 6. This field and the next hold
   * adjacent values, 2131166441 and 2131166442.
   */
  public static final int rippleRadius = 2131166441;
  
  public static final int rippleStrokeWidth = 2131166442;
  
  /**
   * The sequence jumps from 2131166442 to 2131166479, a step of 37. From here the last eight
   * fields rise by 1 each.
   */
  public static final int tooltip_corner_radius = 2131166479;
  
  public static final int tooltip_horizontal_padding = 2131166480;
  
  public static final int tooltip_margin = 2131166481;
  
  public static final int tooltip_precise_anchor_extra_offset = 2131166482;
  
  public static final int tooltip_precise_anchor_threshold = 2131166483;
  
  public static final int tooltip_vertical_padding = 2131166484;
  
  public static final int tooltip_y_offset_non_touch = 2131166485;
  
  /**
   * This is the largest value in the class, 2131166486. It lies 16317161 below Integer.MAX_VALUE
   * (2147483647), so every field is a positive int and no value here overflows.
   */
  public static final int tooltip_y_offset_touch = 2131166486;
  
  /**
   * A private, empty constructor, so no instance of the class is ever created. The class exists
   * only to hold its static constants.
   */
  private R$dimen() {}
}
