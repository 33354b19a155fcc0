/*
 * Callback through which the update service reports a result; ServiceCallback treats the value
 * "finish" as a stop.
 */
package com.galneza.ty.view.more;

/**
 * 更新服务回调
 */
public interface UpdateCallback {
    public void onResult(Object params);
}
