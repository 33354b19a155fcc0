/*
 * Lets a listener react each time a vertical scroll offset changes.
 */
package com.galneza.ty.common.util;

public interface ScrollChangeListener {

    void onScrollChanged(int scrollY);
}
