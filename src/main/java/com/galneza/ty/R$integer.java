/*
 * Resource ID of the integer that holds the app version code.
 */
package com.galneza.ty;

public final class R$integer {
  public static final int app_version_code=0x7f0b0000;
}
