/*
 * Pages through the picture maps passed as "homeMoreNew", one ViewPager page per picture, starting
 * at "image_index". Every page change goes through onPageChanged. It updates picId and the
 * position indicator, shows the bottom controls and restarts a three-second delayed message to
 * ImagePagerHandler.
 */
package com.velbetix.image;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.galneza.ty.R;
import com.galneza.ty.view.more.MoreBaseActivity;
import com.velrelor.animation.FadeInDisplayer;
import com.velrelor.core.DisplayOptions;
import com.velrelor.core.ImageFetcher;

import java.util.List;
import java.util.Map;

/**
 * Full-screen pictures, one page each, starting at "image_index" of the "homeMoreNew" list;
 * tapping a picture opens its detail.
 */
public class ImagePagerActivity extends MoreBaseActivity {

    ImageFetcher imageLoader;
    DisplayOptions options = new DisplayOptions(new FadeInDisplayer());
    /**
     * UserPicture_ID of the page on screen, as text.
     */
    String picId;
    View controlsView;
    private TextView indicator;
    private List<Object> images;
    private final Handler handler = new ImagePagerHandler(this);

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);
        imageLoader = new ImageFetcher(this);
        Bundle extras = getIntent().getExtras();
        images = (List<Object>) extras.getSerializable("homeMoreNew");
        int index = extras.getInt("image_index", 0);
        controlsView = findViewById(R.id.bottom);
        indicator = (TextView) findViewById(R.id.indicator);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new ImagePagerAdapter(this, images, this));
        pager.setOnPageChangeListener(new PageChangeListener(this));
        pager.setCurrentItem(index);
        // Called directly so that the indicator, picId and controls are also set for the first
        // page shown.
        onPageChanged(index);
    }

    /** Keeps picId on the page shown, and shows the controls for a while. */
    final void onPageChanged(int position) {
        // Each list item must be a map; a missing UserPicture_ID becomes the text "null".
        picId = String.valueOf(((Map<String, Object>) images.get(position)).get("UserPicture_ID"));
        // One-based for display: position 0 of 12 reads 1/12.
        indicator.setText((position + 1) + "/" + images.size());
        controlsView.setVisibility(View.VISIBLE);
        // Removing the pending message first leaves only the latest 3000 ms timer, so quick swipes
        // keep pushing it back.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 3000);
    }
}
