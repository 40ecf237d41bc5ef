/*
 * Drives an ArcProgress view. show installs a callback that draws the center text and sets the
 * starting max and progress. addProrgress animates the arc from 0 to a percentage on a background
 * thread. That thread posts each step to the view and stops once the Activity saved by show is
 * finishing, so show must run before addProrgress or the loop never starts.
 */
package com.talmevio.location.views;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.TypedValue;

/**
 * （圆弧形进度条）工具类
 */
public class ArcProgressUtils {

    private Activity activity;

    public ArcProgressUtils() {

    }

    /**
     * @param activity  activity
     * @param mProgress 圆弧控件
     * @param progress  当前进度
     * @param maxCount  最大进度
     * @param unit      单位
     */
    public void show(Activity activity, ArcProgress mProgress, final int progress, final int maxCount,
                     final String unit) {
        this.activity = activity;
        mProgress.setOnCenterDraw(new ArcProgress.OnCenterDraw() {
            @Override
            public void draw(Canvas canvas, RectF rectF, float x, float y, float totalWidth,
                             int progress, int max) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // Converts the bar's value back to the caller's scale. After addProrgress sets max
                // to 100, a bar value of 50 with maxCount 8 draws 4/8.
                String progStr = String.valueOf(Math.round(progress * maxCount / (max * 1.0f)) + "/" + maxCount);
                paint.setTextSize(sp2px(26));
                paint.setColor(Color.parseColor("#333333"));
                float fontWidth = paint.measureText(progStr);
                float fontHeight = paint.descent() + paint.ascent();
                // ascent is negative, so subtracting half of descent + ascent centers the text on
                // y; the count sits 25 dp above the unit label.
                canvas.drawText(progStr, x - fontWidth / 2, y - fontHeight / 2 - dp2px(25), paint);
                String contentStr = unit;
                paint.setTextSize(sp2px(11));
                paint.setColor(Color.parseColor("#848589"));
                float fontWidth1 = paint.measureText(contentStr);
                float fontHeight1 = paint.descent() + paint.ascent();
                canvas.drawText(contentStr, x - fontWidth1 / 2, y - fontHeight1 / 2, paint);
            }
        });
        setProrgress(mProgress, progress, maxCount);
    }

    public void setProrgress(ArcProgress mProgress, int progress, int maxCount) {
        //设置最大进度
        mProgress.setMax(maxCount);
        //设置当前进度
        mProgress.setProgress(progress);
    }

    public void addProrgress(ArcProgress arcProgress, int progress, int maxCount, int delay) {
        new Thread(new ProgressThread(arcProgress, progress, maxCount, delay)).start();
    }

    public static int dp2px(int dp) {
        // Uses the system display metrics, not a context's, and truncates the result to int.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int sp2px(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    class ProgressThread implements Runnable {
        private ArcProgress progressBar;
        private int progress;
        private int maxProgress;
        private int duration;

        public ProgressThread(ArcProgress progressBar, int progress, int maxProgress, int duration) {
            this.progressBar = progressBar;
            this.progress = progress;
            this.maxProgress = maxProgress;
            this.duration = duration;
        }

        @Override
        public void run() {
            // Integer percentage: progress 3 of maxProgress 4 gives 75. A maxProgress of 0 throws
            // ArithmeticException on this thread.
            int showProgress = progress * 100 / maxProgress;
            // 进度为0时无需分段等待
            int rate = showProgress > 0 ? duration / showProgress : 0;
            // Runs showProgress + 1 steps, 0 through 75 in the example, sleeping rate ms before
            // each one. With duration 1500, rate is 20, about 1.5 s in total.
            for (int i = 0; i <= showProgress && activity != null && !activity.isFinishing(); i++) {
                SystemClock.sleep(rate);
                final int finalI = i;
                // Views must be changed on the main thread, so each step is posted to the view.
                progressBar.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setMax(100);
                        progressBar.setProgress(finalI);
                    }
                });
            }
        }
    }
}
