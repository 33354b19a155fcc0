/*
 * Opens ImagePagerActivity at an index fixed when the listener is built. It passes
 * MyGoodActivity's whole items list under the key homeMoreNew.
 */
package com.galneza.ty.view.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velbetix.image.ImagePagerActivity;

/** 图片点击监听对象. */
final class GoodImageClickListener implements View.OnClickListener {
    private final int imageIndex;
    /** 上下文. */
    final MyGoodActivity activity;

    /**
     * 图片点击监听构造器.
     * @param owner 上下文
     * @param index 选中的图片的索引
     */
    GoodImageClickListener(
            final MyGoodActivity owner, final int index) {
        activity = owner;
        imageIndex = index;
    }

    @Override
    public void onClick(final View view) {
        Intent intent = new Intent(activity.self, ImagePagerActivity.class);
        Bundle bundle = new Bundle();
        // The index goes straight onto the intent and the list into a bundle; putExtras then
        // merges the bundle into the same extras.
        intent.putExtra("image_index", imageIndex);
        bundle.putSerializable("homeMoreNew", activity.items);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
