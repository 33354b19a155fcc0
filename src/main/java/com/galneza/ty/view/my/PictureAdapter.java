/*
 * Backs a grid of square user-picture thumbnails. Cell 0 always shows a placeholder icon, and
 * later cells load their images asynchronously through ImageLoader. A static flag lets only the
 * first adapter built after the flag is set insert a placeholder map at the front of its list.
 * Cell size is derived from the screen width and padding dimensions, and type picks the icon in
 * cell 0 and whether that cell gets an UploadClickListener.
 */
package com.galneza.ty.view.my;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galneza.ty.R;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.ImageLoader;
import com.galneza.ty.upload.UploadConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PictureAdapter extends BaseAdapter {
    /**
     * Side of each square cell in pixels, set once in the constructor.
     */
    int imageSize;
    /**
     * 1 selects placeholderIcons[0] with no click listener in cell 0; any other value selects
     * placeholderIcons[1] together with an UploadClickListener.
     */
    int type;
    /** 暂存当前加载的图片. */
    Bitmap bitmap = null;
    /** 保存显示的图片地址 */
    List items = null;

    /** 缓存实例. */
    List buffer = new ArrayList();
    /**
     * Index 0 is used for type 1 and index 1 otherwise; the constructor and getView make the same
     * choice.
     */
    int[] placeholderIcons = {R.drawable.activity_add, R.drawable.add};
    private ImageLoader imageLoader = new ImageLoader();
    Context context;
    
    /** 是否需要在列表首位插入占位图. */
    static boolean placeholderPending = true;
    
    /**
     * images is changed in place when a placeholder is inserted, so the caller's list grows by one
     * entry.
     */
    public PictureAdapter(Context context,int type, List images) {
        this.items = images;
        this.context = context;
        this.type = type;
        // Square cell side in pixels is half of UploadConfig.screenWidth minus five
        // image_padding_wifi and two image_padding dimensions. For example, 720/2 - 5*4 - 2*6 =
        // 328.
        imageSize = (int) ((UploadConfig.screenWidth / 2 -(5*this.context.getResources().getDimension(R.dimen.image_padding_wifi))
        		-2*this.context.getResources().getDimension(R.dimen.image_padding)));
        // The flag is static and shared. Adapters built while it is false keep their lists as
        // given, yet getView still draws their cell 0 as a placeholder.
        if(placeholderPending)
        {
        	placeholderPending = false;
        	HashMap map = new HashMap();
        	if(type==1)
        	{
        		map.put("UserPicture_ID", placeholderIcons[0]);
        	}else
        	{
        		map.put("UserPicture_ID", placeholderIcons[1]);
        	}
            // After the insert, the picture formerly at index n sits at index n + 1.
            items.add(0,map);
        }
    }

	@Override
	public int getCount() {
		return  items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageHolder viewHolder;
	       View view;
	        // A cell is inflated only when no recycled view is passed in. Its holder is kept in
	        // the view tag, so a reused cell skips findViewById and layout setup.
	        if (convertView == null) {
	        	viewHolder = new ImageHolder(this);
	        	view = LayoutInflater.from(context).inflate(R.layout.activity_grid, null);
	        	viewHolder.imageView = (ImageView) view.findViewById(R.id.row_grid_image_view);
	        	viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
	        	// Every cell image is an imageSize square, centred horizontally in its cell.
	        	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
	        	layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	        	viewHolder.imageView.setLayoutParams(layoutParams);
	        	view.setTag(viewHolder);
	        } else {
	            view = convertView;
	            viewHolder = (ImageHolder) view.getTag();
	        }
	        
	        if(position == 0)
	        {
	        	if(type==1)
	        	{
	        		viewHolder.imageView.setBackgroundResource(placeholderIcons[0]);
	        	}else
	        	{
	        		viewHolder.imageView.setBackgroundResource(placeholderIcons[1] );
	        		View.OnClickListener listener = new UploadClickListener(this);
		        	viewHolder.imageView.setOnClickListener(listener);
	        	}
	        	
	        }else{	        
	        	if(((HashMap<String,Object>)items.get(position)).get("UserPicture_BreviaryImg")==null)
	        	{
	        		// No thumbnail: the cell shows the default picture, and no late load replaces it.
	        		viewHolder.imageView.setTag(null);
	        		viewHolder.imageView.setImageResource(R.drawable.res_default_sp);
	        	}else{
	        		String breviaryImg  = ((HashMap<String,Object>)items.get(position)).get("UserPicture_BreviaryImg").toString();
	        		String imagePath = CommonUtils.getFullAppName(context) + breviaryImg;
	        		// An empty path sets no tag and no image, so a recycled cell keeps whatever it
	        		// showed before, though the click listener is still replaced.
	        		if (breviaryImg.length() > 0) {
	        			// The tag is set before the load starts, so it names the image this view
	        			// wants by the time any result arrives.
	        			viewHolder.imageView.setTag(imagePath);
	        			Drawable loaded = imageLoader.loadDrawable(context, imagePath, new ImageLoadCallback(this, viewHolder));
	        			// With nothing returned yet, the default picture is shown;
	        			// ImageLoadCallback is handed any later result.
	        			if (loaded == null) {
	        				viewHolder.imageView.setImageResource(R.drawable.res_default_sp);
	        			} else {
	        				viewHolder.imageView.setImageDrawable(loaded);
	        			}
	        		}
		        	// The pager opens at this cell's position, which counts the placeholder at
		        	// index 0.
		        	View.OnClickListener listener = new ImagePagerClickListener(this, position);
		        	viewHolder.imageView.setOnClickListener(listener);
	        	}	        	
	        }
		return view;
	}
}
