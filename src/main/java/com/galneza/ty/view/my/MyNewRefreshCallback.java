package com.galneza.ty.view.my;

/** Handles list refresh completion. */
final class MyNewRefreshCallback implements Callback {
    final MyActivityNew activity;

    MyNewRefreshCallback(MyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // Once everything is loaded the refresh just ends. Otherwise 97 reloads after one second.
        if (activity.allLoaded) {
            activity.scrollView.onRefreshComplete();
        } else {
            activity.handler.sendEmptyMessageDelayed(97, 1000L);
        }
    }
}
