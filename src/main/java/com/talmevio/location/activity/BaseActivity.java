/*
 * Shared base for the app's screens. On creation it applies the white status and navigation bar
 * style, locks the screen to portrait and registers the activity in a static list. Static helpers
 * on that list let any screen finish itself, every other screen or all screens, removing each
 * finished entry as they go. onDestroy also removes the instance, so screens finished without
 * those helpers leave the list too. Each resume wires an optional back view to close the screen,
 * and touch dispatch hides the soft keyboard when a press lands outside the focused EditText.
 */
package com.talmevio.location.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.talmevio.location.R;
import com.talmevio.location.utils.LogUtils;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity {

    //管理其他所有Activity,只添加那些要管理的Activity
    public static final ArrayList<Activity> activitys = new ArrayList<Activity>();

    /**
     * Subclasses get the bar style, the orientation lock and list registration only by calling
     * super.onCreate first, as the verification screens do.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar(this);
        setOrientation(this);
        addActivity(this);
    }

    //白色主题
    public static void initImmersionBar(Activity activity) {
        ImmersionBar.with(activity)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true).init();
    }

    //隐藏状态栏
    public static void hideImmersionBar(Activity activity) {
        ImmersionBar.with(activity)
                .navigationBarColor(R.color.transparent)
                .statusBarColor(R.color.transparent)
                .fitsSystemWindows(false)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
    }

    //黑色主题
    public static void setColorImmersionBar(Activity activity, boolean isNightMode) {
        // This check only decides whether fitsSystemWindows(true) is added below. The colours and
        // icon darkness depend on isNightMode alone.
        boolean fitsSystemWindows = ImmersionBar.checkFitsSystemWindows(activity.getWindow().getDecorView());
        LogUtils.d("-------fitsSystemWindows", "" + fitsSystemWindows);
        if (fitsSystemWindows) {
            //有陷入式
            if (isNightMode) {
                ImmersionBar.with(activity)
                        .navigationBarColor(R.color.black_theme)
                        .statusBarColor(R.color.black_theme)
                        .statusBarDarkFont(false)
                        .navigationBarDarkIcon(false)
                        .init();
            } else {
                ImmersionBar.with(activity)
                        .navigationBarColor(R.color.white)
                        .statusBarColor(R.color.white)
                        .statusBarDarkFont(true)
                        .navigationBarDarkIcon(true)
                        .init();
            }
        } else {
            //无陷入式
            if (isNightMode) {
                ImmersionBar.with(activity)
                        .navigationBarColor(R.color.black_theme)
                        .statusBarColor(R.color.black_theme)
                        .statusBarDarkFont(false)
                        .navigationBarDarkIcon(false)
                        .fitsSystemWindows(true)
                        .init();
            } else {
                ImmersionBar.with(activity)
                        .navigationBarColor(R.color.white)
                        .statusBarColor(R.color.white)
                        .statusBarDarkFont(true)
                        .navigationBarDarkIcon(true)
                        .fitsSystemWindows(true)
                        .init();
            }
        }
    }

    public static void setOrientation(Activity activity) {//设置竖屏显示
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * The sensor-landscape setting lets the screen follow the device into either landscape
     * direction, unlike the fixed portrait lock above.
     */
    public static void setOrientationLandscape(Activity activity) {//设置横屏显示
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    //添加Activity到数组中进行管理
    public static void addActivity(Activity activity) {
        // There is no duplicate check. ArrayList.remove drops one occurrence per call, so an
        // activity added twice needs two removals.
        activitys.add(activity);
    }

    //关闭activity
    public static void closeActivity(Activity a) {
        // The activity is finished before it is removed. onDestroy later calls remove again, which
        // does nothing once the entry is gone.
        a.finish();
        activitys.remove(a);
    }

    //关闭除自己之外的其他所有activity
    public static void closeOtherAllActivity(Activity f) {
        // Walking from the end keeps the remaining indices valid while entries are removed. A
        // forward loop would skip the element that shifts into each freed slot.
        for (int i = activitys.size() - 1; i >= 0; i--) {
            Activity a = activitys.get(i);
            if (f != a) {
                a.finish();
                activitys.remove(a);
            }
        }
    }

    //退出整个应用程序
    public static void exitApp() {
        // The list is cleared once after the loop rather than entry by entry, so the loop itself
        // never modifies the list it walks.
        for (Activity a : activitys) {
            a.finish();
        }
        activitys.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the listener is reattached even if the back view appears after
        // onCreate. Setting it again simply replaces the previous one.
        addBackListener();
    }

    private void addBackListener() {
        final View view = findViewById(R.id.back);
        if (view != null) {
            // Any layout with a view whose id is back gets this behaviour, and layouts without one
            // skip it.
            view.setOnClickListener(v -> closeActivity(BaseActivity.this));
        }
    }

    @Override
    protected void onDestroy() {
        // Covers screens that were finished without closeActivity, so the static list does not
        // keep destroyed activities.
        activitys.remove(this);
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down event of a gesture is checked, and every event is still passed to super,
        // so the touched view receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * bounds in the window. For example, a field at left 20, top 100 with size 300 by 50 keeps the
     * keyboard for a touch at (150, 120) but hides it for (150, 200).
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on the field's edge counts as outside
            // and hides the keyboard.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // The token is null when the view is not attached to a window, and then nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with an explicit force
            // request.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
