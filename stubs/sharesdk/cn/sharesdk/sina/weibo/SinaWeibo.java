/*
 * Stand-in for the third-party sign-in and share SDK (stubs/sharesdk, see README): only the
 * members that the app calls. Sign-in completes at once with one local account per platform;
 * sharing does nothing but close.
 */
package cn.sharesdk.sina.weibo;

public final class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
