/*
 * Starts a system chooser for sending one JPEG file, passed as a file Uri in EXTRA_STREAM.
 */
package com.garveria.postmaker.flyersdesigner.PosterUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public class PosterShareUtils {

    /**
     * Offers the JPEG at path to the apps that can share it; a null or empty path shares nothing.
     */
    public static void shareImage(Context context, String path) {
        // TextUtils.isEmpty covers both null and the empty string.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        context.startActivity(Intent.createChooser(share, "Share image using"));
    }
}
