package com.galneza.ty.common.util;

/** Told when the user releases a pull-down past the threshold. */
public interface RefreshListener {

    void onRefresh();
}
