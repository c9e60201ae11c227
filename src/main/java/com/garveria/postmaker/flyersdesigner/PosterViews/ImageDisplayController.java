package com.garveria.postmaker.flyersdesigner.PosterViews;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Zoomable view of the edited bitmap; zooming, the display type and the image matrix all come
 * from the library.
 */
public class ImageDisplayController extends it.sephiroth.android.library.imagezoom.ImageViewTouch {

    public ImageDisplayController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
