package com.galneza.ty.view.my;

/**
 * 回调接口.
 */
public interface Callback {
    /**
     * 执行.
     */
    void onComplete();
}
