/*
 * Base for background renders onto a copy of a bitmap. The constructor captures the inverse of the
 * main image's view matrix; doInBackground copies the input and hands its canvas, with that
 * matrix, to drawOverlay; onPostExecute passes the copy to onRenderComplete. Create the task while
 * the view matrix still matches what the overlay was placed against.
 */
package app.poster.task;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.garveria.postmaker.flyersdesigner.PosterActivities.GoraPosterEditor;

/**
 * Draws an overlay onto a mutable copy of the given bitmap off the UI thread and hands the result
 * back on the main thread.
 */
public abstract class OverlayTask extends AsyncTask<Bitmap, Void, Bitmap> {
    /** maps the main image's view coordinates to bitmap coordinates; taken on the UI thread. */
    private final Matrix imageMatrix = new Matrix();

    protected OverlayTask(GoraPosterEditor editor) {
        editor.mainImage.getImageViewMatrix().invert(imageMatrix);
    }

    @Override
    protected Bitmap doInBackground(Bitmap... params) {
        // A mutable ARGB_8888 copy is needed because Canvas draws only on mutable bitmaps; the
        // caller's bitmap stays unchanged.
        Bitmap result = params[0].copy(Bitmap.Config.ARGB_8888, true);
        drawOverlay(new Canvas(result), imageMatrix);
        return result;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        onRenderComplete(result);
    }

    /** Draws on the bitmap's canvas; imageMatrix maps view coordinates to bitmap coordinates. */
    public abstract void drawOverlay(Canvas canvas, Matrix imageMatrix);

    public abstract void onRenderComplete(Bitmap editedBitmap);
}
