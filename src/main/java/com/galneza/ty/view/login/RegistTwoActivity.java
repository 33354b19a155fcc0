/*
 * Second registration step: it shows the phone from the "User_Phone" extra, starts a once-a-second
 * countdown, and lets the user either submit the code or ask for a new one. Submitting runs
 * VerifyCodeTask with VerifyCodeHandler, and a resend runs ResendCodeTask with ResendCodeHandler,
 * all through TaskRunner with the phone passed in. The countdown is driven by a Timer running
 * CountdownTask, which moves each tick to the UI thread; the static currentActivity is the shared
 * handle to this screen.
 */
package com.galneza.ty.view.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.ty.R;
import com.galneza.ty.common.util.BackgroundTask;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.TaskRunner;

import java.util.Timer;
import java.util.TimerTask;

public class RegistTwoActivity extends Activity implements View.OnClickListener {

    //定义一个全局的当前类
    static RegistTwoActivity currentActivity = null;
    //定时器
    Timer countdownTimer;

    //获取验证码按钮
    Button sendCodeButton = null;

    //验证码输入框
    EditText codeInput = null;

    //验证码提示信息
    TextView countdownLabel = null;

    //验证码
    String verifyCode = "";

    //手机号
    String phoneNumber = "";

    //计数定时器计数变量
    int secondsLeft = 60;

    //倒计时任务
    TimerTask countdownTask = new CountdownTask(this);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText
            View v = getCurrentFocus();
            if (CommonUtils.isTouchOutsideEditText(v, ev)) {
                CommonUtils.hideKeyboard(currentActivity, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reg2_next:
                // 获取用户输入的验证码
                verifyCode = codeInput.getText().toString().trim();
                // The code is trimmed first, so only spaces count as empty.
                if (verifyCode.length() <= 0) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 判断是否有网络
                if (!CommonUtils.getNetworkState(this).isConnected()) {
                    CommonUtils.showNoNetworkToast(this);
                    return;
                }

                // 校验验证码
                TaskRunner taskRunner = new TaskRunner();
                // The phone and the code are passed as their values at click time.
                BackgroundTask task = new VerifyCodeTask(this, phoneNumber, verifyCode);
                Handler updateHandler = new VerifyCodeHandler(this, phoneNumber);
                taskRunner.execute(currentActivity, task, updateHandler);
                break;
            // 重新获取
            case R.id.codebt:
                // 判断是否有网络
                if (!CommonUtils.getNetworkState(this).isConnected()) {
                    CommonUtils.showNoNetworkToast(this);
                    return;
                }
                // 重新获取验证码
                TaskRunner resendRunner = new TaskRunner();
                BackgroundTask resendTask = new ResendCodeTask(this, phoneNumber);
                Handler resendHandler = new ResendCodeHandler(this);
                resendRunner.execute(currentActivity, resendTask, resendHandler);
                break;
            case R.id.btn_reg2_back:
                currentActivity.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载布局
        setContentView(R.layout.c_regist_two);
        // Set before the views are wired, since click handling and the helpers go through it.
        currentActivity = this;
        // 取得电话号码
        phoneNumber = getIntent().getStringExtra("User_Phone");
        // 将电话号码放置到文本标签
        ((TextView) findViewById(R.id.phonecode)).setText(phoneNumber);
        // 初始化验证码提示信息
        countdownLabel = (TextView) findViewById(R.id.textView1);
        // 初始化验证码输入
        codeInput = (EditText) findViewById(R.id.registCodeEt);
        // 初始化验证码按钮
        sendCodeButton = (Button) findViewById(R.id.codebt);
        // 验证码按钮添加点击事件
        sendCodeButton.setOnClickListener(this);
        // 验证按钮
        Button ensureButton = (Button) findViewById(R.id.btn_reg2_next);
        // 验证按钮添加点击事件
        ensureButton.setOnClickListener(this);
        // 关闭按钮
        Button close = (Button) findViewById(R.id.btn_reg2_back);
        // 关闭按钮点击事件
        close.setOnClickListener(this);
        // 定时器：1秒后开始，每秒执行一次
        countdownTimer = new Timer();
        // The Timer runs on its own thread: the first tick comes after 1000 ms and then one every
        // 1000 ms, so 60 ticks take about a minute.
        countdownTimer.schedule(countdownTask, 1000, 1000);
    }
}
