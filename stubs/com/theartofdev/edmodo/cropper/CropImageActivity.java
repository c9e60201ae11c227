// Stand-in for the image cropper's CropImageActivity: shows the image and, on "Crop", saves the
// largest centred region of the asked aspect ratio as a JPEG in the cache dir.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CropImageActivity extends Activity {

    private Bitmap source;
    private int aspectX;
    private int aspectY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri uri = intent.getParcelableExtra(CropImage.EXTRA_SOURCE);
        aspectX = intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0);
        aspectY = intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0);
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            source = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            source = null;
        }
        if (source == null) {
            // Sets only a result code with no data, unlike the library, which returns the error in
            // its result.
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE);
            finish();
            return;
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setImageBitmap(source);
        layout.addView(image, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(v -> cropAndFinish());
        layout.addView(crop, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    private void cropAndFinish() {
        // The region is fixed, not chosen with a movable crop window as in the library; e.g.
        // 400x300 at 1:1 gives Rect(50, 0, 350, 300).
        Rect r = centredCrop(source.getWidth(), source.getHeight(), aspectX, aspectY);
        Bitmap cropped = Bitmap.createBitmap(source, r.left, r.top, r.width(), r.height());
        try {
            File file = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } catch (IOException e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE);
        }
        finish();
    }

    // Largest centred rectangle of ratio ax:ay inside w x h; the whole image when no ratio is set.
    static Rect centredCrop(int w, int h, int ax, int ay) {
        int cw = w;
        int ch = h;
        if (ax > 0 && ay > 0) {
            if ((long) w * ay > (long) h * ax) {
                cw = Math.max(1, (int) ((long) h * ax / ay));
            } else {
                ch = Math.max(1, (int) ((long) w * ay / ax));
            }
        }
        int left = (w - cw) / 2;
        int top = (h - ch) / 2;
        return new Rect(left, top, left + cw, top + ch);
    }
}
