/*
 * Gives Android code a named int identifier for each dimension resource, so a call such as
 * Resources.getDimensionPixelSize can be passed a checked name instead of a raw number. The class
 * has no state and no behaviour: every member is a static final int, and nothing here resolves,
 * validates or caches a resource. Every value begins with 0x7F07, no two are equal, and the values
 * rise in the same order as the names sorted by character code. The values are not dense, though,
 * so an id cannot be found by counting from a neighbour.
 */
package me.relex.circleindicator;

/**
 * Final with only static members, so it serves purely as a namespace of constants; code reads a
 * value by naming the field and never needs an instance.
 */
public final class R$dimen {
  /**
   * The int is an identifier, not a length: 0x7F070004 is 32519 * 65536 + 4 = 2131165188 in
   * decimal, which is far from any pixel count. The size itself is looked up at runtime when this
   * id is handed to a Resources getter for the current configuration.
   */
  public static final int abc_action_bar_content_inset_material = 0x7F070004;

  /**
   * Neighbouring names take neighbouring values here: content_inset_material is 0x7F070004 and
   * content_inset_with_nav is 0x7F070005, because "m" sorts before "w" in the part where the names
   * differ.
   */
  public static final int abc_action_bar_content_inset_with_nav = 0x7F070005;

  /**
   * Each field is a compile-time constant, so any class that reads it has the number copied into
   * its own compiled code. Changing a value here does not change a class compiled earlier until
   * that class is compiled again.
   */
  public static final int abc_action_bar_default_height_material = 0x7F070006;

  public static final int abc_action_bar_default_padding_end_material = 0x7F070007;

  /**
   * Order follows character codes, not meaning: padding_end_material gets 0x7F070007 and
   * padding_start_material gets 0x7F070008 because "e" sorts before "s".
   */
  public static final int abc_action_bar_default_padding_start_material = 0x7F070008;

  public static final int abc_action_bar_elevation_material = 0x7F070009;

  public static final int abc_action_bar_icon_vertical_padding_material = 0x7F07000A;

  public static final int abc_action_bar_overflow_padding_end_material = 0x7F07000B;

  public static final int abc_action_bar_overflow_padding_start_material = 0x7F07000C;

  /**
   * Because the field is final, no assignment anywhere can change the id at runtime; every reader
   * sees 0x7F07000D from the first access.
   */
  public static final int abc_action_bar_stacked_max_height = 0x7F07000D;

  public static final int abc_action_bar_stacked_tab_max_width = 0x7F07000E;

  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7F07000F;

  public static final int abc_action_bar_subtitle_top_margin_material = 0x7F070010;

  public static final int abc_action_button_min_height_material = 0x7F070011;

  public static final int abc_action_button_min_width_material = 0x7F070012;

  public static final int abc_action_button_min_width_overflow_material = 0x7F070013;

  public static final int abc_alert_dialog_button_bar_height = 0x7F070014;

  public static final int abc_alert_dialog_button_dimen = 0x7F070015;

  public static final int abc_button_inset_horizontal_material = 0x7F070016;

  public static final int abc_button_inset_vertical_material = 0x7F070017;

  public static final int abc_button_padding_horizontal_material = 0x7F070018;

  public static final int abc_button_padding_vertical_material = 0x7F070019;

  public static final int abc_cascading_menus_min_smallest_width = 0x7F07001A;

  /**
   * Mixed-case names sort by character code too: "config_pref..." precedes "control_..." because
   * "f" is below "t", which gives 0x7F07001B here and 0x7F07001C for control_corner_material.
   */
  public static final int abc_config_prefDialogWidth = 0x7F07001B;

  public static final int abc_control_corner_material = 0x7F07001C;

  public static final int abc_control_inset_material = 0x7F07001D;

  public static final int abc_control_padding_material = 0x7F07001E;

  public static final int abc_dialog_corner_radius_material = 0x7F07001F;

  public static final int abc_dialog_fixed_height_major = 0x7F070020;

  public static final int abc_dialog_fixed_height_minor = 0x7F070021;

  public static final int abc_dialog_fixed_width_major = 0x7F070022;

  public static final int abc_dialog_fixed_width_minor = 0x7F070023;

  public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7F070024;

  public static final int abc_dialog_list_padding_top_no_title = 0x7F070025;

  public static final int abc_dialog_min_width_major = 0x7F070026;

  public static final int abc_dialog_min_width_minor = 0x7F070027;

  public static final int abc_dialog_padding_material = 0x7F070028;

  public static final int abc_dialog_padding_top_material = 0x7F070029;

  public static final int abc_dialog_title_divider_material = 0x7F07002A;

  /**
   * Although the name says alpha, the field holds only an id like its neighbours; nothing in this
   * class records what kind of value the resource entry holds.
   */
  public static final int abc_disabled_alpha_material_dark = 0x7F07002B;

  public static final int abc_disabled_alpha_material_light = 0x7F07002C;

  public static final int abc_dropdownitem_icon_width = 0x7F07002D;

  public static final int abc_dropdownitem_text_padding_left = 0x7F07002E;

  public static final int abc_dropdownitem_text_padding_right = 0x7F07002F;

  public static final int abc_edit_text_inset_bottom_material = 0x7F070030;

  public static final int abc_edit_text_inset_horizontal_material = 0x7F070031;

  public static final int abc_edit_text_inset_top_material = 0x7F070032;

  public static final int abc_floating_window_z = 0x7F070033;

  public static final int abc_list_item_height_large_material = 0x7F070034;

  public static final int abc_list_item_height_material = 0x7F070035;

  public static final int abc_list_item_height_small_material = 0x7F070036;

  public static final int abc_list_item_padding_horizontal_material = 0x7F070037;

  public static final int abc_panel_menu_list_width = 0x7F070038;

  public static final int abc_progress_bar_height_material = 0x7F070039;

  public static final int abc_search_view_preferred_height = 0x7F07003A;

  public static final int abc_search_view_preferred_width = 0x7F07003B;

  public static final int abc_seekbar_track_background_height_material = 0x7F07003C;

  public static final int abc_seekbar_track_progress_height_material = 0x7F07003D;

  /**
   * This value, 0x7F07003E, is the last of an unbroken run that starts at 0x7F070004.
   */
  public static final int abc_select_dialog_padding_start_material = 0x7F07003E;

  /**
   * Adding one to the previous id gives 0x7F07003F, but this constant is 0x7F070042; no field in
   * this class holds 0x3F, 0x40 or 0x41, so ids must always be read by name.
   */
  public static final int abc_switch_padding = 0x7F070042;

  public static final int abc_text_size_body_1_material = 0x7F070043;

  public static final int abc_text_size_body_2_material = 0x7F070044;

  public static final int abc_text_size_button_material = 0x7F070045;

  public static final int abc_text_size_caption_material = 0x7F070046;

  public static final int abc_text_size_display_1_material = 0x7F070047;

  public static final int abc_text_size_display_2_material = 0x7F070048;

  public static final int abc_text_size_display_3_material = 0x7F070049;

  public static final int abc_text_size_display_4_material = 0x7F07004A;

  public static final int abc_text_size_headline_material = 0x7F07004B;

  public static final int abc_text_size_large_material = 0x7F07004C;

  public static final int abc_text_size_medium_material = 0x7F07004D;

  public static final int abc_text_size_menu_header_material = 0x7F07004E;

  public static final int abc_text_size_menu_material = 0x7F07004F;

  public static final int abc_text_size_small_material = 0x7F070050;

  public static final int abc_text_size_subhead_material = 0x7F070051;

  public static final int abc_text_size_subtitle_material_toolbar = 0x7F070052;

  public static final int abc_text_size_title_material = 0x7F070053;

  public static final int abc_text_size_title_material_toolbar = 0x7F070054;

  /**
   * appcompat_dialog_background_inset sorts after every abc_ name because "p" is above "b", and
   * takes 0x7F070055.
   */
  public static final int appcompat_dialog_background_inset = 0x7F070055;

  /**
   * The step from 0x7F070055 to 0x7F070059 is four, another place where counting from the previous
   * field gives the wrong id.
   */
  public static final int cardview_compat_inset_shadow = 0x7F070059;

  public static final int cardview_default_elevation = 0x7F07005A;

  public static final int cardview_default_radius = 0x7F07005B;

  /**
   * After cardview_default_radius at 0x7F07005B the next value is 0x7F07006D, so the ids between
   * them belong to no field here.
   */
  public static final int compat_button_inset_horizontal_material = 0x7F07006D;

  public static final int compat_button_inset_vertical_material = 0x7F07006E;

  public static final int compat_button_padding_horizontal_material = 0x7F07006F;

  public static final int compat_button_padding_vertical_material = 0x7F070070;

  public static final int compat_control_corner_material = 0x7F070071;

  public static final int compat_notification_large_icon_max_height = 0x7F070072;

  public static final int compat_notification_large_icon_max_width = 0x7F070073;

  /**
   * design_ names start at 0x7F070077, four above the last compat_ value of 0x7F070073.
   */
  public static final int design_appbar_elevation = 0x7F070077;

  public static final int design_bottom_navigation_active_item_max_width = 0x7F070078;

  public static final int design_bottom_navigation_active_item_min_width = 0x7F070079;

  public static final int design_bottom_navigation_active_text_size = 0x7F07007A;

  public static final int design_bottom_navigation_elevation = 0x7F07007B;

  public static final int design_bottom_navigation_height = 0x7F07007C;

  public static final int design_bottom_navigation_icon_size = 0x7F07007D;

  public static final int design_bottom_navigation_item_max_width = 0x7F07007E;

  /**
   * item_min_width takes 0x7F07007F and the next field, margin, takes 0x7F070081; no constant here
   * holds 0x7F070080.
   */
  public static final int design_bottom_navigation_item_min_width = 0x7F07007F;

  public static final int design_bottom_navigation_margin = 0x7F070081;

  public static final int design_bottom_navigation_shadow_height = 0x7F070082;

  public static final int design_bottom_navigation_text_size = 0x7F070083;

  public static final int design_bottom_sheet_elevation = 0x7F070084;

  public static final int design_bottom_sheet_modal_elevation = 0x7F070085;

  public static final int design_bottom_sheet_peek_height_min = 0x7F070086;

  public static final int design_fab_border_width = 0x7F070087;

  public static final int design_fab_elevation = 0x7F070088;

  public static final int design_fab_image_size = 0x7F070089;

  public static final int design_fab_size_mini = 0x7F07008A;

  public static final int design_fab_size_normal = 0x7F07008B;

  public static final int design_fab_translation_z_hovered_focused = 0x7F07008C;

  public static final int design_fab_translation_z_pressed = 0x7F07008D;

  /**
   * Elevation-named and size-named entries share one numeric sequence; the constant says nothing
   * about units, and units are decided only when a Resources getter resolves the id.
   */
  public static final int design_navigation_elevation = 0x7F07008E;

  public static final int design_navigation_icon_padding = 0x7F07008F;

  public static final int design_navigation_icon_size = 0x7F070090;

  public static final int design_navigation_item_horizontal_padding = 0x7F070091;

  /**
   * item_icon_padding is 0x7F070092 and max_width is 0x7F070094, skipping 0x93 even though the two
   * names are adjacent here.
   */
  public static final int design_navigation_item_icon_padding = 0x7F070092;

  public static final int design_navigation_max_width = 0x7F070094;

  public static final int design_navigation_padding_bottom = 0x7F070095;

  public static final int design_navigation_separator_vertical_padding = 0x7F070096;

  public static final int design_snackbar_action_inline_max_width = 0x7F070097;

  /**
   * A name ending in alpha inside the design_snackbar_ group still sorts by plain characters, so
   * action_text_color_alpha lands between action_inline_max_width and background_corner_radius.
   */
  public static final int design_snackbar_action_text_color_alpha = 0x7F070098;

  public static final int design_snackbar_background_corner_radius = 0x7F070099;

  public static final int design_snackbar_elevation = 0x7F07009A;

  public static final int design_snackbar_extra_spacing_horizontal = 0x7F07009B;

  public static final int design_snackbar_max_width = 0x7F07009C;

  public static final int design_snackbar_min_width = 0x7F07009D;

  public static final int design_snackbar_padding_horizontal = 0x7F07009E;

  public static final int design_snackbar_padding_vertical = 0x7F07009F;

  public static final int design_snackbar_padding_vertical_2lines = 0x7F0700A0;

  public static final int design_snackbar_text_size = 0x7F0700A1;

  public static final int design_tab_max_width = 0x7F0700A2;

  public static final int design_tab_scrollable_min_width = 0x7F0700A3;

  public static final int design_tab_text_size = 0x7F0700A4;

  public static final int design_tab_text_size_2line = 0x7F0700A5;

  /**
   * textinput_caption_translate_y at 0x7F0700A6 is followed by 0x7F0700AA, a step of four.
   */
  public static final int design_textinput_caption_translate_y = 0x7F0700A6;

  public static final int disabled_alpha_material_dark = 0x7F0700AA;

  public static final int disabled_alpha_material_light = 0x7F0700AB;

  /**
   * The largest step in the early part of the class: disabled_alpha_material_light is 0x7F0700AB
   * and this field is 0x7F070255, so a range check built from the first and last values would
   * accept many ids that match no field.
   */
  public static final int fastscroll_default_thickness = 0x7F070255;

  public static final int fastscroll_margin = 0x7F070256;

  public static final int fastscroll_minimum_range = 0x7F070257;

  /**
   * highlight_ ids start at 0x7F07025B, three above fastscroll_minimum_range at 0x7F070257.
   */
  public static final int highlight_alpha_material_colored = 0x7F07025B;

  public static final int highlight_alpha_material_dark = 0x7F07025C;

  public static final int highlight_alpha_material_light = 0x7F07025D;

  public static final int hint_alpha_material_dark = 0x7F07025E;

  public static final int hint_alpha_material_light = 0x7F07025F;

  public static final int hint_pressed_alpha_material_dark = 0x7F070260;

  public static final int hint_pressed_alpha_material_light = 0x7F070261;

  /**
   * item_touch_helper_ entries run from 0x7F070263 to 0x7F070265, one apart, after the step from
   * 0x7F070261.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7F070263;

  public static final int item_touch_helper_swipe_escape_max_velocity = 0x7F070264;

  public static final int item_touch_helper_swipe_escape_velocity = 0x7F070265;

  /**
   * After 0x7F070265 the sequence jumps to 0x7F0703FC; the next field, emphasis_high_type, is
   * 0x7F0703FE, so 0x3FD is skipped as well.
   */
  public static final int material_emphasis_disabled = 0x7F0703FC;

  public static final int material_emphasis_high_type = 0x7F0703FE;

  public static final int material_emphasis_medium = 0x7F0703FF;

  /**
   * mtrl_ names sort after material_ because "t" follows "a" at their second character, and they
   * begin at 0x7F07040F.
   */
  public static final int mtrl_alert_dialog_background_inset_bottom = 0x7F07040F;

  public static final int mtrl_alert_dialog_background_inset_end = 0x7F070410;

  public static final int mtrl_alert_dialog_background_inset_start = 0x7F070411;

  public static final int mtrl_alert_dialog_background_inset_top = 0x7F070412;

  public static final int mtrl_alert_dialog_picker_background_inset = 0x7F070413;

  public static final int mtrl_badge_horizontal_edge_offset = 0x7F070414;

  public static final int mtrl_badge_long_text_horizontal_padding = 0x7F070415;

  /**
   * badge_long_text_horizontal_padding is 0x7F070415 but this field is 0x7F070417, skipping 0x416.
   */
  public static final int mtrl_badge_text_horizontal_edge_offset = 0x7F070417;

  public static final int mtrl_badge_text_size = 0x7F070418;

  /**
   * Upper-case letters sort below the underscore in character codes, so fabOffsetEndMode takes
   * 0x7F07041C, ahead of fab_bottom_margin at 0x7F07041D.
   */
  public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7F07041C;

  public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7F07041D;

  public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7F07041E;

  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7F07041F;

  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7F070420;

  public static final int mtrl_bottomappbar_height = 0x7F070421;

  public static final int mtrl_btn_corner_radius = 0x7F070422;

  public static final int mtrl_btn_dialog_btn_min_width = 0x7F070423;

  public static final int mtrl_btn_disabled_elevation = 0x7F070424;

  public static final int mtrl_btn_disabled_z = 0x7F070425;

  public static final int mtrl_btn_elevation = 0x7F070426;

  public static final int mtrl_btn_focused_z = 0x7F070427;

  public static final int mtrl_btn_hovered_z = 0x7F070428;

  public static final int mtrl_btn_icon_btn_padding_left = 0x7F070429;

  public static final int mtrl_btn_icon_padding = 0x7F07042A;

  public static final int mtrl_btn_inset = 0x7F07042B;

  public static final int mtrl_btn_letter_spacing = 0x7F07042C;

  /**
   * btn_letter_spacing is 0x7F07042C and btn_padding_bottom is 0x7F07042E; 0x42D matches no field
   * here.
   */
  public static final int mtrl_btn_padding_bottom = 0x7F07042E;

  public static final int mtrl_btn_padding_left = 0x7F07042F;

  public static final int mtrl_btn_padding_right = 0x7F070430;

  public static final int mtrl_btn_padding_top = 0x7F070431;

  public static final int mtrl_btn_pressed_z = 0x7F070432;

  /**
   * btn_pressed_z at 0x7F070432 is followed by btn_stroke_size at 0x7F070434.
   */
  public static final int mtrl_btn_stroke_size = 0x7F070434;

  public static final int mtrl_btn_text_btn_icon_padding = 0x7F070435;

  public static final int mtrl_btn_text_btn_padding_left = 0x7F070436;

  public static final int mtrl_btn_text_btn_padding_right = 0x7F070437;

  public static final int mtrl_btn_text_size = 0x7F070438;

  public static final int mtrl_btn_z = 0x7F070439;

  /**
   * calendar_ ids begin at 0x7F07043B, two above btn_z at 0x7F070439, and then run without a break
   * up to 0x7F070463.
   */
  public static final int mtrl_calendar_action_height = 0x7F07043B;

  public static final int mtrl_calendar_action_padding = 0x7F07043C;

  public static final int mtrl_calendar_bottom_padding = 0x7F07043D;

  public static final int mtrl_calendar_content_padding = 0x7F07043E;

  public static final int mtrl_calendar_day_corner = 0x7F07043F;

  public static final int mtrl_calendar_day_height = 0x7F070440;

  public static final int mtrl_calendar_day_horizontal_padding = 0x7F070441;

  public static final int mtrl_calendar_day_today_stroke = 0x7F070442;

  public static final int mtrl_calendar_day_vertical_padding = 0x7F070443;

  public static final int mtrl_calendar_day_width = 0x7F070444;

  public static final int mtrl_calendar_days_of_week_height = 0x7F070445;

  public static final int mtrl_calendar_dialog_background_inset = 0x7F070446;

  public static final int mtrl_calendar_header_content_padding = 0x7F070447;

  public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7F070448;

  public static final int mtrl_calendar_header_divider_thickness = 0x7F070449;

  public static final int mtrl_calendar_header_height = 0x7F07044A;

  public static final int mtrl_calendar_header_height_fullscreen = 0x7F07044B;

  public static final int mtrl_calendar_header_selection_line_height = 0x7F07044C;

  public static final int mtrl_calendar_header_text_padding = 0x7F07044D;

  public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7F07044E;

  public static final int mtrl_calendar_header_toggle_margin_top = 0x7F07044F;

  public static final int mtrl_calendar_landscape_header_width = 0x7F070450;

  /**
   * Long names need no special handling; this one simply takes the next id in its run, 0x7F070451.
   */
  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7F070451;

  public static final int mtrl_calendar_month_horizontal_padding = 0x7F070452;

  public static final int mtrl_calendar_month_vertical_padding = 0x7F070453;

  public static final int mtrl_calendar_navigation_bottom_padding = 0x7F070454;

  public static final int mtrl_calendar_navigation_height = 0x7F070455;

  public static final int mtrl_calendar_navigation_top_padding = 0x7F070456;

  public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7F070457;

  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7F070458;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7F070459;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7F07045A;

  public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7F07045B;

  public static final int mtrl_calendar_text_input_padding_top = 0x7F07045C;

  public static final int mtrl_calendar_title_baseline_to_top = 0x7F07045D;

  public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7F07045E;

  public static final int mtrl_calendar_year_corner = 0x7F07045F;

  public static final int mtrl_calendar_year_height = 0x7F070460;

  public static final int mtrl_calendar_year_horizontal_padding = 0x7F070461;

  public static final int mtrl_calendar_year_vertical_padding = 0x7F070462;

  public static final int mtrl_calendar_year_width = 0x7F070463;

  public static final int mtrl_card_checked_icon_margin = 0x7F070464;

  public static final int mtrl_card_checked_icon_size = 0x7F070465;

  public static final int mtrl_card_corner_radius = 0x7F070466;

  public static final int mtrl_card_dragged_z = 0x7F070467;

  public static final int mtrl_card_elevation = 0x7F070468;

  public static final int mtrl_card_spacing = 0x7F070469;

  public static final int mtrl_chip_pressed_translation_z = 0x7F07046A;

  public static final int mtrl_chip_text_size = 0x7F07046B;

  public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7F07046C;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7F07046D;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7F07046E;

  public static final int mtrl_extended_fab_bottom_padding = 0x7F07046F;

  public static final int mtrl_extended_fab_disabled_elevation = 0x7F070470;

  public static final int mtrl_extended_fab_disabled_translation_z = 0x7F070471;

  public static final int mtrl_extended_fab_elevation = 0x7F070472;

  public static final int mtrl_extended_fab_end_padding = 0x7F070473;

  public static final int mtrl_extended_fab_end_padding_icon = 0x7F070474;

  public static final int mtrl_extended_fab_icon_size = 0x7F070475;

  public static final int mtrl_extended_fab_icon_text_spacing = 0x7F070476;

  public static final int mtrl_extended_fab_min_height = 0x7F070477;

  public static final int mtrl_extended_fab_min_width = 0x7F070478;

  public static final int mtrl_extended_fab_start_padding = 0x7F070479;

  public static final int mtrl_extended_fab_start_padding_icon = 0x7F07047A;

  public static final int mtrl_extended_fab_top_padding = 0x7F07047B;

  public static final int mtrl_extended_fab_translation_z_base = 0x7F07047C;

  public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7F07047D;

  public static final int mtrl_extended_fab_translation_z_pressed = 0x7F07047E;

  public static final int mtrl_fab_elevation = 0x7F07047F;

  public static final int mtrl_fab_min_touch_target = 0x7F070480;

  public static final int mtrl_fab_translation_z_hovered_focused = 0x7F070481;

  public static final int mtrl_fab_translation_z_pressed = 0x7F070482;

  /**
   * The ripple alpha entries run from 0x7F070483 to 0x7F07048A, high_ before low_, each state
   * sorted by name: default, focused, hovered, pressed.
   */
  public static final int mtrl_high_ripple_default_alpha = 0x7F070483;

  public static final int mtrl_high_ripple_focused_alpha = 0x7F070484;

  public static final int mtrl_high_ripple_hovered_alpha = 0x7F070485;

  public static final int mtrl_high_ripple_pressed_alpha = 0x7F070486;

  public static final int mtrl_low_ripple_default_alpha = 0x7F070487;

  public static final int mtrl_low_ripple_focused_alpha = 0x7F070488;

  public static final int mtrl_low_ripple_hovered_alpha = 0x7F070489;

  public static final int mtrl_low_ripple_pressed_alpha = 0x7F07048A;

  public static final int mtrl_min_touch_target_size = 0x7F07048B;

  /**
   * min_touch_target_size is 0x7F07048B and navigation_elevation is 0x7F07048E, skipping two ids.
   */
  public static final int mtrl_navigation_elevation = 0x7F07048E;

  public static final int mtrl_navigation_item_horizontal_padding = 0x7F07048F;

  public static final int mtrl_navigation_item_icon_padding = 0x7F070490;

  public static final int mtrl_navigation_item_icon_size = 0x7F070491;

  public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7F070492;

  public static final int mtrl_navigation_item_shape_vertical_margin = 0x7F070493;

  /**
   * A step of 24 ids, from navigation_item_shape_vertical_margin at 0x7F070493 to this field at
   * 0x7F0704AB.
   */
  public static final int mtrl_shape_corner_size_large_component = 0x7F0704AB;

  public static final int mtrl_shape_corner_size_medium_component = 0x7F0704AC;

  public static final int mtrl_shape_corner_size_small_component = 0x7F0704AD;

  public static final int mtrl_slider_halo_radius = 0x7F0704AE;

  public static final int mtrl_slider_label_padding = 0x7F0704AF;

  public static final int mtrl_slider_label_radius = 0x7F0704B0;

  public static final int mtrl_slider_label_square_side = 0x7F0704B1;

  public static final int mtrl_slider_thumb_elevation = 0x7F0704B2;

  public static final int mtrl_slider_thumb_radius = 0x7F0704B3;

  /**
   * slider_thumb_radius is 0x7F0704B3 and slider_track_height is 0x7F0704B6, so the slider entries
   * are not one unbroken run.
   */
  public static final int mtrl_slider_track_height = 0x7F0704B6;

  public static final int mtrl_slider_track_side_padding = 0x7F0704B7;

  public static final int mtrl_slider_widget_height = 0x7F0704B8;

  public static final int mtrl_snackbar_action_text_color_alpha = 0x7F0704B9;

  public static final int mtrl_snackbar_background_corner_radius = 0x7F0704BA;

  public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7F0704BB;

  public static final int mtrl_snackbar_margin = 0x7F0704BC;

  /**
   * snackbar_margin ends at 0x7F0704BC and switch_thumb_elevation is 0x7F0704C0; the textinput_
   * entries that follow then start at 0x7F0704C5.
   */
  public static final int mtrl_switch_thumb_elevation = 0x7F0704C0;

  public static final int mtrl_textinput_box_corner_radius_medium = 0x7F0704C5;

  public static final int mtrl_textinput_box_corner_radius_small = 0x7F0704C6;

  public static final int mtrl_textinput_box_label_cutout_padding = 0x7F0704C7;

  public static final int mtrl_textinput_box_stroke_width_default = 0x7F0704C8;

  public static final int mtrl_textinput_box_stroke_width_focused = 0x7F0704C9;

  public static final int mtrl_textinput_counter_margin_start = 0x7F0704CA;

  public static final int mtrl_textinput_end_icon_margin_start = 0x7F0704CB;

  public static final int mtrl_textinput_outline_box_expanded_padding = 0x7F0704CC;

  public static final int mtrl_textinput_start_icon_margin_end = 0x7F0704CD;

  public static final int mtrl_toolbar_default_height = 0x7F0704CE;

  /**
   * The camelCase tooltip names keep character order: arrowSize, cornerSize, minHeight, minWidth
   * (since "H" is below "W"), padding, giving 0x7F0704CF to 0x7F0704D3.
   */
  public static final int mtrl_tooltip_arrowSize = 0x7F0704CF;

  public static final int mtrl_tooltip_cornerSize = 0x7F0704D0;

  public static final int mtrl_tooltip_minHeight = 0x7F0704D1;

  public static final int mtrl_tooltip_minWidth = 0x7F0704D2;

  public static final int mtrl_tooltip_padding = 0x7F0704D3;

  public static final int mtrl_transition_shared_axis_slide_distance = 0x7F0704D4;

  /**
   * notification_ ids continue straight on from mtrl_transition_shared_axis_slide_distance at
   * 0x7F0704D4, running from 0x7F0704D5 to 0x7F0704E3 without a break.
   */
  public static final int notification_action_icon_size = 0x7F0704D5;

  public static final int notification_action_text_size = 0x7F0704D6;

  public static final int notification_big_circle_margin = 0x7F0704D7;

  public static final int notification_content_margin_start = 0x7F0704D8;

  public static final int notification_large_icon_height = 0x7F0704D9;

  public static final int notification_large_icon_width = 0x7F0704DA;

  public static final int notification_main_column_padding_top = 0x7F0704DB;

  public static final int notification_media_narrow_margin = 0x7F0704DC;

  public static final int notification_right_icon_size = 0x7F0704DD;

  public static final int notification_right_side_padding_top = 0x7F0704DE;

  public static final int notification_small_icon_background_padding = 0x7F0704DF;

  public static final int notification_small_icon_size_as_large = 0x7F0704E0;

  public static final int notification_subtext_size = 0x7F0704E1;

  public static final int notification_top_pad = 0x7F0704E2;

  public static final int notification_top_pad_large_text = 0x7F0704E3;

  /**
   * The step from notification_top_pad_large_text at 0x7F0704E3 to tooltip_corner_radius at
   * 0x7F07050F is 44 ids, the last gap in the class.
   */
  public static final int tooltip_corner_radius = 0x7F07050F;

  public static final int tooltip_horizontal_padding = 0x7F070510;

  public static final int tooltip_margin = 0x7F070511;

  public static final int tooltip_precise_anchor_extra_offset = 0x7F070512;

  public static final int tooltip_precise_anchor_threshold = 0x7F070513;

  public static final int tooltip_vertical_padding = 0x7F070514;

  public static final int tooltip_y_offset_non_touch = 0x7F070515;

  /**
   * The highest value in the class is 0x7F070516, and the lowest is 0x7F070004 on
   * abc_action_bar_content_inset_material; because of the gaps, their difference of 0x512 is much
   * larger than the number of fields.
   */
  public static final int tooltip_y_offset_touch = 0x7F070516;

  /**
   * A private constructor stops code outside the class from calling new; with no instance fields,
   * an instance would hold nothing beyond the static constants.
   */
  private R$dimen() {
  }
}
