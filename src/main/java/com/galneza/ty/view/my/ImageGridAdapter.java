/*
 * Backs a grid of user photo thumbnails built from a list of HashMaps. getView loads each
 * thumbnail and wires a tap that opens the image pager. When the adapter is editable and a session
 * exists, it also wires a long press that shows a single reused delete popup. Tapping that popup
 * calls deletePicture, which stores the id in pictureId and runs a DeletePictureCallback. That
 * callback reads the id, and on success dismisses the popup and posts message 97 to the handler
 * given at construction.
 */
package com.galneza.ty.view.my;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.galneza.ty.R;
import com.galneza.ty.application.BeatifulCityApplication;
import com.galneza.ty.common.request.RequestManager;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.upload.UploadConfig;

import java.util.HashMap;
import java.util.List;

/**
 * 九宫格用户照片适配器
 *
 */
public final class ImageGridAdapter extends BaseAdapter {
    /**
     * Each element is cast to HashMap and read by the keys UserPicture_BreviaryImg and
     * UserPicture_ID.
     */
    List items = null;
    /**
     * Long-press delete is wired only when this is true and the session id is non-null.
     */
    boolean editable = false;
    Context context;
    LayoutInflater inflater;
    Handler handler;
    int itemWidth;
    String cacheDir;
    String baseUrl;
    BeatifulCityApplication app;
    PopupWindow popupWindow;
    private View popupView;
    /**
     * Id of the picture being deleted; deletePicture writes it just before the request runs, and
     * DeletePictureCallback reads it when the request starts.
     */
    String pictureId;

    public ImageGridAdapter(Context context, boolean editable, List items,
                            Handler handler) {
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.editable = editable;
        this.context = context;
        this.handler = handler;
        this.app = (BeatifulCityApplication) this.context
                .getApplicationContext();
        // One third of the screen width minus five margin1 and two margin2 dimensions. A 1080 px
        // screen with margin1 of 10 px and margin2 of 8 px gives 360 - 50 - 16 = 294; the popup is
        // made 2 px narrower than this.
        this.itemWidth = (int) (UploadConfig.screenWidth / 3
                - this.context.getResources().getDimension(R.dimen.margin1) * 5.0F
                - this.context.getResources().getDimension(R.dimen.margin2) * 2.0F);
        this.cacheDir = CommonUtils.getCachePath() + "/"
                + CommonUtils.cacheSubDir + "/";
        this.baseUrl = CommonUtils.getFullAppName(this.context);
    }

    public int getCount() {

        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Handles the row-level layout and click actions.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        // A new row inflates the layout once and keeps its ImageView in a holder stored as the
        // tag; recycled rows reuse that holder.
        if (convertView == null) {
            holder = new GridViewHolder(this);
            convertView = this.inflater.inflate(R.layout.my_pic_item_gridview_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_my_pic_item_gridview_item);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        // Any failure, such as a missing thumbnail key, is swallowed and the row is still
        // returned.
        try {
            HashMap item = (HashMap) this.items.get(position);
            String thumbnailUrl = item.get("UserPicture_BreviaryImg").toString();
            CommonUtils.loadImage(this.context, holder.imageView, thumbnailUrl,
                    R.drawable.defaultpicture);
            holder.imageView.setOnClickListener(new GridImageClickListener(this, position));
            // 如果图片是当前登录用户则允许删除
            if (this.app.getSessionId() != null && this.editable) {
                holder.imageView.setOnLongClickListener(new GridImageLongClickListener(this, position));
            }
        } catch (Exception e) {
            // 加载异常暂时不做处理
        }
        return convertView;
    }

    protected final void deletePicture(int position) {
        HashMap item = (HashMap) this.items.get(position);
        this.pictureId = item.get("UserPicture_ID").toString();
        // pictureId must be set before execute, because the callback reads that field rather than
        // the position.
        new RequestManager(this.context).execute(new DeletePictureCallback(this));
    }

    protected final void showPopup(View anchor, int position, int x, int y) {
        // The popup view and window are created on first use and then reused for every later long
        // press.
        if (this.popupView == null) {
            this.popupView = View.inflate(this.context, R.layout.popmyactivity, null);
        }

        if (this.popupWindow == null) {
            this.popupWindow = new PopupWindow(this.popupView,
                    this.itemWidth - 2, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.popupWindow.setFocusable(true);
            this.popupWindow.setOutsideTouchable(true);
            this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }

        // The click listener is replaced on each show, so a tap on the popup deletes the picture
        // at the most recently pressed position.
        this.popupView.setOnClickListener(new GridItemClickListener(this, position));
        this.popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

}
