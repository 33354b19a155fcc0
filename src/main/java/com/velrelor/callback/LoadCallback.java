/*
 * Hooks for a load starting, failing with a LoadFailure, or completing.
 */
package com.velrelor.callback;

public interface LoadCallback {

    void onStart();

    void onError(LoadFailure failure);

    void onComplete();

}
