package com.galneza.ty;

/**
 * Layout IDs of type 0x03, for setContentView and LayoutInflater.inflate. Each inflate builds a
 * new view tree, so views of a row layout are found on that inflated row. Entries run 0x7f030000
 * to 0x7f030060, 97 in all.
 */
public final class R$layout {
  public static final int activities_item=0x7f030000;
  public static final int activity_detail=0x7f030001;
  public static final int activity_detail_next_item=0x7f030002;
  public static final int activity_gallaymain=0x7f030003;
  public static final int activity_gallery=0x7f030004;
  /**
   * activity_main is layout 0x7f030005. R$menu.activity_main (0x7f0d0000) has the same name but
   * must go to MenuInflater, not setContentView.
   */
  public static final int activity_main=0x7f030005;
  public static final int activitys=0x7f030006;
  public static final int activitysdetail=0x7f030007;
  public static final int activitysdetail_item=0x7f030008;
  public static final int activitysdetailpager=0x7f030009;
  public static final int activitysnew=0x7f03000a;
  public static final int activitysnew_item=0x7f03000b;
  public static final int bottom_funnav_buttons=0x7f03000c;
  /**
   * bottom_funnav_buttons_new is also a view ID (R$id.bottom_funnav_buttons_new, 0x7f070072). The
   * two values are not interchangeable.
   */
  public static final int bottom_funnav_buttons_new=0x7f03000d;
  public static final int changedata1=0x7f03000e;
  public static final int changedataedit=0x7f03000f;
  public static final int crop_image=0x7f030010;
  public static final int crop_image_view=0x7f030011;
  public static final int detail_ac_layout=0x7f030012;
  public static final int detail_activity=0x7f030013;
  public static final int detail_activitynew=0x7f030014;
  public static final int detail_item=0x7f030015;
  /**
   * The dialog layout (0x7f030016) and the dialog style R$style.dialog (0x7f0c0009) are separate
   * resources. A Dialog constructor takes the style, and setContentView takes the layout.
   */
  public static final int dialog=0x7f030016;
  public static final int dialog_progress=0x7f030017;
  public static final int find_pwd=0x7f030018;
  public static final int grid_child_item=0x7f030019;
  public static final int grid_group_item=0x7f03001a;
  public static final int gridview_item=0x7f03001b;
  public static final int home_activity=0x7f03001c;
  public static final int home_game_detaill_item=0x7f03001d;
  public static final int home_game_product=0x7f03001e;
  public static final int home_game_product2=0x7f03001f;
  public static final int home_game_product_item=0x7f030020;
  public static final int home_game_productnew=0x7f030021;
  public static final int home_gamedetail=0x7f030022;
  public static final int home_picdetail_item=0x7f030023;
  public static final int home_picdetail_item_new=0x7f030024;
  public static final int horizontallistview_item=0x7f030025;
  public static final int image_detail_fragment=0x7f030026;
  public static final int image_detail_pager=0x7f030027;
  public static final int imagefilter_popup=0x7f030028;
  public static final int item_pager_image=0x7f030029;
  public static final int list_item_footer=0x7f03002a;
  public static final int loadfail_layout=0x7f03002b;
  public static final int login=0x7f03002c;
  public static final int login_tel_send=0x7f03002d;
  public static final int logo=0x7f03002e;
  public static final int logoui=0x7f03002f;
  public static final int more_about=0x7f030030;
  public static final int more_activity=0x7f030031;
  public static final int more_back=0x7f030032;
  public static final int more_pic=0x7f030033;
  public static final int more_upload=0x7f030034;
  public static final int my_enter_activity=0x7f030035;
  public static final int my_enter_activity_item=0x7f030036;
  public static final int my_good_pic=0x7f030037;
  public static final int my_grid_item=0x7f030038;
  public static final int my_pic_item=0x7f030039;
  public static final int my_pic_item_gridview_item=0x7f03003a;
  public static final int my_pic_item_new=0x7f03003b;
  public static final int my_uplayout=0x7f03003c;
  public static final int myactivity=0x7f03003d;
  public static final int myactivity_item=0x7f03003e;
  public static final int myactivitylist_item=0x7f03003f;
  public static final int myactivitynew=0x7f030040;
  public static final int myactivitynew_item=0x7f030041;
  public static final int myjionactivityiten=0x7f030042;
  public static final int nomore_loading=0x7f030043;
  public static final int orderstate=0x7f030044;
  public static final int orderstate_item=0x7f030045;
  public static final int page_get_friend_list=0x7f030046;
  public static final int page_get_friend_list_item=0x7f030047;
  public static final int page_show_user_info=0x7f030048;
  public static final int paipai_activity_new=0x7f030049;
  public static final int paipai_gallery_item=0x7f03004a;
  public static final int paipai_listhost_item=0x7f03004b;
  public static final int paipaimodify=0x7f03004c;
  public static final int pl_activity=0x7f03004d;
  /**
   * pl_layout is layout 0x7f03004e here and view ID 0x7f0700a1 in R$id.
   */
  public static final int pl_layout=0x7f03004e;
  public static final int popmyactivity=0x7f03004f;
  public static final int progress_loading=0x7f030050;
  public static final int progress_view=0x7f030051;
  public static final int pulldown_refresh_list_head=0x7f030052;
  public static final int refresh_top_item=0x7f030053;
  public static final int regist1=0x7f030054;
  public static final int regist2=0x7f030055;
  public static final int regist3=0x7f030056;
  public static final int rolemanage_dialog_rect=0x7f030057;
  public static final int show_image_activity=0x7f030058;
  public static final int tabactivity_main=0x7f030059;
  public static final int test_json=0x7f03005a;
  /**
   * The upload layout (0x7f03005b) shares its name with R$drawable.upload (0x7f020161).
   */
  public static final int upload=0x7f03005b;
  public static final int upload_grid_item=0x7f03005c;
  public static final int view_list_no_connect=0x7f03005d;
  public static final int waterfall_item=0x7f03005e;
  public static final int webview=0x7f03005f;
  public static final int win_worksactivity=0x7f030060;
}
