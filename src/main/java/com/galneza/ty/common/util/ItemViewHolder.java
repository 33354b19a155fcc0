/*
 * Plain field bag for one row's views.
 */
package com.galneza.ty.common.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of one events row (layout activities_item). */
public final class ItemViewHolder {

    public View root;
    public ImageView keepIcon;
    public TextView awardText;
    public TextView detailText;
    public TextView worksText;
    public ImageView image;
    public TextView title;

    /**
     * Only root is set here; the caller fills the other fields after finding the child views.
     */
    public ItemViewHolder(View root) {
        this.root = root;
    }
}
