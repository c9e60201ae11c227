/*
 * Fragment that inflates the sticker container layout and, through showStickerPanel, switches the
 * shared editor into sticker mode, shows the next banner view and puts a new StickerFragment3 on
 * screen.
 */
package app.poster.editor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garveria.postmaker.flyersdesigner.R;

public class PosterStickersFragment extends EditorFragment {
    private View containerView;

    /**
     * Passes no arguments bundle, so the fragment needs no setup values.
     */
    public static PosterStickersFragment newInstance()
    {
        return new PosterStickersFragment();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        /* inflate containerView layout */
        containerView =  inflater.inflate(R.layout.gora_poster_addstickers_container,null);
        return containerView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * editMode is set before the banner flips and the sticker fragment shows.
     */
    public void showStickerPanel() {
        editor.editMode = 6;
        editor.bannerFlipper.showNext();
        // A fresh StickerFragment3 is created on every call rather than reused.
        editor.showFragment(new StickerFragment3());
    }

}
