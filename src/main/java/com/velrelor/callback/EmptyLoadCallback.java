/*
 * A LoadCallback whose start, error and completion hooks all do nothing.
 */
package com.velrelor.callback;

public class EmptyLoadCallback implements LoadCallback {

    @Override
    public void onStart() {
        // nothing
    }

    @Override
    public void onError(LoadFailure failure) {
        // nothing
    }

    @Override
    public void onComplete() {
        // nothing
    }

}
