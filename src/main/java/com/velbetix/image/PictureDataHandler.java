/*
 * Relays a picture detail reply, taken from the bundle's "key" entry, to the activity's own
 * handler as message 99 with the map as obj. It then sets the shared TaskRunner.loading flag. A
 * null map is forwarded unchanged.
 */
package com.velbetix.image;

import android.os.Handler;
import android.os.Message;

import com.galneza.ty.common.util.TaskRunner;

import java.util.Map;

final class PictureDataHandler extends Handler {
	final DetailActivity activity;

	PictureDataHandler(DetailActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message message) {
		Map<String, Object> map = (Map<String, Object>) message.getData().getSerializable("key");
		Message forward = new Message();
		forward.what = 99;
		forward.obj = map;
		activity.handler.sendMessage(forward);// 发送消息
		TaskRunner.loading = true;
		super.handleMessage(message);
	}
}
