package com.galneza.ty;

/**
 * Dimension IDs, not sizes. getDimensionPixelSize(id) turns the stored value into whole pixels for
 * the current display, and getDimension returns it as a float.
 */
public final class R$dimen {
  public static final int TitleSize=0x7f090000;
  public static final int activity_button_height=0x7f09000d;
  public static final int bigsize=0x7f090003;
  public static final int comTextsize=0x7f090002;
  public static final int home_activity_tvtitle=0x7f090010;
  public static final int home_chart=0x7f090011;
  public static final int margin0=0x7f090006;
  public static final int margin1=0x7f090007;
  public static final int margin2=0x7f090008;
  public static final int margin3=0x7f090009;
  public static final int margin4=0x7f09000a;
  public static final int margin5=0x7f09000b;
  public static final int margin6=0x7f090013;
  public static final int margin7=0x7f090014;
  public static final int margin8=0x7f090015;
  public static final int my_bg_height=0x7f09000c;
  public static final int samllSize=0x7f090005;
  public static final int samllSize2=0x7f090004;
  public static final int space_35=0x7f09000f;
  public static final int space_5=0x7f09000e;
  public static final int tabTextSize=0x7f090001;
  public static final int upload_margin=0x7f090012;
}
