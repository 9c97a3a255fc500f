/*
 * Groups integer resource handles by kind, one static nested class per kind, so callers write
 * ResourceIds.color.in_white or ResourceIds.layout.layout_timer and pass the int on to whatever
 * resolves resources. Nothing is computed here: every field is a literal, and the only
 * cross-reference is styleable.ModalLayout, whose two entries repeat the values of
 * attr.maxHeightPct and attr.maxWidthPct. The fields are public static but not final, so the
 * compiler does not inline them into callers; each use reads the field at run time, and a value
 * assigned here later is seen by every caller.
 */
package ir.beltetra.android.sdk;

/**
 * Global resource IDs.
 */
public final class ResourceIds {
  /**
   * Together with final on the class, this leaves the nested classes as the only way in, so every
   * handle is reached statically and no instance state exists.
   */
  private ResourceIds() {
    // Not instantiable.
  }

  /**
   * Attribute handles; both values here reappear as the elements of styleable.ModalLayout, so
   * changing one here without changing that array would make the two disagree.
   */
  public static final class attr {
    private attr() {
      // Not instantiable.
    }

    /**
     * Equals styleable.ModalLayout[0], the position that styleable.ModalLayout_maxHeightPct (0)
     * points at.
     */
    public static int maxHeightPct = 2130969681;
    /**
     * Equals styleable.ModalLayout[1], the position that styleable.ModalLayout_maxWidthPct (1)
     * points at.
     */
    public static int maxWidthPct = 2130969688;
  }

  /**
   * Color handles; all ten share the in_ prefix and their values run consecutively, one apart,
   * from in_black at 2131099839 to in_white at 2131099848.
   */
  public static final class color {
    private color() {
      // Not instantiable.
    }

    public static int in_black = 2131099839;
    public static int in_black_89 = 2131099840;
    public static int in_chronometer_color = 2131099841;
    public static int in_gray = 2131099842;
    public static int in_hard_black = 2131099843;
    public static int in_progress = 2131099844;
    public static int in_progress_tint = 2131099845;
    public static int in_soft_black = 2131099846;
    public static int in_transparent = 2131099847;
    public static int in_white = 2131099848;
  }

  /**
   * Dimension handles. Values rise in declaration order but with gaps, e.g. bannerContentWeight
   * 2131165275 then bannerWeightSum 2131165278, so no handle here can be derived from a neighbour
   * by adding one; each must be taken by name.
   */
  public static final class dimen {
    private dimen() {
      // Not instantiable.
    }

    public static int bannerContentWeight = 2131165275;
    public static int bannerWeightSum = 2131165278;
    public static int chronometer_text_size = 2131165326;
    public static int cta_max_width = 2131165339;
    /**
     * These dimension handles have different values from attr.maxHeightPct and attr.maxWidthPct
     * and sit in a different group, so the two pairs are not interchangeable despite similar
     * names.
     */
    public static int dialogHeightPct = 2131165392;
    public static int dialogWidthPct = 2131165393;
    public static int large_chronometer_text_size = 2131165479;
    public static int large_icon_size = 2131165480;
    public static int message_text_size = 2131166382;
    public static int minImageHeight = 2131166383;
    public static int minImageWidth = 2131166384;
    public static int paddingSmall = 2131166614;
    public static int push_action1_padding = 2131166634;
    public static int push_action_list_height = 2131166635;
    public static int push_action_padding = 2131166636;
    public static int push_content_margin = 2131166637;
    public static int push_content_margin_colorbg = 2131166638;
    public static int push_intercontent_margin = 2131166639;
    public static int push_title_bottom_margin = 2131166640;
    public static int small_icon_size = 2131166649;
    public static int title_text_size = 2131166689;
  }

  /**
   * Drawable handles. The three placeholder_ entries differ only in the numeric suffix of their
   * names; each is its own handle, consecutive from 2131231981 to 2131231983.
   */
  public static final class drawable {
    private drawable() {
      // Not instantiable.
    }

    public static int btn_clear = 2131230929;
    public static int collapse = 2131231048;
    public static int image_placeholder = 2131231715;
    public static int mqtt_chuck_ic_copy = 2131231887;
    public static int placeholder_50_50 = 2131231981;
    public static int placeholder_550_350 = 2131231982;
    public static int placeholder_850_850 = 2131231983;
    public static int rounded_layout = 2131232044;
    public static int rounded_white_with_stroke_layout = 2131232046;
  }

  /**
   * View id handles. The actions come in pairs per number: action1_adaptive and action1_native sit
   * next to each other one apart, 2131427396 and 2131427397, and the same holds for actions 2 and
   * 3, so choosing one of the six needs both the number and the adaptive or native suffix.
   */
  public static final class id {
    private id() {
      // Not instantiable.
    }

    public static int action1_adaptive = 2131427396;
    public static int action1_native = 2131427397;
    public static int action2_adaptive = 2131427398;
    public static int action2_native = 2131427399;
    public static int action3_adaptive = 2131427400;
    public static int action3_native = 2131427401;
    /**
     * actions and actions_container are separate handles, 2131427456 and 2131427457, just as
     * notification and notification_container are; a lookup with one does not find the other.
     */
    public static int actions = 2131427456;
    public static int actions_container = 2131427457;
    public static int chronometer = 2131427652;
    public static int description = 2131427744;
    public static int hourLabel = 2131428051;
    public static int minLabel = 2131428282;
    public static int notification = 2131428446;
    public static int notification_container = 2131428449;
    public static int notification_progressBar = 2131428452;
    public static int ratingBar = 2131428551;
    public static int secLabel = 2131428620;
    public static int title = 2131428820;
    public static int we_notification_container = 2131428978;
  }

  /**
   * Layout handles; layout_timer, layout_timer_large and layout_timer_progress are three separate
   * consecutive handles, 2131624117 to 2131624119, not variants of one.
   */
  public static final class layout {
    private layout() {
      // Not instantiable.
    }

    public static int description_pt = 2131623998;
    public static int layout_timer = 2131624117;
    public static int layout_timer_large = 2131624118;
    public static int layout_timer_progress = 2131624119;
    public static int push_actions_pt = 2131624303;
    public static int star_rating_layout = 2131624314;
    public static int title_pt = 2131624320;
  }

  /**
   * String handles, the largest group. Each field is a handle and not the text itself, so reading
   * a field here yields only the int; the text comes from resolving it.
   */
  public static final class string {
    private string() {
      // Not instantiable.
    }

    /**
     * Values rise in declaration order with gaps, e.g. adactivity_no_type 2132082746 then
     * adsize_too_big 2132082760, so handles cannot be computed from one another.
     */
    public static int adactivity_missing = 2132082745;
    public static int adactivity_no_type = 2132082746;
    public static int adsize_too_big = 2132082760;
    public static int already_expanded = 2132082778;
    /**
     * The apn_ entries form a run of eight consecutive handles, 2132082785 through 2132082792.
     */
    public static int apn_enable_lazy_webview_failure_already_enabled = 2132082785;
    public static int apn_enable_lazy_webview_failure_non_banner = 2132082786;
    public static int apn_enable_lazy_webview_failure_request_in_progress = 2132082787;
    public static int apn_load_webview_failure_disabled_lazy_load = 2132082788;
    public static int apn_load_webview_failure_is_not_lazy_load = 2132082789;
    public static int apn_load_webview_failure_repeated_loadLazyAd = 2132082790;
    public static int apn_omid_enable_failure = 2132082791;
    public static int apn_webview_failed_to_destroy = 2132082792;
    public static int appid = 2132082796;
    public static int blank_ad = 2132082811;
    public static int cancel_request = 2132082832;
    public static int card_content_descriptor = 2132082838;
    public static int console_message = 2132082974;
    public static int conversion_pixel = 2132082980;
    public static int conversion_pixel_delay = 2132082981;
    public static int conversion_pixel_fail = 2132082982;
    public static int conversion_pixel_success = 2132082983;
    public static int create_calendar_event = 2132082990;
    public static int csr_instantiation_failure = 2132082995;
    public static int destroy_int = 2132083045;
    public static int empty_queue = 2132083129;
    public static int fetch_url = 2132083267;
    public static int fetch_viewable_impression_member_id_error = 2132083268;
    public static int fetcher_start_auto = 2132083269;
    public static int fetcher_start_single = 2132083270;
    public static int fire_cb_requester_null = 2132083279;
    public static int fire_responseurl_null = 2132083280;
    public static int first_opensdk_launch = 2132083282;
    public static int found_n_in_xml = 2132083289;
    public static int fullscreen_video_hide_error = 2132083298;
    public static int fullscreen_video_show_error = 2132083299;
    public static int get_ad_listener = 2132083317;
    public static int get_ad_sizes = 2132083318;
    public static int get_allowed_sizes = 2132083319;
    public static int get_auto_refresh = 2132083320;
    public static int get_bg = 2132083321;
    public static int get_gender = 2132083322;
    public static int get_height = 2132083323;
    public static int get_max_height = 2132083324;
    public static int get_max_width = 2132083325;
    public static int get_opens_native_browser = 2132083326;
    public static int get_override_max_size = 2132083327;
    public static int get_period = 2132083328;
    public static int get_placement_id = 2132083329;
    public static int get_should_resume = 2132083330;
    public static int get_width = 2132083331;
    public static int handler_message_pass = 2132083349;
    public static int hidden = 2132083353;
    /**
     * Ten http_ handles run consecutively from 2132083357 to 2132083366; http_get_url_malformed
     * and http_url_malformed are distinct entries, as are http_get_io and http_io.
     */
    public static int http_bad_status = 2132083357;
    public static int http_get_io = 2132083358;
    public static int http_get_unknown_exception = 2132083359;
    public static int http_get_url_malformed = 2132083360;
    public static int http_io = 2132083361;
    public static int http_ooo = 2132083362;
    public static int http_timeout = 2132083363;
    public static int http_unknown = 2132083364;
    public static int http_unreachable = 2132083365;
    public static int http_url_malformed = 2132083366;
    public static int ignoring_url = 2132083373;
    public static int init = 2132083383;
    public static int instance_exception = 2132083391;
    public static int instantiating_class = 2132083392;
    public static int js_alert = 2132083406;
    public static int load_ad_int = 2132083496;
    public static int making_adman = 2132083612;
    public static int max_size_not_set = 2132083637;
    public static int mediated_no_ads = 2132083648;
    public static int mediated_request = 2132083649;
    public static int mediated_request_error = 2132083650;
    public static int mediated_request_exception = 2132083651;
    public static int mediated_request_null_activity = 2132083652;
    public static int mediated_view_null = 2132083653;
    public static int mediation_adding_invalid = 2132083654;
    public static int mediation_finish = 2132083655;
    public static int mediation_instantiation_failure = 2132083656;
    public static int mediation_timeout = 2132083657;
    public static int modal_content_descriptor = 2132083667;
    public static int modal_inner_content_descriptor = 2132083668;
    public static int moot_restart = 2132083669;
    public static int new_ad_since = 2132083811;
    public static int new_adview = 2132083812;
    public static int no_connectivity = 2132083819;
    public static int no_identification = 2132083820;
    public static int no_response = 2132083827;
    public static int no_size_info = 2132083828;
    public static int no_user_interaction = 2132083831;
    public static int not_first_opensdk_launch = 2132083832;
    public static int number_format = 2132083841;
    public static int opening_app_store = 2132083845;
    public static int opening_inapp = 2132083846;
    public static int opening_native = 2132083847;
    public static int opening_native_current = 2132083848;
    public static int opening_url = 2132083849;
    public static int opening_url_failed = 2132083850;
    public static int passed_context_error = 2132083872;
    public static int permissions_internet = 2132083892;
    public static int permissions_missing_location = 2132083893;
    public static int permissions_missing_network_state = 2132083894;
    public static int placeholder_lorem_ipsum_short = 2132083903;
    public static int placeholder_very_short = 2132083904;
    public static int placement_id = 2132083905;
    public static int play_vide_no_uri = 2132083915;
    public static int request_delayed_by_x_ms = 2132083985;
    public static int request_manager_owner_error = 2132083987;
    public static int request_parameter_override_attempt = 2132083988;
    public static int resize = 2132083992;
    public static int response_blank = 2132083993;
    public static int response_body = 2132083994;
    public static int response_error = 2132083995;
    public static int response_header = 2132083996;
    public static int response_json_error = 2132083997;
    public static int response_no_ads = 2132083998;
    public static int result_cb_bad_response = 2132084000;
    public static int result_cb_ignored = 2132084001;
    public static int screen_off_stop = 2132084005;
    public static int screen_on_start = 2132084006;
    /**
     * The set_ handles run one apart from 2132084043 up to set_size at 2132084064, then set_width
     * jumps to 2132084066, skipping 2132084065, which no field here holds.
     */
    public static int set_ad_listener = 2132084043;
    public static int set_ad_sizes = 2132084044;
    public static int set_ad_sizes_no_elements = 2132084045;
    public static int set_ad_sizes_null = 2132084046;
    public static int set_allow_banner = 2132084047;
    public static int set_allow_high_impact = 2132084048;
    public static int set_allow_native = 2132084049;
    public static int set_allow_video = 2132084050;
    public static int set_allowed_sizes = 2132084051;
    public static int set_auto_refresh = 2132084052;
    public static int set_bg = 2132084053;
    public static int set_count_on_ad_load = 2132084054;
    public static int set_gender = 2132084055;
    public static int set_height = 2132084056;
    public static int set_max_size = 2132084057;
    public static int set_opens_native_browser = 2132084058;
    public static int set_orientation_properties = 2132084059;
    public static int set_override_max_size = 2132084060;
    public static int set_period = 2132084061;
    public static int set_placement_id = 2132084062;
    public static int set_should_resume = 2132084063;
    public static int set_size = 2132084064;
    public static int set_width = 2132084066;
    public static int show_int = 2132084083;
    public static int show_loading_indicator_xml = 2132084084;
    public static int start = 2132084112;
    public static int stop = 2132084119;
    public static int store_picture_error = 2132084125;
    public static int too_old = 2132084207;
    public static int transition_direction = 2132084213;
    public static int transition_duration = 2132084214;
    public static int transition_type = 2132084215;
    public static int ua = 2132084221;
    public static int unhidden = 2132084223;
    public static int unknown_exception = 2132084224;
    public static int unsupported_encoding = 2132084229;
    public static int unsupported_mraid = 2132084230;
    public static int webclient_error = 2132084282;
    public static int webview_loading = 2132084283;
    public static int webview_received_error = 2132084284;
    /**
     * The ten xml_ handles are consecutive, 2132084295 through 2132084304.
     */
    public static int xml_ad_height = 2132084295;
    public static int xml_ad_width = 2132084296;
    public static int xml_load_landing_page_in_background = 2132084297;
    public static int xml_resize_ad_to_fit_container = 2132084298;
    public static int xml_set_auto_refresh = 2132084299;
    public static int xml_set_expands_to_full_screen_width = 2132084300;
    public static int xml_set_opens_native_browser = 2132084301;
    public static int xml_set_period = 2132084302;
    public static int xml_set_should_reload = 2132084303;
    public static int xml_set_test = 2132084304;
  }

  /**
   * Style handles. Values jump between groups, e.g. from 2132148615 to MetaData at 2132148637 and
   * on to Notification at 2132148650, so no style handle can be computed from another.
   */
  public static final class style {
    private style() {
      // Not instantiable.
    }

    public static int InAppUI = 2132148601;
    public static int InAppUI_Banner = 2132148602;
    public static int InAppUI_Card = 2132148603;
    public static int InAppUI_Card_ActionBar = 2132148604;
    public static int InAppUI_Card_ActionBar_Button = 2132148605;
    public static int InAppUI_Card_ImageView = 2132148606;
    public static int InAppUI_Card_Scroll = 2132148607;
    public static int InAppUI_CollapseButton = 2132148608;
    public static int InAppUI_CollapseButtonBase = 2132148609;
    public static int InAppUI_Modal = 2132148610;
    public static int InAppUI_ModalBody = 2132148611;
    public static int InAppUI_ModalImageView = 2132148612;
    public static int InAppUI_Text_BannerTitle = 2132148613;
    public static int InAppUI_Text_Title = 2132148614;
    public static int InTrack_Theme_Transparent = 2132148615;
    public static int MetaData = 2132148637;
    public static int Notification = 2132148650;
    public static int NotificationCTA = 2132148651;
    public static int NotificationCTAAdaptive = 2132148652;
    public static int NotificationChronometer = 2132148653;
    public static int NotificationChronometerLarge = 2132148654;
    public static int NotificationInfo = 2132148655;
    public static int NotificationInfoAdaptive = 2132148656;
    public static int NotificationTitle = 2132148657;
    public static int ProgressBar = 2132148704;
    public static int PushMessage = 2132148705;
    public static int PushMessageMultiLine = 2132148706;
    public static int PushTitle = 2132148707;
  }

  /**
   * Attribute-set table: ModalLayout lists attribute handles, and each ModalLayout_ int is a
   * position in that array, not a handle. This matches the Android styleable pattern, where
   * obtainStyledAttributes with ModalLayout returns values in array order and the index constants
   * read them back.
   */
  public static final class styleable {
    private styleable() {
      // Not instantiable.
    }

    /**
     * Order matters: the elements are attr.maxHeightPct then attr.maxWidthPct, so reordering them
     * without swapping the two indexes below would read height where width is meant.
     */
    public static int[] ModalLayout = { 2130969681, 2130969688 };
    /**
     * Index 0 selects ModalLayout[0], 2130969681, which is attr.maxHeightPct.
     */
    public static int ModalLayout_maxHeightPct = 0;
    /**
     * Index 1 selects ModalLayout[1], 2130969688, which is attr.maxWidthPct; with only two
     * elements, any index other than 0 or 1 is out of range.
     */
    public static int ModalLayout_maxWidthPct = 1;
  }
}
