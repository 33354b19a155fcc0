/*
 * Holds one static, non-final setting that any code may reassign.
 */
package com.galneza.ty.config;

public final class AppConfig {

    /** Corner radius of the event poster, in pixels. */
    public static float cornerRadius = 12f;
}
