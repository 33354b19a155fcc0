/*
 * Profile editing screen. Stored values from the user SharedPreferences fill the sex, nickname,
 * signature and avatar views. Sex, signature and nickname are edited in ChangeUserEdit, opened for
 * result with request codes 1, 2 and 3; the avatar goes from camera or gallery through Crop_Image
 * and is saved as a 160-pixel JPEG. The save button checks the shown text and sends only changed
 * fields plus the session id through TaskRunner. saveUserInfo writes the server's reply back to
 * the preferences.
 */
package com.galneza.ty.view.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.ty.R;
import com.galneza.ty.common.util.BitmapUtils;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.ImageLoader;
import com.galneza.ty.common.util.TaskRunner;
import com.galneza.ty.common.util.UserSession;
import com.galneza.ty.view.model.UserInfoModel;
import com.galneza.ty.view.more.MoreBaseActivity;
import com.galneza.ty.view.paipai.Crop_Image;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ChangeUserDataActivity extends MoreBaseActivity implements
		View.OnClickListener {
	UserInfoModel userInfo;
	Button saveButton;
	Map uploadParams;
	String userId;
	RelativeLayout sexLayout = null;
	RelativeLayout markLayout = null;
	RelativeLayout nickLayout = null;
	int editMode;
	String nickname;
	String mark;
	int originalSex;
	SharedPreferences userPrefs;
	/**
	 * Set in onCreate and used by initViews, the toasts and saveUserInfo, so all of these need an
	 * instance to have been created.
	 */
	public static ChangeUserDataActivity instance;
	static TextView markView;
	private static Bitmap cachedBitmap = null;
	static TextView nickView;
	static TextView sexView;
	static ImageView avatarView;
	int avatarSize = 160;
	private boolean avatarChanged = false;
	private File avatarFile = null;
	String rootDir = CommonUtils.getCachePath();
	/**
	 * Directory that holds temp.jpg and the cropped touxiang.jpg.
	 */
	String userDir = rootDir + "/" + CommonUtils.cacheSubDir + "/";
	String tempName = "temp.jpg";
	String avatarName = "touxiang.jpg";
	/**
	 * Edited values are held statically; currentSex is updated from ChangeUserEdit, while
	 * currentNick and currentMark are re-read from the views on save.
	 */
	static int currentSex;
	static String currentNick;
	static String currentMark;

	/**
	 * 处理点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_information_head:
			// 选择头像
			String[] items = { "相机拍摄", "手机相册", "取消" };
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setItems(items, new AvatarSourceListener(this));
			builder.create().show();
			break;
		case R.id.user_sex_info:
			// 修改性别
			this.editMode = 1;
			// editMode doubles as the request code, matching cases 1 to 3 in onActivityResult.
			startActivityForResult(new Intent(this, ChangeUserEdit.class)
					.putExtra("changeinfomark", this.editMode)
					.putExtra("sex_state", currentSex), this.editMode);
			break;
		case R.id.user_mark_info:
			// 修改签名
			this.editMode = 2;
			startActivityForResult(new Intent(this, ChangeUserEdit.class)
					.putExtra("changeinfomark", this.editMode)
					.putExtra("user_info", mark), this.editMode);
			break;
		case R.id.user_nickname_info:
			// 修改昵称
			this.editMode = 3;
			startActivityForResult(new Intent(this, ChangeUserEdit.class)
					.putExtra("changeinfomark", this.editMode)
					.putExtra("user_info", currentNick), this.editMode);
			break;
		case R.id.button_username_save:
			Map updateParams = new HashMap();
			
			//判断是否有输入错误
			currentMark = markView.getText().toString().trim();
			currentNick = nickView.getText().toString().trim();
			// The values come from the text views, so results returned by ChangeUserEdit are
			// included; for example, a 9-character nickname or a 21-character signature is
			// rejected with a toast and nothing is sent.
			if(currentMark.length() > 20){//签名
				Toast.makeText(instance, "请输入小于20位的个性签名", Toast.LENGTH_SHORT).show();
				break;
			}
			if(currentNick.length() > 8 || currentNick.length() <= 0){//昵称
				Toast.makeText(instance, "请输入1-8位的昵称", Toast.LENGTH_SHORT).show();
				break;
			}

			// Only fields that differ from the loaded values go into the request.
			if (!currentNick.equals(nickname)) {
				updateParams.put("User_nicheng", currentNick);
			}
			if (!currentMark.equals(mark)) {
				updateParams.put("User_Mark", currentMark);
			}
			if (currentSex != originalSex) {
				updateParams.put("User_Sex", String.valueOf(currentSex));
			}
			if (avatarChanged) {
				// uploadParams is replaced only when an avatar was cropped; otherwise it keeps its
				// previous value, which is null until then.
				uploadParams = new HashMap();
				uploadParams.put("User_touxiang", avatarFile);
			}

			if (updateParams.size() <= 0 && !avatarChanged) {
				Toast.makeText(instance, "没有内容更新", Toast.LENGTH_SHORT).show();
				break;
			} else {
				// The session id is added after the emptiness check, so it never counts as a
				// change.
				updateParams.put("User_SessionID", UserSession.sessionId);
				Map uploads = this.uploadParams;
				// 没有网络时不提交
				if (!CommonUtils.getNetworkState(this).isConnected()) {
					CommonUtils.showNoNetworkToast(this);
					break;
				}
				new TaskRunner().execute(instance, new UserInfoTask(this,
						updateParams, uploads), new UserInfoHandler(this));
			}

			break;
		default:
			break;
		}
	}

	/**
	 * 初始化页面
	 */
	@Override
	public final void initViews() {
		// 头像
		avatarView = (ImageView) this.findViewById(R.id.user_information_head);
		// 保存按钮
		saveButton = (Button) this.findViewById(R.id.button_username_save);
		// 性别
		sexView = (TextView) findViewById(R.id.user_sex_info_xinbie);
		sexLayout = (RelativeLayout) findViewById(R.id.user_sex_info);
		// 个性签名
		markLayout = (RelativeLayout) findViewById(R.id.user_mark_info);
		// 昵称
		nickLayout = (RelativeLayout) findViewById(R.id.user_nickname_info);
		nickView = (TextView) findViewById(R.id.user_nickname_info_nicheng);
		markView = (TextView) findViewById(R.id.user_mark_info_mark);
		// 用户信息的SharedPreferences
		userPrefs = instance.getSharedPreferences(
				CommonUtils.cacheSubDir, Context.MODE_PRIVATE);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent motion) {
		// On each touch-down, the keyboard is hidden when CommonUtils reports the touch as outside
		// an edit text; the event is still dispatched as usual.
		if(motion.getAction() == MotionEvent.ACTION_DOWN){
			View view = getCurrentFocus();
			if(CommonUtils.isTouchOutsideEditText(view, motion)){
				CommonUtils.hideKeyboard(instance, view.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(motion);
	}

	/**
	 * 设置页面监听
	 */
	@Override
	public final void initData() {
		super.initData();
		// Every clickable area goes to onClick, which tells them apart by view id.
		saveButton.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		markLayout.setOnClickListener(this);
		nickLayout.setOnClickListener(this);
		avatarView.setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	@Override
	public final void initListeners() {
		super.initListeners();

		// User_ID may be stored as an int, as saveUserInfo does it; then getString throws
		// ClassCastException, and the int is read and turned into a string instead.
		try {
			this.userId = userPrefs.getString("User_ID",
					null);
		} catch (Exception e) {
			this.userId = String.valueOf(userPrefs.getInt(
					"User_ID", 0));
		}
		// Sex 1 shows as male; 0, the default when nothing is stored, and any other value show as
		// female.
		this.originalSex = userPrefs.getInt("User_Sex", 0);
		currentSex = originalSex;

		if (this.originalSex == 1) {
			sexView.setText("男");
		} else {
			sexView.setText("女");
		}
		// nickname and mark keep the loaded values that the save step compares against.
		this.currentNick = this.nickname = userPrefs.getString("User_nicheng",
				"");
		if (nickname.length() > 0) {
			nickView.setText(nickname);
		}
		this.mark = userPrefs.getString("User_Mark", "");
		if (mark.length() > 0) {
			markView.setText(mark);
		}

		// 头像
		String breviaryImg = userPrefs.getString(
				"User_touxiangBreviaryImg", "");
		String imgPath = CommonUtils.getFullAppName(instance)
				+ breviaryImg;
		int reqWidth = avatarSize;

		// With no stored avatar path, the view keeps its default image. Otherwise the cached copy
		// is used, or the image is decoded from the full path built above, cached and shown.
		if (breviaryImg.length() > 0) {
			avatarView.setTag(imgPath);
			Bitmap bitmap = CommonUtils.loadCachedBitmap(breviaryImg);
			if (bitmap != null) {
				avatarView.setImageBitmap(bitmap);
			} else {

				Bitmap bm = ImageLoader.decodeSampledBitmap(imgPath, 128);
				if (bm != null) {
					CommonUtils.saveBitmapSafely(bm, breviaryImg);
				}
				if (bm != null) {
					avatarView.setImageBitmap(bm);
				}
			}

		}

	}

	/**
	 * 处理返回的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Cancelled or failed results are ignored for every request code.
			if (resultCode == RESULT_OK) {
				String content;
				Bitmap bitmap = null;
				File avatarFile = null;
				
				switch (requestCode) {
					// Camera result: the photo is read from temp.jpg in userDir and sent to
					// cropping.
					case 1015://相机
						File temp = new File(userDir, this.tempName);
						Uri uri = Uri.fromFile(temp);
				        startCrop(uri);
						break;
					// Gallery result: the picked content Uri is sent to cropping.
					case 1016://图册
						startCrop(data.getData());
						break;
					case 1017:// 裁剪结果
						if (data != null) {
							Bundle extra = data.getExtras();
							if (extra != null) {
								// The crop screen returns the image as bytes under "data". The
								// bytes are decoded, the old temp and avatar files are removed,
								// and the image is scaled to 160 by 160 and written as
								// touxiang.jpg.
								InputStream is = new ByteArrayInputStream(
										extra.getByteArray("data"));
								bitmap = BitmapFactory.decodeStream(is);
								if (bitmap != null) {// 保存头像
									File dir = new File(userDir);
									if (!dir.exists()) {
										dir.mkdirs();
									}

									if (CommonUtils
											.existsInCache(this.tempName)) {
										CommonUtils
												.deleteDirectory(new File(
														this.userDir,
														this.tempName));
									}

									if (CommonUtils
											.existsInCache(this.avatarName)) {
										CommonUtils
												.deleteDirectory(new File(
														this.userDir,
														this.avatarName));
									}

									avatarFile = new File(userDir,
											avatarName);

									// 把图片缩小为头像的大小
									bitmap = BitmapUtils.scaleBitmap(bitmap,
											this.avatarSize, this.avatarSize);

									// fout stays null if the file cannot be opened, so the finally
									// block closes the stream only when it exists.
									FileOutputStream fout = null;
									try {
										fout = new FileOutputStream(avatarFile);
										bitmap.compress(
												Bitmap.CompressFormat.JPEG,
												100,
												fout);
									} catch (FileNotFoundException e) {
										e.printStackTrace();
									} finally {
										try {
											if (fout != null) {
												fout.flush();
												fout.close();
											}
										} catch (IOException e) {
											e.printStackTrace();
										}
									}
									
									// The avatar is marked changed only after a successful decode,
									// so the save button uploads this file.
									avatarView.setImageBitmap(bitmap);
									// The local avatarFile shadows the field, and this assignment
									// is what the save step reads.
									this.avatarFile = avatarFile;
									this.avatarChanged = true;
								}
							}
						}
						break;
					case 1:// 性别
						if (resultCode == RESULT_OK) {
							// "success" holds an int for sex but a string in the signature and
							// nickname cases.
							currentSex = data.getExtras().getInt("success");
							if (currentSex == 1) {
								sexView.setText("男");
							} else {
								sexView.setText("女");
							}
						}
						break;
					case 2:// 签名
						content = data.getExtras().getString("success");
						markView.setText(content);
						break;
					case 3:// 昵称
						content = data.getExtras().getString("success");
						nickView.setText(content);
						break;
					default:
					}
				}
	}

	/**
	 * 跳转到裁剪页面
	 * @param uri 原始照片的路径
	 */
	private void startCrop(Uri uri){
		String path = null;
		Intent intentAction = new Intent(ChangeUserDataActivity.this, Crop_Image.class);

		if (uri != null) {
			if(uri.getScheme().toString().compareTo("content") == 0){//从图册中
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null,
						null);
				// No cursor or no row leaves the path null.
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						int columnIndex = cursor
								.getColumnIndex(filePathColumn[0]);
						path = cursor.getString(columnIndex);
					}
					cursor.close();
				}
			}else if(uri.getScheme().compareTo("file") == 0){//从相机中
				path = uri.toString();
				path = path.replace("file://", "");
			}
		}
		
		intentAction.putExtra("url", path);
		// Request code 1017 sends the cropped image back to onActivityResult.
		startActivityForResult(intentAction, 1017);
	}

	/**
	 * 保存服务器返回的用户信息
	 */
	static void saveUserInfo(ChangeUserDataActivity activity, Map map) {
		activity.userInfo = new UserInfoModel();
		// The preferences are opened through the static instance, so an instance must exist.
		SharedPreferences.Editor editor = ChangeUserDataActivity.instance
				.getSharedPreferences(CommonUtils.cacheSubDir, Context.MODE_PRIVATE).edit();
		try {
			if (map.get("User_Sex") != null) {
				// User_Sex and User_ID must be Integers. Each key is optional, and an absent key
				// leaves its stored value unchanged.
				activity.userInfo.setSex(((Integer) map.get("User_Sex")).intValue());
				editor.putInt("User_Sex", (Integer) map.get("User_Sex"));
			}
			if (map.get("User_Mark") != null) {
				activity.userInfo.setSignature(map.get("User_Mark").toString());
				editor.putString("User_Mark", map.get("User_Mark").toString());
			}
			if (map.get("User_nicheng") != null) {
				activity.userInfo.setNickname(map.get("User_nicheng").toString());
				editor.putString("User_nicheng", map.get("User_nicheng").toString());
			}
			if (map.get("User_ID") != null) {
				activity.userInfo.setUserId(((Integer) map.get("User_ID")).intValue());
				editor.putInt("User_ID", (Integer) map.get("User_ID"));
			}
			// 头像
			if (map.get("User_touxiangBreviaryImg") != null) {
				String breviaryImg = map.get("User_touxiangBreviaryImg").toString();
				activity.userInfo.setAvatar(breviaryImg);
				editor.putString("User_touxiangBreviaryImg", breviaryImg);
				String imgPath = CommonUtils.getFullAppName(ChangeUserDataActivity.instance)
						+ breviaryImg;
				// The avatar is decoded and cached only when no cached copy exists yet.
				if (CommonUtils.loadCachedBitmap(breviaryImg) == null) {
					Bitmap bm = ImageLoader.decodeSampledBitmap(imgPath, 2);
					if (bm != null) {
						try {
							CommonUtils.saveBitmap(bm, breviaryImg);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			// commit is reached only when nothing above throws; after an exception, none of the
			// pending edits are saved.
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.changeuserdata);
		// initViews and saveUserInfo read instance, so it is assigned here before initAll.
		instance = this;

		initAll();
	}

	@Override
	public void onDestroy() {
		// The static bitmap is cleared after recycling, so this check skips it next time.
		if (ChangeUserDataActivity.cachedBitmap != null
				&& !ChangeUserDataActivity.cachedBitmap.isRecycled()) {
			ChangeUserDataActivity.cachedBitmap.recycle();
			ChangeUserDataActivity.cachedBitmap = null;
		}
		this.finish();
		super.onDestroy();
	}
}
