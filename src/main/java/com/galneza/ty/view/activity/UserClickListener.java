/*
 * On a tap on a comment avatar, sends the commenter's User_ID as a string in a message with what
 * 7777 to the comment adapter's handler.
 */
package com.galneza.ty.view.activity;

import android.os.Message;
import android.view.View;

import java.util.Map;

/**
 * 头像点击监听类。
 * 
 */
final class UserClickListener implements View.OnClickListener {

	private final Map userMap;

	final CommentAdapter outer;

	UserClickListener(CommentAdapter outer, Map userMap) {
		this.outer = outer;
		this.userMap = userMap;
	}

	/**
	 * 点击头像后把用户id发给处理者。
	 */
	@Override
	public final void onClick(View view) {

		Message msg = new Message();
		msg.what = 7777;
		msg.obj = userMap.get("User_ID").toString();
		outer.handler.sendMessage(msg);
	}
}
