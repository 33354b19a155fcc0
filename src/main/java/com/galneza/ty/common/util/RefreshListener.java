package com.galneza.ty.common.util;

/**
 * 回调接口.
 */
public interface RefreshListener {
    /**
     * 执行.
     */
    void onRefresh();
}
