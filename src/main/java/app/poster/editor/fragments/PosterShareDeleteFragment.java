/*
 * Displays one saved poster from a file path and handles delete, share and back for it.
 * onCreateView reads the path and list position from the fragment arguments, decodes a
 * reduced-size bitmap kept for sharing, and wires the three buttons. Delete removes the file, asks
 * the media scanner to rescan that path, tells the host to drop the entry at that position, then
 * pops back. Share inserts the reduced bitmap into the media store and sends the returned content
 * URI through a chooser. The image view loads the full file, and going back is the fallback when
 * that fails.
 */
package app.poster.editor.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.poster.util.PosterUtils;

import com.garveria.postmaker.flyersdesigner.PosterActivities.GoraPosterAlbum;
import com.garveria.postmaker.flyersdesigner.R;

import java.io.File;

/**
 * Shows one saved poster with delete, share and back actions; the host must be GoraPosterAlbum, as
 * each action casts getActivity() to it.
 */
public class PosterShareDeleteFragment extends Fragment {

    /* view for internal uses */
    Button deleteButton;
    Button shareButton;
    ImageView imageView;
    Button backButton;
    /**
     * Set from the arguments in onCreateView; every click handler reads these three fields, so
     * they must be filled before any button is pressed.
     */
    String imagePath;
    int position;
    Bitmap sampledBitmap;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        //retrive value
        this.imagePath = getArguments().getString(PosterUtils.imagePathKey, "nothing/valuese/are/more");
        // A missing position falls back to 0, so removePoster would then target the first entry.
        this.position = getArguments().getInt(PosterUtils.imagePositionKey, 0);
        Log.i("image_info", imagePath + " " + position);
        /* inflate widget */
        View view = inflater.inflate(R.layout.gora_poster_sharedelete_fragment, container, false);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size above 1 makes the decoder produce a smaller bitmap than the file, which
        // keeps the copy held for sharing light in memory.
        options.inSampleSize = 3;
        // Decoded once per view creation and reused by every share click, not re-read from disk.
        sampledBitmap = BitmapFactory.decodeFile(imagePath, options);

        deleteButton = view.findViewById(R.id.poster_delete_btn);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File f = new File(imagePath);
                // The file is removed first so that the scan that follows finds the path gone and
                // updates the media index to match.
                PosterUtils.deleteMediaFile(getActivity(), f);
                /*make file system know */
                MediaScannerConnection.scanFile(getActivity(), new String[]{imagePath}, null, new MediaScannerConnection.OnScanCompletedListener() {

                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
                ((GoraPosterAlbum) getActivity()).removePoster(position);
                ((GoraPosterAlbum) getActivity()).onBackPressed();
            }
        });
        shareButton = view.findViewById(R.id.poster_share_btn);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Each click writes a new gallery copy of the reduced bitmap and returns its
                    // content URI string, which becomes the shared stream.
                    Uri newuri = Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), sampledBitmap
                            , "MyImage", null));


                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    share.putExtra(Intent.EXTRA_STREAM, newuri);
                    startActivity(Intent.createChooser(share, "Share image using"));
                } catch (NullPointerException e) {
                    // A null anywhere in the share chain surfaces as NullPointerException and ends
                    // in this toast instead of a crash.
                    Toast.makeText(getActivity(), "failed to share image", Toast.LENGTH_LONG).show();
                }


            }
        });
        backButton = view.findViewById(R.id.back_press);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((GoraPosterAlbum) getActivity()).onBackPressed();
            }
        });

        imageView = view.findViewById(R.id.image_view_loaded);
        try{
            // Loads the plain path at full size, unlike the reduced bitmap used for sharing;
            // OutOfMemoryError is named separately because it is an Error, not an Exception.
            imageView.setImageURI(Uri.parse(imagePath));
        }catch (OutOfMemoryError| Exception e){
            Toast.makeText(getActivity(), "Fail to load image please try again!", Toast.LENGTH_LONG).show();
            ((GoraPosterAlbum) getActivity()).onBackPressed();
        }

        return view;
    }

}
