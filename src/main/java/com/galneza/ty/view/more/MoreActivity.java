/*
 * Main "more" tab with rows for about, traffic reminder, update check and feedback, plus a logout
 * button. All five views share one MoreClickListener that dispatches on view id. The logout button
 * is made visible once a session id is held, and logout runs LogoutTask through TaskRunner, with
 * LogoutHandler receiving the result. Views are looked up again on every resume so the button
 * reflects the session.
 */
package com.galneza.ty.view.more;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galneza.ty.R;
import com.galneza.ty.common.util.TaskRunner;
import com.galneza.ty.common.util.UserSession;

public class MoreActivity extends MoreBaseActivity {

	ImageButton actionButton;// 已登录时显示

	private TextView aboutView;// 关于
	private TextView updateView;// 检查更新
	private TextView feedbackView;// 意见反馈
	private TextView uploadView; // 流量提醒
	Handler handler = null;

	private final int firstIndex = 1;
	private final int secondIndex = 2;
	private final int thirdIndex = 3;
	private final int fourthIndex = 4;
	private final int fifthIndex = 5;
	private int selectedIndex = 0;

	/**
	 * 初始化注册listener
	 */
	@Override
	public final void initViews() {
		aboutView = (TextView) findViewById(R.id.more_about);
		uploadView = (TextView) findViewById(R.id.more_upload);
		updateView = (TextView) findViewById(R.id.more_logout);
		feedbackView = (TextView) findViewById(R.id.more_feedback);
		actionButton = (ImageButton) findViewById(R.id.ib_action);
		// An id counts only when longer than one character; an empty id leaves the button as the
		// layout set it.
		if (UserSession.sessionId.length() > 1) {
			actionButton.setVisibility(View.VISIBLE);
		}

		// One listener instance serves all five views and tells them apart by id.
		MoreClickListener listener = new MoreClickListener(this);
		aboutView.setOnClickListener(listener);
		uploadView.setOnClickListener(listener);
		updateView.setOnClickListener(listener);
		feedbackView.setOnClickListener(listener);
		actionButton.setOnClickListener(listener);
	}

	/**
	 * Starts LogoutTask through TaskRunner, with LogoutHandler given the result.
	 */
	final void logout() {
		TaskRunner taskRunner = new TaskRunner();
		taskRunner.execute(MoreActivity.this, new LogoutTask(this),
				new LogoutHandler(this));
	}

	/**
	 * 页面载入事件
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		// initAll runs initViews, initData and initListeners in that order; only initViews is
		// overridden here.
		this.initAll();
	}

	/**
	 * 页面再显示事件
	 */
	@Override
	protected void onResume() {
		// initViews runs before super.onResume, so its session check sees the id as it was before
		// MoreBaseActivity.onResume reloads it from preferences.
		this.initViews();
		super.onResume();
	}
}
