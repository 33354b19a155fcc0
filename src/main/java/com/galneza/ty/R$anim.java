package com.galneza.ty;

/**
 * Animation resource IDs, each 0x7fTTEEEE: 0x7f is this app's package, 0x04 the type byte shared
 * by every entry here, and the low half the entry index. Pass them to AnimationUtils.loadAnimation
 * or overridePendingTransition. They are not durations or flags.
 */
public final class R$anim {
  public static final int disappear=0x7f040000;
  public static final int grow_from_bottom=0x7f040001;
  public static final int grow_from_bottomleft_to_topright=0x7f040002;
  public static final int grow_from_bottomright_to_topleft=0x7f040003;
  public static final int grow_from_top=0x7f040004;
  public static final int grow_from_topleft_to_bottomright=0x7f040005;
  public static final int grow_from_topright_to_bottomleft=0x7f040006;
  public static final int load_animation=0x7f040007;
  public static final int pump_bottom=0x7f040008;
  public static final int pump_top=0x7f040009;
  public static final int push_left_in=0x7f04000a;
  public static final int push_left_out=0x7f04000b;
  public static final int push_right_in=0x7f04000c;
  public static final int push_right_out=0x7f04000d;
  public static final int shrink_from_bottom=0x7f04000e;
  public static final int shrink_from_bottomleft_to_topright=0x7f04000f;
  public static final int shrink_from_bottomright_to_topleft=0x7f040010;
  public static final int shrink_from_top=0x7f040011;
  public static final int shrink_from_topleft_to_bottomright=0x7f040012;
  public static final int shrink_from_topright_to_bottomleft=0x7f040013;
  /**
   * This slide_in_right (0x7f040014) and R$drawable.slide_in_right (0x7f02013e) are different IDs
   * despite the shared name, and neither stands in for the other.
   */
  public static final int slide_in_right=0x7f040014;
  public static final int slide_out_left=0x7f040015;
  public static final int translate_in_from_bottom=0x7f040016;
  public static final int translate_out_from_top=0x7f040017;
}
