/* Stand-in for the image-crop library's crop view: only its guideline options are referenced. */
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines {
        ON
    }
}
