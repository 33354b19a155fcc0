/*
 * Shows the activities a user has joined as a list. Each row's title and picture come from one
 * HashMap row, and tapping the picture goes to an ActivityClickListener bound to that row's
 * position. fetchActivity requests an activity's details through the adapter's own RequestManager,
 * and ActivityDetailCallback opens the detail screen on success. The context and requester fields
 * are package-visible and are read by those helper classes.
 */
package com.galneza.ty.view.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.ty.R;
import com.galneza.ty.application.BeatifulCityApplication;
import com.galneza.ty.common.request.RequestManager;
import com.galneza.ty.common.util.BitmapUtils;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.RoundAngleImageView;

import java.util.HashMap;
import java.util.List;

/**
 * Adapter over a list of HashMap rows, one per activity, each read by the keys used in getView.
 */
public final class JoinedActivityAdapter extends BaseAdapter
{    
    /**
     * Rows are read as HashMap by position. The list must be non-null, since getCount calls size
     * on it.
     */
    List items = null;
    String selectedId;
    Context context;
    /**
     * Cast from the application context, so the constructor throws unless the application is a
     * BeatifulCityApplication.
     */
    BeatifulCityApplication app;
    RequestManager requester;
    private LayoutInflater inflater; 
    
    public JoinedActivityAdapter(Context context, List items)
    {
        this.context = context;
        app = (BeatifulCityApplication) context.getApplicationContext();
        this.items = items;
        // One RequestManager per adapter, created on the given context.
        requester = new RequestManager(context);
        inflater = LayoutInflater.from(context);
    }
    
    /**
     * Each call queues one request on this adapter's RequestManager, and ActivityDetailCallback handles
     * the result.
     */
    protected final void fetchActivity(String activityId)
    {
        requester.execute(new ActivityDetailCallback(this, activityId));
    }
    
    @Override  
    public final int getCount()
    {  
        return items.size();
    }
 
    @Override
    public final Object getItem(int position)
    {
        // Returns the position rather than the row map, so callers read rows from items directly.
        return position;
    }
 
    @Override
    public final long getItemId(int position)
    {
        // Positions double as ids, so an id follows the position, not the row, when items changes
        // order.
        return position;
    }
 
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        JoinedActivityViewHolder holder;
        // A null convertView means a new row, so the views are looked up once and cached in the
        // tag holder.
        if(convertView == null)
        {
            holder = new JoinedActivityViewHolder(this);
            // Inflated with a null parent, so the layout parameters of the row's root element are
            // not applied.
            convertView = inflater.inflate(R.layout.list_activity_item, null);
            holder.title = (TextView)convertView.findViewById(R.id.title);
            holder.image = (RoundAngleImageView)convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else
        {
            holder = (JoinedActivityViewHolder)convertView.getTag();
        }
        String activityTitle = CommonUtils.toNonEmptyString(((HashMap) items.get(position)).get("Activity_Title"));
        holder.title.setText(activityTitle);
        // Every row must hold IsCJ as an Integer, and 1 marks the title selected. A missing value
        // throws when unboxed.
        boolean finished = (Integer) ((HashMap) items.get(position)).get("IsCJ") == 1;
        holder.title.setSelected(finished);
        
        ImageView image = holder.image;
        // The picture URL must be a String or null. TextUtils.isEmpty treats both null and "" as
        // no picture.
        String imageUrl = (String) ((HashMap) items.get(position)).get("Activity_BreviaryImg");
        if(!TextUtils.isEmpty(imageUrl))
        {
            // Uncached URLs load asynchronously with selfie_bg as a placeholder. Cached ones are
            // decoded here, and a null decode shows the placeholder.
            if(!CommonUtils.existsInCache(imageUrl))
            {
                BitmapUtils.loadImage(context, image, imageUrl, R.drawable.selfie_bg);
            } else
            {
                // Cache hits are decoded on the UI thread during binding, skipping the async
                // loader.
                Bitmap bitmap = CommonUtils.loadCachedBitmap(imageUrl);
                if(bitmap != null)
                    image.setImageBitmap(bitmap);
                else
                    image.setImageResource(R.drawable.selfie_bg);
            }
        } else
        {
            // With no URL, the background is set and a recycled row's picture is cleared.
            image.setBackgroundResource(R.drawable.selfie_bg);
            image.setImageDrawable(null);
        }
        // A fresh listener on each bind, so a recycled view clicks through to its current
        // position.
        holder.image.setOnClickListener(new ActivityClickListener(this, position));
        return convertView;
    }
}
