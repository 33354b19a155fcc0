/*
 * Shows picture rows in a grid, reusing cells through their PictureViewHolder tag. For each row it
 * enables the count button when IsPraise is "1", shows UserPicture_Poll as its text and builds the
 * image URL from the app base address plus UserPicture_BreviaryImg. A cached drawable is shown at
 * once; otherwise the temp drawable is shown and PictureLoadCallback swaps in the download later,
 * matched to the view by the URL stored in its tag. setScaledBitmap sets each image view's height
 * from the screen width and the bitmap's aspect ratio.
 */
package com.galneza.ty.view.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.galneza.ty.R;
import com.galneza.ty.common.util.BitmapUtils;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.ImageLoader;
import com.galneza.ty.upload.UploadConfig;

import java.util.HashMap;
import java.util.List;

/**
 * "更多"图片显示视图适配器实现类。
 * 
 */
public final class PictureAdapter extends BaseAdapter {
	// --- 数据成员 ---
	List items = null;

	Context context;

	private LayoutInflater inflater;

	private ImageLoader imageLoader;

	// 图片地址前缀
	String baseUrl;

	String imageUrlPrefix = CommonUtils.getCachePath() + "/" + CommonUtils.cacheSubDir + "/";

	/**
	 * 构造方法。
	 */
	public PictureAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		this.imageLoader = new ImageLoader();
		this.baseUrl = CommonUtils.getFullAppName(this.context);
		// 初始化布局填充器
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * 获取视图显示的记录数。
	 * 
	 * @return 返回视图显示的记录数。
	 */
	@Override
	public final int getCount() {
		return items.size();
	}

	/**
	 * 获取视图关联的数据对象。
	 * 
	 * @param position
	 *            数据对象索引，从0开始。
	 * @return 返回视图关联的数据对象。
	 */
	@Override
	public final Object getItem(int position) {
		// Returns the index itself, not the row map.
		return position;
	}

	/**
	 * 获取视图关联的数据对象索引。
	 * 
	 * @param position
	 *            数据对象索引，从0开始。
	 * @return 返回视图关联的数据对象索引，默认情况下为position参数的值。
	 */
	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * 获取视图显示内容。
	 * 
	 * @param position
	 *            数据对象索引，从0开始。
	 * @return 返回视图显示内容。
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		PictureViewHolder viewHolder = null;
		// 如果找不到可重用视图
		if (convertView == null) {
			// 创建视图容器
			viewHolder = new PictureViewHolder(this);
			// 创建单元格
			convertView = inflater.inflate(R.layout.pic_gridview2, null);
			// 初始化视图容器
			viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
			viewHolder.button = (Button) convertView.findViewById(R.id.comment);
			// 设置视图容器到视图
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PictureViewHolder) convertView.getTag();
		}

		// 添加点击事件
		viewHolder.image.setOnClickListener(new PictureClickListener(this,
				position));

		HashMap object = (HashMap) items.get(position);

		// IsPraise and UserPicture_Poll must both be present; a missing key throws on toString.
		if (object.get("IsPraise").toString().equals("1"))
			viewHolder.button.setEnabled(true);
		else
			viewHolder.button.setEnabled(false);

		viewHolder.button.setText(object.get("UserPicture_Poll").toString());

		// 获取图片列表实体对象
		String breviaryImgUrl = ((HashMap) items.get(position)).get(
				"UserPicture_BreviaryImg").toString();

		// 异步加载图片
		ImageView imageView = viewHolder.image;
		if (breviaryImgUrl != null) {
			// 完整图片路径
			String imageUrl = CommonUtils.getFullAppName(context) + breviaryImgUrl;

			// The tag records which URL this view now expects, so a late callback for a URL the
			// reused view no longer shows is ignored.
			viewHolder.image.setTag(imageUrl);

			// 异步加载图片
			Drawable cachedImage = imageLoader.loadDrawable(context, imageUrl,
					new PictureLoadCallback(this, imageView));

			if (cachedImage == null) {
				// 显示缺省图片
				Bitmap defaultIcon = BitmapUtils.loadBitmapResource(context,
						R.drawable.temp);
				setScaledBitmap(imageView, defaultIcon);
			} else {
				// Converting a large drawable can run out of memory; the temp drawable is then
				// shown instead of failing the row.
				try {
					// 为图像容器加载图片
					Bitmap bitmap = BitmapUtils.drawableToBitmap(cachedImage);
					// 布置图像
					setScaledBitmap(imageView, bitmap);
				}catch (OutOfMemoryError e) {
					// 显示缺省图片
					Bitmap defaultIcon = BitmapUtils.loadBitmapResource(context,
							R.drawable.temp);
					setScaledBitmap(imageView, defaultIcon);
				}
			}
		}
		return convertView;
	}

	/*
	 * 按位图宽高比设置图像视图的高度，并显示该位图。
	 */
	public static void setScaledBitmap(ImageView iv, Bitmap bmp) {
		// The view height becomes bitmap height × (screenWidth / 3) ÷ width, using integer
		// division. For example, a quotient of 300 and a 600×400 bitmap give 200. Width must be
		// nonzero.
		int height = bmp.getHeight();
		int width = bmp.getWidth();
		// screenWidth is read from UploadConfig at each call; while it is 0 every computed height
		// is 0.
		int extendedHeight = UploadConfig.screenWidth / 3;
		ViewGroup.LayoutParams params = iv.getLayoutParams();
		params.height = (int) ((height * extendedHeight) / width);
		iv.setLayoutParams(params);
		iv.setImageBitmap(bmp);
	}
}
