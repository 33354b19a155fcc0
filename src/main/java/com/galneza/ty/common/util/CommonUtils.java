/*
 * Static helpers shared by the app's screens: toasts, keyboard hiding, a confirm dialog, two kinds
 * of loading indicator, preference reads and writes, network and screen queries, input checks,
 * relative post times and an on-disk image cache. The image cache lives under getCachePath() plus
 * cacheSubDir. The save methods write there, and loadCachedDrawable, loadCachedBitmap and
 * existsInCache rebuild the same path, so the filename given to each must match. The preference
 * helpers share one lazily opened "commonData" file through sp, while clearUserSession edits the
 * separate file named by cacheSubDir. showProgressDialog must run before dismissProgressDialog,
 * which reads the field it sets.
 */
package com.galneza.ty.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.galneza.ty.R;
import com.galneza.ty.application.BeatifulCityApplication;
import com.galneza.ty.common.model.NetworkState;
import com.galneza.ty.common.model.Viewport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * 通用工具
 *
 */
public final class CommonUtils {
	/**
	 * Subfolder of getCachePath() that holds cached images; clearUserSession also uses it as a
	 * preferences file name.
	 */
	public static String cacheSubDir = "zmty";
	/** The preferences file of the session and of the cached replies: the same name as cacheSubDir. */
	public static final String PREFS_NAME = "zmty";
	/**
	 * Each save method sets this to the image folder as a side effect; the load methods rebuild
	 * the path themselves and do not read it.
	 */
	public static File cacheDir;
	/**
	 * When false, logDebug writes nothing.
	 */
	static boolean debugLog =true;

	/**
	 * Opened on first use by putPreference, getPreference or getPreferences with whatever context
	 * is passed first, then reused by every later call.
	 */
	private static SharedPreferences sp;
	/**
	 * 加载Dialog
	 */
	public static Dialog loadingDialog;
	

	public static String getBrand() {
			return Build.BRAND;
	}

	public static String getAppName(Context context) {
		return context.getString(R.string.app_name);
	}

	/**
	 * Returns null both for a null object and for one whose toString() is empty, so callers can
	 * treat the two alike.
	 */
	public static String toNonEmptyString(Object obj) {
		if (obj != null && obj.toString().length() > 0) {
			return obj.toString();
		}
		return null;
	}
	

	/**
	 * 将字符串时间转换成日历对象(格式如：yyyy-MM-dd HH:mm)
	 * 
	 * @param calendar
	 *            日历对象
	 * @param dateTimeStr
	 *            日历字符串
	 * @return 日历对象，时间不合格式时为 null
	 */
	private static Calendar parseDateTime(Calendar calendar, String dateTimeStr) {
		// The pattern has no seconds, so callers strip them first. On a mismatch the stack trace
		// is printed and null is returned, and the passed calendar is left unchanged.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date dateTime = null;
		try {
			dateTime = sdf.parse(dateTimeStr);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
		calendar.setTime(dateTime);
		return calendar;
	}
	/**
	 * 提示网络未连接
	 * 
	 * @param context
	 */
	public static void showNoNetworkToast(Activity context) {
		Toast.makeText(context, "无法连接到网络，请设置网络", Toast.LENGTH_SHORT).show();
	}

	/**
	 * A null token does nothing. HIDE_NOT_ALWAYS hides the keyboard unless it was shown with
	 * SHOW_FORCED.
	 */
	public static void hideKeyboard(Context context, IBinder windowToken) {
		if (windowToken != null) {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(windowToken,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	/**
	 * 加载异步加载图片
	 * 
	 * @param context
	 * @param imageView
	 *            图片控件
	 * @param from
	 *            图片来源
	 * @param defaultImage
	 *            默认图片
	 */
	public static void loadImage(Context context, ImageView imageView,
			String from, int defaultImage) {
		// A null source loads nothing and leaves the view as it is. Otherwise the URL is the app
		// name, then the short name, then from, and the default image is passed on to ImageLoader.
		if (from != null) {
			String url = getFullAppName(context) + from;
			ImageLoader.loadImage(context, imageView, url, defaultImage);
		}
	}
	
	public static void showShortToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
	/**
	 * 保存值到偏好
	 * @param key 偏好名
	 * @param value 偏好值
	 * @param classType 偏好数据类型
	 */
	public static void putPreference(Context context, String key, Object value,
			Class classType) {
		// Every write goes through the shared sp and commits synchronously. Types are matched by
		// exact class: HashSet is stored as a string set and StringBuilder as its text, while any
		// class not listed stores nothing.
		if (sp == null)
			sp = context.getSharedPreferences("commonData",
					Context.MODE_PRIVATE);
		if (classType == String.class)
			sp.edit().putString(key, (String) value).commit();
		else if (classType == Integer.class)
			sp.edit().putInt(key, (Integer) value).commit();
		else if (classType == Float.class)
			sp.edit().putFloat(key, (Float) value).commit();
		else if (classType == HashSet.class)
			sp.edit().putStringSet(key, (Set) value).commit();
		else if (classType == Boolean.class)
			sp.edit().putBoolean(key, (Boolean) value).commit();
		else if (classType == StringBuilder.class)
			sp.edit().putString(key, value.toString()).commit();
	}

	/**
	 * 显示确定对话框
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            标题
	 * @param message
	 *            消息
	 * @param confirm
	 *            确认按钮文字
	 * @param cancel
	 *            取消按钮文字
	 * @param listener
	 *            确定事件监听器
	 */
	public static void showConfirmDialog(Context context, String title,
			String message, String confirm, String cancel,
			View.OnClickListener listener) {
		// The cancel listener is cleared, so the cancel button only closes the dialog. A null or
		// empty title, message or button text keeps the layout's default.
		ConfirmDialog dialog = new ConfirmDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setConfirmText(confirm);
		dialog.setConfirmListener(listener);
		dialog.setCancelText(cancel);
		dialog.clearCancelListener();
		dialog.show();
	}
	/**
	 * Writes the bitmap into the image cache and then recycles it, so the caller must not use it
	 * afterwards. The recycle also runs when the file already exists and nothing is written,
	 * because that early return still passes through finally.
	 */
	public static void saveBitmap(Bitmap bitmap, String filename) {
		FileOutputStream out = null;
		try {
			String cachePath = getCachePath();
			// 获取缓存目录
			cacheDir = new File(cachePath + "/" + cacheSubDir);
			if (!cacheDir.exists())
				cacheDir.mkdir(); // 创建缓存目录
			String path = cacheDir.getAbsolutePath() + "/" + filename;
			// 图片名已经包含目录
			if (filename.contains("/")) {
				String dir = filename.substring(0,
						filename.lastIndexOf("/"));
				dir = cacheDir.getAbsolutePath() + "/" + dir;
				File f = new File(dir);
				if (!f.exists())
					f.mkdir();
			}
			File file = new File(path);
			// An existing file is never overwritten, so a changed image saved under the same name
			// keeps its old bytes.
			if (file.exists())
				return;

			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			String filenameLowerCase = filename.toLowerCase();
			// The format follows the extension, ignoring case: .jpg and .jpeg give JPEG, .png
			// gives PNG, and any other name is still written as JPEG, all at quality 100.
			if (filenameLowerCase.endsWith(".jpg")
					|| filenameLowerCase.endsWith(".jpeg"))
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			else if (filenameLowerCase.endsWith(".png"))
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			else
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

			byte[] b = stream.toByteArray();

			out = new FileOutputStream(file);

			if (b != null)
				out.write(b);
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			try {
				if (out != null)
					out.close();
				// 回收图片对象
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
					System.gc();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same steps as saveBitmapSafely, but it takes a Drawable, which must be a BitmapDrawable. Any
	 * other type throws ClassCastException, which is caught and printed, so nothing is saved. The
	 * bitmap is not recycled.
	 */
	public static void saveDrawable(Drawable img, String filename) {
		FileOutputStream out = null;
		try {
			String cachePath = getCachePath();
			// 获取缓存目录
			cacheDir = new File(cachePath + "/" + cacheSubDir);
			if (!cacheDir.exists())
				cacheDir.mkdir(); // 创建缓存目录
			String path = cacheDir.getAbsolutePath() + "/" + filename;
			// 图片名已经包含目录
			if (filename.contains("/")) {
				String dir = filename.substring(0,
						filename.lastIndexOf("/"));
				dir = cacheDir.getAbsolutePath() + "/" + dir;
				File f = new File(dir);
				if (!f.exists())
					f.mkdir();
			}
			File file = new File(path);
			if (file.exists())
				return;

			Bitmap bitmap = ((BitmapDrawable) img).getBitmap();
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			String filenameLowerCase = filename.toLowerCase();
			if (filenameLowerCase.endsWith(".jpg")
					|| filenameLowerCase.endsWith(".jpeg"))
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			else if (filenameLowerCase.endsWith(".png"))
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			else
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			byte[] b = stream.toByteArray();

			out = new FileOutputStream(file);
			if (b != null)
				out.write(b);
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Writes at error level with a fixed tag, and only while debugLog is true.
	 */
	public static void logDebug(String msg) {
		if (CommonUtils.debugLog)
			Log.e("最美太原", msg);
	}

	/**
	 * 判断点击位置是否在EditText以外
	 * 
	 * @param v
	 *            响应事件的VIEW
	 * @param event
	 *            事件
	 * @return 点击位置是否在VIEW以外
	 */
	public static boolean isTouchOutsideEditText(View v, MotionEvent event) {
		// Returns false for a null view or a view that is not an EditText, so only an EditText can
		// report an outside touch.
		boolean touchOutside = false;
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			// 获取视图在窗口的位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0], top = leftTop[1];
			int bottom = top + v.getHeight(), right = left + v.getWidth();
			// The event's getX/getY are compared with the view's position in the window, and the
			// bounds are exclusive. For left 10 and width 100, x = 50 is inside, while x = 10 or x
			// = 110 counts as outside.
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 保留点击EditText的事件
				touchOutside = false;
			} else {
				touchOutside = true;
			}
		}
		return touchOutside;
	}

	/**
	 * Deletes depth first, children before the folder itself. It stops at the first entry that
	 * cannot be deleted, returns false and leaves the rest in place. A plain file is simply
	 * deleted.
	 */
	public static boolean deleteDirectory(File dir) {
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDirectory(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}

		return dir.delete();
	}

	/**
	 * 取图片缓存文件夹路径
	 * 
	 * @return 图片缓存文件夹路径
	 */
	public static String getCachePath() {
		String cacheDirectory;
		// The folder name is the last segment of the package name, for example "c" for "a.b.c".
		String appPackage = BeatifulCityApplication.getInstance()
				.getPackageName();
		String appName = appPackage
				.substring(appPackage.lastIndexOf(".") + 1,
						appPackage.length());
		// Uses external storage when it is mounted and the app's internal cache folder otherwise.
		// mkdirs runs on every call, so the returned folder can be used straight away.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
			cacheDirectory = BeatifulCityApplication.getInstance().getCacheDir()
					.getAbsolutePath();
		else
			cacheDirectory = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/" + appName;
		File f = new File(cacheDirectory);
		if (!f.exists())
			f.mkdirs();
		return cacheDirectory;
	}

	/**
	 * 取应用名与简称拼接的字符串
	 */
	public static String getFullAppName(Context context) {
		// The two strings are joined with no separator; loadImage uses the result as its URL
		// prefix.
		return context.getString(R.string.app_name)
				+ context.getString(R.string.app_short_name);
	}

	/**
	 * 获取相对发帖时间：同一小时内显示“刚刚”或“～分钟前”；同一天内显示“～小时前”；
	 * 同月不同天显示“昨天”、“前天”或“～天之前”；同年不同月显示“～个月前”；不同年份返回去掉秒的原时间
	 * 
	 * @param cTime
	 *            发帖时间
	 * @return 相对发帖时间
	 */
	public static String getRelativeTime(String cTime) {
		// 去掉秒
		cTime = cTime.substring(0, cTime.lastIndexOf(":"));
		// cTime must contain a colon, or substring throws. Its seconds are already cut, so for
		// "... 14:05:30" this base answer is "... 14:05", which is returned for a different year
		// or an unparsable time.
		String returnTime = cTime;
		Calendar cCal = Calendar.getInstance();
		cCal = parseDateTime(cCal, cTime);
		// A time in another format is shown as given, without seconds.
		if (cCal == null)
			return returnTime;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// The current time is formatted and parsed back, which drops its seconds so both times
		// compare at minute precision.
		String curTimeString = sdf.format(new Date());
		CommonUtils.logDebug("当前时间:" + curTimeString);
		CommonUtils.logDebug(curTimeString);
		Calendar nCal = Calendar.getInstance();
		nCal = parseDateTime(nCal, curTimeString);
		// Each level compares one field and only goes deeper when that field is equal. Every
		// difference uses Math.abs, so a time in the future reads the same as one in the past.
		if (cCal.get(Calendar.YEAR) == nCal.get(Calendar.YEAR)) {
			// 年度相同
			if (cCal.get(Calendar.MONTH) == nCal.get(Calendar.MONTH)) {
				// 月份相同
				if (cCal.get(Calendar.DATE) == nCal.get(Calendar.DATE)) {
					// 日期相同
					if (cCal.get(Calendar.HOUR_OF_DAY) == nCal
							.get(Calendar.HOUR_OF_DAY)) {
						// 小时相同
						int cMinute = cCal.get(Calendar.MINUTE);
						int nMinute = nCal.get(Calendar.MINUTE);
						// Same hour: equal minutes give the "just now" text, otherwise the minute
						// gap is shown, e.g. 14:05 against 14:20 gives 15 minutes.
						int differG = Math.abs(nMinute - cMinute);
						if (differG <= 0)
							returnTime = "刚刚";
						else
							returnTime = String.valueOf(differG) + "分钟前";
					} else {
						// 小时不同：按分钟相减，不足一小时显示分钟
						int nHourMinute = nCal.get(Calendar.HOUR_OF_DAY) * 60
								+ nCal.get(Calendar.MINUTE);
						int cHourMinute = cCal.get(Calendar.HOUR_OF_DAY) * 60
								+ cCal.get(Calendar.MINUTE);
						// Different hour on the same day: minutes since midnight are subtracted
						// and divided by 60. For 14:50 and 15:10 that is 910 - 890 = 20, and 20 /
						// 60 = 0, so 20 minutes is shown. For 14:05 and 16:02 it is 117 / 60 = 1
						// hour.
						int differG = Math.abs(nHourMinute - cHourMinute) / 60;
						if (differG <= 0) {
							differG = Math.abs(nHourMinute - cHourMinute);
							returnTime = String.valueOf(differG) + "分钟前";
						} else
							returnTime = String.valueOf(differG) + "小时前";
					}
				} else {
					// 日期不同
					int differG = Math.abs(nCal.get(Calendar.DATE)
							- cCal.get(Calendar.DATE));
					// Only the day-of-month numbers are subtracted: a gap of 1 gives yesterday, 2
					// gives the day before yesterday, and anything else gives N days.
					if (differG == 1)
						returnTime = "昨天";
					else if (differG == 2)
						returnTime = "前天";
					else
						returnTime = String.valueOf(differG) + "天之前";
				}
			} else {
				// 月份不同
				int differG = Math.abs(nCal.get(Calendar.MONTH)
						- cCal.get(Calendar.MONTH));
				// Only the month numbers are subtracted and the days are ignored, so the 31st of
				// one month against the 1st of the next still gives 1 month.
				returnTime = String.valueOf(differG) + "个月前";
			}
		}
		return returnTime;
	}
	/**
	 * 显示长点的提示
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            消息
	 */
	public static void showLongToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * 保存图片到缓存，不回收图片对象
	 * 
	 * @param bitmap
	 *            图片
	 * @param filename
	 *            图片标识
	 */
	public static void saveBitmapSafely(Bitmap bitmap, String filename) {
		// Same steps as saveBitmap, but the bitmap stays usable for the caller because finally
		// only closes the stream.
		FileOutputStream out = null;
		try {
			String cachePath = getCachePath();
			// 获取缓存目录
			cacheDir = new File(cachePath + "/" + cacheSubDir);
			if (!cacheDir.exists())
				cacheDir.mkdir(); // 创建缓存目录
			String path = cacheDir.getAbsolutePath() + "/" + filename;
			// 图片名已经包含目录
			if (filename.contains("/")) {
				String dir = filename.substring(0,
						filename.lastIndexOf("/"));
				dir = cacheDir.getAbsolutePath() + "/" + dir;
				File f = new File(dir);
				if (!f.exists())
					f.mkdir();
			}
			File file = new File(path);
			if (file.exists())
				return;

			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			String filenameLowerCase = filename.toLowerCase();
			if (filenameLowerCase.endsWith(".jpg")
					|| filenameLowerCase.endsWith(".jpeg"))
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			else if (filenameLowerCase.endsWith(".png"))
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			else
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

			byte[] b = stream.toByteArray();

			out = new FileOutputStream(file);

			if (b != null)
				out.write(b);
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 销毁加载状态
	 */
	public static void dismissProgressDialog() {
		// loadingDialog is set only by showProgressDialog, so this must follow at least one call
		// to it. Only the dialog it stored most recently is dismissed.
		if (loadingDialog.isShowing())
			loadingDialog.dismiss();
	}
	// 获取手机设备分辨率
	public static Viewport getScreenInfo(Context context) {
		// Needs an Activity context. Any other context, or any failure while reading the metrics,
		// returns null rather than a partly filled Viewport.
		Viewport viewport = null;
		try {
			viewport = new Viewport();
			DisplayMetrics dm = new DisplayMetrics();
			Activity activity = (Activity) context;
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;
			float density = dm.density;
			int densityDpi = dm.densityDpi;
			viewport.setWidth(screenWidth);
			viewport.setHeight(screenHeight);
			viewport.setDensity(density);
			viewport.setDensityDpi((float) densityDpi);
		} catch (Exception ex) {
			return null;
		}
		return viewport;
	}
	/**
	 * 取偏好数值
	 * @param context 上下文
	 * @param key 偏好数值名
	 * @return 偏好数值
	 */
	public static Object getPreference(Context context, String key) {
		Object obj = null;

		if (sp == null)
			sp = context.getSharedPreferences("commonData",
					Context.MODE_PRIVATE);
		// Only String and string-set values are read. Getting a key stored as int, float or
		// boolean makes SharedPreferences throw ClassCastException; a string set is read below.
		try {
			obj = sp.getString(key, null);
		} catch (ClassCastException e) {
			obj = null;
		}
		// When the key is absent or its value is not a string, the string set under that key is
		// tried. A key that is absent in both cases gives null.
		if (obj == null) {
			obj = sp.getStringSet(key, null);
			if (obj == null)
				obj = null;
		}

		return obj;
	}
	
	/**
	 * 从文件缓存中取得图片
	 * 
	 * @param src
	 *            图片位置
	 * @return 缓存中的图片
	 */
	public static Drawable loadCachedDrawable(String src) {
		// Returns null when the file is missing or cannot be decoded. src is the same filename
		// that was passed to the save methods.
		String path = getCachePath() + "/" + cacheSubDir + "/" + src;
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		Drawable temp = new BitmapDrawable(bitmap);
		if (bitmap != null)
			return temp;
		else
			return null;
	}
	/**
	 * 从文件缓存中取得图片的位图对象
	 * @param src 图片位置
	 * @return 缓存中图片参数
	 */
	public static Bitmap loadCachedBitmap(String src) {
		String cachePath = getCachePath();
		String path = cachePath + "/" + cacheSubDir + "/" + src;
		Bitmap bitmap = null;
		try {
			// An out-of-memory error while decoding is caught and printed and gives null, the same
			// result as a missing file.
			bitmap = BitmapFactory.decodeFile(path);
		} catch (OutOfMemoryError oom) {
			oom.printStackTrace();
		}

		if (bitmap != null)
			return bitmap;
		else
			return null;
	}

	/**
	 * 取网络状态
	 * @param context 上下文
	 * @return 网络状态
	 */
	public static NetworkState getNetworkState(Context context) {
		// Returns null only when an exception is thrown. Otherwise it returns a NetworkState whose
		// connected flag is false unless an active network is both available and connected.
		NetworkState state = null;
		try {
			ConnectivityManager cManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cManager.getActiveNetworkInfo();
			if (info != null && info.isAvailable() && info.isConnected()) {
				state = new NetworkState();
				state.setConnected(true);
				// 非Wi-Fi
				if (info.getType() != ConnectivityManager.TYPE_WIFI) {
					// On a non-Wi-Fi network, the system default proxy is recorded with its port
					// if one is set, and the network name comes from getExtraInfo.
					String hostName = Proxy.getDefaultHost();
					if (hostName != null) {
						state.setProxy(true);
						state.setProxyHost(hostName);
						state.setProxyPort(Proxy
								.getDefaultPort());
					} else
						state.setProxy(false);
					state.setNetworkName(info.getExtraInfo());
				} else {
					state.setProxy(false);
					// For Wi-Fi the network name is the type name rather than extra info.
					state.setNetworkName(info.getTypeName());
				}
			} else {
				state = new NetworkState();
				state.setConnected(false);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
		return state;
	}
	public static void showLoadingMessage(Context context, String message)
	{
		// Goes through the LoadingDialog instance rather than the loadingDialog field, so it is
		// closed with dismissLoadingDialog, not dismissProgressDialog.
		LoadingDialog dialog= LoadingDialog.getInstance(context);
		dialog.setMessage(message);
		dialog.show();
	}
	/**
	 * Wi-Fi是否已连接
	 * @param context 上下文
	 * @return 连接状态码 0-否 1-是
	 */
	public static int isWifiConnected(Context context) {
		ConnectivityManager connmanager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Gives 1 or 0 instead of a boolean; any Wi-Fi state other than CONNECTED, including
		// connecting, gives 0.
		NetworkInfo.State wifiState = connmanager.getNetworkInfo(
				ConnectivityManager.TYPE_WIFI).getState();
		if (NetworkInfo.State.CONNECTED == wifiState)
			return 1;
		else
			return 0;
	}
	/*验证手机号码的正确性
	 * 
	 * @param m
	 *            手机号
	 * @return 处理结果 ture 合法 false 非法
	 */
	public static boolean isValidPhone(String m) {
		// The whole string must match: 11 digits starting with 13 and any digit, 15 and any digit
		// but 4, or 18 and 0 or 5 to 9, followed by exactly 8 more digits.
		String regExp = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
		Pattern phonePattern = Pattern.compile(regExp);
		boolean phoneRet = phonePattern.matcher(m).matches();
		return phoneRet;
	}

	/**
	 * 取用户偏好
	 * 
	 * @param context
	 *            上下文
	 * @return 用户偏好
	 */

	public static SharedPreferences getPreferences(Context context) {
		// Returns the same shared instance the other preference helpers use, opening it on the
		// first call.
		if (sp == null)
			sp = context.getSharedPreferences("commonData",
					Context.MODE_PRIVATE);

		return sp;
	}
	
	/**
	 * 判定合法邮件
	 * 
	 * @param m
	 *            邮件地址
	 * @return 处理结果 ture 合法 false 非法
	 */
	public static boolean isValidEmail(String m) {
		// matches() needs the whole string to fit: word characters, optionally joined by -, + or
		// ., then an @, then a domain that must contain at least one dot.
		String regExp = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"; 
		Pattern emailPattern = Pattern.compile(regExp);
		boolean emailRet = emailPattern.matcher(m).matches();
		return emailRet;
	}

	/**
	 * 取缺省加载对话框
	 * 
	 * @param context
	 *            上下文
	 * @return 加载对话框
	 */
	public static Dialog createProgressDialog(Context context) {
		// This local variable is separate from the static loadingDialog field; showProgressDialog
		// stores the returned dialog there.
		Dialog loadingDialog = new Dialog(context, R.style.Theme_LoadingDialog);
		CommonUtils.getScreenInfo(context);
		Window win = loadingDialog.getWindow();
		// Dialog的布局位置
		win.setGravity(Gravity.CENTER);
		// 透明度
		WindowManager.LayoutParams lp = win.getAttributes();
		// The whole dialog window is drawn at 80% opacity.
		lp.alpha = 0.8f; // 透明度
		
		win.setAttributes(lp);
		View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog,
				null);
		ImageView imgView = (ImageView) v.findViewById(R.id.loading_dialog_img);
		Animation operatingAnim = AnimationUtils.loadAnimation(context,
				R.anim.loading_rotate);
		imgView.startAnimation(operatingAnim);
		// requestWindowFeature must be called before setContentView, or Android throws. Touches
		// outside the dialog are ignored, but the back key can still cancel it because cancelable
		// is left at its default.
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadingDialog.setContentView(v);
		loadingDialog.setCanceledOnTouchOutside(false);
		return loadingDialog;
	}
	/**
	 * 出现缺省进度对话框
	 * 
	 * @param context
	 *            上下文
	 */
	public static void showProgressDialog(Context context) {
		// Each call builds a new dialog and replaces the field, so dismissProgressDialog reaches
		// only the newest one.
		loadingDialog = createProgressDialog(context);
		loadingDialog.show();
	}
	public static void clearUserSession(Context context) {
		// Clears the in-memory session id, then removes the stored user code, session id and user
		// id from the cacheSubDir preferences file, which is not the commonData file behind sp.
		UserSession.sessionId="";
		// 删除登录信息
		SharedPreferences sp= context.getSharedPreferences(cacheSubDir, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor=sp.edit();
		editor.remove("User_Code");
		editor.remove("sessionid");
		editor.remove("User_ID");
		editor.commit();
	}
	/**
	 * 是否保存在缓存中
	 * 
	 * @param src
	 *            图片位置
	 * @return true 是 false 否
	 */
	public static boolean existsInCache(String src) {
		// Checks the same path that loadCachedDrawable decodes; true only means the file exists,
		// not that it will decode.
		String path = getCachePath() + "/" + cacheSubDir + "/" + src;
		File file = new File(path);
		boolean result = file.exists();
		return result;
	}
	
	/**
	 * 关闭加载提示对话框
	 *
	 */
	public static void dismissLoadingDialog(Context ct)
	{
		// Closes the LoadingDialog instance that showLoadingMessage opened for this context.
		LoadingDialog.getInstance(ct).dismiss();
	}
}
