/*
 * Resource IDs for the app's raw files, numbered consecutively from 0x7f050000 in alphabetical
 * order of name; each selects one file.
 */
package com.galneza.ty;

public final class R$raw {
  public static final int aaa=0x7f050000;
  public static final int aqua=0x7f050001;
  public static final int bbb=0x7f050002;
  public static final int ccc=0x7f050003;
  public static final int crossprocess=0x7f050004;
  public static final int purple_green=0x7f050005;
  public static final int tone_cuver_sample=0x7f050006;
  public static final int yellow_red=0x7f050007;
}
