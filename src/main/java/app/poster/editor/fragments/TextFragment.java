/*
 * Manages the text panel and burns the text sticker into the edit bitmap. showTextPanel puts the
 * editor in mode 5, shows the current edit bitmap, flips the banner forward, opens a
 * TextEditFragment and reveals the text sticker panel. applyText then runs an OverlayTask that
 * draws the sticker's text onto the bitmap. Afterwards the panel is cleared and committed, the
 * result becomes the new edit bitmap, and hideTextPanel undoes the panel changes.
 */
package app.poster.editor.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garveria.postmaker.flyersdesigner.PosterActivities.GoraPosterEditor;
import com.garveria.postmaker.flyersdesigner.PosterViews.TextStickerView;
import com.garveria.postmaker.flyersdesigner.R;

import app.poster.task.OverlayTask;

public class TextFragment extends EditorFragment {


    private View rootView;
    private TextRenderTask renderTask;


    public static TextFragment newInstance() {
        return new TextFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only a task that is neither missing nor already cancelled is cancelled here; applyText
        // likewise cancels the previous task before starting a new one.
        if (renderTask != null && !renderTask.isCancelled()) {
            renderTask.cancel(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.gora_poster_addtext_container, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void applyText() {

        if (renderTask != null) {
            renderTask.cancel(true);
        }
        renderTask = new TextRenderTask(editor);
        renderTask.execute(editor.getEditBitmap());
    }

    public void hideTextPanel() {
        editor.editMode = 0;
        editor.bottomGallery.setCurrentItem(0);
        editor.mainImage.setVisibility(View.VISIBLE);
        editor.bannerFlipper.showPrevious();
        editor.textStickerPanel.setVisibility(View.GONE);
    }

    public void showTextPanel() {
        editor.editMode = 5;
        editor.mainImage.setImageBitmap(editor.getEditBitmap());
        editor.bannerFlipper.showNext();
        editor.showFragment(new TextEditFragment());
        editor.textStickerPanel.setVisibility(View.VISIBLE);
    }


    private final class TextRenderTask extends OverlayTask {

        public TextRenderTask(GoraPosterEditor editor) {
            super(editor);
        }

        @Override
        public void drawOverlay(Canvas canvas, Matrix imageMatrix) {
            float[] actualCoords = new float[9];
            imageMatrix.getValues(actualCoords);
            // Only translation and scale are taken from imageMatrix, and the offsets are cut to
            // whole pixels: a matrix with translate (12.7, 40.2) and scale 0.5 moves the canvas by
            // (12, 40) and halves it, and any rotation or skew is not applied.
            int actualx = (int) actualCoords[Matrix.MTRANS_X];
            int actualy = (int) actualCoords[Matrix.MTRANS_Y];
            float scaleX = actualCoords[Matrix.MSCALE_X];
            float scaleY = actualCoords[Matrix.MSCALE_Y];
            // save and restore bracket the translate and scale so they do not carry over to later
            // drawing on the canvas.
            canvas.save();
            canvas.translate(actualx, actualy);
            canvas.scale(scaleX, scaleY);
            TextStickerView textStickerView = editor.textStickerPanel;
            textStickerView.draw(
                    canvas,
                    textStickerView.text,
                    textStickerView.paint,
                    textStickerView.typeface,
                    textStickerView.color
            );
            canvas.restore();
        }

        @Override
        public void onRenderComplete(Bitmap editedBitmap) {
            // The text is now part of editedBitmap, so the panel is cleared and committed before
            // the new bitmap is set and the panel is hidden.
            editor.textStickerPanel.clear();
            editor.textStickerPanel.commit();
            editor.setEditBitmap(editedBitmap, true);
            hideTextPanel();
        }
    }

}
