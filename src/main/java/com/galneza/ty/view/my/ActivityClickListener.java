/*
 * Opens HomeGameDetail for one row of ActivityListAdapter. It passes that row's map under "map"
 * and the string MyEnterActivity under "action". The row index is fixed when getView creates the
 * listener, so each inflated row has its own instance.
 */
package com.galneza.ty.view.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galneza.ty.view.home.HomeGameDetail;

import java.io.Serializable;

/** 活动点击监听对象. */
final class ActivityClickListener implements View.OnClickListener {
    private final int position;
    /** 所属Adapter. */
    final ActivityListAdapter adapter;

    /**
     * 活动点击监听构造器.
     * @param owner 所属Adapter
     * @param index 选中的活动的索引
     */
    ActivityClickListener(
            final ActivityListAdapter owner, final int index) {
        adapter = owner;
        position = index;
    }

    @Override
    public void onClick(final View view) {
    	Bundle bundle = new Bundle();
    	bundle.putSerializable("map",(Serializable) adapter.items.get(position));
    	bundle.putString("action", "MyEnterActivity");
		// MyEnterActivity.instance is used both as the Intent context and to start the screen, so
		// it must be set before any click arrives.
		Intent intent = new Intent(MyEnterActivity.instance,HomeGameDetail.class);
		intent.putExtras(bundle);
		MyEnterActivity.instance.startActivity(intent);
    }
}
