/*
 * Mutable pair of a sticker bitmap and its placement matrix; ImageStickerView drags a sticker by
 * changing this matrix in place.
 */
package com.garveria.postmaker.flyersdesigner.PosterViews;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * One sticker on the ImageStickerView; matrix places the bitmap in the panel's view coordinates.
 */
public class StickerItem {
    public Bitmap bitmap;
    public Matrix matrix;

    public StickerItem(Bitmap bitmap, Matrix matrix) {
        this.bitmap = bitmap;
        this.matrix = matrix;
    }
}
