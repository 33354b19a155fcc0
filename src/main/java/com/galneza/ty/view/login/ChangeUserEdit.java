/*
 * Edits one profile field, chosen by the int extra "changeinfomark": type 1 shows the male/female
 * choice, and any other type shows a text box prefilled from "user_info". initViews reads the
 * extras and finds the views that initData and initListeners then use, so it has to run before
 * them. The result always goes back through setResult under the extra "success": an int (1 male, 0
 * female) for sex, or the box's text for the other types. sexState is saved and restored across
 * recreation with the key in sexStateKey.
 */
package com.galneza.ty.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.ty.R;
import com.galneza.ty.view.more.MoreBaseActivity;

/**
 * @ClassName: ChangeUserEdit.java  
 * @Description: 修改用户的性别，昵称，个性签名
 *
 */
public class ChangeUserEdit extends MoreBaseActivity implements View.OnClickListener {

	EditText inputField;	//输入框,昵称和签名,可直接输入
	
	TextView maleOption;	//男
	
	TextView femaleOption;	//女
	
	TextView titleView;
	
	LinearLayout sexLayout;	//性别布局：包含男，女
	
	Bundle extras;
	
	/**
	 * Read from the intent in initViews; a missing extra reads as 0, which no branch names.
	 */
	int infoType;	//修改类别：1性别 2签名 3昵称
	
	int sexState = 0;	//性别状态(1为男，0为女)
	
	public final String sexStateKey = "state_sex";	//性别状态key
	
	@Override
	public final void initViews() {
		
		extras = getIntent().getExtras();
		infoType = extras.getInt("changeinfomark");
		inputField = (EditText) findViewById(R.id.changeInfoEdit);
		maleOption = (TextView) findViewById(R.id.changeToMale);
		femaleOption = (TextView) findViewById(R.id.changeToFemale);
		titleView = (TextView) findViewById(R.id.infotype);
		sexLayout = (LinearLayout) findViewById(R.id.sexlayout);

	}
	
	@Override
	public final void initData() {

		super.initData();
		/* 初始化男，女按钮的监听事件 */
		maleOption.setOnClickListener(this);
		femaleOption.setOnClickListener(this);
		
	}
	
	@Override
	public final void initListeners() {

		super.initListeners();
		
		//初始化标题
		String service;
		// Builds the title from the type; e.g. 2 gives "个性签名".
		if(infoType == 1) {	//性别
			service = "性别";
		} else if(infoType == 2) {	//签名
			service = "个性签名";
		} else if(infoType == 3) {	//昵称
			service = "昵称";
		}
		else {
			// Any other type shows its own number as the title, e.g. 4 gives "4", and then takes
			// the text-box path below.
			service = infoType + "";
		}
		
		titleView.setText(service);
		
		//修改性别
		if(infoType == 1) {
			
			//显示男，女
			sexLayout.setVisibility(View.VISIBLE);
			//取得之前的性别状态
			sexState = extras.getInt("sex_state");
			//选择性别
			if(sexState == 1) {
				maleOption.setSelected(true);
			} else {
				femaleOption.setSelected(true);
			}
		} else {	//修改签名和昵称
			
			String infoDetail = extras.getString("user_info");
			
			//显示编辑框
			inputField.setVisibility(View.VISIBLE);
			//初始化编辑框内容
			inputField.setText(infoDetail);
			//获取输入框内容
            CharSequence text = inputField.getText();
            // Moving the selection to length places the cursor after the prefilled text so typing
            // appends to it.
            if (text instanceof Spannable) {
                /* 把光标移到末尾 */
                Spannable textSpan = (Spannable)text;
                Selection.setSelection(textSpan, text.length());
            }
		}
	}

	/* 返回：将输入框里的内容传回上一页 */
	@Override
	public void goBack(View view) {
		
		//性别：传回打开时（或选中）的性别状态
		if(infoType == 1) {
			// Returns the sex value held now, which is the opening value unless a button was
			// tapped, since a tap already finishes the screen.
			setResult(RESULT_OK, new Intent().putExtra("success", sexState));
			finish();
			return;
		}
		//保存输入框里的内容
		String newContent = inputField.getText().toString();
		// The text types return the box content as typed, untrimmed and possibly empty.
		setResult(RESULT_OK, new Intent().putExtra("success", newContent));
		
		finish();
	}
	
	/* 代表男女按钮的点击事件 */
	@Override
	public void onClick(View v) {
		/* 修改点击按钮布局中的内容*/
		
		if(v.getId() == R.id.changeToMale) {	// 点男
			// Any view other than changeToMale is taken as the female button; only these two
			// buttons get this listener.
			maleOption.setSelected(true);
			femaleOption.setSelected(false);
			sexState = 1;
		} else {	//点女
			sexState = 0;
			maleOption.setSelected(false);
			femaleOption.setSelected(true);
		}
		/* 完成activity间数据传输,选中男或女就跳回 */
		setResult(RESULT_OK, new Intent().putExtra("success", sexState));
		// One tap both selects and returns, so the user never has to press back to confirm.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		/* 加载布局文件 */
		setContentView(R.layout.c_user_info_edit);
		
		// Restores the sex picked before recreation; initAll then runs with the views freshly
		// found.
		if(savedInstanceState != null) {
			sexState = savedInstanceState.getInt(sexStateKey);
		}
		/* 初始化布局/数据*/
		initAll();

	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		/* 保存输入框等视图的状态 */
		super.onSaveInstanceState(outState);
		/* 保存性别 */
		outState.putInt(sexStateKey, sexState);
	}
}
