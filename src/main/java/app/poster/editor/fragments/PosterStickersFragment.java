package app.poster.editor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garveria.postmaker.flyersdesigner.PosterActivities.GoraPosterEditor;
import com.garveria.postmaker.flyersdesigner.R;

public class PosterStickersFragment extends EditorFragment {
    private View containerView;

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
     * editMode is set before the banner flips and the sticker fragment shows; the editor must be a
     * GoraPosterEditor or the cast fails.
     */
    public void showStickerPanel() {
        ((GoraPosterEditor)editor).editMode = 6;
        ((GoraPosterEditor) editor).bannerFlipper.showNext();
        editor.showFragment(new StickerFragment3());
    }

}
