/*
 * Lets the user pick a crop aspect ratio for the image being edited and hands the crop to the
 * CropImage library. showCropPanel switches the editor into mode 3, and onActivityCreated builds
 * one label per preset ratio. A tap on a label asks for storage write permission, writes the
 * current edit bitmap to a temporary JPEG and starts the crop activity on that file. The tapped
 * label is highlighted with the shared colors, and closeCropPanel undoes the mode, gallery page
 * and banner change.
 */
package app.poster.editor.fragments;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garveria.postmaker.flyersdesigner.PosterActivities.GoraPosterEditor;
import com.garveria.postmaker.flyersdesigner.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.poster.model.CropRatio;
import permissions.helper.PermissionCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CropFragment extends EditorFragment {

    /**
     * Preset ratios shared by every instance and filled once by the static block; populateRatios
     * also stores each entry's list position into it.
     */
    private static List<CropRatio> cropRatios = new ArrayList<CropRatio>();

    private View rootView;
    private View backButton;
    private LinearLayout ratioContainer;
    private RatioClickListener ratioClickListener = new RatioClickListener();
    private List<TextView> ratioViews = new ArrayList<TextView>();

    /**
     * The ratio label currently drawn in selectedColor: the first label after populateRatios, then
     * the last one tapped.
     */
    public TextView selectedRatioView;
    public static int selectedColor = Color.YELLOW;
    public static int defaultColor = Color.WHITE;

    static {
        // Width and height act only as an aspect ratio for the cropper, so 1280 by 720 gives 16:9;
        // the youtube entry repeats that ratio, and a newline in a label splits it over two lines.
        cropRatios.add(new CropRatio("1 : 1", 1280, 1280));
        cropRatios.add(new CropRatio("16 : 9", 1280, 720));
        cropRatios.add(new CropRatio("9 : 16", 720, 1280));
        cropRatios.add(new CropRatio("4 : 3", 1280, 960));
        cropRatios.add(new CropRatio("3 : 4", 960, 1280));
        cropRatios.add(new CropRatio("posternail\nfor youtube", 1280, 720));
        cropRatios.add(new CropRatio("Post\nfor facebook", 940, 788));
        cropRatios.add(new CropRatio("Cover\nfor facebook", 820, 428));
    }

    public static CropFragment newInstance() {
        return new CropFragment();
    }

    private void populateRatios() {
        // Clearing the container first keeps a repeated call from stacking a second row of labels.
        ratioContainer.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = 30;
        layoutParams.rightMargin = 30;
        for (int i = 0, s = cropRatios.size(); i < s; i++) {
            TextView txt = new TextView(editor);
            txt.setTextColor(defaultColor);
            txt.setTextSize(10);
            // One LayoutParams object is shared by every label, and setMargins here replaces the
            // 30 pixel side margins set above with 40.
            layoutParams.setMargins(40, 0, 40, 0);
            txt.setLayoutParams(layoutParams);
            txt.setGravity(Gravity.CENTER_HORIZONTAL);
            txt.setText(cropRatios.get(i).getLabel());
            ratioViews.add(txt);
            //Set Icon
            txt.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.baseline_crop_free_white_36), null, null);
            txt.setCompoundDrawablePadding(5);
            txt.setPadding(20,20,20,20);
            ratioContainer.addView(txt, layoutParams);
            // This integer tag is replaced further down by the CropRatio itself, which is what
            // RatioClickListener reads back.
            txt.setTag(i);
            if (i == 0) {
                selectedRatioView = txt;
            }
            cropRatios.get(i).setIndex(i);
            txt.setTag(cropRatios.get(i));
            txt.setOnClickListener(ratioClickListener);
        }
        selectedRatioView.setTextColor(selectedColor);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.gora_poster_cropimage_fragment, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        backButton = rootView.findViewById(R.id.back_to_main);
        ratioContainer = rootView.findViewById(R.id.list_crop_image_size);
        populateRatios();
        backButton.setOnClickListener(new BackClickListener());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void goBack() {
        closeCropPanel();
    }

    public void closeCropPanel() {

        // Mode 0 and gallery page 0 return the editor to its main state; image scaling is turned
        // back on and the highlighted label is reset.
        editor.editMode = 0;
        editor.mainImage.setScaleEnabled(true);
        editor.bottomGallery.setCurrentItem(0);
        if (selectedRatioView != null) {
            selectedRatioView.setTextColor(defaultColor);
        }
        // showPrevious reverses the showNext made by showCropPanel, so the two calls must stay
        // paired.
        editor.bannerFlipper.showPrevious();
    }

    public void showCropPanel() {
        editor.editMode = 3;
        editor.bannerFlipper.showNext();

    }

    private final class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            closeCropPanel();
        }

    }

    private final class RatioClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            //Storage Permission
            String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // All the crop work happens in onGranted; a denial only shows a toast, and a permanent
            // denial defers to the editor's permission dialog.
            askPermissions(STORAGE_PERMISSIONS, new PermissionCallback() {
                @Override
                public void onGranted() {

                    final TextView txt = (TextView) v;
                    selectedRatioView.setTextColor(defaultColor);
                    CropRatio cropRatio = (CropRatio) v.getTag();
                    selectedRatioView = txt;
                    selectedRatioView.setTextColor(selectedColor);
                    Log.i("cropSize", cropRatio.getWidth() + " " + cropRatio.getHeight());
                    try {
                        //get Current Editable Image Uri
                        Uri sourceUri = saveTempImage(editor.getEditBitmap());
                        // saveTempImage reports failure with null; turning that into an exception
                        // sends it down the same toast-and-close path as other errors.
                        if (sourceUri == null) {
                            throw new IOException("Temp image not written");
                        }
                        CropImage.ActivityBuilder cropImage = CropImage.activity(sourceUri);
                        // The preset's pixel sizes become the cropper's ratio, so tapping Cover
                        // for facebook locks the crop box to 820 by 428.
                        cropImage.setAspectRatio(cropRatio.getWidth(), cropRatio.getHeight());
                        cropImage.setGuidelines(CropImageView.Guidelines.ON);
                        // Started against the editor activity, so the crop result is delivered to
                        // the editor rather than to this fragment.
                        cropImage.start(editor);
                    } catch (NullPointerException e) {
                        Toast.makeText(editor, "Error in loading image please try again!", Toast.LENGTH_LONG).show();
                        closeCropPanel();
                    } catch (Exception e) {
                        Toast.makeText(editor, "Error in loading image please try again!", Toast.LENGTH_LONG).show();
                        closeCropPanel();
                    }
                }



                @Override
                public void onDenied() {
                    Toast.makeText(
                        editor,
                        "By denying this permission application will not perform all features",
                        Toast.LENGTH_LONG
                    ).show();
                }

                @Override
                public void onNeverAskAgain() {
                    editor.showPermissionDialog();
                }
            });
        }
    }

    /**
     * Writes the bitmap as a quality 100 JPEG to a uniquely named poster*.jpg file in .poster_temp
     * under the external storage root and returns its file Uri, or null if any step throws,
     * including for a null bitmap.
     */
    public Uri saveTempImage(Bitmap originalBitmap) {

        File tmpFileDir;
        File file;

        try {

            tmpFileDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/.poster_temp/");
            // The result of mkdir is ignored; if the directory is still missing, createTempFile
            // throws and the method returns null.
            tmpFileDir.mkdir();
            file = File.createTempFile("poster", ".jpg", tmpFileDir);

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            byte[] bitmapdata = bytes.toByteArray();

            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(bitmapdata);
                fos.flush();
            } finally {
                fos.close();
            }
            return Uri.fromFile(file);
        } catch (Exception e) {
            Log.e("Your Error Message", e.getMessage());
        }
        return null;
    }

}
