/*
 * Custom view drawing a round-capped gauge: a grey 270° track, then a green arc over it sized by
 * progress/max, then an optional OnCenterDraw callback given the arc bounds and centre to paint
 * inside. Each setter stores its value and invalidates, so onDraw redraws with one reused Paint
 * and RectF.
 */
package com.talmevio.location.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆弧形进度条: a 270° track with the progress arc over it; the centre is drawn by an
 * OnCenterDraw when one is set.
 */
public class ArcProgress extends View {

    /**
     * Android measures angles clockwise from 3 o'clock, so starting at 135° and sweeping 270°
     * leaves the gap at the bottom quarter.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();
    private final float strokeWidth;
    private int max = 100;
    private int progress = 0;
    private OnCenterDraw onCenterDraw;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp in pixels, e.g. 24px at density 3.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setOnCenterDraw(OnCenterDraw onCenterDraw) {
        this.onCenterDraw = onCenterDraw;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The arc is inset by half the stroke so the stroke's outer edge stays inside the smaller
        // side: a 200px square with a 24px stroke gives radius 88.
        float radius = size / 2f - strokeWidth / 2f;
        rectF.set(cx - radius, cy - radius, cx + radius, cy + radius);

        paint.setColor(Color.parseColor("#E6E6E6"));
        canvas.drawArc(rectF, START_ANGLE, SWEEP_ANGLE, false, paint);

        // Clamped to 0..1, and a max of 0 or less counts as empty: progress 50 of 200 sweeps
        // 67.5°, and 250 of 200 sweeps the full 270°.
        float ratio = max > 0 ? Math.min(1f, Math.max(0f, progress / (float) max)) : 0f;
        if (ratio > 0) {
            paint.setColor(Color.parseColor("#3CB371"));
            canvas.drawArc(rectF, START_ANGLE, SWEEP_ANGLE * ratio, false, paint);
        }

        if (onCenterDraw != null) {
            onCenterDraw.draw(canvas, rectF, cx, cy, strokeWidth, progress, max);
        }
    }

    public interface OnCenterDraw {
        void draw(Canvas canvas, RectF rectF, float x, float y, float storkeWidth, int progress, int max);
    }
}
