/*
 * Stand-in for the third-party sign-in and share SDK (stubs/sharesdk, see README): only the
 * members that the app calls. Sign-in completes at once with one local account per platform;
 * sharing does nothing but close.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_AUTHORIZING = 1;

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;
    private boolean valid;

    Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name + "-local-user", name + "用户");
    }

    public String getName() {
        return name;
    }

    public boolean isValid() {
        return valid;
    }

    public void removeAccount() {
        valid = false;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disabled) {
    }

    /** Signs the local account in and reports completion to the listener. */
    public void authorize() {
        // Unlike the real SDK, which opens the platform's sign-in and reports back later, this
        // marks the account valid and completes at once on the calling thread with an empty result
        // map.
        valid = true;
        if (listener != null) {
            listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<String, Object>());
        }
    }

    public PlatformDb getDb() {
        return db;
    }
}
