package com.galneza.ty;

/**
 * View IDs of type 0x07, for findViewById and menu items. findViewById returns null when the view
 * it is called on has no descendant with the ID, so an ID only works against the layout that
 * declares it. Entries run 0x7f070000 to 0x7f070191, 402 in all.
 */
public final class R$id {
  public static final int Activity_Address=0x7f0700d0;
  public static final int Activity_Award=0x7f0700cf;
  public static final int Activity_Detail=0x7f0700d1;
  public static final int Activity_Time=0x7f0700ce;
  public static final int Activity_Title=0x7f0700cd;
  /**
   * CropImageView here is a single view ID (0x7f07008a). R$styleable.CropImageView is an int[] of
   * attributes with the same name.
   */
  public static final int CropImageView=0x7f07008a;
  public static final int CropOverlayView=0x7f07008c;
  public static final int ImageView_image=0x7f07008b;
  public static final int _item_content=0x7f0700d5;
  public static final int _item_iv_touxiang=0x7f0700d3;
  public static final int _item_name=0x7f0700d4;
  public static final int ac_detail=0x7f070061;
  public static final int ac_join=0x7f070062;
  public static final int ac_tittle=0x7f07013d;
  public static final int activities_ItemTextTitle=0x7f07006b;
  public static final int activities_detail=0x7f070036;
  public static final int activity_iitle=0x7f0700e1;
  public static final int activity_item_ItemImage=0x7f07006a;
  public static final int activity_rg1=0x7f070056;
  public static final int afterDescendants=0x7f07002a;
  public static final int album_image=0x7f0700b0;
  public static final int all=0x7f070028;
  /**
   * always, never and ifContentScrolls are ordinary IDs here. They are not the View over-scroll
   * mode constants.
   */
  public static final int always=0x7f070010;
  public static final int alwaysScroll=0x7f07002e;
  public static final int amateur=0x7f070190;
  public static final int animation=0x7f070026;
  public static final int anyRtl=0x7f07001d;
  public static final int apk_progressbar=0x7f070165;
  public static final int auto=0x7f07000d;
  /**
   * back (0x7f0700de) and btn_back (0x7f07015a) are different views. R$drawable.btn_back is an
   * image, not a view.
   */
  public static final int back=0x7f0700de;
  public static final int beforeDescendants=0x7f070029;
  public static final int bg_head=0x7f070120;
  public static final int blocksDescendants=0x7f07002b;
  public static final int bottom=0x7f0700e0;
  public static final int bottom_funnav_buttons_new=0x7f070072;
  public static final int btnJson=0x7f070181;
  public static final int btnJsonMulti=0x7f070182;
  public static final int btnTrue=0x7f070050;
  public static final int btn_activity_detail_back=0x7f07003a;
  public static final int btn_activity_detail_enter=0x7f070047;
  public static final int btn_back=0x7f07015a;
  public static final int btn_cancle=0x7f070183;
  public static final int btn_find_pwd_find=0x7f0700a9;
  public static final int btn_findpwd_back=0x7f0700a7;
  public static final int btn_layout=0x7f07009d;
  public static final int btn_login_back=0x7f07004c;
  public static final int btn_login_login=0x7f07005a;
  public static final int btn_login_reg=0x7f0700f5;
  public static final int btn_my_ac_join=0x7f070139;
  public static final int btn_my_activity=0x7f07012e;
  public static final int btn_my_comment=0x7f07013b;
  public static final int btn_my_enter_activity_back=0x7f07010b;
  public static final int btn_my_friend=0x7f07012f;
  public static final int btn_my_goodpic=0x7f07012c;
  public static final int btn_my_qzone=0x7f07013a;
  public static final int btn_my_upload=0x7f07012d;
  public static final int btn_reg2_again=0x7f070173;
  public static final int btn_reg2_back=0x7f07016e;
  public static final int btn_reg2_next=0x7f07016f;
  public static final int btn_reg3_back=0x7f070174;
  public static final int btn_reg3_next=0x7f070175;
  public static final int btn_reg_back=0x7f07016b;
  public static final int btn_reg_dialog_no=0x7f0700f7;
  public static final int btn_reg_dialog_ok=0x7f0700f8;
  public static final int btn_reg_next=0x7f07016c;
  public static final int btn_send=0x7f07015b;
  public static final int btn_share_btn=0x7f070089;
  public static final int btn_upload=0x7f070184;
  public static final int btn_userdata_back=0x7f070079;
  public static final int btn_userdata_edit=0x7f07007b;
  public static final int btncancel=0x7f070052;
  public static final int btnmy_good_pic_back=0x7f070114;
  public static final int buttom_layout=0x7f070158;
  public static final int buttom_line=0x7f070155;
  public static final int button1=0x7f0700b6;
  public static final int button2=0x7f0700b7;
  public static final int button3=0x7f0700b8;
  public static final int cancelBtn=0x7f07017c;
  public static final int center=0x7f070021;
  public static final int checkBox1=0x7f070153;
  public static final int child_checkbox=0x7f0700ac;
  public static final int child_grid=0x7f07017e;
  public static final int child_image=0x7f0700ab;
  public static final int class_btn=0x7f0700ca;
  public static final int clear=0x7f070160;
  public static final int comment_btn=0x7f070097;
  public static final int comment_content=0x7f07015c;
  public static final int defaultPosition=0x7f070013;
  public static final int disabled=0x7f07002c;
  public static final int distance=0x7f070065;
  public static final int dl=0x7f0700e2;
  public static final int download_btn=0x7f070096;
  public static final int editext=0x7f070088;
  public static final int et_find_pwd_eamil=0x7f0700a8;
  public static final int et_login_pwd=0x7f0700f0;
  public static final int et_login_username=0x7f0700ee;
  public static final int et_reg2_code=0x7f070171;
  public static final int et_reg3_code=0x7f070179;
  public static final int et_reg3_nick=0x7f070177;
  public static final int et_reg_email=0x7f07016d;
  public static final int et_userdata_introduce=0x7f070081;
  public static final int et_userdata_introduce_layout=0x7f070080;
  public static final int et_userdata_nick=0x7f070083;
  public static final int firstStrong=0x7f07001c;
  public static final int foot_view_layout=0x7f070189;
  public static final int footer_loading=0x7f07018a;
  public static final int footview_button=0x7f07018c;
  public static final int footview_text=0x7f07018b;
  public static final int framelayout=0x7f0700aa;
  public static final int fun_activity_btn=0x7f07006e;
  public static final int fun_home_btn=0x7f07006d;
  public static final int fun_more_btn=0x7f070071;
  public static final int fun_my_btn=0x7f070070;
  public static final int fun_paipai_btn=0x7f07006f;
  public static final int fx=0x7f0700e3;
  public static final int gallaySctolllist=0x7f070180;
  public static final int gallay_layout=0x7f070151;
  public static final int gallay_view=0x7f070152;
  public static final int gallery=0x7f070054;
  /**
   * gone, visible and invisible are plain IDs. Passing R$id.gone (0x7f070005) to setVisibility
   * does not hide a view, because View.GONE is 8.
   */
  public static final int gone=0x7f070005;
  public static final int gpuimage=0x7f070053;
  public static final int gravity=0x7f07001e;
  public static final int gridView=0x7f070055;
  public static final int gridlist=0x7f070124;
  public static final int gridview_activitys=0x7f070059;
  public static final int gridview_my_enter_activity_item=0x7f070113;
  public static final int gridview_my_pic_item=0x7f07011b;
  public static final int group_btn=0x7f0700c9;
  public static final int group_count=0x7f0700ae;
  public static final int group_image=0x7f0700ad;
  public static final int group_title=0x7f0700af;
  public static final int gv=0x7f07015f;
  public static final int hardware=0x7f070017;
  public static final int head_arrowImageView=0x7f070169;
  public static final int head_contentLayout=0x7f070166;
  public static final int head_layout=0x7f07011e;
  public static final int head_progressBar=0x7f070168;
  public static final int head_tipsTextView=0x7f070167;
  public static final int high=0x7f07000f;
  public static final int home_activity_frame=0x7f0700b1;
  public static final int home_activity_pointlinear=0x7f0700b3;
  public static final int home_activity_tvtitle=0x7f0700b4;
  public static final int home_gallery=0x7f0700b5;
  public static final int home_game_pro_iv_change=0x7f0700bf;
  public static final int home_game_pro_l1=0x7f0700c0;
  public static final int home_game_pro_l2=0x7f0700c1;
  public static final int home_game_pro_l3=0x7f0700c2;
  public static final int home_gamedetail_iv=0x7f0700cc;
  public static final int home_picdetail_UserPicture_Poll=0x7f0700a3;
  public static final int home_picdetail_bun_send=0x7f07015e;
  public static final int home_picdetail_item_gexingqianming=0x7f07009a;
  public static final int home_picdetail_item_name=0x7f070091;
  public static final int home_picdetail_item_touxiang=0x7f07008f;
  public static final int home_picdetail_item_xingbie=0x7f0700a4;
  public static final int home_picdetail_iv=0x7f07008d;
  public static final int home_picdetail_iv_send=0x7f07015d;
  public static final int home_picdetail_iv_zan=0x7f070099;
  public static final int home_picdetail_list=0x7f070092;
  public static final int home_picdetail_sv=0x7f070095;
  public static final int home_picdetail_tv_title=0x7f0700a2;
  public static final int home_r1=0x7f0700c4;
  public static final int home_r2=0x7f0700c5;
  public static final int home_r3=0x7f0700c6;
  public static final int home_r4=0x7f0700c7;
  public static final int home_radio1=0x7f0700ba;
  public static final int home_radio2=0x7f0700bb;
  public static final int home_rg1=0x7f0700b9;
  public static final int home_rg2=0x7f0700c3;
  public static final int home_vPager=0x7f0700b2;
  public static final int horizontal=0x7f070007;
  public static final int horizontallistview_item_imageview=0x7f0700da;
  public static final int horizontallistview_item_root=0x7f0700d9;
  public static final int icon_star=0x7f07006c;
  public static final int ifContentScrolls=0x7f070011;
  public static final int image=0x7f0700db;
  public static final int imageView1=0x7f07003e;
  public static final int imageView2=0x7f0700c8;
  public static final int imageView3=0x7f07009c;
  public static final int imageView6=0x7f07012a;
  public static final int imagefilter_popup_hlv=0x7f0700e8;
  public static final int imagefilter_popup_root=0x7f0700e7;
  public static final int imgShow=0x7f070154;
  public static final int img_bg=0x7f07005f;
  public static final int img_sex=0x7f070121;
  public static final int img_userdata_head1111=0x7f07007d;
  public static final int imgeView=0x7f07005c;
  public static final int imgyuantu=0x7f070157;
  public static final int imgyuantulayout=0x7f070156;
  public static final int indicator=0x7f0700df;
  public static final int inherit=0x7f07001a;
  public static final int insideInset=0x7f07000a;
  public static final int insideOverlay=0x7f070009;
  public static final int invisible=0x7f070004;
  public static final int iv_activities_click=0x7f070035;
  public static final int iv_activity_detail_pic=0x7f07003c;
  public static final int iv_activity_item_ItemImage=0x7f070032;
  public static final int iv_dialog_loading=0x7f0700a5;
  public static final int iv_my_bg=0x7f070128;
  public static final int iv_my_grid_item=0x7f070116;
  public static final int iv_my_head=0x7f070132;
  public static final int iv_my_line=0x7f070130;
  public static final int iv_my_line1=0x7f070129;
  public static final int iv_my_pic_item_gridview_item=0x7f07011c;
  public static final int iv_my_sex=0x7f070133;
  public static final int jion_activity=0x7f0700d2;
  public static final int join_works=0x7f070037;
  public static final int last_message=0x7f07013e;
  public static final int layout_relative=0x7f070127;
  public static final int left=0x7f070014;
  public static final int leftlayout=0x7f070068;
  public static final int line=0x7f070162;
  public static final int line_view=0x7f070038;
  public static final int linear_date_my_pic_item=0x7f070117;
  public static final int linear_login_account=0x7f0700ed;
  public static final int linear_login_pwd=0x7f0700ef;
  public static final int linear_my_buttons=0x7f07012b;
  public static final int linearlayout1=0x7f0700f2;
  public static final int linearpointview=0x7f0700fa;
  public static final int link=0x7f0700fd;
  /**
   * This list (0x7f070063) is the app's own ID. ListActivity and ListFragment look for
   * android.R.id.list instead.
   */
  public static final int list=0x7f070063;
  public static final int list_download_result_prompt=0x7f07010d;
  public static final int list_progress_layout=0x7f070126;
  public static final int listlayout=0x7f070123;
  public static final int listview=0x7f070125;
  public static final int listview_activitys=0x7f070066;
  public static final int ll=0x7f0700be;
  public static final int llTitle=0x7f070141;
  /**
   * loading is a view ID here (0x7f0700dc). R$string.loading and R$drawable.loading_2 are separate
   * resources.
   */
  public static final int loading=0x7f0700dc;
  public static final int locale=0x7f07001b;
  public static final int low=0x7f07000e;
  public static final int ltr=0x7f070018;
  public static final int lvFriendList=0x7f070142;
  public static final int lv_my_enter_activity=0x7f07010c;
  public static final int main_grid=0x7f07004e;
  public static final int main_tab_activity=0x7f070075;
  public static final int main_tab_group=0x7f070073;
  public static final int main_tab_home=0x7f070074;
  public static final int main_tab_more=0x7f070078;
  public static final int main_tab_my=0x7f070077;
  public static final int main_tab_paipai=0x7f070076;
  /**
   * menu_settings is the highest view ID (0x7f070191). A selected menu item's getItemId() is
   * compared with this value, not with R$string.menu_settings (0x7f0a004c).
   */
  public static final int menu_settings=0x7f070191;
  public static final int messageView=0x7f07017a;
  public static final int more_about_tv_code=0x7f0700fc;
  public static final int more_btn_exit=0x7f070102;
  public static final int more_et_info=0x7f070103;
  public static final int more_et_phone=0x7f070104;
  public static final int more_imb_send=0x7f070105;
  public static final int more_ll_about=0x7f070101;
  public static final int more_ll_back=0x7f070100;
  public static final int more_ll_update=0x7f0700fe;
  public static final int more_ll_upload=0x7f0700ff;
  public static final int more_pic_size=0x7f070106;
  public static final int more_pic_zhiliang=0x7f070107;
  public static final int more_upload_et_limit=0x7f070108;
  public static final int multipleChoice=0x7f070030;
  public static final int multipleChoiceModal=0x7f070031;
  public static final int mviewpaper=0x7f0700f9;
  public static final int my_ItemTexttime=0x7f070135;
  public static final int my_bg=0x7f07011f;
  public static final int my_info_tittle=0x7f070136;
  public static final int my_item_ItemImage=0x7f07011d;
  public static final int my_jion_item_bg=0x7f07013c;
  public static final int my_rp=0x7f070138;
  public static final int myscroll=0x7f07005b;
  public static final int name=0x7f070176;
  public static final int never=0x7f070012;
  public static final int news=0x7f07018e;
  public static final int nick=0x7f0700d7;
  public static final int nick_layout=0x7f070082;
  /**
   * no and yes (0x7f070025 and 0x7f070024) are view IDs, not booleans. The matching text lives in
   * R$string.no and R$string.yes.
   */
  public static final int no=0x7f070025;
  public static final int nomore=0x7f070064;
  public static final int none=0x7f070006;
  public static final int normal=0x7f07002d;
  public static final int noty_text=0x7f07017f;
  public static final int noworklayout=0x7f070067;
  public static final int noworkpic=0x7f0700ea;
  public static final int noworktittle=0x7f0700eb;
  public static final int numberbtn=0x7f07005d;
  /**
   * on, off and onTouch are IDs, not switch states.
   */
  public static final int off=0x7f070002;
  public static final int okBtn=0x7f07017b;
  public static final int on=0x7f070000;
  public static final int onTouch=0x7f070001;
  public static final int outsideInset=0x7f07000c;
  public static final int outsideOverlay=0x7f07000b;
  public static final int pager=0x7f0700e6;
  public static final int paipai_activity_new_buttombar=0x7f070149;
  public static final int paipai_activity_new_camerafacing=0x7f070147;
  public static final int paipai_activity_new_filter=0x7f07014e;
  public static final int paipai_activity_new_flashset=0x7f070148;
  public static final int paipai_activity_new_gpuimageview=0x7f070150;
  public static final int paipai_activity_new_reset=0x7f07014d;
  public static final int paipai_activity_new_root=0x7f070145;
  public static final int paipai_activity_new_savepicture=0x7f07014b;
  public static final int paipai_activity_new_surfaceView=0x7f07014f;
  public static final int paipai_activity_new_takepicture=0x7f07014a;
  public static final int paipai_activity_new_titlebar=0x7f070146;
  public static final int paipai_activity_new_upload=0x7f07014c;
  public static final int password=0x7f070178;
  public static final int pl=0x7f0700d8;
  public static final int pl_layout=0x7f0700a1;
  public static final int plandzan=0x7f070090;
  public static final int plshu=0x7f0700e5;
  public static final int popup_arrow_down=0x7f070140;
  public static final int popup_arrow_up=0x7f07013f;
  public static final int professional_Group=0x7f07018f;
  public static final int progress=0x7f070163;
  public static final int progress_loading_ly=0x7f0700a6;
  public static final int progress_message=0x7f070161;
  public static final int radioAll_activity=0x7f070057;
  public static final int radioMy_activity=0x7f070058;
  public static final int realtive_userdata_sex=0x7f07007e;
  public static final int refresh_hint=0x7f07016a;
  public static final int refresh_root=0x7f070094;
  public static final int relativeLayout1=0x7f07004f;
  public static final int relative_login_top=0x7f0700ec;
  public static final int relative_my_enter_activity_date=0x7f07010e;
  public static final int relative_userdata_upload=0x7f07007c;
  public static final int reload_hint_text=0x7f0700e9;
  public static final int right=0x7f070015;
  public static final int rtl=0x7f070019;
  public static final int scrolling=0x7f070027;
  public static final int scrolllayout=0x7f0700cb;
  public static final int sex_layout=0x7f070085;
  public static final int sex_man=0x7f070086;
  public static final int sex_woman=0x7f070087;
  public static final int share_btn=0x7f070098;
  public static final int show_download=0x7f07009e;
  public static final int show_heart=0x7f0700a0;
  public static final int show_share=0x7f07009f;
  public static final int sina_login=0x7f0700f3;
  public static final int singleChoice=0x7f07002f;
  public static final int software=0x7f070016;
  public static final int startbtn=0x7f0700fb;
  public static final int tencent_login=0x7f0700f4;
  public static final int textEnd=0x7f070020;
  public static final int textStart=0x7f07001f;
  public static final int textView1=0x7f07003f;
  public static final int textView2=0x7f070041;
  public static final int textView3=0x7f070043;
  public static final int textView4=0x7f070045;
  public static final int time=0x7f070069;
  /**
   * title (0x7f0700dd), titte (0x7f070164) and tittle (0x7f070084) are three different IDs. Using
   * the wrong spelling finds a different view or null.
   */
  public static final int title=0x7f0700dd;
  public static final int titleview=0x7f07017d;
  public static final int titte=0x7f070164;
  public static final int tittle=0x7f070084;
  public static final int tittle_bar=0x7f070093;
  public static final int tittle_layout=0x7f07004b;
  public static final int top_bar=0x7f070122;
  public static final int top_barshow=0x7f070137;
  public static final int top_image=0x7f070033;
  public static final int tou=0x7f0700d6;
  public static final int tvFriendListItem=0x7f070143;
  public static final int tvJson=0x7f070144;
  public static final int tv_activities_ItemTextDetail=0x7f070112;
  public static final int tv_activities_ItemTextTitle=0x7f070034;
  public static final int tv_activity_detail_activityAdress=0x7f070044;
  public static final int tv_activity_detail_activityCommend=0x7f070046;
  public static final int tv_activity_detail_activityReward=0x7f070042;
  public static final int tv_activity_detail_activityTime=0x7f070040;
  public static final int tv_activity_detail_activityTitle=0x7f07003d;
  public static final int tv_activity_detail_next_item_content=0x7f070049;
  public static final int tv_activity_detail_next_item_name=0x7f070048;
  public static final int tv_activity_detail_next_item_repTime=0x7f07004a;
  public static final int tv_activity_detail_title=0x7f07003b;
  public static final int tv_change=0x7f07007a;
  public static final int tv_day_my_pic_item=0x7f070118;
  public static final int tv_login_forpwd=0x7f0700f1;
  public static final int tv_login_tel_send_userphone=0x7f0700f6;
  public static final int tv_login_title=0x7f07004d;
  public static final int tv_month_my_pic_item=0x7f070119;
  public static final int tv_my_enter_activity_item_end=0x7f070110;
  public static final int tv_my_enter_activity_item_time=0x7f070111;
  public static final int tv_my_enter_activity_item_title=0x7f07010f;
  public static final int tv_my_good_title=0x7f070115;
  public static final int tv_my_nick=0x7f070131;
  public static final int tv_my_overage=0x7f070134;
  public static final int tv_reg2_tel=0x7f070170;
  public static final int tv_reg2_time=0x7f070172;
  public static final int tv_tab1_title=0x7f070051;
  public static final int tv_userdata_sex=0x7f07007f;
  public static final int tv_week_my_pic_item=0x7f07011a;
  public static final int up_layout=0x7f07005e;
  public static final int upload_et_info=0x7f070185;
  public static final int upload_grid_item_del=0x7f070188;
  public static final int upload_grid_item_img=0x7f070187;
  public static final int upload_gv=0x7f070186;
  public static final int uploadtext=0x7f070109;
  public static final int userPicture_Poll=0x7f07009b;
  public static final int userinfo=0x7f07008e;
  public static final int vertical=0x7f070008;
  public static final int viewEnd=0x7f070023;
  public static final int viewPager=0x7f070060;
  public static final int viewStart=0x7f070022;
  /**
   * visible is 0x7f070003, not View.VISIBLE (0).
   */
  public static final int visible=0x7f070003;
  public static final int waterfall_container=0x7f0700bd;
  public static final int waterfall_image=0x7f07018d;
  public static final int waterfall_scroll=0x7f0700bc;
  public static final int win_works=0x7f070039;
  public static final int wiperSwitch1=0x7f07010a;
  public static final int yes=0x7f070024;
  public static final int yuantu=0x7f070159;
  public static final int zanshu=0x7f0700e4;
}
