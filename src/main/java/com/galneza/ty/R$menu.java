/*
 * Resource ID by which Android code loads the activity_main menu.
 */
package com.galneza.ty;

public final class R$menu {
  public static final int activity_main=0x7f0d0000;
}
