package com.galneza.ty;

/**
 * Style IDs of type 0x0c. An underscore in a field name stands for a dot in the style's name, so
 * Animations_PopDownMenu_Center is the style Animations.PopDownMenu.Center. By the platform's
 * naming rule it inherits from Animations.PopDownMenu unless it names another parent.
 */
public final class R$style {
  public static final int AppBaseTheme=0x7f0c0000;
  public static final int AppTheme=0x7f0c0006;
  public static final int Animations=0x7f0c000f;
  public static final int Animations_PopDownMenu=0x7f0c0010;
  public static final int Animations_PopDownMenu_Center=0x7f0c0011;
  public static final int Animations_PopDownMenu_Left=0x7f0c0012;
  /**
   * Reflect sorts before Right by name but has the higher ID (0x7f0c0014 against 0x7f0c0013). Use
   * the constant and never count from a neighbour.
   */
  public static final int Animations_PopDownMenu_Reflect=0x7f0c0014;
  public static final int Animations_PopDownMenu_Right=0x7f0c0013;
  public static final int Animations_PopUpMenu=0x7f0c0015;
  public static final int Animations_PopUpMenu_Center=0x7f0c0016;
  public static final int Animations_PopUpMenu_Left=0x7f0c0017;
  public static final int Animations_PopUpMenu_Reflect=0x7f0c0019;
  public static final int Animations_PopUpMenu_Right=0x7f0c0018;
  public static final int animStyle=0x7f0c0005;
  /**
   * dialog, dialog2 and dialogfullscreen are styles to pass as a Dialog theme. R$layout.dialog is
   * a different resource.
   */
  public static final int dialog=0x7f0c0009;
  public static final int dialog2=0x7f0c000b;
  public static final int dialogfullscreen=0x7f0c000a;
  public static final int list_download_result_prompt=0x7f0c0001;
  public static final int listview=0x7f0c0007;
  public static final int main_tab_bottom=0x7f0c0004;
  public static final int onClickBack=0x7f0c0002;
  public static final int tab=0x7f0c0008;
  public static final int textbox_icon_style=0x7f0c0003;
  public static final int textbox_style_common=0x7f0c000d;
  public static final int top_bar_leftbtn_style=0x7f0c000c;
  public static final int top_bar_rightbtn_style=0x7f0c000e;
}
