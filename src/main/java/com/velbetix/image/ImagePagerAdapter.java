/*
 * Supplies the pages of an image gallery pager, one page per entry in the images list. Each entry
 * is a map whose UserPicture_Img path is appended to the app base address. That address is loaded
 * into a PhotoView through the activity's image loader and display options. Each page gets its own
 * progress callback and a click listener that opens the picture detail screen. The adapter adds
 * and removes page views on the ViewPager itself, and each page's view doubles as the key object
 * the pager tracks.
 */
package com.velbetix.image;

import com.galneza.ty.R;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.galneza.ty.common.util.CommonUtils;

import java.util.List;
import java.util.Map;

final class ImagePagerAdapter extends PagerAdapter {
	final ImagePagerActivity activity;
	private List<Object> images;
	private LayoutInflater inflater;
	private Context context;
	String imageBaseUrl;

	ImagePagerAdapter(ImagePagerActivity activity, List<Object> images,
			Context context) {
		this.activity = activity;
		this.images = images;
		this.context = context;
		inflater = activity.getLayoutInflater();
		// Computed once here and reused as the prefix for every page's image path.
		imageBaseUrl = CommonUtils.getFullAppName(context);
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		// Inflated without attaching, because addView below places it in the pager; attaching here
		// as well would give it a parent before that call.
		View imageLayout = inflater.inflate(R.layout.item_pager_image, view,
				false);
		final PhotoView imageView = (PhotoView) imageLayout
				.findViewById(R.id.image);
		final ProgressBar progress = (ProgressBar) imageLayout
				.findViewById(R.id.loading);
		/** 加载网络大图片 */
		activity.imageLoader.displayImage(imageBaseUrl
				+ (String) ((Map<String, Object>) images.get(position))
						.get("UserPicture_Img"), imageView, activity.options,
				new ImageLoadListener(this, progress));
		// 点击图片跳转到详情
		imageView.setOnPhotoClickListener(new PictureClickListener(this));
		((ViewPager) view).addView(imageLayout, 0);
		// The returned layout becomes the key that isViewFromObject compares against and that
		// destroyItem removes.
		return imageLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

}
