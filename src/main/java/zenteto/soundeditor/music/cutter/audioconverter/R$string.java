/*
 * Holds one public static int per string name and has no methods or other state. The fields are in
 * ASCII order of their names, where an underscore sorts before any lowercase letter. Their values
 * rise strictly from the first field to the last, so every value is distinct and each number leads
 * back to exactly one name.
 */
package zenteto.soundeditor.music.cutter.audioconverter;

public final class R$string {
  /**
   * The first three values step by one, from 2131951645 to 2131951647, but the next field, alarm,
   * is 2131951704, so a value cannot be worked out from a neighbour's value.
   */
  public static int add = 2131951645;
  
  public static int add_blur_effect_video = 2131951646;
  
  public static int adjust_volume = 2131951647;
  
  public static int alarm = 2131951704;
  
  public static int album = 2131951705;
  
  public static int all = 2131951706;
  
  public static int allow_file_permissions = 2131951707;
  
  public static int app_name = 2131951709;
  
  /**
   * These two names share a long prefix but keep separate values, 2131951722 and 2131951723, so
   * each must be referenced by its exact name.
   */
  public static int are_you_sure_you_want_to_cancel_the_process = 2131951722;
  
  public static int are_you_sure_you_want_to_delete = 2131951723;
  
  public static int artist = 2131951724;
  
  public static int aspect_ratio = 2131951725;
  
  public static int attention = 2131951726;
  
  /**
   * The names from audio to audio_volume_booster sit next to each other in the list and use one
   * unbroken run of values, 2131951727 through 2131951735.
   */
  public static int audio = 2131951727;
  
  public static int audio_converter = 2131951728;
  
  public static int audio_count_text = 2131951729;
  
  public static int audio_cutter = 2131951730;
  
  public static int audio_merger = 2131951731;
  
  public static int audio_player = 2131951732;
  
  public static int audio_speed = 2131951733;
  
  public static int audio_split = 2131951734;
  
  public static int audio_volume_booster = 2131951735;
  
  public static int background = 2131951736;
  
  public static int bitrate = 2131951737;
  
  public static int blur_level = 2131951738;
  
  public static int cancel = 2131951755;
  
  public static int click_once_more_to_exit = 2131951760;
  
  public static int close = 2131951761;
  
  public static int com_google_firebase_crashlytics_mapping_file_id = 2131951762;
  
  /**
   * This value, 2131951804, is 42 above the previous field's 2131951762, which is another gap in
   * the sequence.
   */
  public static int completed_successful = 2131951804;
  
  public static int compress = 2131951805;
  
  public static int continue_string = 2131951806;
  
  public static int convert = 2131951807;
  
  public static int convert_to_audio = 2131951808;
  
  public static int converter_exit_message = 2131951809;
  
  public static int cut = 2131951812;
  
  public static int date = 2131951813;
  
  public static int date_added = 2131951814;
  
  public static int date_modified = 2131951815;
  
  /**
   * These three names follow the ASCII rule. The underscore in delete_ sorts before the d of
   * deleted, so the values run 2131951817, 2131951818 and 2131951819.
   */
  public static int delete = 2131951817;
  
  public static int delete_from_device = 2131951818;
  
  public static int deleted_successfully = 2131951819;
  
  public static int deletion_failed = 2131951820;
  
  public static int description = 2131951821;
  
  public static int dialog_app_rate_description = 2131951822;
  
  public static int duration = 2131951823;
  
  public static int empty = 2131951841;
  
  public static int empty_folder = 2131951842;
  
  public static int error = 2131951843;
  
  public static int facebook_app_id = 2131951905;
  
  public static int facebook_client_token = 2131951906;
  
  public static int fade = 2131951907;
  
  public static int fade_in = 2131951908;
  
  public static int fade_out = 2131951909;
  
  public static int failed_please_try_again = 2131951910;
  
  public static int fast = 2131951914;
  
  public static int feedback = 2131951916;
  
  public static int feedback_desc = 2131951917;
  
  public static int feedback_dialog_input_hint = 2131951918;
  
  /**
   * The ten entries from file_added_to_the_list to files_in_processing take the consecutive values
   * 2131951919 to 2131951928. files_in_processing comes last because its s sorts after the
   * underscore in file_.
   */
  public static int file_added_to_the_list = 2131951919;
  
  public static int file_name = 2131951920;
  
  public static int file_name_cannot_be_empty = 2131951921;
  
  public static int file_name_changed_successfully = 2131951922;
  
  public static int file_name_length_error = 2131951923;
  
  public static int file_path = 2131951924;
  
  public static int file_path_is_empty = 2131951925;
  
  public static int file_processing = 2131951926;
  
  public static int file_size = 2131951927;
  
  public static int files_in_processing = 2131951928;
  
  public static int folder = 2131951929;
  
  public static int format = 2131951930;
  
  public static int format_converter = 2131951931;
  
  public static int free = 2131951932;
  
  public static int free_unlock_blur = 2131951933;
  
  public static int free_unlock_blur_desc = 2131951934;
  
  /**
   * The capital letters in this name play no part in its place: it already differs from
   * free_unlock_blur_desc at the first character and from general at the second.
   */
  public static int gcm_defaultSenderId = 2131951935;
  
  public static int general = 2131951936;
  
  public static int go_premium = 2131951937;
  
  public static int go_to_output_folder = 2131951938;
  
  public static int google_api_key = 2131951939;
  
  public static int google_app_id = 2131951940;
  
  public static int google_crash_reporting_api_key = 2131951941;
  
  public static int google_storage_bucket = 2131951942;
  
  public static int high = 2131951944;
  
  public static int home = 2131951945;
  
  public static int info = 2131951953;
  
  public static int language = 2131951955;
  
  public static int lifetime = 2131951956;
  
  public static int limited_offer = 2131951957;
  
  public static int list_is_empty_please_add_an_item = 2131951958;
  
  public static int loading = 2131951959;
  
  public static int low = 2131951964;
  
  /**
   * medium, at 2131952035, is 71 above low at 2131951964, which is the widest step up to this
   * point in the list.
   */
  public static int medium = 2131952035;
  
  public static int merge_2_plus_audio_files = 2131952036;
  
  public static int merge_2_plus_video_file = 2131952037;
  
  public static int message_after_change_language = 2131952038;
  
  /**
   * monthly, at 2131952040, and multi_selection_toolbars_closed, at 2131952103, are neighbours in
   * the list but are 63 apart.
   */
  public static int monthly = 2131952040;
  
  public static int multi_selection_toolbars_closed = 2131952103;
  
  public static int network_connection_error = 2131952107;
  
  public static int next = 2131952108;
  
  /**
   * no is followed by seven no_ names, from 2131952110 to 2131952116, and then notification at
   * 2131952118, because no_ sorts ahead of not.
   */
  public static int no = 2131952109;
  
  public static int no_album = 2131952110;
  
  public static int no_app_found_to_open_this_file = 2131952111;
  
  public static int no_artist = 2131952112;
  
  public static int no_audio_streaming_warning_message = 2131952113;
  
  public static int no_name = 2131952114;
  
  public static int no_result = 2131952115;
  
  public static int no_title = 2131952116;
  
  public static int notification = 2131952118;
  
  public static int ok = 2131952132;
  
  public static int one_time_purchase = 2131952133;
  
  public static int open_with = 2131952134;
  
  public static int or = 2131952135;
  
  public static int output_folder = 2131952136;
  
  public static int part_one = 2131952137;
  
  public static int part_two = 2131952138;
  
  public static int partially_successful = 2131952139;
  
  public static int playback_speed = 2131952148;
  
  public static int please_add_more_than_one_item = 2131952149;
  
  public static int please_allow_file_write_permission = 2131952150;
  
  public static int please_select_a_item = 2131952151;
  
  public static int premium = 2131952153;
  
  public static int premium_footer_description = 2131952154;
  
  public static int privacy_policy = 2131952155;
  
  public static int pro = 2131952156;
  
  public static int processing_canceled = 2131952157;
  
  public static int processing_failed = 2131952158;
  
  public static int processing_queue_is_empty = 2131952159;
  
  public static int progressing = 2131952160;
  
  public static int project_id = 2131952161;
  
  public static int purchase_service_not_ready = 2131952162;
  
  public static int quality = 2131952163;
  
  public static int question_mark = 2131952164;
  
  public static int rate_us = 2131952165;
  
  public static int refreshing_media = 2131952166;
  
  public static int remove_ads = 2131952167;
  
  public static int remove_all_ads = 2131952168;
  
  public static int rename = 2131952169;
  
  public static int resolution = 2131952170;
  
  public static int restart_uppercase = 2131952171;
  
  public static int restore = 2131952172;
  
  public static int restore_error_message = 2131952173;
  
  public static int restore_success_message = 2131952174;
  
  public static int ringtone = 2131952175;
  
  /**
   * sample_text_long comes before sample_text_mid because l sorts before m, which gives 2131952184
   * and 2131952185.
   */
  public static int sample_text = 2131952183;
  
  public static int sample_text_long = 2131952184;
  
  public static int sample_text_mid = 2131952185;
  
  public static int save = 2131952186;
  
  public static int search = 2131952187;
  
  public static int select_a_media = 2131952192;
  
  public static int select_all = 2131952193;
  
  public static int select_media = 2131952194;
  
  public static int selected = 2131952195;
  
  public static int selected_count = 2131952196;
  
  /**
   * set, set_as and the three set_as_ names take 2131952197 to 2131952201, and settings follows at
   * 2131952202 because the underscore sorts before the second t.
   */
  public static int set = 2131952197;
  
  public static int set_as = 2131952198;
  
  public static int set_as_alarm = 2131952199;
  
  public static int set_as_notification = 2131952200;
  
  public static int set_as_ringtone = 2131952201;
  
  public static int settings = 2131952202;
  
  public static int share = 2131952203;
  
  public static int share_app = 2131952204;
  
  public static int share_audio_files = 2131952205;
  
  public static int share_files = 2131952206;
  
  public static int share_image_files = 2131952207;
  
  public static int share_video_files = 2131952208;
  
  public static int show_progress_in_notifications = 2131952209;
  
  public static int size = 2131952212;
  
  public static int slash = 2131952217;
  
  public static int slow = 2131952218;
  
  public static int sort_order = 2131952219;
  
  public static int speed = 2131952220;
  
  public static int speed_change = 2131952221;
  
  public static int split = 2131952222;
  
  public static int submit = 2131952224;
  
  public static int the_file_could_not_be_found_please_try_again = 2131952226;
  
  public static int the_file_extension_is_not_supported = 2131952227;
  
  public static int the_file_name_could_not_be_changed = 2131952228;
  
  public static int the_file_type_could_not_be_retrieved = 2131952229;
  
  public static int the_file_you_chose_is_already_added = 2131952230;
  
  public static int the_rewarded_ad_could_not_be_loaded_please_try_again_later = 2131952231;
  
  public static int title = 2131952232;
  
  public static int total = 2131952233;
  
  public static int trim = 2131952234;
  
  public static int trim_middle = 2131952235;
  
  public static int trim_ok = 2131952236;
  
  public static int trim_video = 2131952237;
  
  /**
   * unknown, at 2131952389, is 152 above trim_video at 2131952237, which is the largest step
   * anywhere in this class.
   */
  public static int unknown = 2131952389;
  
  public static int unlock_all_features = 2131952390;
  
  public static int unlock_for_free = 2131952391;
  
  public static int unlock_for_free_title = 2131952392;
  
  public static int unlocked_premium_features = 2131952393;
  
  public static int unselect_all = 2131952394;
  
  public static int update_ready = 2131952395;
  
  public static int update_ready_description = 2131952396;
  
  public static int upgrade_to_pro = 2131952397;
  
  public static int version = 2131952400;
  
  public static int version_number = 2131952401;
  
  public static int video = 2131952402;
  
  public static int video_compressor = 2131952403;
  
  public static int video_converter = 2131952404;
  
  public static int video_count_text = 2131952405;
  
  public static int video_crop = 2131952406;
  
  public static int video_cutter = 2131952407;
  
  public static int video_merger = 2131952408;
  
  public static int video_player = 2131952409;
  
  public static int video_resize = 2131952410;
  
  public static int video_speed = 2131952411;
  
  public static int video_split = 2131952412;
  
  public static int video_to_audio = 2131952413;
  
  public static int volume_level_warning = 2131952414;
  
  public static int warning = 2131952415;
  
  public static int watch_ad = 2131952416;
  
  public static int year = 2131952418;
  
  public static int yearly = 2131952419;
  
  /**
   * yes, you_cannot_add_more_items, you_do_not_have_any_active_payments and
   * your_payments_have_been_updated run from 2131952420 to 2131952423, and your_ comes last
   * because r sorts after the underscore.
   */
  public static int yes = 2131952420;
  
  public static int you_cannot_add_more_items = 2131952421;
  
  public static int you_do_not_have_any_active_payments = 2131952422;
  
  /**
   * This last field holds the highest value, 2131952423, so a name placed after it would need a
   * larger value to keep the list rising.
   */
  public static int your_payments_have_been_updated = 2131952423;
}
