package kr.co.beltaro;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int enter_web_activity = 2130837520;

        private anim() {
        }
    }

    public static final class color {
        public static int actionbar_title = 2131034138;
        public static int aluminum = 2131034139;
        public static int black = 2131034146;
        public static int colorAccent = 2131034159;
        public static int colorPrimary = 2131034160;
        public static int colorPrimaryDark = 2131034161;
        public static int common_button_background = 2131034162;
        public static int dim = 2131034187;
        public static int flamingo_pink = 2131034194;
        public static int gray = 2131034197;
        public static int lust = 2131034200;
        public static int nero = 2131034239;
        public static int range_between_01_10 = 2131034251;
        public static int range_between_11_20 = 2131034252;
        public static int range_between_21_30 = 2131034253;
        public static int range_between_31_40 = 2131034254;
        public static int range_between_41_45 = 2131034255;
        public static int saffron = 2131034258;
        public static int section1 = 2131034263;
        public static int section2 = 2131034264;
        public static int section3 = 2131034265;
        public static int section4 = 2131034266;
        public static int section5 = 2131034267;
        public static int section6 = 2131034268;
        public static int section7 = 2131034269;
        public static int transparent = 2131034278;
        public static int white = 2131034279;
        public static int zircon = 2131034280;

        private color() {
        }
    }

    public static final class dimen {
        public static int history_bottom_container_height = 2131099789;
        public static int section_height = 2131099856;
        public static int section_recycler_header_height = 2131099857;
        public static int view_finder_height = 2131099870;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int appiron_vaccine_noti_icon = 2131165277;
        public static int arrow = 2131165278;
        public static int arrow_back = 2131165279;
        public static int bg_history_item = 2131165282;
        public static int button_background_solid_lust_rounded_13 = 2131165283;
        public static int button_background_solid_lust_rounded_5 = 2131165284;
        public static int button_background_stroke_lust_rounded_5 = 2131165285;
        public static int checkbox_off = 2131165286;
        public static int checkbox_on = 2131165287;
        public static int checkbox_selector = 2131165288;
        public static int ico_arrow_prev = 2131165319;
        public static int ico_close = 2131165320;
        public static int ico_info = 2131165321;
        public static int ico_nohistory = 2131165322;
        public static int intro = 2131165323;
        public static int line_dotted = 2131165324;
        public static int logo_qr_520 = 2131165325;
        public static int logo_qr_645 = 2131165326;
        public static int logo_qr_720 = 2131165327;
        public static int no_app_icon = 2131165331;

        private drawable() {
        }
    }

    public static final class id {
        public static int actionbar = 2131230777;
        public static int buttonDelete = 2131230792;
        public static int buttonManage = 2131230793;
        public static int checkBox = 2131230800;
        public static int constraintLayout = 2131230806;
        public static int constraintLayout2 = 2131230807;
        public static int containerSection = 2131230809;
        public static int container_buttons = 2131230810;
        public static int container_fragment = 2131230811;
        public static int container_fragment_capture = 2131230812;
        public static int container_fragment_history = 2131230813;
        public static int dim = 2131230829;
        public static int header_view = 2131230852;
        public static int imageButtonBack = 2131230860;
        public static int imageButtonClose = 2131230861;
        public static int imageButtonInfo = 2131230862;
        public static int imageView = 2131230863;
        public static int imageViewLine1 = 2131230864;
        public static int imageViewLine2 = 2131230865;
        public static int imageViewLine3 = 2131230866;
        public static int imageViewLotto645Title = 2131230867;
        public static int include_bottom = 2131230868;
        public static int include_recycler = 2131230869;
        public static int include_section_header = 2131230870;
        public static int include_section_item = 2131230871;
        public static int lotto645ConstraintTitleLayout = 2131230884;
        public static int lottoRowView1 = 2131230885;
        public static int lottoRowView2 = 2131230886;
        public static int lottoRowView3 = 2131230887;
        public static int lottoRowView4 = 2131230888;
        public static int lottoRowView5 = 2131230889;
        public static int progressBar = 2131230915;
        public static int recyclerView = 2131230919;
        public static int root = 2131230923;
        public static int textView = 2131230987;
        public static int textViewBehind = 2131230988;
        public static int textViewFront = 2131230989;
        public static int textViewMonth = 2131230990;
        public static int textViewMonthString = 2131230991;
        public static int textViewNumber1 = 2131230992;
        public static int textViewNumber2 = 2131230993;
        public static int textViewNumber3 = 2131230994;
        public static int textViewNumber4 = 2131230995;
        public static int textViewNumber5 = 2131230996;
        public static int textViewNumber6 = 2131230997;
        public static int textViewSection = 2131230998;
        public static int textViewSectorNumber = 2131230999;
        public static int textViewSectorString = 2131231000;
        public static int textViewTime = 2131231001;
        public static int textViewTitle = 2131231002;
        public static int textViewYear = 2131231003;
        public static int textViewYearString = 2131231004;
        public static int textureView = 2131231010;
        public static int viewFinder = 2131231027;
        public static int webView = 2131231034;

        private id() {
        }
    }

    public static final class layout {
        public static int actionbar_capture = 2131427356;
        public static int activity_capture = 2131427357;
        public static int activity_scheme_handler = 2131427358;
        public static int activity_single_fragment = 2131427359;
        public static int fragment_capture = 2131427375;
        public static int fragment_history = 2131427376;
        public static int fragment_splash = 2131427377;
        public static int fragment_web = 2131427378;
        public static int layout_history_bottom = 2131427379;
        public static int layout_history_empty = 2131427380;
        public static int layout_history_header = 2131427381;
        public static int layout_history_recycler = 2131427382;
        public static int view_annuity = 2131427404;
        public static int view_lottery = 2131427405;
        public static int view_lotto = 2131427406;
        public static int view_lotto_row = 2131427407;
        public static int view_section = 2131427408;
        public static int view_section_header = 2131427409;
        public static int view_section_item = 2131427410;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131492864;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131558440;
        public static int cancel = 2131558443;
        public static int close = 2131558446;
        public static int complete = 2131558465;
        public static int default_notification_channel_id = 2131558466;
        public static int default_web_client_id = 2131558467;
        public static int delete_selected = 2131558468;
        public static int failed_extract_url = 2131558471;
        public static int failed_scan = 2131558472;
        public static int failed_to_register_device = 2131558473;
        public static int firebase_database_url = 2131558475;
        public static int gcm_defaultSenderId = 2131558476;
        public static int google_api_key = 2131558477;
        public static int google_app_id = 2131558478;
        public static int google_crash_reporting_api_key = 2131558479;
        public static int google_storage_bucket = 2131558480;
        public static int history = 2131558482;
        public static int manage = 2131558483;
        public static int month = 2131558484;
        public static int no_scan_history = 2131558486;
        public static int noti_channel_name_buy_lotto = 2131558487;
        public static int noti_channel_name_buy_pension = 2131558488;
        public static int noti_channel_name_lot_lotto = 2131558489;
        public static int noti_channel_name_lot_pension = 2131558490;
        public static int noti_channel_name_noti_my_lottery_winning = 2131558491;
        public static int noti_channel_name_regular_lottery_store = 2131558492;
        public static int noti_description_buy_lotto = 2131558493;
        public static int noti_description_buy_pension = 2131558494;
        public static int noti_description_lot_lotto = 2131558495;
        public static int noti_description_lot_pension = 2131558496;
        public static int noti_description_noti_my_lottery_winning = 2131558497;
        public static int noti_description_regular_lottery_store = 2131558498;
        public static int ok = 2131558499;
        public static int project_id = 2131558505;
        public static int put_the_qr_code_inside_square = 2131558506;
        public static int sector = 2131558508;
        public static int sector_the = 2131558509;
        public static int sector_time = 2131558510;
        public static int select_all = 2131558511;
        public static int set = 2131558512;
        public static int unknown_url_system = 2131558514;
        public static int unreachable_to_server = 2131558515;
        public static int view = 2131558516;
        public static int year = 2131558517;

        private string() {
        }
    }

    public static final class style {
        public static int AppBaseTheme = 2131623942;
        public static int AppTheme = 2131623943;
        public static int AppTheme_PopupOverlay = 2131623944;
        public static int AppTheme_Splash = 2131623945;
        public static int historyHeaderText = 2131624440;
        public static int textViewLottoNumber = 2131624441;
        public static int textViewLottoSection = 2131624442;

        private style() {
        }
    }
}
