/*
 * Holds unapplied image stickers as StickerItems, each a bitmap plus a placement matrix, drawn in
 * insertion order with a red delete square on each top-left corner. addSticker fits and centres a
 * new bitmap. onTouchEvent finds the topmost sticker under a press, then either deletes it or
 * moves its matrix on later moves. The shared map is exposed through getBank.
 */
package com.garveria.postmaker.flyersdesigner.PosterViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.poster.callback.VisibilityListener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Panel over the main image holding the stickers not yet applied. A drag moves the touched
 * sticker; a tap on a sticker's delete corner (the square on its top-left corner) removes it.
 */
public class ImageStickerView extends View {
    /** stickers by key, in drawing order, so later ones lie on top. */
    private final LinkedHashMap<Integer, StickerItem> bank = new LinkedHashMap<>();
    private final Paint deletePaint = new Paint();
    /** half the side of the delete square. */
    private final float deleteHalf;
    /**
     * Grows with every add and is never reset, so keys stay unique even after deletes or
     * clearStickers.
     */
    private int nextKey = 0;
    private VisibilityListener callBack;
    /**
     * The sticker picked by the latest press, or null; moves apply only while it is set.
     */
    private StickerItem dragged;
    /**
     * Last touch point, so each move shifts the sticker by the change since the previous event.
     */
    private float lastX;
    private float lastY;

    public ImageStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        deletePaint.setColor(Color.RED);
        // 12 dp in pixels, so the square is 24 dp wide at any screen density.
        deleteHalf = 12 * getResources().getDisplayMetrics().density;
    }

    /**
     * Returns the live map, not a copy: callers see and change the panel's own stickers.
     */
    public LinkedHashMap<Integer, StickerItem> getBank() {
        return bank;
    }

    /** Told onVisibilityChanged(true) when the last sticker is deleted. */
    public void setCallBack(VisibilityListener callBack) {
        this.callBack = callBack;
    }

    /**
     * Adds the bitmap centred on the panel, shrunk to fit within it.
     */
    public void addSticker(Bitmap bitmap) {
        // Fit scale capped at 1, so small bitmaps keep their size. A 2000x400 bitmap on a 1000x800
        // panel gets min(1, 0.5, 2) = 0.5.
        float scale = Math.min(1f, Math.min((float) getWidth() / bitmap.getWidth(),
                (float) getHeight() / bitmap.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Centres the scaled size. The example lands at (0, 300), since (800 - 400 * 0.5) / 2 =
        // 300.
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2,
                (getHeight() - bitmap.getHeight() * scale) / 2);
        bank.put(nextKey++, new StickerItem(bitmap, matrix));
        invalidate();
    }

    /**
     * Does not call the visibility callback, unlike deleting the last sticker by touch.
     */
    public void clearStickers() {
        bank.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (StickerItem item : bank.values()) {
            // Each sticker's square is drawn right after it, so a later sticker can cover an
            // earlier square.
            canvas.drawBitmap(item.bitmap, item.matrix, null);
            canvas.drawRect(deleteArea(item), deletePaint);
        }
    }

    /**
     * A touch goes to the topmost sticker whose delete corner or bounds hold it; touches that
     * miss every sticker are left to the main image below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Integer deleteKey = null;
            dragged = null;
            // The scan visits every sticker in drawing order, and each hit overwrites the earlier
            // result, so the topmost wins. If sticker 0's body and sticker 1's delete square both
            // hold the point, sticker 1 is deleted and nothing is dragged.
            for (Map.Entry<Integer, StickerItem> entry : bank.entrySet()) {
                StickerItem item = entry.getValue();
                if (deleteArea(item).contains(x, y)) {
                    deleteKey = entry.getKey();
                    dragged = null;
                } else if (bounds(item).contains(x, y)) {
                    deleteKey = null;
                    dragged = item;
                }
            }
            // A delete consumes the press without starting a drag.
            if (deleteKey != null) {
                bank.remove(deleteKey);
                invalidate();
                // Emptying the panel tells the listener true; callBack must be set by then.
                if (bank.isEmpty()) {
                    callBack.onVisibilityChanged(true);
                }
                return true;
            }
            lastX = x;
            lastY = y;
            // False when the press missed every sticker, so the rest of the gesture goes to the
            // view below.
            return dragged != null;
        }
        // Moves the matrix in place, so the StickerItem in the map keeps its new spot.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragged != null) {
            dragged.matrix.postTranslate(x - lastX, y - lastY);
            lastX = x;
            lastY = y;
            invalidate();
        }
        // Other actions, such as up, are consumed; they arrive only after a press this view
        // accepted.
        return true;
    }

    /** The sticker's bounds in view coordinates. */
    private RectF bounds(StickerItem item) {
        // Maps the whole bitmap rectangle; with only scale and translation in the matrix, this is
        // the drawn area.
        RectF rect = new RectF(0, 0, item.bitmap.getWidth(), item.bitmap.getHeight());
        item.matrix.mapRect(rect);
        return rect;
    }

    /** The delete square, centred on the sticker's mapped top-left corner. */
    private RectF deleteArea(StickerItem item) {
        // Maps point (0, 0), the bitmap's top-left corner, into view coordinates.
        float[] corner = {0, 0};
        item.matrix.mapPoints(corner);
        return new RectF(corner[0] - deleteHalf, corner[1] - deleteHalf,
                corner[0] + deleteHalf, corner[1] + deleteHalf);
    }
}
