/*
 * Subclass of the image-zoom library's ImageViewTouch that adds nothing, so layouts can refer to
 * it by this package's name.
 */
package com.garveria.postmaker.flyersdesigner.PosterViews;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The editor's main image (main_image): the library's zoomable view of the edited bitmap.
 */
public class ImageViewTouch extends it.sephiroth.android.library.imagezoom.ImageViewTouch {

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
