/*
 * Shows one row per date entry in a list, with a date label, a time and a grid of images. Each
 * entry is a map. Its Date string becomes the label, and the first map in its Con list supplies
 * the Time text and the Image list. Row views are recycled through a DateViewHolder kept as the
 * view's tag. The public handler field is read only when each row's grid adapter is created, so a
 * later change reaches only rows drawn after it.
 */
package com.galneza.ty.view.activity;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.galneza.ty.R;
import com.galneza.ty.application.BeatifulCityApplication;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.view.my.ImageGridAdapter;

import java.util.HashMap;
import java.util.List;

public final class DateListAdapter extends BaseAdapter
{
    private List dates;
    /**
     * Holds only the Image list of the most recently drawn row, because each getView call
     * overwrites it.
     */
    List images;

    private Context context;
    public Handler handler;
    BeatifulCityApplication app;
    /**
     * Set from isFromUser and passed unchanged to every ImageGridAdapter this class creates.
     */
    boolean editable;
    private LayoutInflater inflater; 
    ImageGridAdapter imageAdapter;

    {
        dates = null;
        editable = false;

    }
    public DateListAdapter(Context ctx, List list, boolean isFromUser)
    {
        context = ctx;
        app = (BeatifulCityApplication) context.getApplicationContext();
        dates = list;
        editable = isFromUser;
        inflater = LayoutInflater.from(context);
    }

    @Override  
    public final int getCount()
    {  
        // The initializer leaves dates null and only the constructor replaces it, so a null list
        // makes this throw.
        return dates.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return dates.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        DateViewHolder holder;
        // The three child views are looked up only when a new row is inflated. Recycled rows take
        // the same holder back from the tag.
        if(convertView == null)
        {
            holder = new DateViewHolder(this);
            convertView = inflater.inflate(R.layout.list_activity_detail_item, null);
            holder.dateText = (TextView)convertView.findViewById(R.id.date);
            holder.timeText = (TextView)convertView.findViewById(R.id.time);
            holder.imageGrid = (GridView)convertView.findViewById(R.id.image_grid);
            convertView.setTag(holder);
        } else
        {
            holder = (DateViewHolder)convertView.getTag();
        }
        String dateString = CommonUtils.toNonEmptyString(((HashMap)dates.get(position)).get("Date"));
        // Shows the day, then the month on the next line
        // Date must split on '-' into at least three parts, or the indexing throws. The text is a
        // backspace, the third part, a newline, then the second part followed by 月.
        dateString = dateString != null ? "\b" + dateString.split("-")[2] + "\n" + dateString.split("-")[1] + "月" : "";
        // For example, a Date of Y-06-03 becomes \b03, a newline, then 06月, so the day sits above
        // the month.
        holder.dateText.setText(dateString);
        // Each row shows the first entry of its own Con list.
        String timeString = CommonUtils.toNonEmptyString(((HashMap)((List)((HashMap)dates.get(position)).get("Con")).get(0)).get("Time"));
        holder.timeText.setText(timeString);
        // Con is read twice and must be a non-empty list of maps, or get(0) throws here or in the
        // time lookup above.
        images = (List)((HashMap)((List)((HashMap)dates.get(position)).get("Con")).get(0)).get("Image");
        
        // A new grid adapter is made on every bind, recycled rows included, so each grid shows its
        // own row's images. Like images, imageAdapter ends up pointing at the last row drawn.
        imageAdapter = new ImageGridAdapter(context, editable, images, handler);

        holder.imageGrid.setAdapter(imageAdapter);
        return convertView;
    }


}
