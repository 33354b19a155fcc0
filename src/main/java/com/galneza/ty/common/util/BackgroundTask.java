/*
 * execute() runs on a worker thread, so it must not touch views.
 */
package com.galneza.ty.common.util;

/**
 * Work that TaskRunner runs off the UI thread; the result goes to the handler under "key".
 */
public interface BackgroundTask {

    Object execute();
}
