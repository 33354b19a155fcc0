/*
 * Holds, in final fields, the failure source and the throwable of a failed load; only the source
 * has a getter.
 */
package com.velrelor.callback;

public final class LoadFailure {

    private final FailureSource source;

    private final Throwable error;

    public LoadFailure(FailureSource source, Throwable error) {
        this.source = source;
        this.error = error;
    }

    public final FailureSource getSource() {
        return source;
    }


}
