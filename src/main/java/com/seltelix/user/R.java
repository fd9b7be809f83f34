package com.seltelix.user;

/**
 * Bridge class between your Kotlin/Java source code and allocated resources
 * in your APK's {@code res/} directory.
 * <p>
 * For each type of resource you use, there's a corresponding nested class in
 * {@code R}. The name of this class is the singular form of the resource type,
 * such as {@code menu} for menu resources or {@code layout} for layout
 * resources. Within each class, there's an entry with a name and an ID for
 * each resource of that type. You can use the IDs to specify the resources
 * and the names to access individual resources within your code.
 * <p class="note">
 * The {@code R} class is generated, so you should not modify it manually.
 * Instead, any changes should be made to the resource files themselves, or to
 * the build configuration. The next time your project is compiled, after the
 * resource files or build configuration have been modified, this file will be
 * regenerated to reflect those changes.
 * <p class="note">
 * <em>The value of any resource identifier is subject to change. You should
 * never hard-code these values, but instead use the reference provided by
 * {@code R} to keep your code forward-compatible.</em>
 * <p>
 * You should also avoid storing the {@code R} references in a static field,
 * as this could potentially cause memory leaks in Android. If you must
 * store {@code R} necessary elsewhere, such as with the {@link Context},
 * reference it lazily as opposed to using instance initialization.
 *
 * See the other static classes for individual types of resources.
 */
public final class R {

	// non-instantiable
	private R() {}

	public static final class anim {
		public static int shakes=0x7f010030;

		private anim() {}
	}
	public static final class color {
		public static int black=0x7f050021;
		public static int blueshot=0x7f050022;
		public static int blueviolet=0x7f050023;
		public static int brown=0x7f05002a;
		public static int closed=0x7f050037;
		public static int colorPrimary=0x7f050038;
		public static int dark_green=0x7f050044;
		public static int darkblue=0x7f050045;
		public static int grayslt=0x7f050074;
		public static int green=0x7f050075;
		public static int headblue=0x7f050076;
		public static int holiday=0x7f050079;
		public static int ic_launcher_background=0x7f05007a;
		public static int light_blue=0x7f05007b;
		public static int lightblue=0x7f05007c;
		public static int lightgreen=0x7f05007d;
		public static int lightred=0x7f05007e;
		public static int mycol3=0x7f0503b8;
		public static int mycol4=0x7f0503b9;
		public static int orange=0x7f0503bd;
		public static int pink=0x7f0503be;
		public static int purple_200=0x7f0503c7;
		public static int purple_500=0x7f0503c8;
		public static int purple_700=0x7f0503c9;
		public static int red=0x7f0503ca;
		public static int ruuning=0x7f0503cd;
		public static int skycolor=0x7f0503d2;
		public static int smokewhite=0x7f0503d3;
		public static int teal_200=0x7f0503da;
		public static int teal_700=0x7f0503db;
		public static int text=0x7f0503dc;
		public static int tomato=0x7f0503dd;
		public static int violet=0x7f0503e0;
		public static int white=0x7f0503e1;

		private color() {}
	}
	public static final class drawable {
		public static int baseline_check_circle_24=0x7f08007a;
		public static int bhim_upi_icon=0x7f08007b;
		public static int bulk_jodi=0x7f080085;
		public static int button_rounded=0x7f080086;
		public static int button_selector=0x7f080087;
		public static int cell_border=0x7f080088;
		public static int chart_ic=0x7f080089;
		public static int cross_button=0x7f08009e;
		public static int cycle_jodi=0x7f08009f;
		public static int digit_based_jodi=0x7f0800a5;
		public static int dome=0x7f0800a6;
		public static int dp=0x7f0800a7;
		public static int dpmotor=0x7f0800a8;
		public static int edit_text_bg_app=0x7f0800a9;
		public static int fjodi=0x7f0800aa;
		public static int fulls=0x7f0800ab;
		public static int gradient_background=0x7f0800ae;
		public static int gradient_notice_card_background=0x7f0800af;
		public static int half_left=0x7f0800b0;
		public static int half_right=0x7f0800b1;
		public static int ic_baseline_account_balance_24=0x7f0800b3;
		public static int ic_baseline_auto_graph_24=0x7f0800b4;
		public static int ic_baseline_keyboard_backspace_24=0x7f0800b5;
		public static int ic_baseline_lock_24=0x7f0800b6;
		public static int ic_baseline_notifications_24=0x7f0800b7;
		public static int ic_baseline_play_circle_outline_24=0x7f0800b8;
		public static int ic_check_circle=0x7f0800bf;
		public static int ic_games_black_24dp=0x7f0800c4;
		public static int ic_google_pay_or_tez=0x7f0800c5;
		public static int ic_history=0x7f0800c6;
		public static int ic_launcher_background=0x7f0800c8;
		public static int ic_launcher_foreground=0x7f0800c9;
		public static int ic_paytm=0x7f0800d2;
		public static int ic_wall=0x7f0800d4;
		public static int ic_what_logo=0x7f0800d5;
		public static int jodi=0x7f0800d7;
		public static int jodi_count=0x7f0800d8;
		public static int left_round=0x7f0800d9;
		public static int logout_ic=0x7f0800da;
		public static int mc_symbol=0x7f0800f1;
		public static int money_pot=0x7f0800f2;
		public static int noun_withdraw_money_4749894=0x7f080126;
		public static int oddeven=0x7f080127;
		public static int outline_all_match_24=0x7f080128;
		public static int outline_blur_on_24=0x7f080129;
		public static int outline_currency_rupee_circle_24=0x7f08012a;
		public static int outline_delete_forever_24=0x7f08012b;
		public static int outline_dialpad_24=0x7f08012c;
		public static int outline_group_24=0x7f08012d;
		public static int outline_mobile_hand_24=0x7f08012e;
		public static int outline_passkey_24=0x7f08012f;
		public static int outline_play_arrow_24=0x7f080130;
		public static int outline_stacked_bar_chart_24=0x7f080131;
		public static int phonepe=0x7f080132;
		public static int play_off=0x7f080133;
		public static int play_on=0x7f080134;
		public static int price_ic=0x7f080135;
		public static int profile=0x7f080136;
		public static int record_ic=0x7f080137;
		public static int redaback=0x7f080138;
		public static int redbback=0x7f080139;
		public static int redj=0x7f08013a;
		public static int safe_ic=0x7f08013c;
		public static int sdigit=0x7f08013d;
		public static int shape_circle_light_green=0x7f08013e;
		public static int single_digit_bulk=0x7f08013f;
		public static int single_pana=0x7f080140;
		public static int sp=0x7f080141;
		public static int spdptp=0x7f080142;
		public static int splash=0x7f080143;
		public static int spmotor=0x7f080144;
		public static int tenor=0x7f080145;
		public static int tp=0x7f080149;
		public static int triple_pana=0x7f08014a;
		public static int two_digit_pana=0x7f08014b;

		private drawable() {}
	}
	public static final class id {
		public static int BTN_INSTALL=0x7f090003;
		public static int LinLay_opt2=0x7f090006;
		public static int LinLaylogin=0x7f090007;
		public static int LinLayreg=0x7f090008;
		public static int PROGRESS_UPDATE=0x7f09000b;
		public static int RelLayMain5=0x7f09000c;
		public static int TXT_UPDATE=0x7f090014;
		public static int aball_wallet=0x7f090015;
		public static int abgamesRecycler=0x7f090016;
		public static int abgamesRecyclerHistory=0x7f090017;
		public static int abgamesRecyclerTransaction=0x7f090018;
		public static int abgamesRecyclerWinner=0x7f090019;
		public static int actdlogout=0x7f09003d;
		public static int after_deduction=0x7f090059;
		public static int all_wallet=0x7f090060;
		public static int amount_his=0x7f090062;
		public static int amount_his1=0x7f090063;
		public static int body_notifi=0x7f090080;
		public static int btn100=0x7f09008c;
		public static int btn1000=0x7f09008d;
		public static int btn200=0x7f09008e;
		public static int btn2000=0x7f09008f;
		public static int btn500=0x7f090090;
		public static int btn5000=0x7f090091;
		public static int btnDeposit=0x7f090092;
		public static int btnGoToBottom=0x7f090093;
		public static int btnGoToTop=0x7f090094;
		public static int btnWithdraw=0x7f090095;
		public static int btn_add=0x7f090096;
		public static int btn_addMoneyapi=0x7f090097;
		public static int btn_addMoneycapi=0x7f090098;
		public static int btn_addMoneygp=0x7f090099;
		public static int btn_addMoneypp=0x7f09009a;
		public static int btn_addMoneyppug=0x7f09009b;
		public static int btn_addMoneyptm=0x7f09009c;
		public static int btn_addMoneypug=0x7f09009d;
		public static int btn_addMoneyug=0x7f09009e;
		public static int btn_cancel=0x7f09009f;
		public static int btn_cbcancel=0x7f0900a0;
		public static int btn_cbsubmit=0x7f0900a1;
		public static int btn_close_sheet=0x7f0900a2;
		public static int btn_continue=0x7f0900a3;
		public static int btn_continuex=0x7f0900a4;
		public static int btn_deposit_1=0x7f0900a5;
		public static int btn_deposit_2=0x7f0900a6;
		public static int btn_login=0x7f0900a7;
		public static int btn_logout_footer=0x7f0900a8;
		public static int btn_open_payment=0x7f0900a9;
		public static int btn_rateJd=0x7f0900aa;
		public static int btn_register=0x7f0900ab;
		public static int btn_save=0x7f0900ac;
		public static int btn_selectDate=0x7f0900ad;
		public static int btn_share_footer=0x7f0900ae;
		public static int btn_sing_up=0x7f0900af;
		public static int btn_skey=0x7f0900b0;
		public static int btn_submit=0x7f0900b1;
		public static int btn_verify_ifsc=0x7f0900b2;
		public static int btn_withdrawMoney=0x7f0900b3;
		public static int btn_withdraw_1=0x7f0900b4;
		public static int btn_withdraw_2=0x7f0900b5;
		public static int buttonAddPts=0x7f0900b7;
		public static int button_save_ac=0x7f0900b9;
		public static int card_ctime=0x7f0900bf;
		public static int card_noticead=0x7f0900c0;
		public static int card_otime=0x7f0900c1;
		public static int card_ratekg=0x7f0900c2;
		public static int card_starchart=0x7f0900c4;
		public static int card_title=0x7f0900c5;
		public static int card_trans=0x7f0900c6;
		public static int carda=0x7f0900c7;
		public static int cardao=0x7f0900c8;
		public static int cardb=0x7f0900c9;
		public static int cardbe=0x7f0900ca;
		public static int cb_dp=0x7f0900cc;
		public static int cb_sp=0x7f0900cd;
		public static int cb_tp=0x7f0900ce;
		public static int cenPay=0x7f0900cf;
		public static int cenViewLogin=0x7f0900d0;
		public static int cengmv=0x7f0900d1;
		public static int centrl=0x7f0900d7;
		public static int cenviewg=0x7f0900d8;
		public static int cenviewg_kj=0x7f0900d9;
		public static int cenwpp=0x7f0900da;
		public static int changePassword=0x7f0900de;
		public static int chart_main=0x7f0900df;
		public static int chat_list_view=0x7f0900e0;
		public static int closeTime=0x7f0900e9;
		public static int confirm_password=0x7f0900ef;
		public static int constraintLayout94=0x7f0900f1;
		public static int cv_addmn=0x7f0900ff;
		public static int cv_wthmn=0x7f090100;
		public static int date_his=0x7f090102;
		public static int daysContainer=0x7f090104;
		public static int delete_data=0x7f090109;
		public static int demoRecycler=0x7f09010b;
		public static int digit_bulk_layout=0x7f090113;
		public static int digits_bulk_card=0x7f090114;
		public static int digits_bulk_cardks=0x7f090115;
		public static int divider4=0x7f09011d;
		public static int double_layout=0x7f09011e;
		public static int double_layout_bulk=0x7f09011f;
		public static int double_pana_card=0x7f090120;
		public static int double_pana_card_bulk=0x7f090121;
		public static int double_pana_card_bulkks=0x7f090122;
		public static int double_pana_cardks=0x7f090123;
		public static int dpm=0x7f090124;
		public static int dpmks=0x7f090125;
		public static int drawer_footer=0x7f09012e;
		public static int drawer_layout=0x7f09012f;
		public static int editText_account_no=0x7f090136;
		public static int editText_ahna=0x7f090137;
		public static int editText_bhim=0x7f090138;
		public static int editText_digit=0x7f090139;
		public static int editText_digit_cycle=0x7f09013a;
		public static int editText_digitbulk=0x7f09013b;
		public static int editText_gpay=0x7f09013c;
		public static int editText_ifsc=0x7f09013d;
		public static int editText_paytm=0x7f09013e;
		public static int editText_points=0x7f09013f;
		public static int editText_ppay=0x7f090140;
		public static int elativeLL=0x7f090144;
		public static int etGameInput=0x7f09014d;
		public static int et_add_moneywallet=0x7f09014e;
		public static int et_skey=0x7f09014f;
		public static int fab_add=0x7f090153;
		public static int family_jodi=0x7f090155;
		public static int family_jodi_kj=0x7f090156;
		public static int forgot_otp=0x7f090164;
		public static int forgot_password=0x7f090165;
		public static int form_Back=0x7f090166;
		public static int form_toolbar=0x7f090167;
		public static int fragAddMoney=0x7f090168;
		public static int fragWithdraw=0x7f090169;
		public static int frame=0x7f09016b;
		public static int fs_layout=0x7f09016d;
		public static int full_sangam_card=0x7f09016e;
		public static int gameFrag=0x7f090170;
		public static int game_app_bar=0x7f090171;
		public static int game_app_bar_kj=0x7f090172;
		public static int game_cardkg=0x7f090173;
		public static int game_list=0x7f090174;
		public static int game_result=0x7f090175;
		public static int game_status=0x7f090176;
		public static int game_title=0x7f090177;
		public static int game_type_his=0x7f090178;
		public static int games_frag=0x7f090179;
		public static int games_toolbar=0x7f09017a;
		public static int games_toolbar_kj=0x7f09017b;
		public static int getnumber=0x7f09017c;
		public static int god_pic=0x7f090180;
		public static int grid_menu=0x7f090184;
		public static int grp_about=0x7f090188;
		public static int grp_bank=0x7f090189;
		public static int grp_games=0x7f09018a;
		public static int grp_history=0x7f09018b;
		public static int grp_notice=0x7f09018c;
		public static int grp_profile=0x7f09018d;
		public static int grp_rate=0x7f09018e;
		public static int grp_transaction=0x7f09018f;
		public static int grp_winners=0x7f090190;
		public static int half_sangam_a_card=0x7f090191;
		public static int half_sangam_b_card=0x7f090192;
		public static int halfsa_layout=0x7f090193;
		public static int halfsb_layout=0x7f090194;
		public static int header=0x7f090195;
		public static int history_card=0x7f09019a;
		public static int ib_back=0x7f0901a0;
		public static int icon3=0x7f0901a2;
		public static int icon3_bulk=0x7f0901a3;
		public static int icon3fj=0x7f0901a4;
		public static int icon3fj_kj=0x7f0901a5;
		public static int icon45=0x7f0901a6;
		public static int icon45_bulk=0x7f0901a7;
		public static int icon45rj=0x7f0901a8;
		public static int icon45rj_kj=0x7f0901a9;
		public static int icon47=0x7f0901aa;
		public static int icon47_bulk=0x7f0901ab;
		public static int icon47_bulk_kj=0x7f0901ac;
		public static int icon47_count=0x7f0901ad;
		public static int icon47_count_kj=0x7f0901ae;
		public static int icon47_cycle=0x7f0901af;
		public static int icon47_cycle_kj=0x7f0901b0;
		public static int icon47_db=0x7f0901b1;
		public static int icon47_db_kj=0x7f0901b2;
		public static int icon47_digit_bulk=0x7f0901b3;
		public static int icon47_kj=0x7f0901b4;
		public static int icon47s=0x7f0901b5;
		public static int icon48s=0x7f0901b6;
		public static int icon8=0x7f0901b7;
		public static int icon8_pg=0x7f0901b8;
		public static int icon_halo=0x7f0901ba;
		public static int icons8=0x7f0901bc;
		public static int icons8_fs=0x7f0901bd;
		public static int icons8_halfsa=0x7f0901be;
		public static int icons8_halfsb=0x7f0901bf;
		public static int iconsingle=0x7f0901c0;
		public static int iconsingles=0x7f0901c1;
		public static int ifscBank=0x7f0901c3;
		public static int image=0x7f0901c6;
		public static int imageView21=0x7f0901c7;
		public static int image_button=0x7f0901c8;
		public static int ivbackbtn=0x7f0901d4;
		public static int ivd1=0x7f0901d5;
		public static int ivd1o=0x7f0901d6;
		public static int ivd2=0x7f0901d7;
		public static int ivd2e=0x7f0901d8;
		public static int jd_spinner=0x7f0901d9;
		public static int jodi_bulk_card=0x7f0901da;
		public static int jodi_bulk_card_kj=0x7f0901db;
		public static int jodi_bulklayout=0x7f0901dc;
		public static int jodi_bulklayout_kj=0x7f0901dd;
		public static int jodi_count_card=0x7f0901de;
		public static int jodi_count_card_kj=0x7f0901df;
		public static int jodi_count_layout=0x7f0901e0;
		public static int jodi_count_layout_kj=0x7f0901e1;
		public static int jodi_cycle_card=0x7f0901e2;
		public static int jodi_cycle_card_kj=0x7f0901e3;
		public static int jodi_cycle_layout=0x7f0901e4;
		public static int jodi_cycle_layout_kj=0x7f0901e5;
		public static int jodi_db_layout=0x7f0901e6;
		public static int jodi_db_layout_kj=0x7f0901e7;
		public static int jodi_digit_based_card=0x7f0901e8;
		public static int jodi_digit_based_card_kj=0x7f0901e9;
		public static int jodi_digits_card=0x7f0901ea;
		public static int jodi_digits_card_kj=0x7f0901eb;
		public static int jodi_layout=0x7f0901ec;
		public static int jodi_layout_kj=0x7f0901ed;
		public static int jodi_layouts=0x7f0901ee;
		public static int kgamesRateRecycler=0x7f0901f1;
		public static int kgamesRateRecycler1=0x7f0901f2;
		public static int kgamesRateRecycler2=0x7f0901f3;
		public static int kggame_Back=0x7f0901f4;
		public static int kggame_Back_kj=0x7f0901f5;
		public static int kggame_Backks=0x7f0901f6;
		public static int layout=0x7f0901f8;
		public static int layout_game_list=0x7f0901f9;
		public static int layout_starChart_list=0x7f0901fa;
		public static int linLay_cr=0x7f0901ff;
		public static int linLay_cw1=0x7f090200;
		public static int linLay_option=0x7f090201;
		public static int linLay_starChart=0x7f090202;
		public static int linLay_tcone=0x7f090203;
		public static int linlayout=0x7f090207;
		public static int linlaysgp=0x7f090208;
		public static int ll1=0x7f09020b;
		public static int ll2=0x7f09020c;
		public static int ll5=0x7f09020d;
		public static int ll_bulk=0x7f09020e;
		public static int ll_cycle=0x7f09020f;
		public static int main=0x7f090213;
		public static int mainname=0x7f090214;
		public static int message_image=0x7f090231;
		public static int message_input=0x7f090232;
		public static int message_text=0x7f090233;
		public static int mobile=0x7f090237;
		public static int mobile_navigation=0x7f090238;
		public static int mobile_num=0x7f090239;
		public static int mobile_user=0x7f09023a;
		public static int name=0x7f09025b;
		public static int nav_about=0x7f09025c;
		public static int nav_bank=0x7f09025d;
		public static int nav_enotice=0x7f09025f;
		public static int nav_gallery=0x7f090260;
		public static int nav_games=0x7f090261;
		public static int nav_history=0x7f090262;
		public static int nav_home=0x7f090263;
		public static int nav_profile=0x7f090265;
		public static int nav_rate=0x7f090266;
		public static int nav_slideshow=0x7f090267;
		public static int nav_transaction=0x7f090268;
		public static int nav_view=0x7f090269;
		public static int nav_winners=0x7f09026a;
		public static int new_password=0x7f090278;
		public static int no_of_game=0x7f09027b;
		public static int note=0x7f090281;
		public static int notif=0x7f090282;
		public static int numbers_text=0x7f090286;
		public static int numbers_text1=0x7f090287;
		public static int oe=0x7f090288;
		public static int oe_layouts=0x7f090289;
		public static int oeks=0x7f09028a;
		public static int openTime=0x7f09028e;
		public static int option_number=0x7f0902a0;
		public static int option_number1=0x7f0902a1;
		public static int option_points=0x7f0902a2;
		public static int option_types=0x7f0902a3;
		public static int otp_text=0x7f0902a4;
		public static int password_layout=0x7f0902ae;
		public static int playnow=0x7f0902b5;
		public static int progressBar=0x7f0902ba;
		public static int progressBarKg=0x7f0902bb;
		public static int progressBarKg_kj=0x7f0902bc;
		public static int rb_coldfusion=0x7f0902c1;
		public static int rb_flex=0x7f0902c2;
		public static int rec_notif=0x7f0902c4;
		public static int recyclerViewChart=0x7f0902c6;
		public static int red_jodi=0x7f0902c7;
		public static int red_jodi_kj=0x7f0902c8;
		public static int relLayMainab3=0x7f0902c9;
		public static int relLay_addmn=0x7f0902ca;
		public static int relLay_cb1=0x7f0902cb;
		public static int relLay_conf=0x7f0902cc;
		public static int relLay_cw1=0x7f0902cd;
		public static int relLay_cw2=0x7f0902ce;
		public static int relLay_fp=0x7f0902cf;
		public static int relLay_login=0x7f0902d0;
		public static int relLay_reg=0x7f0902d1;
		public static int relLay_startchart=0x7f0902d2;
		public static int relLay_wthmn=0x7f0902d3;
		public static int relLayaddmnsugg=0x7f0902d4;
		public static int relLayonecard=0x7f0902d5;
		public static int relLaythreecard=0x7f0902d6;
		public static int relLaytwocard=0x7f0902d7;
		public static int rel_game=0x7f0902d8;
		public static int relcheckbx=0x7f0902d9;
		public static int relv1=0x7f0902da;
		public static int rg=0x7f0902de;
		public static int rj_layout=0x7f0902e3;
		public static int rj_layout_kj=0x7f0902e4;
		public static int scroll_view=0x7f0902f1;
		public static int send_button=0x7f090301;
		public static int sheet_title=0x7f090304;
		public static int single_card=0x7f09030a;
		public static int single_cardks=0x7f09030b;
		public static int single_pana=0x7f09030c;
		public static int single_pana_bulk=0x7f09030d;
		public static int single_pana_bulkks=0x7f09030e;
		public static int single_panaks=0x7f09030f;
		public static int sp_dp_tp=0x7f09031a;
		public static int sp_dp_tpks=0x7f09031b;
		public static int spdptp_layout=0x7f09031d;
		public static int spinner_bank=0x7f09031f;
		public static int spm=0x7f090322;
		public static int spmks=0x7f090323;
		public static int starChartRecycler=0x7f09032c;
		public static int starChartTool=0x7f09032d;
		public static int starChart_frag=0x7f09032e;
		public static int success_icon=0x7f09033b;
		public static int swipeToRefresh=0x7f09033d;
		public static int swipeToRefresh_starChart=0x7f09033e;
		public static int swipeToRefreshab=0x7f09033f;
		public static int terms_checkbox=0x7f090350;
		public static int textView=0x7f090358;
		public static int textView48=0x7f090359;
		public static int textView49=0x7f09035a;
		public static int textView50=0x7f09035b;
		public static int textView51=0x7f09035c;
		public static int textView52=0x7f09035d;
		public static int textViewCen=0x7f09035e;
		public static int textView_otp=0x7f09035f;
		public static int textViewgname=0x7f090360;
		public static int textViewgrate=0x7f090361;
		public static int textnotf=0x7f09036b;
		public static int time2_his=0x7f09036d;
		public static int title10=0x7f09036f;
		public static int title3=0x7f090370;
		public static int title4=0x7f090371;
		public static int title5=0x7f090372;
		public static int title6=0x7f090373;
		public static int title7=0x7f090374;
		public static int title8=0x7f090375;
		public static int title9=0x7f090376;
		public static int title_gn=0x7f090378;
		public static int title_login=0x7f090379;
		public static int title_notetv=0x7f09037a;
		public static int title_notifi=0x7f09037b;
		public static int titleimage=0x7f09037d;
		public static int toolbar=0x7f09037f;
		public static int tooltitle=0x7f090380;
		public static int tooltitle_kj=0x7f090381;
		public static int tooltitlegamepoint=0x7f090382;
		public static int total_game_amount=0x7f090386;
		public static int tripal_pana_card=0x7f090393;
		public static int tripal_pana_cardks=0x7f090394;
		public static int triple_layout=0x7f090395;
		public static int triple_layout_pg=0x7f090396;
		public static int tvCpan=0x7f090397;
		public static int tvDateRange=0x7f090398;
		public static int tvGameRatesTitle=0x7f090399;
		public static int tvJackpotRatesTitle=0x7f09039a;
		public static int tvNameGame=0x7f09039b;
		public static int tvNameGame_cycle=0x7f09039c;
		public static int tvNameGamebulk=0x7f09039d;
		public static int tvNodeAddMoney=0x7f09039e;
		public static int tvNoteWith=0x7f09039f;
		public static int tvOpan=0x7f0903a0;
		public static int tvPair=0x7f0903a1;
		public static int tvResult=0x7f0903a2;
		public static int tvStarlineRatesTitle=0x7f0903a3;
		public static int tvTitlemain=0x7f0903a4;
		public static int tv_addmn=0x7f0903a5;
		public static int tv_addmnwall=0x7f0903a6;
		public static int tv_amount=0x7f0903a7;
		public static int tv_bar=0x7f0903a8;
		public static int tv_cbLine=0x7f0903a9;
		public static int tv_cbafter=0x7f0903aa;
		public static int tv_cbamt=0x7f0903ab;
		public static int tv_cbbefore=0x7f0903ac;
		public static int tv_cbdate=0x7f0903ad;
		public static int tv_cbgdigit=0x7f0903ae;
		public static int tv_cbgmnm=0x7f0903af;
		public static int tv_cbgpoints=0x7f0903b0;
		public static int tv_cbgtype=0x7f0903b1;
		public static int tv_cbtime=0x7f0903b2;
		public static int tv_ct_dnt=0x7f0903b3;
		public static int tv_cwAfter=0x7f0903b4;
		public static int tv_cwAmount=0x7f0903b5;
		public static int tv_cwBefore=0x7f0903b6;
		public static int tv_cwBid=0x7f0903b7;
		public static int tv_cwCongrats=0x7f0903b8;
		public static int tv_cwDate=0x7f0903b9;
		public static int tv_cwPlayBid=0x7f0903ba;
		public static int tv_cwTime=0x7f0903bb;
		public static int tv_cwgmnmn=0x7f0903bc;
		public static int tv_dpaddmn=0x7f0903bd;
		public static int tv_dpwthmn=0x7f0903be;
		public static int tv_info1=0x7f0903bf;
		public static int tv_marquee=0x7f0903c0;
		public static int tv_oenum=0x7f0903c1;
		public static int tv_oetext=0x7f0903c2;
		public static int tv_redirectLogin=0x7f0903c3;
		public static int tv_starChartRes=0x7f0903c4;
		public static int tv_starChartTime=0x7f0903c5;
		public static int tv_starchartname=0x7f0903c6;
		public static int tv_status=0x7f0903c7;
		public static int tv_success=0x7f0903c8;
		public static int tv_successx=0x7f0903c9;
		public static int tv_tcLine=0x7f0903ca;
		public static int tv_tcamount=0x7f0903cb;
		public static int tv_tcbafter=0x7f0903cc;
		public static int tv_tcbbefore=0x7f0903cd;
		public static int tv_tcstatus=0x7f0903ce;
		public static int tv_tctxnby=0x7f0903cf;
		public static int tv_tctxnid=0x7f0903d0;
		public static int tv_type_sangam=0x7f0903d1;
		public static int tv_wthmn=0x7f0903d2;
		public static int tv_wthmnwall=0x7f0903d3;
		public static int tvab=0x7f0903d4;
		public static int tvabab=0x7f0903d5;
		public static int tvabjackpot=0x7f0903d6;
		public static int tvacard=0x7f0903d7;
		public static int tvacardo=0x7f0903d8;
		public static int tvbcard=0x7f0903d9;
		public static int tvbcarde=0x7f0903da;
		public static int tvcen=0x7f0903db;
		public static int tvcenoe=0x7f0903dc;
		public static int tvgametime=0x7f0903dd;
		public static int tvgmfragcen=0x7f0903de;
		public static int tvjackpot=0x7f0903df;
		public static int two_digit_pana_card=0x7f0903e0;
		public static int two_digit_pana_cardks=0x7f0903e1;
		public static int user_email=0x7f0903e7;
		public static int user_id=0x7f0903e8;
		public static int user_password=0x7f0903e9;
		public static int verify=0x7f0903ea;
		public static int view_nav=0x7f0903ed;
		public static int voice_button=0x7f0903f8;
		public static int wallet_amount=0x7f0903f9;
		public static int wallet_balance=0x7f0903fa;
		public static int wallet_balance_kj=0x7f0903fb;
		public static int wallet_balance_setGamept=0x7f0903fc;
		public static int wallet_balanceks=0x7f0903fd;
		public static int webViewResult=0x7f0903fe;
		public static int weltext=0x7f0903ff;
		public static int weltext1=0x7f090400;
		public static int xdelete_data=0x7f09040b;
		public static int xoption_number=0x7f09040c;
		public static int xoption_points=0x7f09040d;
		public static int xoption_types=0x7f09040e;

		private id() {}
	}
	public static final class layout {
		public static int activity_abactivity=0x7f0b001c;
		public static int activity_chart=0x7f0b001d;
		public static int activity_chat=0x7f0b001e;
		public static int activity_conf_password=0x7f0b001f;
		public static int activity_custom_notification=0x7f0b0020;
		public static int activity_drawer=0x7f0b0021;
		public static int activity_forgot_password=0x7f0b0022;
		public static int activity_login=0x7f0b0023;
		public static int activity_main_dactivity=0x7f0b0024;
		public static int activity_otpactivity=0x7f0b0025;
		public static int activity_play_games=0x7f0b0026;
		public static int activity_registration=0x7f0b0027;
		public static int activity_result_show=0x7f0b0028;
		public static int activity_select_jackpot=0x7f0b0029;
		public static int activity_select_kg_game=0x7f0b002a;
		public static int activity_select_ks_game=0x7f0b002b;
		public static int activity_set_game_point=0x7f0b002c;
		public static int activity_splash=0x7f0b002d;
		public static int activity_starline_chart=0x7f0b002e;
		public static int activity_test=0x7f0b002f;
		public static int activity_update=0x7f0b0030;
		public static int addedgame=0x7f0b0031;
		public static int app_bar_home=0x7f0b0032;
		public static int card_bid=0x7f0b0037;
		public static int card_chart=0x7f0b0038;
		public static int card_popup=0x7f0b003a;
		public static int card_rate=0x7f0b003c;
		public static int card_trans=0x7f0b003d;
		public static int card_win=0x7f0b003e;
		public static int content_home=0x7f0b003f;
		public static int dialog_success_layout=0x7f0b0050;
		public static int first_popup=0x7f0b0051;
		public static int fragment_about_us=0x7f0b0052;
		public static int fragment_add_money=0x7f0b0053;
		public static int fragment_bank=0x7f0b0054;
		public static int fragment_bid_history=0x7f0b0055;
		public static int fragment_games=0x7f0b0056;
		public static int fragment_notice=0x7f0b0057;
		public static int fragment_profile=0x7f0b0058;
		public static int fragment_rate=0x7f0b0059;
		public static int fragment_transactions=0x7f0b005a;
		public static int fragment_winners=0x7f0b005b;
		public static int fragment_withdraw_money=0x7f0b005c;
		public static int game_dialog=0x7f0b005d;
		public static int history_card=0x7f0b005e;
		public static int item_chart_cell=0x7f0b0062;
		public static int item_chart_row=0x7f0b0063;
		public static int item_message_received=0x7f0b0064;
		public static int item_message_sent=0x7f0b0065;
		public static int kg_card=0x7f0b0066;
		public static int layout_bottom_sheet=0x7f0b0067;
		public static int layout_payment_sheet=0x7f0b0068;
		public static int nav_header_home=0x7f0b00a0;
		public static int notice_card=0x7f0b00a1;
		public static int withdraw_pop_up=0x7f0b00b5;
		public static int withdraw_popup_layout=0x7f0b00b6;

		private layout() {}
	}
	public static final class menu {
		public static int activity_home_drawer=0x7f0d0000;

		private menu() {}
	}
	public static final class mipmap {
		public static int ic_launcher=0x7f0e0000;
		public static int ic_launcher_background=0x7f0e0001;
		public static int ic_launcher_foreground=0x7f0e0002;
		public static int ic_launcher_round=0x7f0e0003;

		private mipmap() {}
	}
	public static final class navigation {
		public static int mobile_navigation=0x7f0f0000;

		private navigation() {}
	}
	public static final class string {
		public static int action_settings=0x7f12001b;
		public static int address=0x7f12001c;
		public static int app_name=0x7f12001e;
		public static int com_google_firebase_crashlytics_mapping_file_id=0x7f120031;
		public static int com_google_firebase_crashlytics_version_control_info=0x7f120032;
		public static int default_notification_channel_id=0x7f120046;
		public static int forgot_password=0x7f120051;
		public static int gcm_defaultSenderId=0x7f120052;
		public static int google_api_key=0x7f120053;
		public static int google_app_id=0x7f120054;
		public static int google_crash_reporting_api_key=0x7f120055;
		public static int google_storage_bucket=0x7f120056;
		public static int hello_blank_fragment=0x7f120057;
		public static int login=0x7f12005b;
		public static int menu_gallery=0x7f120083;
		public static int menu_home=0x7f120084;
		public static int menu_slideshow=0x7f120085;
		public static int mobile=0x7f120086;
		public static int n_nandar_bahar=0x7f1200cb;
		public static int nav_header_desc=0x7f1200ce;
		public static int nav_header_subtitle=0x7f1200cf;
		public static int nav_header_title=0x7f1200d0;
		public static int navigation_drawer_close=0x7f1200d3;
		public static int navigation_drawer_open=0x7f1200d4;
		public static int project_id=0x7f1200da;
		public static int registration=0x7f1200db;
		public static int slogan=0x7f1200e2;
		public static int title_activity_drawer_home=0x7f1200e4;
		public static int todo=0x7f1200e5;

		private string() {}
	}
	public static final class style {
		public static int Theme_ReddyAnna=0x7f1302cc;

		private style() {}
	}
	public static final class xml {
		public static int backup_rules=0x7f150000;
		public static int data_extraction_rules=0x7f150001;
		public static int provider_paths=0x7f150007;

		private xml() {}
	}
}
