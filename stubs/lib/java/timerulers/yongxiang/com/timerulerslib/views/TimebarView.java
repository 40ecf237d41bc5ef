// Stand-in for the timerulers library's TimebarView (library not served here).
// A time ruler: it holds a time range, the stretches that have recordings and a cursor, which sits
// in the middle of the view while the ruler slides under it. Dragging (when moving is open) moves
// the cursor and reports through OnBarMoveListener; pinching scales the ruler and reports through
// OnBarScaledListener.
package timerulers.yongxiang.com.timerulerslib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TimebarView extends View {

    public interface OnBarMoveListener {
        /** curProgressTime is -1 while checking is on and the cursor is on no recording. */
        void onBarMove(long curMinValue, long curMaxValue, long curProgressTime);

        void OnBarMoveFinish(long curMinValue, long curMaxValue, long curProgressTime);
    }

    public interface OnBarScaledListener {
        /** The scaling level (0 = whole range shown) when a pinch starts. */
        void onOnBarScaledMode(int mScalingMode);

        void onBarScaled(long curMinValue, long curMaxValue, long curProgressTime);

        void onBarScaleFinish(long curMinValue, long curMaxValue, long curProgressTime);
    }

    private static final long MINUTE = 60 * 1000L;
    private static final long MIN_VISIBLE = 10 * MINUTE;
    private static final long[] TICK_STEPS = {MINUTE, 5 * MINUTE, 10 * MINUTE, 30 * MINUTE,
            60 * MINUTE, 120 * MINUTE, 240 * MINUTE};

    private long minTime;
    private long maxTime;
    private long cursorTime;
    /** Length of time the view's width shows. */
    private long visibleLength;
    private List<RecordDataExistTimeSegment> clips = new ArrayList<>();
    private boolean moveOpen;
    private boolean checkVideo;
    private OnBarMoveListener onBarMoveListener;
    private OnBarScaledListener onBarScaledListener;

    private final ScaleGestureDetector scaleDetector;
    private boolean scaling;
    private boolean dragging;
    private float lastX;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SimpleDateFormat tickFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    private final float density;

    public TimebarView(Context context) {
        this(context, null);
    }

    public TimebarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimebarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                scaling = true;
                if (onBarScaledListener != null) {
                    onBarScaledListener.onOnBarScaledMode(scalingMode());
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                long length = (long) (visibleLength / detector.getScaleFactor());
                visibleLength = Math.max(MIN_VISIBLE, Math.min(Math.max(MIN_VISIBLE, maxTime - minTime), length));
                invalidate();
                if (onBarScaledListener != null) {
                    onBarScaledListener.onBarScaled(visibleMin(), visibleMax(), cursorTime);
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (onBarScaledListener != null) {
                    onBarScaledListener.onBarScaleFinish(visibleMin(), visibleMax(), cursorTime);
                }
            }
        });
    }

    /** Sets the range and puts the cursor at currentTime; the whole range is shown. */
    public void initTimebarLengthAndPosition(long minTime, long maxTime, long currentTime) {
        this.minTime = minTime;
        this.maxTime = maxTime;
        this.visibleLength = Math.max(MIN_VISIBLE, maxTime - minTime);
        this.cursorTime = clamp(currentTime);
        invalidate();
    }

    public void setRecordDataExistTimeClipsList(List<RecordDataExistTimeSegment> list) {
        clips = list == null ? new ArrayList<RecordDataExistTimeSegment>() : new ArrayList<>(list);
        invalidate();
    }

    public void openMove() {
        moveOpen = true;
    }

    public void closeMove() {
        moveOpen = false;
    }

    /** When on, moving the cursor onto a time without recording reports -1 as its time. */
    public void checkVideo(boolean check) {
        checkVideo = check;
    }

    public void setOnBarMoveListener(OnBarMoveListener listener) {
        onBarMoveListener = listener;
    }

    public void setOnBarScaledListener(OnBarScaledListener listener) {
        onBarScaledListener = listener;
    }

    public void recycle() {
        clips.clear();
        onBarMoveListener = null;
        onBarScaledListener = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scaling = false;
                dragging = false;
                lastX = event.getX();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scaling || event.getPointerCount() > 1 || !moveOpen || getWidth() == 0) {
                    lastX = event.getX();
                    return true;
                }
                float dx = event.getX() - lastX;
                lastX = event.getX();
                if (dx != 0) {
                    dragging = true;
                    cursorTime = clamp(cursorTime - (long) (dx * visibleLength / getWidth()));
                    invalidate();
                    if (onBarMoveListener != null) {
                        boolean recorded = !checkVideo || isRecorded(cursorTime);
                        onBarMoveListener.onBarMove(visibleMin(), visibleMax(), recorded ? cursorTime : -1);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && !scaling && moveOpen && onBarMoveListener != null) {
                    onBarMoveListener.OnBarMoveFinish(visibleMin(), visibleMax(), cursorTime);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.drawColor(Color.rgb(245, 245, 245));
        if (w == 0 || visibleLength == 0) {
            return;
        }
        long from = visibleMin();
        float pxPerMs = (float) w / visibleLength;

        // recorded stretches
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(129, 199, 132));
        for (RecordDataExistTimeSegment s : clips) {
            float left = (s.getStartTimeInMillisecond() - from) * pxPerMs;
            float right = (s.getEndTimeInMillisecond() - from) * pxPerMs;
            if (right > 0 && left < w) {
                canvas.drawRect(Math.max(0, left), h * 0.45f, Math.min(w, right), h * 0.8f, paint);
            }
        }

        // ticks and their times
        long step = TICK_STEPS[TICK_STEPS.length - 1];
        for (long s : TICK_STEPS) {
            if (s * pxPerMs >= 60 * density) {
                step = s;
                break;
            }
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(from);
        long offset = c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
        long first = ((from + offset) / step + 1) * step - offset;
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(density);
        paint.setTextSize(10 * density);
        for (long t = first; t <= visibleMax(); t += step) {
            float x = (t - from) * pxPerMs;
            canvas.drawLine(x, 0, x, h * 0.3f, paint);
            canvas.drawText(tickFormat.format(t), x + 2 * density, h * 0.4f, paint);
        }

        // cursor
        paint.setColor(Color.RED);
        paint.setStrokeWidth(2 * density);
        canvas.drawLine(w / 2f, 0, w / 2f, h, paint);
    }

    private long visibleMin() {
        return cursorTime - visibleLength / 2;
    }

    private long visibleMax() {
        return cursorTime + visibleLength / 2;
    }

    private long clamp(long time) {
        return Math.max(minTime, Math.min(maxTime, time));
    }

    private boolean isRecorded(long time) {
        for (RecordDataExistTimeSegment s : clips) {
            if (s.contains(time)) {
                return true;
            }
        }
        return false;
    }

    private int scalingMode() {
        int mode = 0;
        for (long length = Math.max(MIN_VISIBLE, maxTime - minTime); length / 2 >= visibleLength; length /= 2) {
            mode++;
        }
        return mode;
    }
}
