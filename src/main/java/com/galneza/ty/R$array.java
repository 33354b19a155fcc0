/*
 * Integer IDs that name the app's six array resources for Android resource lookups, all sharing
 * the 0x7f06 prefix.
 */
package com.galneza.ty;

public final class R$array {
  public static final int class_key=0x7f060004;
  public static final int class_value=0x7f060003;
  public static final int exif=0x7f060005;
  public static final int grouping_key=0x7f060001;
  public static final int grouping_value=0x7f060002;
  public static final int zhiliang=0x7f060000;
}
