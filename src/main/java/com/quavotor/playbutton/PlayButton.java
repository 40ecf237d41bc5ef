/*
 * Draws a round play button as a ring with either a play triangle or, while RUNNING, a filled
 * wedge that grows clockwise from the top as mProgress nears mMax. Clicking in PRE_START or
 * COMPLETELY starts a self-repeating loop on a main-looper Handler: each startAutoLoad call posts
 * the next tick `speed` ms later, draws the current progress and advances it by one. Clicking
 * while RUNNING removes the pending ticks and shows the triangle again. The ring, wedge bounds and
 * triangle are built in onSizeChanged and only read in onDraw, and a pending tick is remembered
 * across detach and reattach.
 */
package com.quavotor.playbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 播放按钮
 **/
public class PlayButton extends View implements View.OnClickListener {

    private Paint mStrokePaint;
    private Paint mFillPaint;

    private RectF  mProgressOval;
    private Path   mTriangle;

    private float  mInnerRiadius;
    private float  mOutRadius;
    private int    mStrokeWidth;
    private float  mWidth;
    private float  mHeight;
    private int    mMax      = DEFAULT_MAX_PROGRESS;
    private int    mProgress;

    private static final int DEFAULT_MAX_PROGRESS = 100;
    private static final int DEFAULT_MAX_ANGLE    = 360;

    private OnProgressClickListener listener;

    public enum ProgressState{
        PRE_START ,RUNNING ,PAUSE, COMPLETELY
    }

    /**
     * PAUSE is reached only through setState, and onClick ignores it.
     */
    private volatile ProgressState mCurrentState = ProgressState.PRE_START;

    /**
     * Set on detach when a tick was still queued, so that onAttachedToWindow can restart the loop
     * with one fresh tick.
     */
    private boolean mAutoLoadPending;

    /**
     * Bound to the main looper so each tick runs on the UI thread, where invalidate may be called;
     * what 100 is the only message posted.
     */
    Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 100){
                startAutoLoad();
            }
        }
    };

    public PlayButton(Context context) {
        this(context, null);
    }

    public PlayButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initParams must come first: it creates both paints and the 1sp default width that
        // initAttribute reads as its fallback and then overrides.
        initParams();
        initAttribute(context, attrs, defStyleAttr);
    }


    private void initParams() {
        mStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, getResources().getDisplayMetrics());
        mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFillPaint.setStyle(Paint.Style.FILL);
        // The view is its own click listener, so a later outside call to setOnClickListener
        // replaces it and the start/stop toggle stops working.
        setOnClickListener(this);
    }

    private void initAttribute(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.PlayButton);
        mStrokeWidth = array.getDimensionPixelOffset(R.styleable.PlayButton_lineWidth, mStrokeWidth);
        int lineColor = array.getColor(R.styleable.PlayButton_lineColor, Color.WHITE);
        int progressColor = array.getColor(R.styleable.PlayButton_progressColor, Color.WHITE);
        mStrokePaint.setStrokeWidth(mStrokeWidth);
        mStrokePaint.setColor(lineColor);
        mFillPaint.setColor(progressColor);
        array.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoLoadPending) {
            mAutoLoadPending = false;
            handler.sendEmptyMessageDelayed(100, speed);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Checked before the removal below, which would otherwise clear the answer.
        mAutoLoadPending = handler.hasMessages(100);
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        float minWidth = Math.min(w, h);
        // The stroke is centred on the ring path, so the radius is pulled in by half a stroke to
        // keep the ring inside the view. For w=200, h=100 and stroke 4: 100/2 - 2 = 48, and the
        // inner radius is 48 - 2 = 46, the ring's inner edge where the wedge stops. mStrokeWidth/2
        // is integer division, so a stroke of 3 gives 1.
        mOutRadius = minWidth / 2 - mStrokeWidth / 2;
        mInnerRiadius = mOutRadius - mStrokeWidth / 2;

        mProgressOval = new RectF(mWidth / 2 - mInnerRiadius, mHeight / 2 - mInnerRiadius, mWidth / 2 + mInnerRiadius, mHeight / 2 + mInnerRiadius);

        // With an outer radius of 48 and a 200x100 view, edgeLength is 16 and the right-pointing
        // triangle has vertices (92,34), (124,50) and (92,66).
        float edgeLength = mOutRadius / 3;
        mTriangle = new Path();
        mTriangle.moveTo(w / 2 - edgeLength / 2, h / 2 - edgeLength);
        mTriangle.lineTo(w / 2 + edgeLength + edgeLength / 2, h / 2);
        mTriangle.lineTo(w / 2 - edgeLength / 2, h / 2 + edgeLength);
        mTriangle.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(mWidth / 2, mHeight / 2, mOutRadius, mStrokePaint);
        if(mCurrentState == PlayButton.ProgressState.RUNNING){
            // The sweep is the share of mMax in degrees, starting at -90 (twelve o'clock) and
            // running clockwise: progress 25 of 100 gives 90 degrees. useCenter true closes the
            // arc into a pie slice.
            canvas.drawArc(mProgressOval, -90f, mProgress * 1f / mMax * DEFAULT_MAX_ANGLE, true, mFillPaint);
        }else {
            canvas.drawPath(mTriangle, mStrokePaint);
        }
    }

    @Override
    public void onClick(View v) {
        switch (mCurrentState){
            case PRE_START:
            case COMPLETELY:
                // After a click-stop mProgress is kept, so starting again resumes from that value;
                // after reaching mMax it starts from 0.
                startAutoLoad();
                break;
            case RUNNING:
                stopAutoLoad();
                break;
            default:
                break;

        }
    }

    /**
     * 开始加载
     **/
    public void startAutoLoad(){
        mCurrentState = ProgressState.RUNNING;
        // The next tick is posted before the progress changes, and only stopAutoLoad or a detach
        // removes it, so the loop keeps itself alive.
        handler.sendEmptyMessageDelayed(100, speed);
        setProgress(mProgress);
        mProgress ++;
        // With mMax 100, the values 0 to 99 are drawn before the reset. The tick posted above is
        // still queued, so it calls startAutoLoad again and a new cycle begins from 0.
        if(mProgress >= mMax){
            mProgress = 0;
            mCurrentState = PlayButton.ProgressState.COMPLETELY;
            invalidate();
        }
    }

    /**
     * 停止加载
     **/
    public void stopAutoLoad(){
        // Cleared so that a later reattach does not restart the stopped loop.
        mAutoLoadPending = false;
        handler.removeCallbacksAndMessages(null);
        this.mCurrentState = PlayButton.ProgressState.COMPLETELY;
        invalidate();
    }

    /**
     * 加载速度
     * @param speed 速度
     **/
    public void setSpeed(int speed) {
        // Stores the delay between ticks in milliseconds: setSpeed(80) gives 20 ms per step, about
        // 2 seconds for 100 steps, and setSpeed(100) gives no delay.
        this.speed = 100 - speed;
    }
    /**
     * Delay in milliseconds between ticks; 20 by default.
     */
    public int speed = 20;

    public void setMax(int max) {
        mMax = max;
    }

    public void setProgress(int progress) {
        mProgress = progress;
        // Any progress update switches to RUNNING so that the wedge is drawn instead of the
        // triangle.
        if(mCurrentState != PlayButton.ProgressState.RUNNING){
            mCurrentState = ProgressState.RUNNING;
        }
        invalidate();
    }

    public void reset(){
        mProgress = 0;
        mCurrentState = PlayButton.ProgressState.PRE_START;
        invalidate();
    }

    public void setOnProgressClickListener(OnProgressClickListener listener){
        this.listener = listener;
    }

    /**
     * No invalidate here, so the new state shows only on the next redraw.
     */
    public void setState(ProgressState state){
        this.mCurrentState = state;
    }

    /**
     * Subclasses must implement onStart; the other callbacks do nothing by default.
     */
    public abstract static class OnProgressClickListener {

        abstract public void onStart();

        public void onPause(int progress) {

        }

        public void onCompletedClick() {

        }

        public void onCompletely() {

        }
    }
}
