/*
 * Holds integer string resource ids as static constants, for code that refers to strings by
 * number. Six fields are blank finals assigned by the static initializer when the class is first
 * initialized: Title_email, admob_app_id, email_feedback, exit_app, message_dialog_feed_back and
 * title_dialog_feed_back. The rest are compile-time constants, which javac copies into every class
 * that reads them. The values rise in declaration order, and none repeats.
 */
package app.resources;

/**
 * The class is final and has only static members; the implicit public constructor still lets it be
 * instantiated, though no instance holds any state.
 */
public final class StringIds {

   /**
    * This is a blank final, assigned 0x7f100000 in the static initializer. That is the lowest
    * value here, one below abc_action_bar_home_description at 0x7f100001. It is not a constant
    * expression, so it is read at runtime and cannot be a switch case label.
    */
   public static final int Title_email ;
   
   /**
    * The abc_ entries run in steps of one from 0x7f100001 to 0x7f10001b.
    */
   public static final int abc_action_bar_home_description = 0x7f100001 ;

   public static final int abc_action_bar_up_description = 0x7f100002 ;
   
   public static final int abc_action_menu_overflow_description = 0x7f100003 ;
   
   public static final int abc_action_mode_done = 0x7f100004 ;
   
   public static final int abc_activity_chooser_view_see_all = 0x7f100005 ;
   
   public static final int abc_activitychooserview_choose_application = 0x7f100006 ;
   
   public static final int abc_capital_off = 0x7f100007 ;
   
   public static final int abc_capital_on = 0x7f100008 ;
   
   public static final int abc_menu_alt_shortcut_label = 0x7f100009 ;
   
   public static final int abc_menu_ctrl_shortcut_label = 0x7f10000a ;
   
   public static final int abc_menu_delete_shortcut_label = 0x7f10000b ;
   
   public static final int abc_menu_enter_shortcut_label = 0x7f10000c ;
   
   public static final int abc_menu_function_shortcut_label = 0x7f10000d ;
   
   public static final int abc_menu_meta_shortcut_label = 0x7f10000e ;
   
   public static final int abc_menu_shift_shortcut_label = 0x7f10000f ;

   
   public static final int abc_menu_space_shortcut_label = 0x7f100010 ;
   
   public static final int abc_menu_sym_shortcut_label = 0x7f100011 ;
   
   public static final int abc_prepend_shortcut_label = 0x7f100012 ;

   
   public static final int abc_search_hint = 0x7f100013 ;
   
   public static final int abc_searchview_description_clear = 0x7f100014 ;
   
   public static final int abc_searchview_description_query = 0x7f100015 ;
   
   public static final int abc_searchview_description_search = 0x7f100016 ;
   
   public static final int abc_searchview_description_submit = 0x7f100017 ;
   
   public static final int abc_searchview_description_voice = 0x7f100018 ;
   
   public static final int abc_shareactionprovider_share_with = 0x7f100019 ;
   
   public static final int abc_shareactionprovider_share_with_application = 0x7f10001a ;
   
   public static final int abc_toolbar_collapse_description = 0x7f10001b ;

   
   /**
    * This is a blank final, set to 0x7f10001d in the static initializer. That places it between
    * abc_toolbar_collapse_description 0x7f10001b and app_name 0x7f100023.
    */
   public static final int admob_app_id ;

   
   /**
    * As a compile-time constant, 0x7f100023 is copied into each class that reads app_name, so
    * changing it here also means recompiling those readers.
    */
   public static final int app_name = 0x7f100023 ;

   
   public static final int appbar_scrolling_view_behavior = 0x7f100024 ;

   
   public static final int bottom_sheet_behavior = 0x7f100025 ;

   
   public static final int character_counter_content_description = 0x7f100026 ;
   
   public static final int character_counter_overflowed_content_description = 0x7f100027 ;
   
   public static final int character_counter_pattern = 0x7f100028 ;

   
   public static final int chip_text = 0x7f100029 ;

   
   public static final int clear_text_end_icon_content_description = 0x7f10002b ;

   
   /**
    * The values jump here from 0x7f10002b to 0x7f100035; the ids only need to be distinct, not
    * contiguous.
    */
   public static final int common_google_play_services_unknown_issue = 0x7f100035 ;

   
   /**
    * This is a blank final, set to 0x7f100041 in the static initializer. It falls between
    * common_google_play_services_unknown_issue 0x7f100035 and error_icon_content_description
    * 0x7f100042.
    */
   public static final int email_feedback ;

   
   public static final int error_icon_content_description = 0x7f100042 ;

   
   /**
    * This is a blank final, set to 0x7f100043 in the static initializer. That lands it exactly
    * between error_icon_content_description 0x7f100042 and
    * exposed_dropdown_menu_content_description 0x7f100044.
    */
   public static final int exit_app ;
   
   public static final int exposed_dropdown_menu_content_description = 0x7f100044 ;

   
   public static final int fab_transformation_scrim_behavior = 0x7f100045 ;
   
   public static final int fab_transformation_sheet_behavior = 0x7f100046 ;

   
   public static final int good_5_stars = 0x7f10004c ;

   
   public static final int hide_bottom_view_on_scroll_behavior = 0x7f100052 ;
   
   public static final int icon_content_description = 0x7f100053 ;

   
   public static final int item_view_role_description = 0x7f100055 ;

   
   public static final int material_slider_range_end = 0x7f10005c ;
   
   public static final int material_slider_range_start = 0x7f10005d ;

   
   /**
    * This is a blank final, set to 0x7f10005e in the static initializer. It follows
    * material_slider_range_start 0x7f10005d and comes before
    * mtrl_badge_numberless_content_description 0x7f100060.
    */
   public static final int message_dialog_feed_back ;

   
   public static final int mtrl_badge_numberless_content_description = 0x7f100060 ;

   
   public static final int mtrl_chip_close_icon_content_description = 0x7f100061 ;

   
   public static final int mtrl_exceed_max_badge_number_content_description = 0x7f100062 ;

   
   public static final int mtrl_exceed_max_badge_number_suffix = 0x7f100063 ;
   
   /**
    * The mtrl_picker_ entries take consecutive values from 0x7f100064 to 0x7f100082.
    */
   public static final int mtrl_picker_a11y_next_month = 0x7f100064 ;
   
   public static final int mtrl_picker_a11y_prev_month = 0x7f100065 ;
   
   public static final int mtrl_picker_announce_current_selection = 0x7f100066 ;
   
   public static final int mtrl_picker_cancel = 0x7f100067 ;
   
   public static final int mtrl_picker_confirm = 0x7f100068 ;
   
   public static final int mtrl_picker_date_header_selected = 0x7f100069 ;
   
   public static final int mtrl_picker_date_header_title = 0x7f10006a ;
   
   public static final int mtrl_picker_date_header_unselected = 0x7f10006b ;
   
   public static final int mtrl_picker_day_of_week_column_header = 0x7f10006c ;
   
   public static final int mtrl_picker_invalid_format = 0x7f10006d ;
   
   public static final int mtrl_picker_invalid_format_example = 0x7f10006e ;
   
   public static final int mtrl_picker_invalid_format_use = 0x7f10006f ;
   
   public static final int mtrl_picker_invalid_range = 0x7f100070 ;
   
   public static final int mtrl_picker_navigate_to_year_description = 0x7f100071 ;
   
   public static final int mtrl_picker_out_of_range = 0x7f100072 ;

   public static final int mtrl_picker_range_header_only_end_selected = 0x7f100073 ;
   
   public static final int mtrl_picker_range_header_only_start_selected = 0x7f100074 ;
   
   public static final int mtrl_picker_range_header_selected = 0x7f100075 ;
   
   public static final int mtrl_picker_range_header_title = 0x7f100076 ;
   
   public static final int mtrl_picker_range_header_unselected = 0x7f100077 ;
   
   public static final int mtrl_picker_save = 0x7f100078 ;
   
   public static final int mtrl_picker_text_input_date_hint = 0x7f100079 ;
   
   public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f10007a ;
   
   public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f10007b ;
   
   public static final int mtrl_picker_text_input_day_abbr = 0x7f10007c ;
   
   public static final int mtrl_picker_text_input_month_abbr = 0x7f10007d ;
   
   public static final int mtrl_picker_text_input_year_abbr = 0x7f10007e ;
   
   public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f10007f ;

   
   public static final int mtrl_picker_toggle_to_day_selection = 0x7f100080 ;
   
   public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f100081 ;
   
   public static final int mtrl_picker_toggle_to_year_selection = 0x7f100082 ;

   
   /**
    * The values jump here from 0x7f100082 to 0x7f100088.
    */
   public static final int not_good = 0x7f100088 ;

   
   /**
    * The offline_ entries take consecutive values from 0x7f100089 to 0x7f10008f.
    */
   public static final int offline_notification_text = 0x7f100089 ;
   
   public static final int offline_notification_title = 0x7f10008a ;
   
   public static final int offline_opt_in_confirm = 0x7f10008b ;
   
   public static final int offline_opt_in_confirmation = 0x7f10008c ;
   
   public static final int offline_opt_in_decline = 0x7f10008d ;
   
   public static final int offline_opt_in_message = 0x7f10008e ;
   
   public static final int offline_opt_in_title = 0x7f10008f ;

   
   public static final int password_toggle_content_description = 0x7f100091 ;
   
   public static final int path_password_eye = 0x7f100092 ;
   
   public static final int path_password_eye_mask_strike_through = 0x7f100093 ;
   
   public static final int path_password_eye_mask_visible = 0x7f100094 ;
   
   public static final int path_password_strike_through = 0x7f100095 ;

   
   public static final int rate_msg = 0x7f100099 ;
   
   public static final int ratings_and_reviews = 0x7f10009a ;
   
   public static final int recommend_sleep_sound_app_to_others = 0x7f10009b ;
   
   public static final int remind_later = 0x7f10009c ;

   
   /**
    * The fields s1 through s7 hold seven consecutive values, so s1 is 0x7f10009c + 1 = 0x7f10009d
    * and s7 is 0x7f10009c + 7 = 0x7f1000a3.
    */
   public static final int s1 = 0x7f10009d ;
   
   public static final int s2 = 0x7f10009e ;
   
   public static final int s3 = 0x7f10009f ;
   
   public static final int s4 = 0x7f1000a0 ;
   
   public static final int s5 = 0x7f1000a1 ;
   
   public static final int s6 = 0x7f1000a2 ;
   
   public static final int s7 = 0x7f1000a3 ;

   
   public static final int search_menu_title = 0x7f1000a6 ;

   
   public static final int status_bar_notification_info_overflow = 0x7f1000aa ;

   
   /**
    * This is a blank final, set to 0x7f1000ac in the static initializer. It sits between
    * status_bar_notification_info_overflow 0x7f1000aa and your_opinon_matters_to_us 0x7f1000af.
    */
   public static final int title_dialog_feed_back ;

   
   /**
    * At 0x7f1000af, this is the highest id in the class.
    */
   public static final int your_opinon_matters_to_us = 0x7f1000af ;

   static {
      // This block runs once, when the class is first initialized, and gives each of the six blank
      // finals its only assignment. If any assignment is missing or repeated, javac rejects the
      // class.
      Title_email = 0x7f100000 ;
      admob_app_id = 0x7f10001d ;
      email_feedback = 0x7f100041 ;
      exit_app = 0x7f100043 ;
      message_dialog_feed_back = 0x7f10005e ;
      // This is the last of the six assignments; like the others, its value keeps the ascending
      // order of the declarations.
      title_dialog_feed_back = 0x7f1000ac ;
   }
}
