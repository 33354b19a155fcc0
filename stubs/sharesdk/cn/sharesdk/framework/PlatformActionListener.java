/*
 * Stand-in for the third-party sign-in and share SDK (stubs/sharesdk, see README): only the
 * members that the app calls. Sign-in completes at once with one local account per platform;
 * sharing does nothing but close.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
