/*
 * PhotoView calls onClick only after a tap is confirmed not to be the start of a double tap.
 */
package com.velbetix.image;

/** Told when a PhotoView is tapped once. */
public interface OnPhotoClickListener {

    void onClick();
}
