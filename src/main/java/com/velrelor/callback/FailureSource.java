/*
 * ImageFetcher reports IO_ERROR whenever the loader hands back no drawable.
 */
package com.velrelor.callback;

/** Why an image load failed. */
public enum FailureSource {
    IO_ERROR, DECODING_ERROR, NETWORK_DENIED, OUT_OF_MEMORY, UNKNOWN
}
