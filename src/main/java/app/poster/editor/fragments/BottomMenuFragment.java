/*
 * Shows the editor's bottom toolbar and turns each of its five buttons into an editing action on
 * the host editor. The views are looked up and wired in onActivityCreated, after the base class
 * has set editor, so every click can reach it. onClick sends stickers, text and posternails to
 * their own bottom gallery pages and fragments, and routes the two gallery buttons to the editor's
 * two image pickers.
 */
package app.poster.editor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garveria.postmaker.flyersdesigner.R;

public class BottomMenuFragment extends EditorFragment implements View.OnClickListener {

    private View rootView;

    private View stickersButton;
    private View textButton;
    private View posternailsButton;
    private View galleryPosternailsButton;
    private View addGalleryStickersButton;


    public static BottomMenuFragment newInstance() {
        return new BottomMenuFragment();
    }

    /**
     * Each open helper pairs a bottom gallery page with a fragment: page 5 with the text fragment,
     * 6 with the posternails fragment and 1 with the sticker fragment.
     */
    private void openTextEditor() {
        editor.bottomGallery.setCurrentItem(5);
        editor.textFragment.showTextPanel();
    }

    private void openPosternails() {
        editor.bottomGallery.setCurrentItem(6);
        editor.posterStickersFragment.showStickerPanel();
    }

    private void openStickers() {
        editor.bottomGallery.setCurrentItem(1);
        editor.stickerFragment.showStickers();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The super call must come first because it fills editor, which onClick relies on.
        super.onActivityCreated(savedInstanceState);


        stickersButton = rootView.findViewById(R.id.btn_add_stickers_poster);
        textButton = rootView.findViewById(R.id.btn_add_text_poster);
        posternailsButton = rootView.findViewById(R.id.btn_posternails);
        galleryPosternailsButton = rootView.findViewById(R.id.btn_gallery_posternails);
        addGalleryStickersButton = rootView.findViewById(R.id.btn_add_gall_stick_poster);
        addGalleryStickersButton.setOnClickListener(this);
        stickersButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        posternailsButton.setOnClickListener(this);
        galleryPosternailsButton.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onClick(View v) {

        if (v == stickersButton) {
            openStickers();
        } else if (v == textButton) {
            // show the interstitial first if it is ready, open the text editor afterwards
            if (editor.interstitialAd.isLoaded()) {
                editor.interstitialAd.show();
                // The listener opens the text editor only once the ad is closed, so text editing
                // starts after the ad rather than underneath it.
                editor.interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClosed() {
                        openTextEditor();
                    }
                });
            } else {
                openTextEditor();
            }

        } else if (v == posternailsButton) {
            openPosternails();
        } else if (v == galleryPosternailsButton) {
            editor.pickImageFromGallery();
        } else if (v == addGalleryStickersButton) {

            editor.pickImageForCrop();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without a parent, so the layout parameters on the layout's root are not
        // resolved against the container.
        rootView = inflater.inflate(R.layout.gora_poster_bottom_menu_fragment, null);
        return rootView;

    }
}
