package com.galneza.ty.view.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import java.util.HashMap;
import java.util.List;

/**
 * “首页最新”图片显示界面视图适配器实现类
 * 
 */
public final class PhotoAdapter extends BaseAdapter {
	// 数据成员
	List items = null;

	/**
	 * Prepended directly to each thumbnail path, with no separator added.
	 */
	String baseUrl;

	/**
	 * Built when the adapter is created as cache path + "/" + cacheSubDir + "/".
	 */
	String imageUrlPrefix = CommonUtils.getCachePath() + "/" + CommonUtils.cacheSubDir + "/";

	Context context;

	// 图片异步加载
	private ImageLoader imageLoader;

	private LayoutInflater inflater;

	/**
	 * 构造方法。
	 */
	public PhotoAdapter(Context context, List items) {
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
		return items.get(position);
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
		ButtonImageHolder viewHolder = null;
		// 如果找不到可重用视图
		if (convertView == null) {
			// 创建视图容器
			viewHolder = new ButtonImageHolder(this);
			// 创建单元格
			convertView = inflater.inflate(R.layout.pic_gridview, null);
			// 初始化视图容器
			viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
			viewHolder.button = (Button) convertView.findViewById(R.id.comment);
			// 设置视图容器到视图
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ButtonImageHolder) convertView.getTag();
		}

		// 添加点击事件
		viewHolder.image.setOnClickListener(new PhotoClickListener(this,
				position));

		HashMap object = (HashMap) items.get(position);

		// "IsPraise" equal to "1" enables the button, and any other value disables it. The button
		// shows "UserPicture_Poll".
		if (object.get("IsPraise").toString().equals("1"))
			viewHolder.button.setEnabled(true);
		else
			viewHolder.button.setEnabled(false);

		viewHolder.button.setText(object.get("UserPicture_Poll").toString());

		// 获取图片实体对象
		String breviaryImgUrl = ((HashMap) items.get(position)).get(
				"UserPicture_BreviaryImg").toString();

		// 完整图片路径
		String imageUrl = baseUrl + breviaryImgUrl;

		// An empty thumbnail path skips loading and shows the temp drawable. For base "B" and path
		// "x.jpg" the URL is "Bx.jpg".
		if (breviaryImgUrl.length() > 0) {

			viewHolder.image.setTag(imageUrl);

			// 异步加载图片
			Drawable cachedImage = imageLoader.loadDrawable(context, imageUrl,
					new ImageLoadCallback(this, viewHolder));
			Bitmap bitmap = null;
			// Null means the image is not loaded yet, so the temp drawable is decoded and shown.
			// Height is not rescaled here.
			if (cachedImage == null) {
				// 显示缺省图片
				bitmap = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.temp);
				viewHolder.image.setImageBitmap(bitmap);
			} else {
				bitmap = BitmapUtils.drawableToBitmap(cachedImage);
				// 为图像容器加载图片
				viewHolder.image.setImageBitmap(bitmap);
			}

			} else {
				// No thumbnail: a recycled cell drops the previous item's picture and its tag.
				viewHolder.image.setTag(null);
				viewHolder.image.setImageResource(R.drawable.temp);
			}
			return convertView;

	}
}
