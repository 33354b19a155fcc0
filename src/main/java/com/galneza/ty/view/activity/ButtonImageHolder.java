/*
 * Holds the button and image view of one PhotoAdapter row, tied to that adapter. ImageLoadCallback
 * reads its image view.
 */
package com.galneza.ty.view.activity;

import android.widget.Button;
import android.widget.ImageView;

final class ButtonImageHolder
{
    public Button button;
    public ImageView image;
    final PhotoAdapter owner;

    ButtonImageHolder(PhotoAdapter owner)
    {
        this.owner = owner;
    }
}
