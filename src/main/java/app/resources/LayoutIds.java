/*
 * Holds integer layout resource ids as static constants, for code that refers to layouts by
 * number. Most fields are compile-time constants, which javac copies into every class that reads
 * them. dialog_rate_app and styl_one are blank finals: the static initializer assigns them when
 * the class is first initialized, and callers read them from this class at runtime. The values
 * rise in declaration order, and no two fields share a value.
 */
package app.resources;

/**
 * The class is final, so it cannot be subclassed; it has only static members, but the implicit
 * public constructor is still there.
 */
public final class LayoutIds {
   
   /**
    * The abc_ entries run from 0x7f0c0008 to 0x7f0c0023 in steps of one, so their order in this
    * list matches their numeric order.
    */
   public static final int abc_action_bar_title_item = 0x7f0c0008 ;
   
   public static final int abc_action_bar_up_container = 0x7f0c0009 ;
   
   public static final int abc_action_menu_item_layout = 0x7f0c000a ;
   
   public static final int abc_action_menu_layout = 0x7f0c000b ;
   
   public static final int abc_action_mode_bar = 0x7f0c000c ;
   
   public static final int abc_action_mode_close_item_material = 0x7f0c000d ;
   
   public static final int abc_activity_chooser_view = 0x7f0c000e ;
   
   public static final int abc_activity_chooser_view_list_item = 0x7f0c000f ;
   
   public static final int abc_alert_dialog_button_bar_material = 0x7f0c0010 ;
   
   public static final int abc_alert_dialog_material = 0x7f0c0011 ;
   
   public static final int abc_alert_dialog_title_material = 0x7f0c0012 ;
   
   public static final int abc_cascading_menu_item_layout = 0x7f0c0013 ;
   
   public static final int abc_dialog_title_material = 0x7f0c0014 ;
   
   public static final int abc_expanded_menu_layout = 0x7f0c0015 ;
   
   public static final int abc_list_menu_item_checkbox = 0x7f0c0016 ;
   
   public static final int abc_list_menu_item_icon = 0x7f0c0017 ;
   
   public static final int abc_list_menu_item_layout = 0x7f0c0018 ;
   
   public static final int abc_list_menu_item_radio = 0x7f0c0019 ;
   
   public static final int abc_popup_menu_header_item_layout = 0x7f0c001a ;
   
   public static final int abc_popup_menu_item_layout = 0x7f0c001b ;
   
   public static final int abc_screen_content_include = 0x7f0c001c ;
   
   public static final int abc_screen_simple = 0x7f0c001d ;
   
   public static final int abc_screen_simple_overlay_action_mode = 0x7f0c001e ;
   
   public static final int abc_screen_toolbar = 0x7f0c001f ;
   
   public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0020 ;
   
   public static final int abc_search_view = 0x7f0c0021 ;
   
   public static final int abc_select_dialog_material = 0x7f0c0022 ;
   
   public static final int abc_tooltip = 0x7f0c0023 ;

   
   /**
    * The values jump here from abc_tooltip 0x7f0c0023 to 0x7f0c0026; the ids do not have to be
    * contiguous, only distinct.
    */
   public static final int browser_actions_context_menu_page = 0x7f0c0026 ;
   
   public static final int browser_actions_context_menu_row = 0x7f0c0027 ;

   /**
    * As a compile-time constant, 0x7f0c002d is copied into each class that reads custom_dialog, so
    * changing it here also means recompiling those readers.
    */
   public static final int custom_dialog = 0x7f0c002d ;

   
   /**
    * The design_ entries take consecutive values from 0x7f0c0032 to 0x7f0c0040.
    */
   public static final int design_bottom_navigation_item = 0x7f0c0032 ;
   
   public static final int design_bottom_sheet_dialog = 0x7f0c0033 ;
   
   public static final int design_layout_snackbar = 0x7f0c0034 ;
   
   public static final int design_layout_snackbar_include = 0x7f0c0035 ;
   
   public static final int design_layout_tab_icon = 0x7f0c0036 ;
   
   public static final int design_layout_tab_text = 0x7f0c0037 ;
   
   public static final int design_menu_item_action_area = 0x7f0c0038 ;
   
   public static final int design_navigation_item = 0x7f0c0039 ;
   
   public static final int design_navigation_item_header = 0x7f0c003a ;
   
   public static final int design_navigation_item_separator = 0x7f0c003b ;
   
   public static final int design_navigation_item_subheader = 0x7f0c003c ;
   
   public static final int design_navigation_menu = 0x7f0c003d ;
   
   public static final int design_navigation_menu_item = 0x7f0c003e ;
   
   public static final int design_text_input_end_icon = 0x7f0c003f ;
   
   public static final int design_text_input_start_icon = 0x7f0c0040 ;
   
   /**
    * This field is declared with no value. Java requires a blank static final to be assigned
    * exactly once in a static initializer, which happens further down. Because it is not a
    * constant expression, javac does not inline it, and a switch statement cannot use it as a case
    * label.
    */
   public static final int dialog_rate_app ;
   
   public static final int dp_example = 0x7f0c0042 ;
   
   /**
    * The values jump here from dp_example 0x7f0c0042 to 0x7f0c0047.
    */
   public static final int layout_ads_control = 0x7f0c0047 ;
   
   public static final int layout_ads_control_dialog = 0x7f0c0048 ;
   
   public static final int layout_banner_control = 0x7f0c0049 ;
   
   public static final int load_banner = 0x7f0c004a ;
   
   public static final int load_fb_adx = 0x7f0c004b ;

   
   /**
    * The mtrl_ entries take consecutive values from 0x7f0c004d to 0x7f0c0068.
    */
   public static final int mtrl_alert_dialog = 0x7f0c004d ;
   
   public static final int mtrl_alert_dialog_actions = 0x7f0c004e ;
   
   public static final int mtrl_alert_dialog_title = 0x7f0c004f ;
   
   public static final int mtrl_alert_select_dialog_item = 0x7f0c0050 ;
   
   public static final int mtrl_alert_select_dialog_multichoice = 0x7f0c0051 ;
   
   public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0c0052 ;
   
   public static final int mtrl_calendar_day = 0x7f0c0053 ;
   
   public static final int mtrl_calendar_day_of_week = 0x7f0c0054 ;
   
   public static final int mtrl_calendar_days_of_week = 0x7f0c0055 ;
   
   public static final int mtrl_calendar_horizontal = 0x7f0c0056 ;
   
   public static final int mtrl_calendar_month = 0x7f0c0057 ;
   
   public static final int mtrl_calendar_month_labeled = 0x7f0c0058 ;
   
   public static final int mtrl_calendar_month_navigation = 0x7f0c0059 ;
   
   public static final int mtrl_calendar_months = 0x7f0c005a ;
   
   public static final int mtrl_calendar_vertical = 0x7f0c005b ;
   
   public static final int mtrl_calendar_year = 0x7f0c005c ;
   
   public static final int mtrl_layout_snackbar = 0x7f0c005d ;
   
   public static final int mtrl_layout_snackbar_include = 0x7f0c005e ;
   
   public static final int mtrl_picker_actions = 0x7f0c005f ;
   
   public static final int mtrl_picker_dialog = 0x7f0c0060 ;
   
   public static final int mtrl_picker_fullscreen = 0x7f0c0061 ;
   
   public static final int mtrl_picker_header_dialog = 0x7f0c0062 ;
   
   public static final int mtrl_picker_header_fullscreen = 0x7f0c0063 ;
   
   public static final int mtrl_picker_header_selection_text = 0x7f0c0064 ;
   
   public static final int mtrl_picker_header_title_text = 0x7f0c0065 ;
   
   public static final int mtrl_picker_header_toggle = 0x7f0c0066 ;
   
   public static final int mtrl_picker_text_input_date = 0x7f0c0067 ;
   
   public static final int mtrl_picker_text_input_date_range = 0x7f0c0068 ;
   
   /**
    * These two ids are 0x7f0c0069 and 0x7f0c006a, directly after the last mtrl_picker entry.
    */
   public static final int native_admob_ad = 0x7f0c0069 ;
   
   public static final int native_fb_ad_layout = 0x7f0c006a ;
   
   public static final int notification_action = 0x7f0c006b ;
   
   public static final int notification_action_tombstone = 0x7f0c006c ;
   
   public static final int notification_template_custom_big = 0x7f0c006d ;
   
   public static final int notification_template_icon_group = 0x7f0c006e ;
   
   public static final int notification_template_part_chronometer = 0x7f0c006f ;
   
   public static final int notification_template_part_time = 0x7f0c0070 ;

   
   /**
    * The values jump here from 0x7f0c0070 to 0x7f0c007b.
    */
   public static final int sdp_example = 0x7f0c007b ;

   
   public static final int select_dialog_item_material = 0x7f0c007c ;
   
   public static final int select_dialog_multichoice_material = 0x7f0c007d ;
   
   public static final int select_dialog_singlechoice_material = 0x7f0c007e ;
   
   /**
    * This is a blank final like dialog_rate_app; its value comes from the static initializer, and
    * until then it is not a constant a switch can use.
    */
   public static final int styl_one ;
   
   public static final int support_simple_spinner_dropdown_item = 0x7f0c0081 ;

   
   /**
    * The test_ entries take consecutive values from 0x7f0c0082 to 0x7f0c008a.
    */
   public static final int test_action_chip = 0x7f0c0082 ;
   
   public static final int test_chip_zero_corner_radius = 0x7f0c0083 ;
   
   public static final int test_design_checkbox = 0x7f0c0084 ;
   
   public static final int test_design_radiobutton = 0x7f0c0085 ;
   
   public static final int test_reflow_chipgroup = 0x7f0c0086 ;
   
   public static final int test_toolbar = 0x7f0c0087 ;
   
   public static final int test_toolbar_custom_background = 0x7f0c0088 ;
   
   public static final int test_toolbar_elevation = 0x7f0c0089 ;
   
   public static final int test_toolbar_surface = 0x7f0c008a ;
   
   public static final int text_view_with_line_height_from_appearance = 0x7f0c008b ;
   
   public static final int text_view_with_line_height_from_layout = 0x7f0c008c ;
   
   public static final int text_view_with_line_height_from_style = 0x7f0c008d ;
   
   public static final int text_view_with_theme_line_height = 0x7f0c008e ;
   
   /**
    * At 0x7f0c008f, this is the highest id in the class.
    */
   public static final int text_view_without_line_height = 0x7f0c008f ;

   static {
      // This block runs once, when the class is first initialized. Leaving out either assignment
      // leaves a blank final unassigned, and javac rejects that. The value 0x7f0c0041 sits between
      // design_text_input_start_icon 0x7f0c0040 and dp_example 0x7f0c0042, which keeps the
      // ascending order.
      dialog_rate_app = 0x7f0c0041 ;
      // The value 0x7f0c0080 falls between select_dialog_singlechoice_material 0x7f0c007e and
      // support_simple_spinner_dropdown_item 0x7f0c0081.
      styl_one = 0x7f0c0080 ;
   }
}
