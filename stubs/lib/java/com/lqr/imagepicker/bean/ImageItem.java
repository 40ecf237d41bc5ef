// Stand-in for LQR ImagePicker (com.lqr.imagepicker.bean.ImageItem), written from this project's
// callers: one picked image.
package com.lqr.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** Local file path of the image. */
    public String path;
}
