/*
 * Plays back one camera's recorded video for a chosen day through the EZOpenSDK player. It offers
 * a draggable time bar, date and time pickers, 10-second skips, quality switching, a sound toggle
 * and snapshot capture. Every start goes through startPlayback, which releases any old player,
 * builds a new one bound to the surface and the activity's Handler, and plays from a given moment
 * to endCalendar(). The player reports back by messages that handleMessage routes to the success,
 * failure and finish handlers, while a self-repeating tick keeps currentCalendar in step with the
 * player's on-screen time. queryDate fixes the day, currentCalendar the position, and mStatus the
 * play state that all these paths read and write.
 */
package com.talmevio.location.camera;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.talmevio.location.R;
import com.talmevio.location.activity.BaseActivity;
import com.talmevio.location.utils.ToastUtils;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.exception.InnerException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.EZVideoQualityInfo;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MediaScanner;
import com.videogo.util.SDCardUtil;
import com.videogo.util.Utils;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import timerulers.yongxiang.com.timerulerslib.views.RecordDataExistTimeSegment;
import timerulers.yongxiang.com.timerulerslib.views.TimebarView;

/**
 * Acts as its own Handler.Callback, so player events and the one-second refresh tick both arrive
 * on the main thread through handleMessage.
 */
public class EZPlayBackActivity extends BaseActivity implements Handler.Callback {

    /**
     * Message code this class posts to itself for the one-second refresh loop, kept apart from the
     * numeric codes the player sends.
     */
    public static final int MSG_PLAY_UI_UPDATE_TIME = 200;
    private static final String TAG = EZPlayBackActivity.class.getSimpleName();
    /**
     * Millisecond constants; of these only ONE_HOUR_IN_MS is read, in initTimeRuler, where it is
     * multiplied by zero.
     */
    private static long ONE_MINUTE_IN_MS = 1 * 60 * 1000;
    private static long ONE_HOUR_IN_MS = 60 * ONE_MINUTE_IN_MS;
    private static long ONE_DAY_IN_MS = 24 * ONE_HOUR_IN_MS;
    /**
     * Day whose recordings are shown; set to today in initData and replaced only by onDateChanged.
     * startCalendar and endCalendar derive the day's bounds from it.
     */
    private Date queryDate;
    private EZCameraInfo mCameraInfo;
    private EZDeviceInfo mDeviceInfo;
    private EZPlayer mEZPlayer;
    private AudioPlayUtil mAudioPlayUtil;
    private LocalInfo mLocalInfo;
    private PopupWindow mQualityPopupWindow;
    private WaitDialog mWaitDialog;
    /**
     * Quality level that setVideoLevel writes into the camera info and shows on the button; it
     * starts as the camera's level from the intent and is changed by the worker thread in
     * setQualityMode.
     */
    private EZConstants.EZVideoLevel mCurrentQulityMode;
    private List<EZDeviceRecordFile> recordFileList;
    private TimebarView mTimebarView;
    private SimpleDateFormat mTitleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    private Button mHourBt;
    private Button mDayBt;
    private Button mMinuteBt;
    private TextView mTitleDate;
    private TextView mSelectTime;
    private TextView searchTime;
    private TextView mRealPlayFlowTv;
    private ImageButton mRealPlayPlayIb;
    private TextView mRealPlayPlayLoading;
    private TextView mRealPlayQualityBtn;
    private ImageButton mRealPlaySoundBtn;
    private SurfaceView mRealPlaySv;
    private SurfaceHolder mRealPlaySh;
    /**
     * Play state: 0 until the first start or stop, 1 after startPlayback hands the player a range,
     * 2 after stopPlayback, and 3 once message 205 reports playback running. The play button, the
     * snapshot and the quality restart all read it.
     */
    private int mStatus;
    private String mVerifyCode;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Stream byte counter seen at the previous refresh tick, so the flow label can show the
     * difference per second.
     */
    private long mStreamFlow;
    private Handler mHandler;
    private SimpleDateFormat mSelectTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private FrameLayout timer_picker_root_view;
    /**
     * Current playback position. It is lazily set to the day's midnight and then moved by seeks,
     * skips, pickers and the one-second OSD sync. onResume, the quality restart and the
     * full-screen button use it as the resume point.
     */
    private Calendar currentCalendar;

    /**
     * Runs on the main thread for each message sent to mHandler, including the player's events,
     * and does nothing once the activity is finishing. Returning false lets the Handler also run
     * its own handleMessage after this one.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (isFinishing()) {
            return false;
        }
        LogUtil.i(TAG, "handleMessage:" + msg.what);

        switch (msg.what) {
            case MSG_PLAY_UI_UPDATE_TIME:
                updateTime();
                break;
            // 回放开始
            case 205: {
                Toast.makeText(this, "播放成功！", Toast.LENGTH_SHORT).show();
                handlePlaySuccess(msg);
                break;
            }
            // 回放失败
            case 206:
                Toast.makeText(this, "播放失败！", Toast.LENGTH_SHORT).show();
                Object error = msg.obj;
                handlePlayFail(error);
                break;

            // 回放结束
            case 201:
                Toast.makeText(this, "播放结束！", Toast.LENGTH_SHORT).show();
                handlePlayFinish();
                break;
            // 视频质量设置成功
            case 105:
                handleSetVedioModeSuccess();
                break;
            // 视频质量设置失败
            case 106:
                handleSetVedioModeFail(msg.arg1);
                break;
            // 视频尺寸变化，格式为 "宽:高"
            case 134:
                // The payload is a "width:height" string, so "1920:1080" gives mVideoWidth 1920
                // and mVideoHeight 1080. A missing colon or a non-numeric part throws, is only
                // logged, and leaves the previous size.
                try {
                    String[] str = ((String) msg.obj).split(":");
                    mVideoWidth = Integer.parseInt(str[0]);
                    mVideoHeight = Integer.parseInt(str[1]);
                    LogUtil.d(TAG, "mVideoWidth: " + mVideoWidth + "  mVideoHeight: " + mVideoHeight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before initView and initTimeRuler, because both read queryDate and
        // initView's handlers rely on mHandler and the intent's camera data.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ez_play_back);
        initData();
        initView();
        initTimeRuler();
    }

    private void initData() {
        queryDate = new Date();
        mHandler = new Handler(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Camera and device info arrive as parcelable extras under the SDK's key names. Either
            // may be null, which later makes startPlayback show a toast and return.
            mCameraInfo = intent.getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
            mDeviceInfo = intent.getParcelableExtra("com.videogo.EXTRA_DEVICE_INFO");
            if (mCameraInfo != null) {
                mCurrentQulityMode = mCameraInfo.getVideoLevel();
                LogUtil.d(TAG, "mCurrentQulityMode: " + mCurrentQulityMode);
            }
        }

        mAudioPlayUtil = AudioPlayUtil.getInstance(this.getApplication());
        mLocalInfo = LocalInfo.getInstance();

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);

        // The screen size is recorded in the SDK's shared LocalInfo, which this class also reads
        // for the sound on/off setting.
        mLocalInfo.setScreenWidthHeight(metric.widthPixels, metric.heightPixels);

        // Estimates a 25 dp bar and rounds up: with density 2.75 this is ceil(68.75) = 69 px,
        // stored as the navigation bar height.
        int statusBarHeight = (int) Math.ceil(25 * getResources().getDisplayMetrics().density);
        mLocalInfo.setNavigationBarHeight(statusBarHeight);
    }


    private void initView() {
        timer_picker_root_view = (FrameLayout) findViewById(R.id.timer_picker_root_view);
        mTimebarView = (TimebarView) findViewById(R.id.my_timebar_view);
        mRealPlaySv = (SurfaceView) findViewById(R.id.realplay_sv);

        ImageView mFullScreenBtn = (ImageView) findViewById(R.id.full_screen);
        mTitleDate = (TextView) findViewById(R.id.title_date);
        LinearLayout mTitleDateLLt = (LinearLayout) findViewById(R.id.title_date_llt);
        ImageView mBackIb = (ImageView) findViewById(R.id.back);
        mRealPlayPlayIb = (ImageButton) findViewById(R.id.play_ib);
        mRealPlayPlayLoading = (TextView) findViewById(R.id.loading_tv);
        mRealPlayQualityBtn = (TextView) findViewById(R.id.realplay_quality_btn);
        mRealPlaySoundBtn = (ImageButton) findViewById(R.id.realplay_sound_btn);
        ImageButton mCapturePicBtn = (ImageButton) findViewById(R.id.realplay_previously_btn);
        mSelectTime = (TextView) findViewById(R.id.select_time);
        searchTime = (TextView) findViewById(R.id.search_time);

        ImageButton forword10s = (ImageButton) findViewById(R.id.forword10s);
        ImageButton back10s = (ImageButton) findViewById(R.id.back10s);

        // The label starts at getCurrentCalendar(), which at this point is the query day's
        // midnight because no position has been set yet.
        mSelectTime.setText(mSelectTimeFormat.format(new Date(getCurrentCalendar().getTimeInMillis())));
        mRealPlayFlowTv = (TextView) findViewById(R.id.realplay_flow_tv);
        mRealPlayFlowTv.setText("0k/s");

        mRealPlaySh = mRealPlaySv.getHolder();
        // The surface callback starts the first record query once the surface exists, and rebinds
        // the player whenever the surface changes.
        mRealPlaySh.addCallback(surfaceCallback);
        mRealPlayPlayIb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles on mStatus: only state 3 stops playback; every other state starts again
                // from the saved position.
                if (mStatus == 3) {
                    stopPlayback();
                } else {
                    startPlayback(getCurrentCalendar());
                }
            }

        });

        /* 点击日期选择日期 */
        mTitleDateLLt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goToCalendar();
            }
        });
        mSelectTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getTimerPicker(mSelectTime);
            }
        });

        searchTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the epoch millis set by the time picker. With no time chosen it is
                // null and the click does nothing.
                Object tagObj = mSelectTime.getTag();
                if (tagObj instanceof Long) {
                    long tagTime = (long) tagObj;
                    // Rejects picks after endCalendar(), which is the end of the query day or,
                    // when the query day is today, the present moment.
                    if (tagTime > endCalendar().getTimeInMillis()) {
                        ToastUtils.showShort("超出回放记录时间");
                        return;
                    }
                    // Rebuilds the ruler so its cursor sits at the new position before playback
                    // restarts there.
                    setCurrentCalendar(tagTime);
                    initTimeRuler();
                    startPlayback(getCurrentCalendar());
                }
            }
        });

        mRealPlayQualityBtn.setOnClickListener(controlBarClickListener);
        mRealPlaySoundBtn.setOnClickListener(controlBarClickListener);
        mCapturePicBtn.setOnClickListener(controlBarClickListener);
        mBackIb.setOnClickListener(controlBarClickListener);
        mFullScreenBtn.setOnClickListener(controlBarClickListener);
        forword10s.setOnClickListener(controlBarClickListener);
        back10s.setOnClickListener(controlBarClickListener);

        // The title shows today at first; onDateChanged rewrites it for other days.
        mTitleDate.setText(mTitleDateFormat.format(new Date()));

        // Shown while setQualityMode's network call runs. It is not cancelable, so it stays up
        // until message 105 or 106 dismisses it.
        mWaitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        mWaitDialog.setCancelable(false);
    }

    /**
     * Skips forward from the player's on-screen time, not from currentCalendar, by restarting
     * playback at the new moment. For example, OSD 10:15:20 with second = 10 restarts at 10:15:30.
     * Returns silently when no player exists or the player reports no time yet.
     */
    private void forword10s(int second) {
        if (mEZPlayer == null) return;
        Calendar currOSDTime = mEZPlayer.getOSDTime();
        if (currOSDTime == null) return;
        long futureTime = currOSDTime.getTimeInMillis() + second * 1000;
        setCurrentCalendar(futureTime);
        startPlayback(getCurrentCalendar());
    }

    /**
     * Mirror of forword10s: OSD 10:15:20 with second = 10 restarts playback at 10:15:10, with the
     * same early returns.
     */
    private void back10s(int second) {
        if (mEZPlayer == null) return;
        Calendar currOSDTime = mEZPlayer.getOSDTime();
        if (currOSDTime == null) return;
        long countback = currOSDTime.getTimeInMillis() - second * 1000;
        setCurrentCalendar(countback);
        startPlayback(getCurrentCalendar());
    }

    /**
     * Flips the sound flag kept in LocalInfo and applies it, so the choice carries over to the
     * next player that startPlayback creates.
     */
    private void onSoundBtnClick() {
        if (mLocalInfo.isSoundOpen()) {
            mLocalInfo.setSoundOpen(false);
        } else {
            mLocalInfo.setSoundOpen(true);
        }
        setRealPlaySound();
    }

    /**
     * Applies the flag to the current player and swaps the button icon. With no player it changes
     * nothing, and startPlayback calls it again after creating one.
     */
    private void setRealPlaySound() {
        if (mEZPlayer != null) {
            if (mLocalInfo.isSoundOpen()) {
                mEZPlayer.openSound();
                mRealPlaySoundBtn.setImageResource(R.mipmap.sound_on_normal);
            } else {
                mEZPlayer.closeSound();
                mRealPlaySoundBtn.setImageResource(R.mipmap.sound_off_normal);
            }
        }
    }


    /**
     * Asks for the device's record files on queryDate and starts playback at start only when at
     * least one file comes back. An empty list or an error only shows a toast.
     */
    private void queryDeviceRecordFilesAsyncTask(Calendar start) {
        new QueryDeviceRecordFilesAsyncTask(mCameraInfo.getDeviceSerial(),
                mCameraInfo.getCameraNo(), queryDate, new QueryDeviceRecordFilesAsyncTask.QueryPlayBackListTaskCallback() {
            @Override
            public void onSuccess(List<EZDeviceRecordFile> ezDeviceRecordFiles) {
                // recycleRes sets mTimebarView to null, so a result that arrives after the
                // activity is destroyed is dropped here.
                if (mTimebarView == null) {
                    return;
                }
                if (ezDeviceRecordFiles != null && ezDeviceRecordFiles.size() > 0) {
                    startPlayback(start);
                } else {
                    Toast.makeText(EZPlayBackActivity.this, "没有回放记录", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                Toast.makeText(EZPlayBackActivity.this, "没有回放记录", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "onError: " + errorInfo.errorCode + ":" + errorInfo.description);
            }
        }).execute();
    }

    /**
     * Each call releases the previous player and creates a fresh one, so every seek, skip or
     * resume is a full restart from start to endCalendar(). It stops early with a toast when
     * camera or device info is missing, the device status is not 1, or there is no network.
     */
    private void startPlayback(Calendar start) {
        LogUtil.d(TAG, "startPlayback");
        if (mCameraInfo == null || mDeviceInfo == null) {
            Toast.makeText(this, "设备信息为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // 判断设备当前是否在线
        if (mDeviceInfo.getStatus() != 1) {
            Toast.makeText(this, "设备不在线！", Toast.LENGTH_SHORT).show();
            return;
        }

        // Tears down the old player first, which also leaves mStatus at 2.
        stopPlayback();

        if (mStatus == 1 || mStatus == 3) {
            return;
        }

        if (!ConnectionDetector.isNetworkAvailable(this)) {
            Toast.makeText(this, "没有连接网络！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (mCameraInfo != null) {
            EZConstants.EZVideoLevel videoLevel = mCameraInfo.getVideoLevel();
            mCameraInfo.getVideoQualityInfos();
            Log.d(TAG, "-----------videoLevel: " + videoLevel);
            mEZPlayer = EZOpenSDK.getInstance().createPlayer(mCameraInfo.getDeviceSerial(), mCameraInfo.getCameraNo());
            if (mEZPlayer == null) {
                return;
            }
            if (mDeviceInfo == null) {
                return;
            }

            // For encrypted devices the player needs the verify code saved for this serial. If
            // none is saved, the input dialog is shown and playback waits until the user enters a
            // code, which calls back into startPlayback.
            if (mDeviceInfo.getIsEncrypt() == 1) {
                mVerifyCode = SpTool.getDeviceSerialVerifyCode(mCameraInfo.getDeviceSerial());
                if (TextUtils.isEmpty(mVerifyCode)) {
                    Log.d(TAG, "-----------verifyCode isEmpty: ");
                    showVerifyCodeInputDialog();
                    return;
                } else {
                    mEZPlayer.setPlayVerifyCode(mVerifyCode);
                }
            }
            // The Handler and surface are attached before startPlayback so the player's events
            // reach handleMessage and its frames have a surface to draw on.
            mEZPlayer.setHandler(mHandler);
            mEZPlayer.setSurfaceHold(mRealPlaySh);
            mEZPlayer.startPlayback(start, endCalendar());//回放指定时间区间
            // State 1 means requested but not yet confirmed; message 205 later moves it to 3 and
            // starts the refresh loop.
            mStatus = 1;
            setVideoLevel();
            setRealPlaySound();
            showLoadingStauts("加载中...");
            mRealPlayPlayIb.setImageResource(R.mipmap.pause_big);
        }
    }

    /**
     * Works with or without a player: the UI reset and the tick cancel always happen, while the
     * player is stopped and released only if present. mTimebarView must still be non-null here,
     * which is why recycleRes calls this before recycling the time bar.
     */
    private void stopPlayback() {
        LogUtil.d(TAG, "stopPlayback");
        showLoadingStauts("播放停止");
        mStatus = 2;
        stopUpdateTime();
        mTimebarView.closeMove();
        mRealPlayPlayIb.setImageResource(R.mipmap.play_big);
        if (mEZPlayer != null) {
            mEZPlayer.stopPlayback();
            mEZPlayer.release();
            this.mEZPlayer = null;
        }
    }


    /**
     * 开始时间
     */
    public Calendar startCalendar() {
        // Midnight at the start of queryDate in the default time zone; the millisecond field keeps
        // whatever queryDate had.
        Calendar cal = Calendar.getInstance();
        cal.setTime(queryDate);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal;
    }

    /**
     * 结束时间
     */
    public Calendar endCalendar() {
        // Last second of queryDate, pulled back to the present when that is still in the future.
        // For example, viewing today at 14:30 ends the range at 14:30 instead of 23:59:59.
        Calendar cal = Calendar.getInstance();
        cal.setTime(queryDate);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        if (cal.getTimeInMillis() > System.currentTimeMillis()) {
            cal.setTime(new Date());
        }
        return cal;
    }


    private void initTimeRuler() {
        // The ruler spans from midnight to one second before endCalendar(), with its cursor at the
        // current position.
        long compareStartTime = startCalendar().getTimeInMillis();
        final long compareEndTime = endCalendar().getTimeInMillis();

        mTimebarView.initTimebarLengthAndPosition(compareStartTime,
                compareEndTime - 1000,
                getCurrentCalendar().getTimeInMillis());

        // 1.设置录像段（覆盖所选日期的整个时间区间）
        List<RecordDataExistTimeSegment> clipsList = new ArrayList<>();
        // A single segment built from the day's bounds marks every moment as having video, so
        // dragging anywhere on the bar is allowed; the segment is not built from the record files.
        long currentTimemillis = compareStartTime;
        RecordDataExistTimeSegment addClips =
                new RecordDataExistTimeSegment(currentTimemillis - ONE_HOUR_IN_MS * 0,
                        compareEndTime);
        clipsList.add(addClips);

        mTimebarView.setRecordDataExistTimeClipsList(clipsList);
        // 2.开启移动选中回放时段功能
        mTimebarView.openMove();
        // 3.开启查询加载录像段功能
        mTimebarView.checkVideo(true);

        // 设置移动监听接口
        mTimebarView.setOnBarMoveListener(new TimebarView.OnBarMoveListener() {

            @Override
            public void onBarMove(long curMinValue, long curMaxValue,
                                  long curProgressTime) {
                //回调移动中时间轴信息

                if (curProgressTime == -1) {
                    // A progress time of -1 only produces a toast here; playback is not changed
                    // while dragging.
                    Toast.makeText(EZPlayBackActivity.this, "当前时刻没有录像", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void OnBarMoveFinish(long curMinValue, long curMaxValue,
                                        long curProgressTime) {
                //回调移动结束时间轴信息
                setCurrentCalendar(curProgressTime);
                // Releasing the bar jumps playback to the moment under the cursor through a full
                // restart.
                startPlayback(getCurrentCalendar());
            }

        });

        // 设置缩放监听接口
        mTimebarView.setOnBarScaledListener(new TimebarView.OnBarScaledListener() {

            // The scale callbacks only log; zooming does not change the playback position.
            @Override
            public void onOnBarScaledMode(int mScalingMode) {
                //回调缩放模式
                Log.d(TAG, "onOnBarScaledMode()" + mScalingMode);
            }

            @Override
            public void onBarScaled(long curMinValue, long curMaxValue,
                                    long curProgressTime) {
                //回调缩放中时间轴信息
                Log.d(TAG, "onBarScaled()");
            }

            @Override
            public void onBarScaleFinish(long curMinValue, long curMaxValue,
                                         long curProgressTime) {
                //回调缩放结束时间轴信息
                Log.d(TAG, "onBarScaleFinish()");
            }
        });

    }

    /**
     * 设置当前时间
     */
    private void setCurrentCalendar(long timeInMillis) {
        // Builds a new Calendar instead of mutating the old one, so a Calendar returned earlier by
        // getCurrentCalendar keeps its value when the position moves.
        currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(new Date(timeInMillis));
    }

    /**
     * 获取当前时间
     */
    private Calendar getCurrentCalendar() {
        // Until some position is set, the position is midnight of the query day.
        if (currentCalendar == null) currentCalendar = startCalendar();
        return currentCalendar;
    }


    /**
     * 显示加载状态，文本为空时隐藏
     */
    private void showLoadingStauts(String txt) {
        // Null or empty text hides the status label; any other text shows it.
        if (TextUtils.isEmpty(txt)) {
            mRealPlayPlayLoading.setVisibility(View.GONE);
        } else {
            mRealPlayPlayLoading.setVisibility(View.VISIBLE);
            mRealPlayPlayLoading.setText(txt);
        }
    }

    /**
     * Handles message 205. It marks state 3, hides the loading label, re-enables the dragging that
     * stopPlayback turned off, and starts the one-second refresh loop.
     */
    private void handlePlaySuccess(Message msg) {
        mStatus = 3;
        showLoadingStauts(null);
        mTimebarView.openMove();
        mRealPlayPlayIb.setImageResource(R.mipmap.pause_big);
        updateTime();
    }

    /**
     * obj is cast to the SDK's ErrorInfo; a null payload skips the toasts but still stops
     * playback. Code 400036 opens the verify-code dialog, 395402 reports a missing record file,
     * and any other code is shown raw.
     */
    private void handlePlayFail(Object obj) {
        mRealPlayPlayIb.setImageResource(R.mipmap.play_big);
        if (obj != null) {
            ErrorInfo errorInfo = (ErrorInfo) obj;
            int errorCode = errorInfo.errorCode;
            LogUtil.d(TAG, "handlePlayFail:" + errorInfo.errorCode);
            if (errorCode == 400036) {
                Toast.makeText(EZPlayBackActivity.this, "验证码错误！", Toast.LENGTH_SHORT).show();
                Log.d(TAG, "-----------handlePlayFail: ");
                showVerifyCodeInputDialog();
            } else if (errorCode == 395402) {
                ToastUtils.showShort("回放找不到录像文件");
            } else {
                ToastUtils.showShort("播放失败ErrorCode：" + errorInfo.errorCode);
            }
        }
        // Runs after the dialog is opened, so the failed player is released; the dialog's callback
        // later builds a new one.
        stopPlayback();


    }

    private void handlePlayFinish() {
        // stopPlayback sets its own label text, so the finished text is set afterwards to replace
        // it.
        stopPlayback();
        showLoadingStauts("播放结束");
    }

    /**
     * Saves the typed code for this serial before restarting, so startPlayback finds it and passes
     * it to the new player. A code that fails with 400036 leads back here through handlePlayFail.
     */
    private void showVerifyCodeInputDialog() {
        VerifyCodeInput.VerifyCodeInputDialog(this, new VerifyCodeInput.VerifyCodeInputListener() {
            @Override
            public void onInputVerifyCode(String verifyCode) {
                Log.d(TAG, "-----------onInputVerifyCode: ");
                SpTool.setDeviceSerialVerifyCode(mCameraInfo.getDeviceSerial(), verifyCode);
                startPlayback(getCurrentCalendar());
            }
        }).show();
    }


    /**
     * Removing the pending tick first keeps a single 200 message queued, even though this runs
     * from both handlePlaySuccess and the tick itself. Copying the OSD time into currentCalendar
     * keeps the resume point in step with what is on screen.
     */
    private void updateTime() {
        mHandler.removeMessages(MSG_PLAY_UI_UPDATE_TIME);
        mHandler.sendEmptyMessageDelayed(MSG_PLAY_UI_UPDATE_TIME, 1000);
        Calendar osdTime = mEZPlayer.getOSDTime();
        if (osdTime != null) {
            setCurrentCalendar(osdTime.getTimeInMillis());
        }

        checkRealPlayFlow();

    }

    /**
     * Resets the flow label and cancels the queued tick; the null check covers calls made after
     * recycleRes has cleared the Handler.
     */
    private void stopUpdateTime() {
        mRealPlayFlowTv.setText("0k/s");
        if (mHandler != null) {
            mHandler.removeMessages(MSG_PLAY_UI_UPDATE_TIME);
        }
    }

    private void checkRealPlayFlow() {
        if (mEZPlayer != null) {
            if (mRealPlayFlowTv.getVisibility() == View.VISIBLE) {
                updateRealPlayFlowTv(mEZPlayer.getStreamFlow());
            }
        }
    }

    /**
     * Shows the bytes received since the previous tick as k/s, since ticks run one second apart.
     * For example, readings of 2,048,000 then 2,150,400 give 102,400 / 1024 = 100.00 k/s. A
     * reading smaller than the last one shows 0.00.
     */
    private void updateRealPlayFlowTv(long currentFlow) {
        long flow = currentFlow - mStreamFlow;
        float perSeconds = (flow < 0 ? 0 : flow) / 1024.0f;

        String flowStr = String.format("%.2f k/s ", perSeconds);

        mRealPlayFlowTv.setText(flowStr);
        mStreamFlow = currentFlow;
    }

    /**
     * Runs only while a player exists. It builds the menu fresh each time, hides all four buttons,
     * then shows one button for each level the camera supports other than its current level. For
     * example, supported levels 0, 1 and 2 with current level 2 show the fluent and balanced
     * buttons.
     */
    private void openQualityPopupWindow(View v) {
        if (mEZPlayer == null) {
            return;
        }

        closeQualityPopupWindow();
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        ViewGroup menuView = (ViewGroup) inflater.inflate(
                R.layout.realplay_quality_items, null, true);

        Button mQualitySuperBtn = (Button) menuView
                .findViewById(R.id.quality_super_hd_btn);
        mQualitySuperBtn.setOnClickListener(mOnPopWndClickListener);

        Button mQualityHdBtn = (Button) menuView
                .findViewById(R.id.quality_hd_btn);
        mQualityHdBtn.setOnClickListener(mOnPopWndClickListener);

        Button mQualityBalancedBtn = (Button) menuView
                .findViewById(R.id.quality_balanced_btn);
        mQualityBalancedBtn.setOnClickListener(mOnPopWndClickListener);

        Button mQualityFluentBtn = (Button) menuView
                .findViewById(R.id.quality_flunet_btn);
        mQualityFluentBtn.setOnClickListener(mOnPopWndClickListener);


        mQualityFluentBtn.setVisibility(View.GONE);
        mQualityBalancedBtn.setVisibility(View.GONE);
        mQualityHdBtn.setVisibility(View.GONE);
        mQualitySuperBtn.setVisibility(View.GONE);

        // Levels outside 0 to 3 match no case and add no button.
        List<EZVideoQualityInfo> list = mCameraInfo.getVideoQualityInfos();
        for (EZVideoQualityInfo info : list) {
            if (mCameraInfo.getVideoLevel().getVideoLevel() == info.getVideoLevel()) {
                continue;
            }
            switch (info.getVideoLevel()) {
                case 0:
                    mQualityFluentBtn.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    mQualityBalancedBtn.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mQualityHdBtn.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mQualitySuperBtn.setVisibility(View.VISIBLE);
                    break;
            }

        }


        mQualityPopupWindow = new PopupWindow(menuView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mQualityPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mQualityPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            // Clears the field before calling closeQualityPopupWindow, so that call finds null and
            // does not dismiss the window a second time.
            @Override
            public void onDismiss() {
                mQualityPopupWindow = null;
                closeQualityPopupWindow();
            }
        });
        // 需要先测量PopupWindow还未渲染到父View时候的大小。
        try {
            // The content has not been laid out yet, so it is measured with UNSPECIFIED specs to
            // get the height needed for placement.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            mQualityPopupWindow.getContentView().measure(widthMeasureSpec,
                    heightMeasureSpec);
            // The offsets place the menu above the anchor: horizontally left by half the anchor's
            // width, and vertically up by the anchor's height plus the menu's measured height.
            int xoff = -(v.getHeight() + mQualityPopupWindow.getContentView()
                    .getMeasuredHeight());
            int yoff = -(v.getWidth() / 2);

            mQualityPopupWindow.showAsDropDown(v, yoff, xoff);
        } catch (Exception e) {
            e.printStackTrace();
            closeQualityPopupWindow();
        }
    }


    // PopupWindow必须关闭掉
    private void closeQualityPopupWindow() {
        // Nulls the field after dismissing, so a later open or a dismiss callback does not touch a
        // closed window.
        if (mQualityPopupWindow != null) {
            dismissPopWindow(mQualityPopupWindow);
            mQualityPopupWindow = null;
        }
    }

    private void dismissPopWindow(PopupWindow popupWindow) {
        // Skipped while the activity is finishing; an exception from dismiss is swallowed.
        if (popupWindow != null && !this.isFinishing()) {
            try {
                popupWindow.dismiss();
            } catch (Exception e) {
                return;
            }
        }
    }

    /**
     * Handles message 105 after the SDK accepted the new level. It refreshes the label and closes
     * the wait dialog, and when playing it restarts at the current position so the new level takes
     * effect. It waits 500 ms on the calling thread between stop and start.
     */
    private void handleSetVedioModeSuccess() {
        closeQualityPopupWindow();
        setVideoLevel();
        try {
            mWaitDialog.setWaitText(null);
            mWaitDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 视频质量改变之后重新播放视频
        if (mStatus == 3) {
            stopPlayback();
            SystemClock.sleep(500);

            startPlayback(getCurrentCalendar());
        }
    }


    /**
     * Handles message 106. The worker thread has already reset mCurrentQulityMode to the camera's
     * level, so setVideoLevel shows the previous label again.
     */
    private void handleSetVedioModeFail(int errorCode) {
        closeQualityPopupWindow();
        setVideoLevel();
        try {
            mWaitDialog.setWaitText(null);
            mWaitDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.showToast(this, "视频质量切换失败");
    }

    /**
     * Needs camera, player and device info, and returns without a player; startPlayback calls it
     * again after creating one. The quality button is enabled only for device status 1, the chosen
     * level is written back into mCameraInfo, and the label follows it, showing "unknown" for a
     * level matching none of the four.
     */
    private void setVideoLevel() {
        if (mCameraInfo == null || mEZPlayer == null || mDeviceInfo == null) {
            return;
        }

        if (mDeviceInfo != null) {
            if (mDeviceInfo.getStatus() == 1) {
                mRealPlayQualityBtn.setEnabled(true);
            } else {
                mRealPlayQualityBtn.setEnabled(false);
            }

            mCameraInfo.setVideoLevel(mCurrentQulityMode.getVideoLevel());
            if (mCurrentQulityMode.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET.getVideoLevel()) {
                mRealPlayQualityBtn.setText(R.string.quality_flunet);
            } else if (mCurrentQulityMode.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED.getVideoLevel()) {
                mRealPlayQualityBtn.setText(R.string.quality_balanced);
            } else if (mCurrentQulityMode.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel()) {
                mRealPlayQualityBtn.setText(R.string.quality_hd);
            } else if (mCurrentQulityMode.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_SUPERCLEAR.getVideoLevel()) {
                mRealPlayQualityBtn.setText(R.string.quality_super_hd);
            } else {
                mRealPlayQualityBtn.setText("unknown");
            }
        }
    }

    /**
     * Returns with a toast when offline and does nothing when no player exists. Otherwise it shows
     * the wait dialog and makes the SDK call on a new thread.
     */
    private void setQualityMode(final EZConstants.EZVideoLevel mode) {
        if (!ConnectionDetector.isNetworkAvailable(this)) {
            // 提示没有连接网络
            Utils.showToast(this, "没有连接网络!");
            return;
        }

        if (mEZPlayer != null) {

            mWaitDialog.setWaitText("正在设置画面质量…");
            mWaitDialog.show();
            // The worker posts its result to this local copy of the handler.
            final Handler handler = mHandler;
            (new Thread() {
                @Override
                public void run() {

                    // Runs on a worker thread because the SDK call goes over the network. The
                    // result reaches the main thread as message 105 or 106. On failure the stored
                    // mode stays at the camera's current level.
                    try {
                        EZOpenSDK.getInstance().setVideoLevel(
                                mCameraInfo.getDeviceSerial(),
                                mCameraInfo.getCameraNo(),
                                mode.getVideoLevel());
                        mCurrentQulityMode = mode;

                        Message msg = Message.obtain();
                        msg.what = 105;
                        handler.sendMessage(msg);
                        LogUtil.i(TAG, "setQualityMode success  VideoLevel = " + mode.getVideoLevel());

                    } catch (BaseException e) {
                        mCurrentQulityMode = mCameraInfo.getVideoLevel();
                        e.printStackTrace();

                        Message msg = Message.obtain();
                        msg.what = 106;
                        handler.sendMessage(msg);
                        LogUtil.i(TAG, "setQualityMode fail");
                    }
                }
            }

            ).start();
        }
    }


    /**
     * Keeps mRealPlaySh pointing at the live surface, which startPlayback hands to each new
     * player. On destroy the player is detached and the holder cleared.
     */
    SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
            if (mEZPlayer != null)
                mEZPlayer.setSurfaceHold(holder);
            mRealPlaySh = holder;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (mEZPlayer != null)
                mEZPlayer.setSurfaceHold(holder);
            mRealPlaySh = holder;

            // Only a surface creation while mStatus is still 0, before any start or stop has run,
            // triggers the record query from midnight.
            if (mStatus == 0) {
                queryDeviceRecordFilesAsyncTask(startCalendar());
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mEZPlayer != null) {
                mEZPlayer.setSurfaceHold(null);
            }
            mRealPlaySh = null;
        }
    };

    /**
     * Routes the control-bar buttons by view id. The full-screen button passes camera, device and
     * current position (Calendar is Serializable) to EZPlayBackFullScreenActivity, and onPause
     * then stops playback here.
     */
    View.OnClickListener controlBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.realplay_sound_btn:
                    onSoundBtnClick();
                    break;
                case R.id.realplay_quality_btn:
                    openQualityPopupWindow(mRealPlayQualityBtn);
                    break;
                case R.id.realplay_previously_btn:
                    onCapturePicBtnClick();
                    break;
                case R.id.back:
                    onBackPressed();
                    break;
                case R.id.full_screen: {
                    Intent mIntent = new Intent(EZPlayBackActivity.this, EZPlayBackFullScreenActivity.class);
                    mIntent.putExtra("com.videogo.EXTRA_CAMERA_INFO", mCameraInfo);
                    mIntent.putExtra("com.videogo.EXTRA_DEVICE_INFO", mDeviceInfo);
                    Calendar currentCalendar = getCurrentCalendar();
                    mIntent.putExtra("Calendar", currentCalendar);
                    startActivity(mIntent);
                    break;
                }
                case R.id.forword10s:
                    forword10s(10);
                    break;
                case R.id.back10s:
                    back10s(10);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Each menu button requests its fixed level through setQualityMode.
     */
    private View.OnClickListener mOnPopWndClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.quality_super_hd_btn:
                    setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_SUPERCLEAR);
                    break;
                case R.id.quality_hd_btn:
                    setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_HD);
                    break;
                case R.id.quality_balanced_btn:
                    setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED);
                    break;
                case R.id.quality_flunet_btn:
                    setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET);
                    break;
                default:
                    break;
            }
        }

    };


    /**
     * Runs only while playing (state 3), with a usable SD card and at least 10 MB free. Capture,
     * saving and media scan happen on a new thread that holds its own reference to the player, and
     * toasts go back to the main thread through runOnUiThread.
     */
    private void onCapturePicBtnClick() {
        if (mEZPlayer != null) {
            if (mStatus != 3) {
                return;
            }

            if (!SDCardUtil.isSDCardUseable()) {
                Utils.showToast(this, "SD卡不可用");
                return;
            }

            // 剩余空间至少 10MB
            if (SDCardUtil
                    .getSDCardRemainSize() < 10485760L) {
                Utils.showToast(this, "内存不足");
                return;
            }

            if (mEZPlayer != null) {
                final EZPlayer capturePlayer = mEZPlayer;
                (new Thread() {
                    @Override
                    public void run() {
                        Bitmap bmp = capturePlayer.capturePicture();
                        try {
                            if (bmp != null) {
                                mAudioPlayUtil
                                        .playAudioFile(AudioPlayUtil.CAPTURE_SOUND);

                                // The file name joins the captures folder, device serial, camera
                                // number and current millis, for example
                                // folder/serial-1-millis.jpg.
                                String picName = DemoConfig.getCapturesFolder()
                                        + "/" + mCameraInfo.getDeviceSerial() + "-"
                                        + mCameraInfo.getCameraNo() + "-"
                                        + System.currentTimeMillis() + ".jpg";
                                LogUtil.e(TAG, "captured picture file path is " + picName);

                                if (TextUtils.isEmpty(picName)) {
                                    return;
                                }

                                EZUtils.saveCapturePictrue(picName, bmp);

                                MediaScanner mMediaScanner = new MediaScanner(
                                        EZPlayBackActivity.this);
                                mMediaScanner.scanFile(picName, "jpg");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(EZPlayBackActivity.this,
                                                "已保存至相册" + picName, Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(EZPlayBackActivity.this, "抓图失败, 检查是否开启了硬件解码", Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                });
                            }
                        } catch (InnerException e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(EZPlayBackActivity.this, "抓图失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } finally {
                            // The bitmap is recycled whether saving succeeded or threw.
                            if (bmp != null) {
                                bmp.recycle();
                            }
                        }
                        super.run();
                    }
                }).

                        start();

            }
        }
    }


    private void goToCalendar() {
        // Refuses to open the picker when the device clock reads earlier than getMinDate.
        if (getMinDate() != null) {
            if (new Date().before(getMinDate())) {
                Toast.makeText(EZPlayBackActivity.this, "calendar_setting_error", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        showDatePicker();
    }

    // 显示日期选择器
    private void showDatePicker() {
        // The picker starts at queryDate. The dialog's own date listener is null, so the positive
        // button below reads the choice.
        Calendar c = Calendar.getInstance();
        c.setTime(queryDate);
        DatePickerDialog d = new DatePickerDialog(EZPlayBackActivity.this, null,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));

        d.setCancelable(true);
        d.setTitle("请选择日期");
        d.setCanceledOnTouchOutside(true);
        d.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // 通过反射取出对话框内部的 DatePicker
                Field[] field = dialog.getClass().getDeclaredFields();
                DatePicker picker = null;
                for (Field f : field) {
                    f.setAccessible(true);
                    if (f.getName().equals("mDatePicker")) {
                        try {
                            picker = (DatePicker) f.get(dialog);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (picker != null) {
                    picker.clearFocus();
                    // Starts from now and replaces only year, month and day, so the time of day is
                    // the current one; onDateChanged compares this against the present.
                    Calendar choiceDate = Calendar.getInstance();
                    choiceDate.set(Calendar.YEAR, picker.getYear());
                    choiceDate.set(Calendar.MONTH, picker.getMonth());
                    choiceDate.set(Calendar.DAY_OF_MONTH, picker.getDayOfMonth());

                    onDateChanged(choiceDate.getTime());
                }

            }
        });
        d.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                LogUtil.d("Picker", "Cancel!");
                if (!EZPlayBackActivity.this.isFinishing()) {
                    dialog.dismiss();
                }
            }

        });
        d.show();
    }

    /**
     * Parses the fixed lower bound 2012-01-01 on each call, and returns null only if parsing
     * fails.
     */
    private Date getMinDate() {
        Date minDate = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            String start = "2012-01-01";
            minDate = sdf.parse(start);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return minDate;
    }

    /**
     * Picking today passes because the time part is the current clock, while any later day is
     * refused. An accepted day resets the title, moves the position to that day's midnight,
     * rebuilds the ruler for the new bounds, stops the player and queries the record files. A
     * successful query then starts playback from midnight.
     */
    private void onDateChanged(Date date) {

        if (date != null) {

            long time = date.getTime();
            if (time > System.currentTimeMillis()) {
                Toast.makeText(EZPlayBackActivity.this, "没有未来的录像", Toast.LENGTH_SHORT).show();
                return;
            }
            queryDate = date;

            mTitleDate.setText(mTitleDateFormat.format(queryDate));
            setCurrentCalendar(startCalendar().getTimeInMillis());
            initTimeRuler();

            stopPlayback();
            queryDeviceRecordFilesAsyncTask(startCalendar());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i(TAG, "onResume real play status:" + mStatus);
        // Resumes from currentCalendar, so returning from the full-screen view or the background
        // continues at the last OSD time. An offline device is stopped with a toast instead.
        if (mCameraInfo != null && mDeviceInfo != null) {
            // 判断设备当前是否在线
            if (mDeviceInfo.getStatus() != 1) {
                stopPlayback();
                Toast.makeText(this, "设备不在线！", Toast.LENGTH_SHORT).show();
            } else {
                startPlayback(getCurrentCalendar());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the player whenever the activity leaves the foreground; onResume builds a new
        // one.
        stopPlayback();
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recycleRes();
    }

    /**
     * Order matters: stopPlayback needs mTimebarView, so it runs before the bar is recycled.
     * Clearing the Handler's queue drops any pending tick that would otherwise call updateTime
     * after destruction.
     */
    private void recycleRes() {
        stopPlayback();

        if (mTimebarView != null) {
            mTimebarView.recycle();
            mTimebarView = null;
        }


        if (mEZPlayer != null) {
            mEZPlayer.release();
            mEZPlayer = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    //选择时分秒
    private void getTimerPicker(TextView t) {
        // The picker shows only the hour, minute and second columns, starting at the current
        // position. The chosen Date is written to the label as text, and its millis are stored as
        // the tag that the search button reads.
        Calendar currentCalendar = getCurrentCalendar();
        //时间选择器
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String format1 = mSelectTimeFormat.format(date);
                t.setText(format1);
                t.setTag(date.getTime());
            }
        }).setType(new boolean[]{false, false, false, true, true, true})
                .setDate(currentCalendar)//当前日历
                .setDecorView(timer_picker_root_view).build().show();

    }


}
