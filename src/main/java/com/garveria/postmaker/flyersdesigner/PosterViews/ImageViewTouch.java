package com.garveria.postmaker.flyersdesigner.PosterViews;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The editor's main image (main_image).
 */
public class ImageViewTouch extends ImageDisplayController {

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
