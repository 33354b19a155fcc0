/*
 * Stand-in for the third-party sign-in and share SDK (stubs/sharesdk, see README): only the
 * members that the app calls. Sign-in completes at once with one local account per platform;
 * sharing does nothing but close.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

/** Collects what to share; show() completes at once without sharing anywhere. */
public class OnekeyShare {

    public void setNotification(int icon, String title) {
    }

    public void setAddress(String address) {
    }

    public void setTitle(String title) {
    }

    public void setTitleUrl(String url) {
    }

    public void setText(String text) {
    }

    public void setImageUrl(String url) {
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setUrl(String url) {
    }

    public void setSiteUrl(String url) {
    }

    public void setVenueName(String name) {
    }

    public void setVenueDescription(String description) {
    }

    public void setSilent(boolean silent) {
    }

    /**
     * The setters above ignore their values and this shows nothing, unlike the real one-key share
     * dialog.
     */
    public void show(Context context) {
    }
}
