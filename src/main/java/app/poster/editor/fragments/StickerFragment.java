/*
 * Shows the sticker overlay and bakes its stickers into the edit bitmap. showStickers sets edit
 * mode 1, reveals the editor's sticker panel and opens StickerFragment2. applySticker runs an
 * OverlayTask that paints every sticker onto the current edit bitmap. On completion the panel is
 * cleared, the result becomes the new edit bitmap, and hideStickers restores mode 0, gallery page
 * 0 and the banner.
 */
package app.poster.editor.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.garveria.postmaker.flyersdesigner.PosterActivities.GoraPosterEditor;
import com.garveria.postmaker.flyersdesigner.PosterViews.ImageStickerView;
import com.garveria.postmaker.flyersdesigner.PosterViews.StickerItem;
import com.garveria.postmaker.flyersdesigner.R;

import app.poster.task.OverlayTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class StickerFragment extends EditorFragment {


    private View rootView;
    private StickerRenderTask renderTask;
    private ImageStickerView stickerPanel;
    private List<StickerItem> stickers = new ArrayList<>();

    public static StickerFragment newInstance() {
        return new StickerFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The panel belongs to the editor activity, so this needs editor, which the super call has
        // just set.
        stickerPanel = editor.stickerPanel;


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * This method applies sticker to edit image
     */
    public void applySticker() {
        try {
            // Only one render task is kept; an earlier one is cancelled before it is replaced.
            if(renderTask!=null){
                renderTask.cancel(true);
            }
            renderTask = new StickerRenderTask((GoraPosterEditor) getActivity());
            renderTask.execute(editor.getEditBitmap());
        }catch (Exception e){
            Toast.makeText(editor,"Failed to apply sticker please try again",Toast.LENGTH_LONG).show();
        }
    }

    public void hideStickers() {
        editor.editMode = 0;
        editor.bottomGallery.setCurrentItem(0);
        editor.bannerFlipper.showPrevious();
        stickerPanel.setVisibility(View.GONE);
    }

    public ImageStickerView getStickerPanel() {
        return stickerPanel;
    }

    public void showStickers() {

        editor.editMode = 1;

        stickerPanel.setVisibility(View.VISIBLE);

        editor.bannerFlipper.showNext();

        editor.showFragment(new StickerFragment2());

    }


    private final class StickerRenderTask extends OverlayTask {

        public StickerRenderTask(GoraPosterEditor editor) {
            super(editor);
        }

        @Override
        public void drawOverlay(Canvas canvas, Matrix imageMatrix) {
            LinkedHashMap<Integer, StickerItem> bank = stickerPanel.getBank();
            // Stickers are painted in the bank's iteration order, so a later entry covers an
            // earlier one where they overlap.
            for (Integer key : bank.keySet()) {
                final StickerItem item = bank.get(key);
                // postConcat changes the sticker's own stored matrix, appending imageMatrix after
                // its current transform; onRenderComplete then clears all the stickers.
                item.matrix.postConcat(imageMatrix);
                canvas.drawBitmap(item.bitmap, item.matrix, null);
            }
        }

        @Override
        public void onRenderComplete(Bitmap editedBitmap) {
            // The stickers are now part of editedBitmap, so they are removed from the overlay
            // before it becomes the edit bitmap.
            stickerPanel.clearStickers();
            editor.setEditBitmap(editedBitmap, true);
            stickerPanel.setVisibility(View.GONE);
            hideStickers();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.gora_poster_addstickers_container, null);


        return rootView;

    }


}
