/*
 * Stand-in for the third-party sign-in and share SDK (stubs/sharesdk, see README): only the
 * members that the app calls. Sign-in completes at once with one local account per platform;
 * sharing does nothing but close.
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {

    private final String userId;
    private final Map<String, String> values = new HashMap<String, String>();

    PlatformDb(String userId, String nickname) {
        this.userId = userId;
        // Only the nickname is stored, so any other key gives null here.
        values.put("nickname", nickname);
    }

    public String getUserId() {
        return userId;
    }

    public String get(String key) {
        return values.get(key);
    }
}
