/*
 * Shows a user's space as a pull-down-refresh timeline: either the signed-in user's own space,
 * built from saved preferences, or another user's space, passed in through the launching intent's
 * UserInfoModel extra. Loading runs in two steps through handleLoadResult. Step 1 picks the user
 * and hands TaskRunner a loader for the current offset. Step 2 turns resultMap, totalCount and
 * resultList into list rows, footer state and the adapter. The user's header row is a map kept at
 * index 0 of items, and profile edits replace it in place. Changing the background goes from
 * camera or gallery to Crop_Image, then to scaling, saving and upload, each stage keyed by a
 * request code in onActivityResult.
 */
package com.galneza.ty.view.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.ty.R;
import com.galneza.ty.common.util.BitmapUtils;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.PullDownRefreshListView;
import com.galneza.ty.common.util.TaskRunner;
import com.galneza.ty.common.util.UserSession;
import com.galneza.ty.upload.UploadConfig;
import com.galneza.ty.view.activity.TimelineAdapter;
import com.galneza.ty.view.login.ChangeUserDataActivity;
import com.galneza.ty.view.model.UserInfoModel;
import com.galneza.ty.view.more.MoreBaseActivity;
import com.galneza.ty.view.paipai.Crop_Image;
import com.galneza.ty.view.paipai.PaipaiUpload;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyActivity extends MoreBaseActivity {
	UserInfoModel userInfo;
	PullDownRefreshListView refreshListView;
	Button loginButton;
	/**
	 * Static, so every instance shares it; both branches of step 1 in handleLoadResult set it
	 * again.
	 */
	static boolean loggedIn = false;
	Resources resources;
	private LayoutInflater layoutInflater;
	TimelineAdapter adapter;
	int userId;
	private Bundle extras;
	/**
	 * Rows for the adapter. On a first page with a user, a one-entry map under "UserInfoModel"
	 * comes first, followed by the items of every loaded page in order.
	 */
	List items = new ArrayList();

	/**
	 * Offset of the page being loaded. Together with pageSize and totalCount it decides whether a
	 * loading footer or the end message is shown.
	 */
	int offset = 0;
	int pageSize = 3;
	int pageStart = 1;
	int rowCount = 0;
	int totalCount = 0;
	int savedScrollPosition = 0;

	String baseUrl = "";

	/**
	 * Stays true until a load adds at least one row. While it is true, results attach the adapter
	 * and add the user header row instead of restoring savedScrollPosition.
	 */
	boolean firstPage = true;
	boolean loading = false;
	boolean refreshing = false;
	ArrayList resultList;
	Map resultMap = new HashMap();
	String rootDir = CommonUtils.getCachePath();
	String picDir = rootDir + "/" + CommonUtils.cacheSubDir + "/";
	HashMap userInfoMap = new HashMap();

	private TextView emptyTextView;
	private View footerView = null;

	private boolean footerShown = false;
	boolean footerLoading = false;
	private boolean dataLoaded = false;
	private int resumeCount = 0;
	String tempPhotoName = "temp.jpg";
	String bgImageName = "beijing.jpg";
	/**
	 * On a 720 by 1280 screen, X is (720-60)/10 = 66 and Y is 3840/100 = 38; both are sent to
	 * Crop_Image as the crop aspect and reused when scaling the result.
	 */
	int cropRatioX = (UploadConfig.screenWidth - 60) / 10;
	int cropRatioY = UploadConfig.screenHeight*3 / 100;
	private LinearLayout loadingLayout;
	SharedPreferences userPrefs;
	SharedPreferences.Editor prefsEditor;
	TextView spaceTitle;

	/**
	 * Passed to TimelineAdapter, so row views can post messages back to this activity.
	 */
	Handler handler = new MyActivityHandler(this);
	AdapterView.OnItemClickListener itemClickListener = new MyItemClickListener(
			this);
	AbsListView.OnScrollListener scrollListener = new MyScrollListener(this);

	@Override
	public final void initViews() {
		super.initViews();
		// Incremented here and in onResume, which zeroes it; the check in onResume depends on
		// both.
		resumeCount++;
		resources = getResources();
		userPrefs = getSharedPreferences(CommonUtils.cacheSubDir, Context.MODE_PRIVATE);
		prefsEditor = userPrefs.edit();

		userInfo = new UserInfoModel();
		layoutInflater = getLayoutInflater();
		// Inflated without a parent so it can later be added to and removed from the list as a
		// footer.
		footerView = layoutInflater.inflate(R.layout.footer_view, null);
		userInfo = new UserInfoModel();
		loginButton = (Button) this.findViewById(R.id.my_login_btn);
		spaceTitle = (TextView) this.findViewById(R.id.space_title);
		refreshListView = (PullDownRefreshListView) this
				.findViewById(R.id.my_list);
		refreshListView.setFastScrollEnabled(true);// 打开快速滚动
		emptyTextView = (TextView) this.findViewById(R.id.no_record);
		loadingLayout = (LinearLayout) this.findViewById(R.id.my_loading);
	}

	@Override
	public final void initData() {
		super.initData();

		refreshListView.setOnScrollListener(scrollListener);
		refreshListView.setOnItemClickListener(itemClickListener);
		refreshListView.setRefreshListener(new MyRefreshCallback(this));
	}

	@Override
	public final void initListeners() {
		super.initListeners();

		// Uses resources, so initViews must have run first.
		baseUrl = CommonUtils.getAppName(this)
				+ resources.getString(R.string.my_list_path);
		// Read before step 1, which decides between the own space and another user's space by
		// whether extras is null.
		extras = getIntent().getExtras();

		// Resets paging so that the first result builds a new adapter and adds the header row.
		reloadFirstPage();
		handleLoadResult(1, null);
	}

	/**
	 * Message 1 starts a load at the current offset, and message 2 consumes a result. In case 2,
	 * result is only checked for null; the values themselves are read from the resultMap field.
	 */
	final void handleLoadResult(int what, Map result) {
		switch (what) {
		case 1:
			loading = true;
			// Own space: the user is signed in and the screen was opened without extras.
			if (UserSession.sessionId.length() > 1 && extras == null) {
				loginButton.setVisibility(View.GONE);
				loggedIn = true;
				// String.valueOf accepts the stored ID as either a number or text. A missing key
				// becomes "null", and Integer.valueOf then throws NumberFormatException.
				userId = Integer.valueOf(String.valueOf(userPrefs.getAll().get("User_ID")));
				userInfo.setUserId(userId);
				userInfo.setSex(userPrefs.getInt("User_Sex", 1));
				userInfo.setNickname(userPrefs.getString("User_nicheng", ""));
				String nickName = userPrefs.getString("User_nicheng", "");
				if (nickName.length() > 0)
					spaceTitle.setText(nickName + "的空间");
				userInfo.setBackground(userPrefs.getString("User_beijingBreviaryImg", ""));
				userInfo.setAvatar(userPrefs.getString("User_touxiangBreviaryImg",
						""));
			} else {
				userInfo = (UserInfoModel) extras.getSerializable("UserInfoModel");
				loggedIn = false;
				if (userInfo != null) {
					userId = userInfo.getUserId();
					spaceTitle.setText(userInfo.getNickname() + "的空间");
				}
			}

			// The loader captures offset at this moment, so offset must be advanced before this
			// step when a later page is wanted.
			new TaskRunner().execute(this,
					new MyDataLoader(this, offset),
					new MyDataHandler(this));
			break;
		case 2:
			if (refreshing) {
				refreshListView.onRefreshComplete();
			}
			String des = null;
			int resultCode = 0;
			if (result != null) {
				totalCount = (Integer) resultMap.get("Total");
				des = resultMap.get("des").toString();
				resultCode = Integer.valueOf(resultMap.get("code").toString());
				resultList = (ArrayList) resultMap.get("res");
			} else {
				CommonUtils.showShortToast(this, "网络连接出错...");
			}
			// Only code 1000 counts as success. Any other code goes to showError, including a null
			// result, where resultCode stays 0 and des stays null.
			int code = resultCode == 1000 ? 1000 : 100;
			switch (code) {
			case 100:
				showError(des);
				break;
			default:
				ArrayList nList = resultList;
				if (refreshing) {
					// A pull-down refresh replaces the rows instead of appending to them.
					items.clear();
				}
				if (userInfo != null && firstPage) {
					userInfoMap = new HashMap();
					userInfoMap.put("UserInfoModel", userInfo);
					items.add(userInfoMap);
				}
				items.addAll(nList);

				// Example with pageSize 3 and totalCount 10: offsets 0, 3 and 6 give 3, 6 and 9,
				// all below 10, so the loading footer stays. Offset 9 gives 12, so the footer is
				// removed and re-added with the end message. If the first page already holds
				// everything, footerShown is false and no footer appears at all.
				if (offset + pageSize < totalCount && !footerShown) {
					showFooter();
					showFooterLoading();
				} else if (offset + pageSize >= totalCount && footerShown) {
					System.out.println(offset + pageSize);
					if (refreshListView != null) {
						if (refreshListView.getFooterViewsCount() > 0) {
							refreshListView.removeFooterView(footerView);
						}
						footerShown = false;
						footerLoading = false;
					}
					showFooter();
					showFooterMessage("没有更多");
				}

				// Created once per reloadFirstPage, which sets adapter to null; later pages reuse
				// it over the same items list.
				if (adapter == null) {
					adapter = new TimelineAdapter(this, items, handler,
							loggedIn);
				}

				if (firstPage) {
					refreshListView.setBaseAdapter(adapter);
					refreshListView.setVisibility(View.VISIBLE);
				} else {
					// Later pages keep the list at the saved position instead of jumping to the
					// top.
					refreshListView.setSelection(savedScrollPosition);
				}
				// An empty first result leaves firstPage set, so the next result still attaches
				// the adapter and adds the header.
				if (items.size() > 0) {
					firstPage = false;
				}
				adapter.notifyDataSetChanged();
				dataLoaded = true;
				break;
			}
			// Cleared on both success and error, so another load can start and the loading layout
			// is hidden either way.
			loading = false;
			refreshing = false;
			loadingLayout.setVisibility(View.GONE);

			break;
		}
	}

	protected final void openActivity(Class cls) {
		// PaipaiUpload receives an empty list under "list". ChangeUserDataActivity runs for result
		// 777, and the user it returns replaces the header row.
		if (cls == PaipaiUpload.class) {
			ArrayList list = new ArrayList();
			Bundle b = new Bundle();
			b.putSerializable("list", list);
			Intent intent = new Intent(this, cls);
			intent.putExtras(b);
			startActivity(intent); // 执行
		} else if (cls == ChangeUserDataActivity.class) {
			Intent intent = new Intent(this, cls);
			startActivityForResult(intent, 777);
		} else {
			Intent intent = new Intent(this, cls);
			startActivity(intent); // 执行
		}
	}

	public final void showPhotoDialog() {
		// Item 0 is the camera and item 1 the gallery; AvatarDialogListener receives the index of
		// the chosen item.
		String[] operations = { "相机拍摄", "手机相册" };
		new AlertDialog.Builder(this).setItems(operations,
				new AvatarDialogListener(this)).create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored for every request code.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1015:
				// Expects the camera to have written temp.jpg into picDir.
				File tempFile = new File(picDir, tempPhotoName);
				cropImage(Uri.fromFile(tempFile));
				break;
			case 1016:
				Uri uri = data.getData();
				cropImage(uri);
				break;
			case 1017:
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras == null)
						break;
					// The crop result is read as encoded image bytes under "data". Bytes that do
					// not decode give a null bitmap, which ends the handler.
					ByteArrayInputStream is = new ByteArrayInputStream(
							extras.getByteArray("data"));
					Bitmap photo = BitmapFactory.decodeStream(is);

					if (photo == null) {
						return;
					}
					File sdCardDirectory = new File(picDir);
					if (!sdCardDirectory.exists()) {
						sdCardDirectory.mkdirs();
					}

					// The old temp file and the old background are removed before the new
					// background is written under the same name.
					if (CommonUtils.existsInCache(tempPhotoName))
						CommonUtils.deleteDirectory(new File(picDir,
								tempPhotoName));

					if (CommonUtils.existsInCache(bgImageName))
						CommonUtils.deleteDirectory(new File(picDir,
								bgImageName));

					// Width is fixed at UploadConfig.screenWidth and height keeps the Y:X ratio.
					// Multiplying before dividing limits integer truncation, e.g. width 600 with
					// X=3, Y=2 gives 600*2/3 = 400.
					photo = BitmapUtils.scaleBitmap(photo,
							UploadConfig.screenWidth,
							cropRatioY
									* UploadConfig.screenWidth
									/ cropRatioX);
					File cropFile = new File(picDir, bgImageName);
					FileOutputStream outStream = null;
					try {
						outStream = new FileOutputStream(cropFile);
						photo.compress(Bitmap.CompressFormat.JPEG, 100,
								outStream);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} finally {
						try {
							// Null when the file could not be opened.
							if (outStream != null) {
								outStream.flush();
								outStream.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

					String imageName = bgImageName;
					// The upload runs only when the network is connected; the saved file stays on
					// disk either way.
					if (CommonUtils
							.getNetworkState(MyActivity.this).isConnected()) {
						new TaskRunner().execute(MyActivity.this,
								new BackgroundUploadTask(MyActivity.this, cropFile),
								new BackgroundUploadHandler(MyActivity.this, imageName));
					} else {
						CommonUtils.showNoNetworkToast(MyActivity.this);
					}
				}
				break;
			case 777:
				// Replaces the header row at index 0, which step 2 added on the first page, and
				// hands the list to the adapter. The case then falls through to default, which
				// only breaks.
				userInfo = (UserInfoModel) data.getSerializableExtra("UserInfoModel");
				userInfoMap.clear();
				userInfoMap.put("UserInfoModel", userInfo);
				items.remove(0);
				items.add(0, userInfoMap);
				adapter.updateUserInfo(items);
			default:
				break;
			}
		}
	}

	private void cropImage(Uri uri) {
		Intent cropIntent = new Intent(this, Crop_Image.class);
		String cropPath = null;
		if (uri != null) {
			// Content URIs are resolved to a file path through the MediaStore DATA column, and
			// file URIs have their scheme prefix stripped. Any other scheme, or a null uri, leaves
			// the path null, and Crop_Image is started anyway.
			if (uri.getScheme().toString().compareTo("content") == 0) {
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(uri,
						filePathColumn, null, null, null);
				// No cursor or no row leaves the path null.
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						int column = cursor.getColumnIndex(filePathColumn[0]);
						cropPath = cursor.getString(column);
					}
					cursor.close();
				}
			} else if (uri.getScheme().compareTo("file") == 0) {
				cropPath = uri.toString().replace("file://", "");
			}
		}

		cropIntent.putExtra("url", cropPath);
		// The keys must be exactly "RatioX" and "Ratioy". The cropped result comes back as request
		// 1017.
		cropIntent.putExtra("RatioX", cropRatioX);
		cropIntent.putExtra("Ratioy", cropRatioY);
		startActivityForResult(cropIntent, 1017);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before initAll so the findViewById lookups in this class have a layout to search.
		setContentView(R.layout.spae);
		initAll();
	}

	private void showError(String errMsg) {
		// A message containing "未登录" means the session is no longer valid, so the session is
		// cleared and login opens. Otherwise the text goes to the empty view when there are no
		// rows, or to the footer unless a refresh is running.
		if (errMsg != null && errMsg.contains("未登录")) {
			Toast.makeText(this, "该账号在另一地点登陆，请重新登陆", Toast.LENGTH_SHORT)
					.show();
			clearSession();
			openLogin(this);
		} else {
			if (items.size() == 0 && errMsg != null) {
				emptyTextView.setVisibility(View.VISIBLE);
				emptyTextView.setText(errMsg);
			} else {
				if (!refreshing) {
					showFooterMessage("网络连接失败");
				}
			}
		}
	}

	private void showFooterMessage(String errMsg) {
		if (footerView != null) {
			TextView messageView = (TextView) footerView
					.findViewById(R.id.footerMessage);
			messageView.setText(errMsg);
			messageView.setVisibility(View.VISIBLE);
			((LinearLayout) footerView.findViewById(R.id.footerProgress))
					.setVisibility(View.GONE);
			// With footerShown false, the next result that still has more pages calls showFooter
			// and showFooterLoading again, which replaces this message.
			footerShown = false;
			footerLoading = false;
		}
	}

	/**
	 * Marks the next first-page load as a pull-down refresh, which replaces the list.
	 */
	static void markRefreshing(MyActivity activity) {
		activity.refreshing = true;
	}

	final void reloadFirstPage() {
		if (!CommonUtils
				.getNetworkState(this).isConnected()) {
			showError("当前无网络,请检查网络");// 无网络
		} else {
			emptyTextView.setVisibility(View.GONE);
		}

		offset = 0;
		firstPage = true;
		// A null adapter makes the next result build a fresh TimelineAdapter.
		adapter = null;
	}

	/**
	 * 在listview底部增加一条“加载中...”信息
	 */
	private void showFooter() {
		if (refreshListView != null) {
			// Adds the view only when the list has no footer, so repeated calls never stack
			// footers; footerShown is set either way.
			if (refreshListView.getFooterViewsCount() == 0)
				refreshListView.addFooterView(footerView);
			footerShown = true;
		}
	}

	final void showFooterLoading() {
		if (footerView != null) {
			((LinearLayout) footerView.findViewById(R.id.footerProgress))
					.setVisibility(View.VISIBLE);
			((TextView) footerView.findViewById(R.id.footerMessage))
					.setVisibility(View.GONE);
			footerLoading = true;
		}
	}

	/**
	 * Message 97 is posted after one second either once after reloadNeeded (which is then cleared) or
	 * when nothing has loaded yet and resumeCount is 1.
	 */
	@Override
	protected void onResume() {
		// initViews also increments this, and the count is zeroed below. So it equals 1 at the
		// check only when initViews has not run since the previous resume.
		resumeCount++;

		if (reloadNeeded && UserSession.sessionId != null
				&& UserSession.sessionId.length() > 0) {
			refreshing = true;
			handler.sendEmptyMessageDelayed(97, 1000);
			reloadNeeded = false;
		} else {
			if (!dataLoaded && resumeCount == 1) {
				handler.sendEmptyMessageDelayed(97, 1000);
				
			}
		}
		resumeCount = 0;
		super.onResume();

	}
}
