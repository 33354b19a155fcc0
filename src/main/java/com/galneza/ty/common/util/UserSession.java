/*
 * HomeDataTask sends sessionId only when it is longer than one character.
 */
package com.galneza.ty.common.util;

/**
 * The signed-in user's session, shared by every screen. An empty id means signed out.
 */
public final class UserSession {

    public static String sessionId = "";

    public static String userId;
}
