package com.galneza.ty;

/**
 * String IDs of type 0x0a. getString(id) or setText(int) resolves the text for the current locale.
 * Concatenating the constant instead yields its number: "" + R$string.ok gives "2131361958", which
 * is 0x7f0a00a6. Fields are sorted by name, not by ID.
 */
public final class R$string {
  public static final int AddSuggest=0x7f0a0040;
  public static final int aboutus_mark=0x7f0a0054;
  public static final int activity_detail_address=0x7f0a0093;
  public static final int activity_detail_commend=0x7f0a0094;
  public static final int activity_detail_next_commend=0x7f0a0072;
  public static final int activity_detail_reward=0x7f0a0092;
  public static final int activity_detail_time=0x7f0a0091;
  public static final int activity_detail_title=0x7f0a0071;
  public static final int activity_title=0x7f0a0048;
  public static final int activityinfo=0x7f0a0041;
  public static final int app_downloading=0x7f0a0039;
  public static final int app_name=0x7f0a004a;
  public static final int app_version=0x7f0a0097;
  public static final int awardpic=0x7f0a0044;
  public static final int backstage_down=0x7f0a00aa;
  public static final int btncancel=0x7f0a0058;
  public static final int btntrue=0x7f0a0057;
  public static final int cancel=0x7f0a0000;
  public static final int check_versions=0x7f0a009f;
  public static final int commentpic=0x7f0a003b;
  public static final int deletedpic=0x7f0a0045;
  public static final int dialog_title=0x7f0a00a5;
  public static final int douban=0x7f0a0026;
  public static final int download_faield=0x7f0a0038;
  public static final int dropbox=0x7f0a0030;
  public static final int email=0x7f0a0021;
  public static final int evernote=0x7f0a0028;
  public static final int facebook=0x7f0a001d;
  public static final int failed_to_start_incentive_page=0x7f0a0037;
  public static final int finish=0x7f0a0001;
  public static final int flickr=0x7f0a002e;
  public static final int foursquare=0x7f0a002b;
  public static final int google_plus_client_inavailable=0x7f0a0012;
  public static final int googleplus=0x7f0a002a;
  public static final int hello_world=0x7f0a004b;
  public static final int home=0x7f0a003e;
  public static final int homeDownloadPath=0x7f0a003f;
  public static final int incentive_title=0x7f0a0036;
  public static final int instagram=0x7f0a0032;
  public static final int instagram_client_inavailable=0x7f0a0015;
  public static final int is_update=0x7f0a00a4;
  public static final int join_activity=0x7f0a0070;
  public static final int kaixin=0x7f0a0020;
  public static final int laudpic=0x7f0a0043;
  public static final int linkedin=0x7f0a0029;
  public static final int list_friends=0x7f0a0009;
  /**
   * loading here is text. R$id.loading (0x7f0700dc) is a view with the same name.
   */
  public static final int loading=0x7f0a00ab;
  public static final int login_hint1=0x7f0a005e;
  public static final int login_hint2=0x7f0a005f;
  public static final int login_hint3=0x7f0a0060;
  public static final int login_hint4=0x7f0a0061;
  public static final int login_reg_1=0x7f0a0062;
  public static final int login_reg_10=0x7f0a006a;
  public static final int login_reg_11=0x7f0a006b;
  public static final int login_reg_12=0x7f0a006c;
  public static final int login_reg_13=0x7f0a006d;
  public static final int login_reg_2=0x7f0a0063;
  public static final int login_reg_4=0x7f0a0064;
  public static final int login_reg_5=0x7f0a0065;
  public static final int login_reg_6=0x7f0a0066;
  public static final int login_reg_7=0x7f0a0067;
  public static final int login_reg_8=0x7f0a0068;
  public static final int login_reg_9=0x7f0a0069;
  public static final int login_txt1=0x7f0a0059;
  public static final int login_txt2=0x7f0a005a;
  public static final int login_txt3=0x7f0a005b;
  public static final int login_txt4=0x7f0a005c;
  public static final int login_txt5=0x7f0a005d;
  public static final int menu_settings=0x7f0a004c;
  public static final int more=0x7f0a0099;
  public static final int more_title=0x7f0a0047;
  public static final int multi_share=0x7f0a0005;
  public static final int my_activity_title=0x7f0a006f;
  public static final int my_good_pic_title=0x7f0a006e;
  public static final int my_title=0x7f0a007c;
  public static final int net_message=0x7f0a0080;
  public static final int neteasemicroblog=0x7f0a0025;
  /**
   * no and yes are text resources. R$id.no and R$id.yes are unrelated view IDs.
   */
  public static final int no=0x7f0a00a8;
  public static final int no_update_tip=0x7f0a00a1;
  public static final int not_connect_networks=0x7f0a00a0;
  public static final int ok=0x7f0a00a6;
  public static final int photo_title=0x7f0a0055;
  public static final int picinfo=0x7f0a0042;
  public static final int pictureUpload=0x7f0a003d;
  public static final int pinterest=0x7f0a002d;
  public static final int pinterest_client_inavailable=0x7f0a0014;
  public static final int plug_sdcard_tip=0x7f0a00a9;
  public static final int progress_connection=0x7f0a007e;
  public static final int progress_message=0x7f0a007f;
  public static final int proj_name=0x7f0a0098;
  public static final int pull_to_refresh=0x7f0a000b;
  public static final int pull_to_refresh_pull_label=0x7f0a009a;
  public static final int pull_to_refresh_refreshing_label=0x7f0a009c;
  public static final int pull_to_refresh_release_label=0x7f0a009b;
  public static final int pull_to_refresh_tap_label=0x7f0a009d;
  public static final int pull_to_refresh_update_label=0x7f0a009e;
  public static final int qq=0x7f0a002c;
  public static final int qq_client_inavailable=0x7f0a0013;
  public static final int qzone=0x7f0a0019;
  public static final int refreshing=0x7f0a000d;
  public static final int reg_hint2=0x7f0a007a;
  public static final int release_to_refresh=0x7f0a000c;
  public static final int reload_hint=0x7f0a004d;
  public static final int renren=0x7f0a001f;
  public static final int select_one_plat_at_least=0x7f0a0008;
  /**
   * serverurl and the str_url_* entries are IDs of address strings. The address text is only
   * reachable through getString, so building a request from the constant itself yields a number.
   */
  public static final int serverurl=0x7f0a0049;
  public static final int service_error=0x7f0a00a3;
  public static final int share=0x7f0a0004;
  public static final int share_canceled=0x7f0a0007;
  public static final int share_completed=0x7f0a0006;
  public static final int share_failed=0x7f0a000a;
  public static final int share_to=0x7f0a0003;
  public static final int share_to_qzone=0x7f0a0035;
  public static final int sharing=0x7f0a0002;
  public static final int shortmessage=0x7f0a0022;
  public static final int sinaweibo=0x7f0a0017;
  public static final int sohumicroblog=0x7f0a0023;
  public static final int sohusuishenkan=0x7f0a0024;
  public static final int status_loading_more=0x7f0a0095;
  public static final int str_url=0x7f0a0081;
  public static final int str_url_allactivity=0x7f0a0088;
  public static final int str_url_findpwd=0x7f0a008f;
  public static final int str_url_getuserdata=0x7f0a0085;
  public static final int str_url_jion_works=0x7f0a008c;
  public static final int str_url_joinactivity=0x7f0a008a;
  public static final int str_url_keepactivity=0x7f0a0089;
  public static final int str_url_login=0x7f0a0082;
  public static final int str_url_myactivity=0x7f0a0087;
  public static final int str_url_mygood=0x7f0a008b;
  public static final int str_url_otherload=0x7f0a003a;
  public static final int str_url_quit=0x7f0a0046;
  public static final int str_url_reg=0x7f0a0083;
  public static final int str_url_update_userdata=0x7f0a0090;
  public static final int str_url_uploadpic=0x7f0a008e;
  public static final int str_url_userpicture=0x7f0a0086;
  public static final int str_url_vocde=0x7f0a0084;
  public static final int str_url_win_works=0x7f0a008d;
  /**
   * str_version, app_version and R$integer.app_version_code are three separate resources. The
   * first two resolve to text, the last to an int.
   */
  public static final int str_version=0x7f0a007d;
  public static final int sys_update=0x7f0a00a2;
  public static final int tab1_btn1=0x7f0a004e;
  public static final int tab1_btn2=0x7f0a004f;
  public static final int tab1_btn3=0x7f0a0050;
  public static final int tab1_btn4=0x7f0a0051;
  public static final int tab1_btn5=0x7f0a0052;
  public static final int tab1_title1=0x7f0a0053;
  public static final int tab1_title2=0x7f0a0056;
  public static final int tencentweibo=0x7f0a0018;
  public static final int tumblr=0x7f0a002f;
  public static final int twitter=0x7f0a001e;
  public static final int txt_find_pwd_title=0x7f0a007b;
  public static final int txt_reg_next=0x7f0a0079;
  public static final int txt_reg_ok=0x7f0a0078;
  public static final int txt_reg_title=0x7f0a0077;
  public static final int txt_user_data=0x7f0a0073;
  public static final int txt_user_data_introduce_hint=0x7f0a0075;
  public static final int txt_user_data_nicheng_hint=0x7f0a0076;
  public static final int txt_user_data_save=0x7f0a0074;
  public static final int versionUpdate=0x7f0a003c;
  public static final int viewpager_indicator=0x7f0a0096;
  public static final int vkontakte=0x7f0a0031;
  public static final int website=0x7f0a000f;
  public static final int wechat=0x7f0a001a;
  public static final int wechat_client_inavailable=0x7f0a0011;
  public static final int wechatfavorite=0x7f0a001c;
  public static final int wechatmoments=0x7f0a001b;
  public static final int weibo_oauth_regiseter=0x7f0a000e;
  public static final int weibo_upload_content=0x7f0a0010;
  public static final int yes=0x7f0a00a7;
  public static final int yixin=0x7f0a0033;
  public static final int yixin_client_inavailable=0x7f0a0016;
  public static final int yixinmoments=0x7f0a0034;
  public static final int youdao=0x7f0a0027;
}
