/*
 * Shows one activity's detail screen. initListeners reads the banner map from the intent and runs
 * GameDetailLoader with HomeGameDetailHandler through a TaskRunner. The screen also offers a
 * bottom share dialog and a one-key share of the poster; the share SDK is started in onCreate and
 * stopped in onDestroy.
 */
package com.galneza.ty.view.home;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.galneza.ty.R;
import com.galneza.ty.common.util.TaskRunner;
import com.galneza.ty.upload.UploadConfig;
import com.galneza.ty.view.more.MoreBaseActivity;

import java.util.Map;

public class HomeGameDetail extends MoreBaseActivity {


	String activityTitle;
	String imagePath;
	Button buyButton;
	ImageView posterView = null;
	/**
	 * Read from the map's Activity_ID entry, which must hold an Integer; it forms part of the
	 * loader's cache key.
	 */
	int activityId = 0;
	/**
	 * Optional action extra; the value MyEnterActivity makes the loader skip its cache.
	 */
	String action;	
	int isOver = 0;

	/**
	 * Bottom share dialog screenWidth pixels wide; all three buttons share one listener that
	 * also gets the dialog.
	 */
	public void btnOnclick(View v) {
		Dialog share_dialog = new Dialog(HomeGameDetail.this, R.style.MyDialog);

		LayoutInflater inflater = LayoutInflater.from(HomeGameDetail.this);

		View contentView = inflater.inflate(R.layout.share_layout, null);

		Button btn_friend_circle = (Button) contentView
				.findViewById(R.id.btn_friend_circle);
		Button btn_wechat = (Button) contentView.findViewById(R.id.btn_wechat);
		Button btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);

		UploadTypeClickListener listener = new UploadTypeClickListener(HomeGameDetail.this,
				share_dialog);

		btn_friend_circle.setOnClickListener(listener);
		btn_wechat.setOnClickListener(listener);
		btn_cancel.setOnClickListener(listener);

		share_dialog.getWindow().setGravity(Gravity.BOTTOM);
		share_dialog.setContentView(contentView, new ViewGroup.LayoutParams(UploadConfig.screenWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		share_dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.home_game_detail);
		ShareSDK.initSDK(this);
		initAll();

	}
	
	
    @Override
    public void onDestroy() {
       // The SDK is stopped before the activity's own teardown runs.
       ShareSDK.stopSDK(this);
       
       super.onDestroy();
    }


	@Override
	public final void initViews() {
		posterView = (ImageView) findViewById(R.id.imageView1);
		buyButton = (Button) findViewById(R.id.buy);
		buyButton.setEnabled(false);
	}

	@Override
	public final void initListeners() {


		Bundle extras = this.getIntent().getExtras();
		// Without extras or a map, nothing is loaded and the buy button stays disabled.
		if (extras != null) {
			Map curMap = (Map) extras.getSerializable("map");
			if (curMap != null) {
				activityId = (Integer) curMap.get("Activity_ID");
				activityTitle = (String) curMap.get("Activity_Title");
			// action is set before the loader starts, because GameDetailLoader reads it to decide
			// whether to use its cache.
			if(extras.getString("action") != null)
				action = extras.getString("action").toString();

				TaskRunner runner = new TaskRunner();
				runner.execute(this, new GameDetailLoader(this),
						new HomeGameDetailHandler(this));

			}
		}
	}


	
	 
	public void onBtnShare(View v){
		
		// The poster URL joins the server base, the game picture folder and imagePath; imagePath
		// is only read in this class.
		String urlPoster = getResources().getString(R.string.web_url_server)+getResources().getString(R.string.picture_folder_game)+imagePath;

		String title =activityTitle;
				
		OnekeyShare oks = new OnekeyShare();
		
		oks.setNotification(R.drawable.camera_icon, getString(R.string.app_name));
		
		oks.setAddress("");
		oks.setTitle(getString(R.string.app_name));
		oks.setTitleUrl("http://www.share-portal.example/InsPackage");
		oks.setText(title);
		oks.setImageUrl(urlPoster);
		
		oks.setComment(getString(R.string.share));
		oks.setSite(getString(R.string.app_name));
		
		oks.setUrl("http://www.share-portal.example/InsPackage");
		oks.setSiteUrl("http://www.share-portal.example/InsPackage");
		
		oks.setVenueName("Southeast in China");
		oks.setVenueDescription("This is a beautiful place!");
		
		oks.setSilent(false);

		oks.show(this);

	}



}
