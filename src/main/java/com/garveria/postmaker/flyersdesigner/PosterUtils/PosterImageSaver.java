/*
 * Writes a bitmap to a file as a JPEG at full quality and reports success as a boolean instead of
 * throwing.
 */
package com.garveria.postmaker.flyersdesigner.PosterUtils;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class PosterImageSaver {

    /**
     * Writes the bitmap as a JPEG to path; false when it could not be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        // Try-with-resources closes the stream. A failure to open or close it lands in the catch
        // and gives false.
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
