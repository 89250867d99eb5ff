package com.landeza.infosys.gifgoodnight;

public final class R {

    public static final class color {
        public static final int app_bg = 2131034141;
        public static final int app_txt = 2131034142;
        public static final int black = 2131034147;
        public static final int dectext = 2131034176;
        public static final int grey = 2131034223;
        public static final int greyplcae = 2131034224;
        public static final int purple_200 = 2131034723;
        public static final int purple_500 = 2131034724;
        public static final int purple_700 = 2131034725;
        public static final int red = 2131034726;
        public static final int selected = 2131034733;
        public static final int teal_200 = 2131034740;
        public static final int teal_700 = 2131034741;
        public static final int white = 2131034744;

        private color() {
        }
    }

    public static final class dimen {
        public static final int _10dp = 2131099648;
        public static final int _15dp = 2131099649;
        public static final int _20dp = 2131099650;
        public static final int _5sdp = 2131099651;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131165338;
        public static final int ic_launcher_foreground = 2131165339;
        public static final int night_accept_border_bg = 2131165403;
        public static final int night_ad_bg1 = 2131165404;
        public static final int night_ad_bg12 = 2131165405;
        public static final int night_app_icon = 2131165406;
        public static final int night_blackgradient = 2131165407;
        public static final int night_btn_bg = 2131165408;
        public static final int night_closeicnn = 2131165409;
        public static final int night_dialog_bg = 2131165410;
        public static final int night_gender_bg = 2131165411;
        public static final int night_get_start_bg = 2131165412;
        public static final int night_googleicn = 2131165413;
        public static final int night_ic_back = 2131165414;
        public static final int night_ic_facebook = 2131165415;
        public static final int night_ic_home = 2131165416;
        public static final int night_ic_instagram = 2131165417;
        public static final int night_ic_launcher_background = 2131165418;
        public static final int night_ic_loading_gif = 2131165419;
        public static final int night_ic_more = 2131165420;
        public static final int night_ic_more_app = 2131165421;
        public static final int night_ic_preview = 2131165422;
        public static final int night_ic_privacy = 2131165423;
        public static final int night_ic_rate = 2131165424;
        public static final int night_ic_share_app = 2131165425;
        public static final int night_ic_share_btn = 2131165426;
        public static final int night_icon_camara = 2131165427;
        public static final int night_icon_delete = 2131165428;
        public static final int night_icon_fill = 2131165429;
        public static final int night_icon_gif = 2131165430;
        public static final int night_icon_home = 2131165431;
        public static final int night_icon_images = 2131165432;
        public static final int night_icon_location = 2131165433;
        public static final int night_icon_more = 2131165434;
        public static final int night_icon_mycreation = 2131165435;
        public static final int night_icon_non_fill = 2131165436;
        public static final int night_icon_notification = 2131165437;
        public static final int night_icon_quates = 2131165438;
        public static final int night_icon_save = 2131165439;
        public static final int night_icon_share = 2131165440;
        public static final int night_icon_skip = 2131165441;
        public static final int night_icon_snapchat = 2131165442;
        public static final int night_icon_wallpaper = 2131165443;
        public static final int night_icon_wallpaper_set = 2131165444;
        public static final int night_icon_whatsapp = 2131165445;
        public static final int night_img_close = 2131165446;
        public static final int night_installim = 2131165447;
        public static final int night_int_ad_bg = 2131165448;
        public static final int night_lan_english_icon = 2131165449;
        public static final int night_lan_german_icon = 2131165450;
        public static final int night_lan_hindi_icon = 2131165451;
        public static final int night_lan_latin_icon = 2131165452;
        public static final int night_lan_spanish_icon = 2131165453;
        public static final int night_next_aerrow = 2131165454;
        public static final int night_noserver = 2131165455;
        public static final int night_nowifi = 2131165456;
        public static final int night_permission_border_bg = 2131165457;
        public static final int night_round_bg = 2131165458;
        public static final int night_star_fill = 2131165459;
        public static final int night_star_unfill = 2131165460;
        public static final int night_start_bg = 2131165461;
        public static final int night_start_img = 2131165462;
        public static final int night_update_btn = 2131165463;
        public static final int night_update_img = 2131165464;

        private drawable() {
        }
    }

    public static final class font {
        public static final int night_popins_semibold = 2131230720;
        public static final int night_poppins_bold = 2131230721;
        public static final int night_poppins_medium = 2131230722;
        public static final int night_poppins_regular = 2131230723;

        private font() {
        }
    }

    public static final class id {
        public static final int Image_list = 2131296261;
        public static final int accept_iv = 2131296272;
        public static final int ad_advertiser = 2131296328;
        public static final int ad_app_icon = 2131296329;
        public static final int ad_body = 2131296330;
        public static final int ad_call_to_action = 2131296331;
        public static final int ad_headline = 2131296332;
        public static final int ad_media = 2131296333;
        public static final int ad_price = 2131296334;
        public static final int ad_stars = 2131296335;
        public static final int ad_store = 2131296336;
        public static final int allow_rl = 2131296344;
        public static final int back_ = 2131296358;
        public static final int btappOk = 2131296375;
        public static final int btm = 2131296376;
        public static final int btm_1 = 2131296377;
        public static final int btn_empty_try = 2131296378;
        public static final int button = 2131296379;
        public static final int button_likeDislike = 2131296381;
        public static final int cardic = 2131296385;
        public static final int cardview = 2131296386;
        public static final int coin_btn = 2131296406;
        public static final int contentView = 2131296414;
        public static final int continue_rl = 2131296416;
        public static final int creation_iv = 2131296422;
        public static final int data = 2131296428;
        public static final int delete_rl = 2131296434;
        public static final int english_rb = 2131296468;
        public static final int facebook_rl = 2131296474;
        public static final int french_rb = 2131296490;
        public static final int gif_iv = 2131296495;
        public static final int go_loader = 2131296497;
        public static final int googelicn = 2131296499;
        public static final int googleplay = 2131296500;
        public static final int head = 2131296508;
        public static final int header = 2131296509;
        public static final int hindi_rb = 2131296512;
        public static final int home = 2131296513;
        public static final int home_btn = 2131296515;
        public static final int icone = 2131296521;
        public static final int imageView_cat = 2131296526;
        public static final int image_iv = 2131296527;
        public static final int image_rl = 2131296528;
        public static final int imgBackground = 2131296529;
        public static final int imgBanner = 2131296530;
        public static final int imgClose = 2131296531;
        public static final int imgLogo = 2131296532;
        public static final int img_star = 2131296533;
        public static final int instagram_rl = 2131296538;
        public static final int iv_1 = 2131296543;
        public static final int iv_2 = 2131296544;
        public static final int iv_3 = 2131296545;
        public static final int ivdownload = 2131296546;
        public static final int like_count = 2131296555;
        public static final int like_ll = 2131296556;
        public static final int linear_ = 2131296560;
        public static final int linebg_changer = 2131296561;
        public static final int ll_1 = 2131296564;
        public static final int ll_adView = 2131296565;
        public static final int ll_cate = 2131296566;
        public static final int ll_cate1 = 2131296567;
        public static final int ll_empty = 2131296568;
        public static final int lout_english = 2131296570;
        public static final int lout_german = 2131296571;
        public static final int lout_italian = 2131296572;
        public static final int lout_latin = 2131296573;
        public static final int lout_spanish = 2131296574;
        public static final int more_icon = 2131296608;
        public static final int my_drawer_layout = 2131296634;
        public static final int name_txt = 2131296635;
        public static final int native_bg = 2131296636;
        public static final int nav_more = 2131296637;
        public static final int nav_privacy = 2131296638;
        public static final int nav_rate = 2131296639;
        public static final int nav_share = 2131296640;
        public static final int nav_view = 2131296641;
        public static final int next = 2131296652;
        public static final int next_btn = 2131296653;
        public static final int no_Image_list = 2131296656;
        public static final int okbtn = 2131296664;
        public static final int other_rb = 2131296667;
        public static final int pb_cat = 2131296680;
        public static final int pb_image_by_cat = 2131296681;
        public static final int pb_quote_by_cat = 2131296682;
        public static final int post_loader = 2131296688;
        public static final int preview_iv = 2131296690;
        public static final int preview_rl = 2131296691;
        public static final int progressBar = 2131296692;
        public static final int quote_iv = 2131296695;
        public static final int r1 = 2131296696;
        public static final int rate_1 = 2131296698;
        public static final int recyclerview = 2131296701;
        public static final int relAd_banner = 2131296702;
        public static final int relAd_bignative = 2131296703;
        public static final int relAd_smallnativetemp = 2131296704;
        public static final int rel_icon = 2131296705;
        public static final int rel_one = 2131296706;
        public static final int rel_oner = 2131296707;
        public static final int rel_top = 2131296708;
        public static final int rel_tree = 2131296709;
        public static final int rlAdvertisement = 2131296718;
        public static final int rlAdvertisement_ = 2131296719;
        public static final int rl_open = 2131296720;
        public static final int russian_rb = 2131296723;
        public static final int rv_camara = 2131296724;
        public static final int rv_category = 2131296725;
        public static final int rv_location = 2131296726;
        public static final int rv_notification = 2131296727;
        public static final int save_ll = 2131296728;
        public static final int set_rl = 2131296752;
        public static final int share_activity_iv = 2131296753;
        public static final int share_linear = 2131296754;
        public static final int share_rl = 2131296755;
        public static final int skip_ = 2131296764;
        public static final int start_relative = 2131296789;
        public static final int text1 = 2131296812;
        public static final int text2 = 2131296813;
        public static final int textView = 2131296819;
        public static final int textView1 = 2131296820;
        public static final int title1 = 2131296832;
        public static final int tvDescription = 2131296847;
        public static final int tvDescriptionsml = 2131296848;
        public static final int tvTitle = 2131296849;
        public static final int tvTitle1 = 2131296850;
        public static final int tvTitlesml = 2131296851;
        public static final int tv_1 = 2131296852;
        public static final int tv_empty = 2131296853;
        public static final int tv_img_downloads = 2131296854;
        public static final int tv_img_likes = 2131296855;
        public static final int tv_img_views = 2131296856;
        public static final int tv_link = 2131296857;
        public static final int twitter_rl = 2131296858;
        public static final int txad = 2131296859;
        public static final int txt_camara = 2131296860;
        public static final int txt_categories = 2131296861;
        public static final int txt_collection = 2131296862;
        public static final int txt_creation = 2131296863;
        public static final int txt_decription = 2131296864;
        public static final int txt_images = 2131296865;
        public static final int txt_location = 2131296866;
        public static final int txt_notification = 2131296867;
        public static final int txt_quotes = 2131296868;
        public static final int txt_title = 2131296869;
        public static final int txt_wallpaper = 2131296870;
        public static final int update = 2131296875;
        public static final int view_cat = 2131296878;
        public static final int view_pager_extended = 2131296880;
        public static final int wallpaper_iv = 2131296888;
        public static final int webView = 2131296889;
        public static final int whatsapp_rl = 2131296891;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131492892;
        public static final int night_gif_activity_all_category = 2131492959;
        public static final int night_gif_activity_creation = 2131492960;
        public static final int night_gif_activity_exit = 2131492961;
        public static final int night_gif_activity_images = 2131492962;
        public static final int night_gif_activity_language = 2131492963;
        public static final int night_gif_activity_main = 2131492964;
        public static final int night_gif_activity_permission = 2131492965;
        public static final int night_gif_activity_preview = 2131492966;
        public static final int night_gif_activity_privacy_policy = 2131492967;
        public static final int night_gif_activity_save = 2131492968;
        public static final int night_gif_activity_share = 2131492969;
        public static final int night_gif_activity_splash = 2131492970;
        public static final int night_gif_activity_start = 2131492971;
        public static final int night_gif_dialog_nointernet = 2131492972;
        public static final int night_gif_dialog_progressview = 2131492973;
        public static final int night_gif_dilog_serverror = 2131492974;
        public static final int night_gif_installnewappdialog = 2131492975;
        public static final int night_gif_item_ad = 2131492976;
        public static final int night_gif_item_custom_interstitial = 2131492977;
        public static final int night_gif_item_custom_interstitial_10 = 2131492978;
        public static final int night_gif_item_custom_interstitial_11 = 2131492979;
        public static final int night_gif_item_custom_interstitial_2 = 2131492980;
        public static final int night_gif_item_custom_interstitial_3 = 2131492981;
        public static final int night_gif_item_custom_interstitial_4 = 2131492982;
        public static final int night_gif_item_custom_interstitial_5 = 2131492983;
        public static final int night_gif_item_custom_interstitial_6 = 2131492984;
        public static final int night_gif_item_custom_interstitial_7 = 2131492985;
        public static final int night_gif_item_custom_interstitial_8 = 2131492986;
        public static final int night_gif_item_custom_interstitial_9 = 2131492987;
        public static final int night_gif_item_custom_native = 2131492988;
        public static final int night_gif_item_custom_native_2 = 2131492989;
        public static final int night_gif_item_custom_native_3 = 2131492990;
        public static final int night_gif_item_custom_native_4 = 2131492991;
        public static final int night_gif_item_custom_small_native = 2131492992;
        public static final int night_gif_item_laybanner = 2131492993;
        public static final int night_gif_item_laynative = 2131492994;
        public static final int night_gif_item_recycler_bignative = 2131492995;
        public static final int night_gif_item_recycler_template = 2131492996;
        public static final int night_gif_layout_creation_item = 2131492997;
        public static final int night_gif_layout_empty = 2131492998;
        public static final int night_gif_layout_landscapeframe = 2131492999;
        public static final int night_gif_layout_landscapeframe_gif = 2131493000;
        public static final int night_gif_layout_landscapefull = 2131493001;
        public static final int night_gif_layout_portraitframe = 2131493002;
        public static final int night_gif_layout_portraitfull = 2131493003;
        public static final int night_gif_layout_squareframe = 2131493004;
        public static final int night_gif_layout_squarefull = 2131493005;
        public static final int night_gif_layout_wallframe = 2131493006;

        private layout() {
        }
    }

    public static final class menu {
        public static final int night_popup_menu = 2131623936;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_foreground = 2131689473;
        public static final int ic_launcher_round = 2131689474;
        public static final int night_ic_download_orange = 2131689475;
        public static final int night_ic_like = 2131689476;
        public static final int night_ic_like_grey_hover = 2131689477;
        public static final int night_ic_like_hover = 2131689478;
        public static final int night_ic_view = 2131689479;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int heart = 2131820544;
        public static final int loader = 2131820545;
        public static final int right_arrow = 2131820546;

        private raw() {
        }
    }

    public static final class string {
        public static final int already_saved = 2131886107;
        public static final int app_id = 2131886109;
        public static final int app_name = 2131886110;
        public static final int categories = 2131886118;
        public static final int downloading = 2131886145;
        public static final int downloadwallaper = 2131886146;
        public static final int err_internet_not_conn = 2131886147;
        public static final int err_no_cat_found = 2131886148;
        public static final int err_no_quotes_found = 2131886149;
        public static final int err_saving_quote = 2131886150;
        public static final int err_server = 2131886151;
        public static final int error_unauth_access = 2131886154;
        public static final int home = 2131886162;
        public static final int image = 2131886164;
        public static final int invalid_user = 2131886165;
        public static final int isRTL = 2131886166;
        public static final int latest = 2131886168;
        public static final int nav_close = 2131886265;
        public static final int nav_open = 2131886266;
        public static final int ok = 2131886274;
        public static final int please_wait = 2131886280;
        public static final int quote_saved = 2131886281;
        public static final int saving = 2131886289;
        public static final int server_url = 2131886290;

        private string() {
        }
    }

    public static final class style {
        public static final int AlertDialogTheme = 2131951618;
        public static final int Button = 2131951887;
        public static final int ButtonADS = 2131951888;
        public static final int ButtonADS1 = 2131951889;
        public static final int NegativeButtonStyle = 2131951914;
        public static final int PositiveButtonStyle = 2131951929;
        public static final int ProgressDialog = 2131951930;
        public static final int TextAppearanceAlertDialog = 2131952110;
        public static final int Theme_GIFGoodNight = 2131952139;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;
        public static final int provider_paths_app = 2132082691;

        private xml() {
        }
    }

    private R() {
    }
}
