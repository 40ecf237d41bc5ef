/*
 * Turns a horizontal drag across the view into fractions of its width and reports them to an
 * OnMoveListener. Touch-down records the start x and signals the start, each move reports the
 * offset so far, and lift or cancel reports the final offset. The width used for scaling is read
 * once, after the first layout pass.
 */
package com.talmevio.location.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

public class ProgressControlView extends View {
    public static final String TAG = ProgressControlView.class.getSimpleName();
    /**
     * 记录手指按下时的横坐标。
     */
    private float downX;
    private int width;

    public ProgressControlView(Context context) {
        super(context);
        initView();
    }

    public ProgressControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProgressControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The listener removes itself after its first callback, so later size changes do not update
     * width.
     */
    private void initView() {
        ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                width = getWidth();
                ViewTreeObserver observer = getViewTreeObserver();
                observer.removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                if (onMoveListener != null) {
                    onMoveListener.onMoveStart();
                }
                break;
            // Cancel is handled like lift, so an interrupted gesture still ends with onMoveFinish.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float endMoveX = event.getX();
                // Example: with width 400, down at x 100 and up at x 300, the result is 0.5;
                // dragging left gives a negative value.
                float downMove = (endMoveX - downX) / width;
                if (onMoveListener != null) {
                    onMoveListener.onMoveFinish(downMove);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                endMoveX = event.getX();
                float onMove = (endMoveX - downX) / width;
                if (onMoveListener != null) {
                    onMoveListener.onMove(onMove);
                }
                break;
            default:
        }
        // Returning true for every action claims the gesture, so MOVE and UP events keep arriving
        // after DOWN.
        return true;
    }

    public OnMoveListener onMoveListener;

    public void setOnMoveListener(OnMoveListener onMoveListener) {
        this.onMoveListener = onMoveListener;
    }

    /**
     * moveX and finishMove are both offsets from the touch-down point, not per-event deltas.
     */
    public interface OnMoveListener {
        void onMove(float moveX);

        void onMoveStart();

        void onMoveFinish(float finishMove);
    }
}
