// Stand-in for the PhotoView library's com.github.chrisbanes.photoview.PhotoView (library not served
// here): an ImageView that shows its image fitted and centred, and rotates the image (not the view).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private float imageRotation;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(ScaleType.MATRIX);
    }

    /** Turns the image by the given degrees more, about its centre. */
    public void setRotationBy(float degrees) {
        imageRotation = (imageRotation + degrees) % 360;
        updateMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        updateMatrix();
        return changed;
    }

    /** Rotation about the image centre, then the scale that fits the turned image into the view, centred. */
    private void updateMatrix() {
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d == null || vw <= 0 || vh <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        Matrix m = new Matrix();
        m.postRotate(imageRotation, d.getIntrinsicWidth() / 2f, d.getIntrinsicHeight() / 2f);
        RectF bounds = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        m.mapRect(bounds);
        m.postTranslate(-bounds.left, -bounds.top);
        float scale = Math.min(vw / bounds.width(), vh / bounds.height());
        m.postScale(scale, scale);
        m.postTranslate((vw - bounds.width() * scale) / 2f, (vh - bounds.height() * scale) / 2f);
        setImageMatrix(m);
    }
}
