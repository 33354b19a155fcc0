package com.galneza.ty.config;

public final class ScreenConfig {

    /** The screen width in pixels, set when a screen starts. */
    public static int screenWidth;
}
