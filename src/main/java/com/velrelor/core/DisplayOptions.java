/*
 * Holds the single ImageDisplayer that ImageFetcher's Delivery uses to put each loaded bitmap on
 * its view.
 */
package com.velrelor.core;

import com.velrelor.animation.ImageDisplayer;

/** How ImageFetcher shows a loaded image. */
public final class DisplayOptions {

    final ImageDisplayer displayer;

    public DisplayOptions(ImageDisplayer displayer) {
        this.displayer = displayer;
    }
}
