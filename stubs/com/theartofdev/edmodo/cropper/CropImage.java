// Stand-in for the image cropper's CropImage: starts CropImageActivity and reads its result.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    // Intent extras passed to CropImageActivity.
    static final String EXTRA_SOURCE = "source";
    static final String EXTRA_ASPECT_X = "aspectX";
    static final String EXTRA_ASPECT_Y = "aspectY";

    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        // Builds the result from the intent's data Uri, whereas the library reads a parcelable
        // result extra.
        return new ActivityResult(data.getData());
    }

    public static class ActivityBuilder {
        private final Uri source;
        private int aspectX;
        private int aspectY;

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            aspectX = x;
            aspectY = y;
            return this;
        }

        /**
         * Ignores the value, where the library draws guidelines on its crop overlay.
         */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(EXTRA_SOURCE, source);
            // Non-positive ratios are dropped, giving a whole-image crop; the library rejects them
            // with an exception.
            if (aspectX > 0 && aspectY > 0) {
                intent.putExtra(EXTRA_ASPECT_X, aspectX);
                intent.putExtra(EXTRA_ASPECT_Y, aspectY);
            }
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        // Uri of the cropped JPEG file.
        public Uri getUri() {
            return uri;
        }
    }
}
