// Stand-in for the image cropper's CropImageView: only the guidelines option is used.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    /**
     * Only ON here; the library also has OFF and ON_TOUCH.
     */
    public enum Guidelines { ON }
}
