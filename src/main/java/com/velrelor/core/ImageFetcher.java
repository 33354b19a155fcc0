/*
 * Adapts the app's shared ImageLoader to a callback told of start, error and completion.
 * displayImage reports onStart, then asks the loader for the drawable, passing a Delivery as the
 * loader's ImageCallback. A drawable returned at once is handed to that same Delivery straight
 * away. Delivery turns a null drawable into an IO_ERROR failure, and turns any other drawable into
 * a bitmap passed to the options' displayer before onComplete.
 */
package com.velrelor.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.galneza.ty.common.util.BitmapUtils;
import com.galneza.ty.common.util.ImageCallback;
import com.galneza.ty.common.util.ImageLoader;
import com.velrelor.callback.FailureSource;
import com.velrelor.callback.LoadCallback;
import com.velrelor.callback.LoadFailure;

/**
 * Shows an image from a URL through the app's ImageLoader, with the options' displayer, and tells
 * the callback when the load starts, fails or completes.
 */
public final class ImageFetcher {

    private final Context context;
    /**
     * Every ImageFetcher uses the one shared ImageLoader.
     */
    private final ImageLoader loader = ImageLoader.shared();

    public ImageFetcher(Context context) {
        this.context = context;
    }

    public final void displayImage(String uri, ImageView view, DisplayOptions options,
            LoadCallback callback) {
        callback.onStart();
        Delivery delivery = new Delivery(view, options, callback);
        // A non-null return is delivered on the next line; when it is null, only the loader can
        // call the Delivery.
        Drawable cached = loader.loadDrawable(context, uri, delivery);
        if (cached != null) {
            delivery.onImageLoaded(cached, uri);
        }
    }

    private static final class Delivery implements ImageCallback {
        private final ImageView view;
        private final DisplayOptions options;
        private final LoadCallback callback;

        Delivery(ImageView view, DisplayOptions options, LoadCallback callback) {
            this.view = view;
            this.options = options;
            this.callback = callback;
        }

        @Override
        public void onImageLoaded(Drawable drawable, String url) {
            if (drawable == null) {
                // A null drawable ends the load with IO_ERROR and no cause, and the displayer is
                // skipped.
                callback.onError(new LoadFailure(FailureSource.IO_ERROR, null));
                return;
            }
            options.displayer.display(BitmapUtils.drawableToBitmap(drawable), view);
            callback.onComplete();
        }
    }
}
