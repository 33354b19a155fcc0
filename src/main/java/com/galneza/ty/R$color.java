package com.galneza.ty;

/**
 * Colour resource IDs, not ARGB values. Passing R$color.black (0x7f080006) straight to
 * setTextColor reads it as a colour with alpha 0x7f, about half transparent. Resolve the colour
 * first with getResources().getColor(id). Entries run 0x7f080000 to 0x7f08001e, 31 in all.
 */
public final class R$color {
  public static final int activity_color=0x7f080011;
  public static final int activityradioButtonSelected=0x7f08000d;
  public static final int activityradioButtonUnSelected=0x7f08000e;
  public static final int black=0x7f080006;
  public static final int black1=0x7f080009;
  public static final int black2=0x7f08000a;
  public static final int black_translucent=0x7f080000;
  public static final int bruising=0x7f080018;
  public static final int darkgray=0x7f080019;
  public static final int dialogcolor=0x7f080015;
  public static final int gray=0x7f080016;
  public static final int green=0x7f080017;
  public static final int kong=0x7f080005;
  public static final int list_item_bg_gray=0x7f08001c;
  public static final int list_item_gray=0x7f08001a;
  public static final int list_item_red=0x7f08001b;
  public static final int my_list_coor=0x7f080010;
  public static final int normal_gray_pressed_white=0x7f08001e;
  public static final int orange=0x7f080014;
  public static final int pic_detail_deliver_color=0x7f080012;
  public static final int radioButtonSelected=0x7f08000b;
  public static final int radioButtonUnSelected=0x7f08000c;
  /**
   * This red (0x7f080008) and R$drawable.red (0x7f020125) are separate resources of different
   * types.
   */
  public static final int red=0x7f080008;
  public static final int sliding_menu_background=0x7f080003;
  public static final int sliding_menu_body_background=0x7f080004;
  public static final int sliding_menu_item_down=0x7f080001;
  public static final int sliding_menu_item_release=0x7f080002;
  public static final int sys_bg=0x7f080013;
  public static final int textcolor2=0x7f08000f;
  public static final int transparent=0x7f08001d;
  public static final int white=0x7f080007;
}
