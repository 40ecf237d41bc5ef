/*
 * Full-screen landscape live view for one camera, driven by the EZOpenSDK player. Camera and
 * device info arrive as intent extras, and playback first starts when the video surface is
 * created. The player posts its events to this activity's Handler, where handleMessage moves
 * mStatus between loading and playing and starts a one-second tick that refreshes the bitrate
 * label and the record timer. Play/stop, quality, sound, snapshot, local recording and
 * press-and-hold pan-tilt-zoom buttons all act on the single mEZPlayer, so most actions first
 * check that it exists and that the stream is playing. Quality changes run on a worker thread and
 * report back through the same Handler.
 */
package com.talmevio.location.camera;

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
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmevio.location.R;
import com.talmevio.location.activity.BaseActivity;
import com.talmevio.location.utils.ToastUtils;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.exception.InnerException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZOpenSDKListener;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZVideoQualityInfo;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MediaScanner;
import com.videogo.util.SDCardUtil;
import com.videogo.util.Utils;

import java.util.List;

/**
 * Implements Handler.Callback so one Handler carries both the player's event codes and the
 * activity's own once-a-second refresh tick to handleMessage on the main thread.
 */
public class EZRealPlayFullScreenActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
    private static final String TAG = EZRealPlayFullScreenActivity.class.getSimpleName();

    /**
     * What code for the refresh tick; 200 differs from the player codes 102, 103, 105, 106 and 134
     * handled in the same switch, so the two kinds of message never collide.
     */
    public static final int MSG_PLAY_UI_UPDATE_TIME = 200;

    /**
     * 状态:准备
     **/
    private int mStatus = 0;
    /**
     * 设备信息
     **/
    private EZDeviceInfo mDeviceInfo = null;
    /**
     * 摄像头信息
     **/
    private EZCameraInfo mCameraInfo = null;
    /**
     * 视频数据流播放器
     **/
    private EZPlayer mEZPlayer;
    /**
     * True from a successful startLocalRecordWithFile until stopRealPlayRecord; it drives the
     * record-button toggle and the timer shown on each tick.
     */
    private boolean isRecording;
    /**
     * surface 的宽
     **/
    private int mVideoWidth;
    /**
     * surface 的高
     **/
    private int mVideoHeight;
    /**
     * 本地信息
     **/
    private LocalInfo mLocalInfo;
    private AudioPlayUtil mAudioPlayUtil;
    private SurfaceView mRealPlaySv;
    private SurfaceHolder mRealPlaySh;
    private ImageButton mRealPlaySoundBtn;
    private ImageButton mRealPlayPlayIb;
    private RelativeLayout mRealPlayPlayRl;
    private TextView mRealPlayQualityBtn;
    private TextView mRealPlayFlowTv;
    private LinearLayout mPtzControlLy;
    private TextView mRealPlayPlayLoading;
    private LinearLayout mRealPlayRecordLlt;
    private ImageView mRealPlayRecordIv;
    private TextView mRealPlayRecordTv;
    /**
     * Wall-clock millis when recording began; updateRecordTime measures the elapsed time from it.
     */
    private long recordStartTime;

    /**
     * 码流类型
     **/
    private EZConstants.EZVideoLevel mCurrentQulityMode;
    /**
     * Cumulative byte count from the previous one-second sample; updateRealPlayFlowTv subtracts it
     * from the new reading to get a rate.
     */
    private long mStreamFlow;

    /**
     * 清晰度选择popWindow
     **/
    private PopupWindow mQualityPopupWindow;
    private PopupWindow mPtzPopupWindow;
    private boolean mIsOnPtz;
    /**
     * Created in initData and handed to the player; recycleRes clears its queue and sets it to
     * null on destroy.
     */
    private Handler mHandler;
    /**
     * Code read through SpTool for an encrypted device and passed to the player before it starts.
     */
    private String mVerifyCode;

    /**
     * Runs on the main thread for player events and the tick. mStatus follows these messages: 0
     * before any play, 1 after startRealPlay issues a start, 3 once code 102 arrives, and 2 after
     * a stop or pause. Once the activity is finishing nothing is processed, so late player
     * messages do not touch the views.
     */
    @Override
    public boolean handleMessage(Message message) {
        if (isFinishing()) {
            return false;
        }
        LogUtil.i(TAG, "handleMessage:" + message.what);
        switch (message.what) {
            // Each tick reschedules itself inside updateTime, so this case keeps the one-second
            // loop going until stopUpdateTime removes the pending message.
            case MSG_PLAY_UI_UPDATE_TIME:
                updateTime();
                break;
            // 播放成功
            case 102:
                // Passing null hides the loading label.
                showLoadingStauts(null);
                mRealPlayPlayIb.setImageResource(R.mipmap.stop_normal);
                handlePlaySuccess(message);
                break;
            // 视频分辨率变化，obj 为 "宽:高"
            case 134:
                // obj is parsed as "width:height", e.g. "1920:1080" gives 1920 and 1080; a null
                // obj, a missing colon or a non-number throws and is only logged, leaving the
                // previous size in place.
                try {
                    String temp = (String) (message.obj);
                    String[] strings = temp.split(":");
                    mVideoWidth = Integer.parseInt(strings[0]);
                    mVideoHeight = Integer.parseInt(strings[1]);
                    LogUtil.d(TAG, "mVideoWidth: " + mVideoWidth + "  mVideoHeight: " + mVideoHeight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // 播放失败
            case 103:
                ToastUtils.showShort("\u64ad\u653e\u5931\u8d25\uff01");
                mRealPlayPlayIb.setImageResource(R.mipmap.play_normal);
                // handlePlayFail also stops and releases the player, so the play icon set here
                // matches the stopped state.
                handlePlayFail(message.obj);
                break;
            // 切换清晰度成功
            case 105:
                handleSetVedioModeSuccess();
                break;
            // 切换清晰度失败
            case 106:
                handleSetVedioModeFail(message.arg1);
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run too; the plain Handler built in
        // initData does nothing there.
        return false;
    }

    /**
     * 直播成功
     */
    private void handlePlaySuccess(Message msg) {
        // Setting 3 here rather than in startRealPlay means capture, PTZ and the play button treat
        // the stream as live only after the player reports success; updateTime then starts the
        // one-second tick.
        LogUtil.d(TAG, "handlePlaySuccess");
        mStatus = 3;
        updateTime();
    }

    /**
     * 直播失败
     */
    private void handlePlayFail(Object obj) {
        // obj is expected to be the SDK's ErrorInfo. Only error code 400036 opens the verify code
        // dialog; its callback retries startRealPlay after the stop below has set mStatus to 2, so
        // that retry is not blocked by the already-playing check.
        if (obj != null) {
            ErrorInfo errorInfo = (ErrorInfo) obj;
            int errorCode = errorInfo.errorCode;
            LogUtil.d(TAG, "handlePlayFail:" + errorInfo.errorCode);
            if (errorCode == 400036) {
                ToastUtils.showShort("\u9a8c\u8bc1\u7801\u9519\u8bef\uff01");
                Log.d(TAG, "-----------handlePlayFail: ");
                showVerifyCodeInputDialog();
            }
        }
        stopRealPlay();
    }

    /**
     * 切换清晰度成功
     */
    private void handleSetVedioModeSuccess() {
        closeQualityPopupWindow();
        // setVideoLevel writes the new level into mCameraInfo and relabels the button before any
        // restart.
        setVideoLevel();
        // Only a live stream is restarted so the new level takes effect on it; a stopped or
        // loading player is left as it is.
        if (mStatus == 3) {
            stopRealPlay();
            SystemClock.sleep(500);
            startRealPlay();
        }
        Utils.showToast(this, "\u89c6\u9891\u8d28\u91cf\u5207\u6362\u6210\u529f");
    }

    /**
     * 切换清晰度失败
     */
    private void handleSetVedioModeFail(int errorCode) {
        // The popup closes whether or not the switch worked.
        closeQualityPopupWindow();
        // mCurrentQulityMode was already reset to the camera's current level by the worker thread,
        // so the button shows that level.
        setVideoLevel();
        Utils.showToast(this, "\u89c6\u9891\u8d28\u91cf\u5207\u6362\u5931\u8d25");
    }

    /**
     * 设置清晰度
     */
    private void setVideoLevel() {
        // All three objects must exist; the quality button is enabled only when the device status
        // is 1, the same online value the play methods check.
        if (mCameraInfo != null && mEZPlayer != null && mDeviceInfo != null) {
            if (mDeviceInfo.getStatus() == 1) {
                mRealPlayQualityBtn.setEnabled(true);
            } else {
                mRealPlayQualityBtn.setEnabled(false);
            }
            // Storing the level in mCameraInfo matters because openQualityPopupWindow hides
            // whichever option equals mCameraInfo's level.
            mCameraInfo.setVideoLevel(mCurrentQulityMode.getVideoLevel());
            // 根据当前切换到的清晰度设置显示的字符串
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOrientationLandscape(this);
        hideImmersionBar(this);
        setContentView(R.layout.activity_ez_real_play_full_screen);
        // initData must run first: initView reads the camera name straight from mCameraInfo.
        initData();
        initView();
    }

    private void initData() {
        mAudioPlayUtil = AudioPlayUtil.getInstance(this.getApplication());
        mLocalInfo = LocalInfo.getInstance();
        // Screen size in pixels is stored in the LocalInfo instance; the navigation bar height
        // saved next is 25dp rounded up to pixels, e.g. a density of 2.75 gives 68.75, stored as
        // 69.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 保存屏幕的宽高
        mLocalInfo.setScreenWidthHeight(dm.widthPixels, dm.heightPixels);
        // 保存导航条高度
        mLocalInfo.setNavigationBarHeight((int) Math.ceil(25 * getResources().getDisplayMetrics().density));
        mHandler = new Handler(this);
        // The extras use the same keys the playback screen is started with in onClick;
        // mCurrentQulityMode starts at the camera's own level and stays null without camera info.
        Intent intent = getIntent();
        if (intent != null) {
            mCameraInfo = intent.getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
            mDeviceInfo = intent.getParcelableExtra("com.videogo.EXTRA_DEVICE_INFO");
            if (mCameraInfo != null) {
                mCurrentQulityMode = mCameraInfo.getVideoLevel();
                LogUtil.d(TAG, "mCurrentQulityMode: " + mCurrentQulityMode);
            }
        }
    }

    private void initView() {
        // initView assumes mCameraInfo is non-null, since the camera name is read from it without
        // a check.
        mRealPlayPlayRl = (RelativeLayout) findViewById(R.id.real_play_rl);
        TextView cameraName = (TextView) findViewById(R.id.camera_name);
        cameraName.setText(mCameraInfo.getCameraName());
        ImageView mBack = (ImageView) findViewById(R.id.back);
        mRealPlayPlayLoading = (TextView) findViewById(R.id.loading_tv);
        ImageView mFullScreen = (ImageView) findViewById(R.id.full_screen);
        mRealPlayPlayIb = (ImageButton) findViewById(R.id.play_ib);
        mRealPlaySoundBtn = (ImageButton) findViewById(R.id.realplay_sound_btn);
        mRealPlaySv = (SurfaceView) findViewById(R.id.realplay_sv);
        mRealPlayQualityBtn = (TextView) findViewById(R.id.realplay_quality_btn);
        mRealPlayFlowTv = (TextView) findViewById(R.id.realplay_flow_tv);
        mRealPlayFlowTv.setText("0k/s");
        // This local finds the same play_ib view as the field, so the click listener set below
        // lands on that one button.
        ImageButton mRealPlayPlayIb = (ImageButton) findViewById(R.id.play_ib);
        ImageButton mRealPlayCaptureBtn = (ImageButton) findViewById(R.id.realplay_previously_btn);
        ImageButton mRealPlayRecordBtn = (ImageButton) findViewById(R.id.realplay_video_btn);
        // 录像计时
        mRealPlayRecordLlt = (LinearLayout) findViewById(R.id.realplay_record_ly);
        // The record timer stays hidden until a recording starts.
        mRealPlayRecordLlt.setVisibility(View.GONE);
        mRealPlayRecordIv = (ImageView) findViewById(R.id.realplay_record_iv);
        mRealPlayRecordTv = (TextView) findViewById(R.id.realplay_record_tv);
        mPtzControlLy = (LinearLayout) findViewById(R.id.ptz_control_ly);
        ImageButton mTop = (ImageButton) findViewById(R.id.ptz_top_btn);
        ImageButton mBottom = (ImageButton) findViewById(R.id.ptz_bottom_btn);
        ImageButton mLeft = (ImageButton) findViewById(R.id.ptz_left_btn);
        ImageButton mRight = (ImageButton) findViewById(R.id.ptz_right_btn);
        // PTZ buttons use touch rather than click listeners so a press starts movement and the
        // release stops it.
        mTop.setOnTouchListener(mOnTouchListener);
        mBottom.setOnTouchListener(mOnTouchListener);
        mLeft.setOnTouchListener(mOnTouchListener);
        mRight.setOnTouchListener(mOnTouchListener);
        ImageButton mPlus = (ImageButton) findViewById(R.id.ptz_zoom_in_btn);
        ImageButton mMinus = (ImageButton) findViewById(R.id.ptz_zoom_out_btn);
        mPlus.setOnTouchListener(mOnTouchListener);
        mMinus.setOnTouchListener(mOnTouchListener);
        // The surface callback is what first starts playback: surfaceCreated calls startRealPlay
        // while mStatus is still 0.
        mRealPlaySh = mRealPlaySv.getHolder();
        mRealPlaySh.addCallback(surfaceCallback);
        // Back, play, quality, sound, capture, record, full-screen and playback-record clicks all
        // go to onClick below.
        mBack.setOnClickListener(this);
        mRealPlayPlayIb.setOnClickListener(this);
        mRealPlayQualityBtn.setOnClickListener(this);
        mRealPlaySoundBtn.setOnClickListener(this);
        mRealPlayCaptureBtn.setOnClickListener(this);
        mRealPlayRecordBtn.setOnClickListener(this);
        mRealPlayPlayIb.setOnClickListener(this);
        mFullScreen.setOnClickListener(this);
        findViewById(R.id.playback_record).setOnClickListener(this);
    }

    /**
     * 直播按钮点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // The play button toggles on mStatus: 3 stops; anything else calls startRealPlay, which
        // returns at once while mStatus is 1, so taps during loading have no effect.
        switch (view.getId()) {
            case R.id.play_ib:
                if (mStatus == 3) {
                    stopRealPlay();
                } else {
                    startRealPlay();
                }
                break;
            case R.id.realplay_quality_btn:
                openQualityPopupWindow(mRealPlayQualityBtn);
                break;
            case R.id.realplay_previously_btn:
                onCapturePicBtnClick();
                break;
            case R.id.realplay_sound_btn:
                onSoundBtnClick();
                break;
            case R.id.playback_record:
                // Opens playback with the same two extras this screen received.
                Intent intent = new Intent(this, EZPlayBackActivity.class);
                intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", mCameraInfo);
                intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", mDeviceInfo);
                startActivity(intent);
                break;
            case R.id.realplay_video_btn:
                // Toggles recording; onRecordBtnClick also makes the same isRecording check
                // itself.
                if (isRecording) {
                    stopRealPlayRecord();
                } else {
                    onRecordBtnClick();
                }
                break;
            case R.id.back:
            // Both the back arrow and the full-screen icon just finish this activity through
            // onBackPressed.
            case R.id.full_screen:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // On every resume an offline device (status not 1) is stopped, otherwise restartRealPlay
        // resumes a player kept through onPause. On the first resume there is no player yet, so
        // restartRealPlay does nothing and playback waits for surfaceCreated.
        super.onResume();
        LogUtil.i(TAG, "onResume real play status:" + mStatus);
        if (mCameraInfo != null && mDeviceInfo != null) {
            // 1-在线
            if (1 != mDeviceInfo.getStatus()) {
                stopRealPlay();
                ToastUtils.showShort("\u8bbe\u5907\u4e0d\u5728\u7ebf\uff01");
            } else {
                restartRealPlay();
            }
        }
    }

    /**
     * Restarts an existing player after onPause set mStatus to 2; it never creates one, so once
     * stopRealPlay has released the player it returns quietly. Handler and surface stay as
     * startRealPlay set them.
     */
    private void restartRealPlay() {
        LogUtil.d(TAG, "reStartRealPlay");
        if (mCameraInfo != null && mDeviceInfo != null) {
            if (1 != mDeviceInfo.getStatus()) {
                ToastUtils.showShort("\u8bbe\u5907\u4e0d\u5728\u7ebf\uff01");
                return;
            }
            // Statuses 1 and 3 mean a start is already loading or live, so nothing is repeated.
            if (mStatus != 1 && mStatus != 3) {
                if (mEZPlayer == null) {
                    return;
                }
                mEZPlayer.startRealPlay();
                mStatus = 1;
                setVideoLevel();
                setRealPlaySound();
                showLoadingStauts("loading...");
                mRealPlayPlayIb.setImageResource(R.mipmap.stop_normal);
            }
        } else {
            ToastUtils.showShort("\u8bbe\u5907\u4fe1\u606f\u4e3a\u7a7a\uff01");
        }
    }

    /**
     * 开始播放
     */
    private void startRealPlay() {
        // Checks run in order: camera and device info present, device online, not already loading
        // or live, network up. Each failure returns after a toast, and the network case also puts
        // text in the loading label.
        LogUtil.d(TAG, "startRealPlay");
        if (null == mCameraInfo || null == mDeviceInfo) {
            ToastUtils.showShort("\u8bbe\u5907\u4fe1\u606f\u4e3a\u7a7a!");
            return;
        }
        if (1 != mDeviceInfo.getStatus()) {
            ToastUtils.showShort("\u8bbe\u5907\u4e0d\u5728\u7ebf!");
            return;
        }
        if (mStatus == 1 || mStatus == 3) {
            return;
        }
        if (!ConnectionDetector.isNetworkAvailable(this)) {
            // Toast 提示框
            ToastUtils.showShort("\u6ca1\u6709\u8fde\u63a5\u7f51\u7edc!");
            // loading ----error info
            showLoadingStauts("\u6ca1\u6709\u8fde\u63a5\u7f51\u7edc!");
            return;
        }
        if (mCameraInfo == null) {
            return;
        }
        // A new player is made for this start from the device serial and camera number.
        mEZPlayer = EZOpenSDK.getInstance().createPlayer(mCameraInfo.getDeviceSerial(), mCameraInfo.getCameraNo());
        if (mEZPlayer == null) {
            return;
        }
        if (mDeviceInfo == null) {
            return;
        }
        // For an encrypted device (getIsEncrypt() == 1) a verify code saved per serial is needed.
        // With none stored, the fresh player is released and the input dialog is shown; the
        // dialog's callback saves the code and calls this method again.
        if (mDeviceInfo.getIsEncrypt() == 1) {
            mVerifyCode = SpTool.getDeviceSerialVerifyCode(mCameraInfo.getDeviceSerial());
            if (TextUtils.isEmpty(mVerifyCode)) {
                Log.d(TAG, "-----------isEmpty: ");
                mEZPlayer.release();
                mEZPlayer = null;
                showVerifyCodeInputDialog();
                return;
            } else {
                mEZPlayer.setPlayVerifyCode(mVerifyCode);
            }
        }
        // The handler routes the player's events to handleMessage; the surface set here is the one
        // surfaceCallback keeps current.
        mEZPlayer.setHandler(mHandler);
        mEZPlayer.setSurfaceHold(mRealPlaySh);
        mEZPlayer.startRealPlay();
        // Status 1 means a start is in progress; it becomes 3 only when the player posts code 102.
        mStatus = 1;
        setVideoLevel();
        setRealPlaySound();
        showLoadingStauts("\u52a0\u8f7d\u4e2d...");
        mRealPlayPlayIb.setImageResource(R.mipmap.stop_normal);
    }

    /**
     * Called from startRealPlay and handlePlayFail; the entered code is saved under the device
     * serial, so later starts read it back through SpTool.
     */
    private void showVerifyCodeInputDialog() {
        VerifyCodeInput.VerifyCodeInputDialog(this, new VerifyCodeInput.VerifyCodeInputListener() {
            @Override
            public void onInputVerifyCode(String verifyCode) {
                Log.d(TAG, "-----------onInputVerifyCode: ");
                SpTool.setDeviceSerialVerifyCode(mCameraInfo.getDeviceSerial(), verifyCode);
                startRealPlay();
            }
        }).show();
    }

    /**
     * 停止播放
     */
    private void stopRealPlay() {
        // Works with no player: the null check skips the SDK calls while the UI still switches to
        // stopped.
        LogUtil.d(TAG, "stopRealPlay");
        showLoadingStauts("\u64ad\u653e\u505c\u6b62");
        mStatus = 2;
        // 停止录像
        stopRealPlayRecord();
        mRealPlayPlayIb.setImageResource(R.mipmap.play_normal);
        if (mEZPlayer != null) {
            mEZPlayer.stopRealPlay();
            mEZPlayer.release();
            mEZPlayer = null;
        }
        // Ending the tick and resetting the rate label keeps the stopped screen from showing a
        // stale rate.
        stopUpdateTime();
    }

    /**
     * 加载更新提示
     */
    private void showLoadingStauts(String text) {
        // A null or empty text hides the label; any other text shows it, which is how both loading
        // and error messages appear over the video.
        if (TextUtils.isEmpty(text)) {
            mRealPlayPlayLoading.setVisibility(View.GONE);
        } else {
            mRealPlayPlayLoading.setVisibility(View.VISIBLE);
            mRealPlayPlayLoading.setText(text);
        }
    }

    private void updateTime() {
        // Removing the pending tick first keeps at most one queued, even when updateTime is called
        // both from the tick and from handlePlaySuccess.
        mHandler.removeMessages(MSG_PLAY_UI_UPDATE_TIME);
        mHandler.sendEmptyMessageDelayed(MSG_PLAY_UI_UPDATE_TIME, 1000);
        checkRealPlayFlow();
        updateRecordTime();
    }

    private void stopUpdateTime() {
        mRealPlayFlowTv.setText("0k/s");
        // mHandler may already be null after recycleRes.
        if (mHandler != null) {
            mHandler.removeMessages(MSG_PLAY_UI_UPDATE_TIME);
        }
    }

    /**
     * 录像计时
     */
    private void updateRecordTime() {
        if (isRecording) {
            // Elapsed time is formatted by MyUtils from the start millis to now.
            String strRecordTime = MyUtils.getTimeExpend(recordStartTime, System.currentTimeMillis());
            mRealPlayRecordTv.setText(strRecordTime);
            // Flipping the record dot on each one-second tick makes it blink, on one second and
            // off the next.
            if (mRealPlayRecordIv.getVisibility() == View.INVISIBLE) {
                mRealPlayRecordIv.setVisibility(View.VISIBLE);
            } else {
                mRealPlayRecordIv.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 检查live play Flow
     */
    private void checkRealPlayFlow() {
        // The rate is sampled only while a player exists and the label is visible.
        if (mEZPlayer != null && mRealPlayFlowTv.getVisibility() == View.VISIBLE) {
            long streamFlow = mEZPlayer.getStreamFlow();
            updateRealPlayFlowTv(streamFlow);
        }
    }

    /**
     * 计算当前播放的发送码流的即时流量,与控制是否显示无关
     */
    private void updateRealPlayFlowTv(long currentFlow) {
        // The reading is cumulative, so the rate is the difference from the previous sample over
        // one tick. Example: 2,097,152 before and 3,145,728 now gives 1,048,576 bytes, shown as
        // "1024.00 k/s ". A reading below the previous sample shows 0 instead of a negative rate.
        long flowValue = currentFlow - mStreamFlow;
        if (flowValue < 0) {
            flowValue = 0;
        }
        float flowKValue = (float) flowValue;
        flowKValue = flowKValue / 1024f;
        String flowSum = String.format("%.2f k/s ", flowKValue);
        mRealPlayFlowTv.setText(flowSum);
        // The current reading becomes the base for the next tick.
        mStreamFlow = currentFlow;
    }

    /**
     * 暂停时停止播放
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Stops the stream but keeps the player, setting mStatus to 2 so onResume can start it
        // again through restartRealPlay.
        if (mEZPlayer != null) {
            mEZPlayer.stopRealPlay();
            mStatus = 2;
        }
    }

    @Override
    public void onBackPressed() {
        // Just finishes; the back and full-screen buttons route here too.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recycleRes();
    }

    private void recycleRes() {
        // stopRealPlay stops and releases the player; clearing every handler message and dropping
        // the handler then ends the tick loop so nothing is scheduled after destroy.
        stopRealPlay();
        if (mEZPlayer != null) {
            mEZPlayer.release();
            mEZPlayer = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * 关闭popupWindow窗口
     */
    private void dismissPopWindow(PopupWindow popupWindow) {
        // Nothing is dismissed while the activity is finishing, and any exception from dismiss is
        // ignored.
        if (popupWindow != null && !isFinishing()) {
            try {
                popupWindow.dismiss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 云台控制点击事件
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touches do nothing unless a player exists and mStatus is 3, meaning the player has
            // reported success.
            if (null != mEZPlayer) {
                if (mStatus != 3) {
                    // 当播放出错时，云台是不可以转动的
                    return false;
                }
                // ACTION_DOWN sends START for the pressed direction or zoom and ACTION_UP sends
                // the matching STOP, so the camera moves only while the button is held. The four
                // direction buttons also swap the pad background to a highlighted image and back
                // to ptz_bg.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        switch (v.getId()) {
                            case R.id.ptz_top_btn:
                                mPtzControlLy.setBackgroundResource(R.drawable.ptz_up_sel);
                                ptzOption(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTART);
                                break;
                            case R.id.ptz_bottom_btn:
                                mPtzControlLy.setBackgroundResource(R.drawable.ptz_bottom_sel);
                                ptzOption(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTART);
                                break;
                            case R.id.ptz_left_btn:
                                mPtzControlLy.setBackgroundResource(R.drawable.ptz_left_sel);
                                ptzOption(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTART);
                                break;
                            case R.id.ptz_right_btn:
                                mPtzControlLy.setBackgroundResource(R.drawable.ptz_right_sel);
                                ptzOption(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTART);
                                break;
                            case R.id.ptz_zoom_in_btn:
                                ptzOption(EZConstants.EZPTZCommand.EZPTZCommandZoomIn, EZConstants.EZPTZAction.EZPTZActionSTART);
                                break;
                            case R.id.ptz_zoom_out_btn:
                                ptzOption(EZConstants.EZPTZCommand.EZPTZCommandZoomOut, EZConstants.EZPTZAction.EZPTZActionSTART);
                                break;
                            default:
                                break;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 此应用程序不需要处理 MOVE 事件
                        break;
                    case MotionEvent.ACTION_UP:
                        switch (v.getId()) {
                            case R.id.ptz_top_btn:
                                mPtzControlLy.setBackgroundResource(R.drawable.ptz_bg);
                                ptzOption(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTOP);
                                break;
                            case R.id.ptz_bottom_btn:
                                mPtzControlLy.setBackgroundResource(R.drawable.ptz_bg);
                                ptzOption(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTOP);
                                break;
                            case R.id.ptz_left_btn:
                                mPtzControlLy.setBackgroundResource(R.drawable.ptz_bg);
                                ptzOption(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTOP);
                                break;
                            case R.id.ptz_right_btn:
                                mPtzControlLy.setBackgroundResource(R.drawable.ptz_bg);
                                ptzOption(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTOP);
                                break;
                            case R.id.ptz_zoom_in_btn:
                                ptzOption(EZConstants.EZPTZCommand.EZPTZCommandZoomIn, EZConstants.EZPTZAction.EZPTZActionSTOP);
                                break;
                            case R.id.ptz_zoom_out_btn:
                                ptzOption(EZConstants.EZPTZCommand.EZPTZCommandZoomOut, EZConstants.EZPTZAction.EZPTZActionSTOP);
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
            // Returning false leaves the event to the button itself, so its normal press handling
            // still runs.
            return false;
        }
    };

    /**
     * 云台控制
     */
    private void ptzOption(EZConstants.EZPTZCommand command, EZConstants.EZPTZAction action) {
        // The command goes through EZUtils with this device's serial and camera number; only a
        // failed result is shown, as a toast with the returned message.
        EZUtils.ptzOption(command, action, mCameraInfo.getDeviceSerial(), mCameraInfo.getCameraNo(), mHandler, new EZUtils.PTZOptionCallback() {
            @Override
            public void onComplete(boolean result, String msg) {
                if (!result) {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    /**
     * 清晰度选择面板
     */
    private void openQualityPopupWindow(View layout) {
        // No player means no popup.
        if (mEZPlayer == null) {
            return;
        }
        // Any open popup is closed first so only one exists.
        closeQualityPopupWindow();
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        ViewGroup menuView = (ViewGroup) mLayoutInflater.inflate(R.layout.realplay_quality_items, null, true);
        Button flunetBtn = (Button) menuView.findViewById(R.id.quality_super_hd_btn);
        Button hdBtn = (Button) menuView.findViewById(R.id.quality_hd_btn);
        Button balancedBtn = (Button) menuView.findViewById(R.id.quality_balanced_btn);
        Button hdsBtn = (Button) menuView.findViewById(R.id.quality_flunet_btn);
        flunetBtn.setOnClickListener(mOnPopWndClickListener);
        hdBtn.setOnClickListener(mOnPopWndClickListener);
        balancedBtn.setOnClickListener(mOnPopWndClickListener);
        hdsBtn.setOnClickListener(mOnPopWndClickListener);
        // All four options start hidden; the loop below shows each level in the camera's quality
        // list except the current one. Level 0 reveals the button with id quality_flunet_btn, 1
        // the balanced one, 2 the hd one, and 3 the one with id quality_super_hd_btn; other levels
        // are skipped.
        hdsBtn.setVisibility(View.GONE);
        balancedBtn.setVisibility(View.GONE);
        hdBtn.setVisibility(View.GONE);
        flunetBtn.setVisibility(View.GONE);
        List<EZVideoQualityInfo> list = mCameraInfo.getVideoQualityInfos();
        for (EZVideoQualityInfo info : list) {
            if (mCameraInfo.getVideoLevel().getVideoLevel() == info.getVideoLevel()) {
                continue;
            }
            switch (info.getVideoLevel()) {
                case 0:
                    hdsBtn.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    balancedBtn.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    hdBtn.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    flunetBtn.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
        mQualityPopupWindow = new PopupWindow(menuView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        // 设置背景图片
        mQualityPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mQualityPopupWindow.setOutsideTouchable(true);
        mQualityPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                LogUtil.i(TAG, "KEYCODE_BACK DOWN");
                // The field is cleared before closeQualityPopupWindow, so that call finds null and
                // does not dismiss a second time.
                mQualityPopupWindow = null;
                closeQualityPopupWindow();
            }
        });
        try {
            // The content is measured with no limits because it is not laid out yet and its height
            // is needed for the offset.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mQualityPopupWindow.getContentView().measure(widthSpec, heightSpec);
            // showAsDropDown places the popup below the anchor, so moving it up by the anchor
            // height plus its own height puts it just above the button, shifted left by half the
            // button width. Example: a 100x40 button and a 120-pixel-tall popup give offsetX -50
            // and offsetY -160.
            int offsetY = -(layout.getHeight() + mQualityPopupWindow.getContentView().getMeasuredHeight());
            int offsetX = -(layout.getWidth() / 2);
            mQualityPopupWindow.showAsDropDown(layout, offsetX, offsetY);
        } catch (Exception e) {
            e.printStackTrace();
            // If showing fails, the popup is discarded.
            closeQualityPopupWindow();
        }
    }

    /**
     * 关闭popupWindow窗口
     */
    private void closeQualityPopupWindow() {
        // A null field marks the popup as closed for openQualityPopupWindow and onDismiss.
        if (mQualityPopupWindow != null) {
            dismissPopWindow(mQualityPopupWindow);
            mQualityPopupWindow = null;
        }
    }

    /**
     * PopupWindow 点击事件，切换视频质量
     */
    private View.OnClickListener mOnPopWndClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each option calls setQualityMode with the level named by its view id.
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
     * 设置清晰度
     */
    private void setQualityMode(final EZConstants.EZVideoLevel mode) {
        // Without a network the request is not sent.
        if (!ConnectionDetector.isNetworkAvailable(this)) {
            Utils.showToast(this, "\u6ca1\u6709\u8fde\u63a5\u7f51\u7edc!");
            return;
        }
        // A player must exist, though the SDK call itself uses only the serial and camera number.
        if (mEZPlayer != null) {
            showLoadingStauts("\u6b63\u5728\u8bbe\u7f6e\u753b\u9762\u8d28\u91cf\u2026");
            // The worker posts its result through this handler, so both outcomes arrive in
            // handleMessage on the main thread.
            final Handler handler = mHandler;
            // setVideoLevel is a blocking SDK call that throws BaseException, so it runs off the
            // main thread.
            new Thread() {
                @Override
                public void run() {
                    try {
                        EZOpenSDK.getInstance().setVideoLevel(mCameraInfo.getDeviceSerial(), mCameraInfo.getCameraNo(), mode.getVideoLevel());
                        // mCurrentQulityMode is set before 105 is posted, so
                        // handleSetVedioModeSuccess labels the new level.
                        mCurrentQulityMode = mode;
                        Message msg = Message.obtain();
                        msg.what = 105;
                        handler.sendMessage(msg);
                        LogUtil.i(TAG, "setQualityMode success  VideoLevel = " + mode.getVideoLevel());
                    } catch (BaseException e) {
                        // On failure the mode falls back to the camera's current level, which
                        // setVideoLevel then shows.
                        mCurrentQulityMode = mCameraInfo.getVideoLevel();
                        e.printStackTrace();
                        Message msg = Message.obtain();
                        msg.what = 106;
                        handler.sendMessage(msg);
                        LogUtil.i(TAG, "setQualityMode fail");
                    }
                }
            }.start();
        }
    }

    /**
     * 声音点击事件
     */
    private void onSoundBtnClick() {
        // The sound flag lives in the LocalInfo instance; it is flipped here and applied to the
        // player at once.
        if (mLocalInfo.isSoundOpen()) {
            mLocalInfo.setSoundOpen(false);
        } else {
            mLocalInfo.setSoundOpen(true);
        }
        setRealPlaySound();
    }

    private void setRealPlaySound() {
        // With no player neither sound nor icon changes; startRealPlay and restartRealPlay call
        // this to apply the stored flag on each start.
        if (null != mEZPlayer) {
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
     * 抓拍
     */
    private void onCapturePicBtnClick() {
        // Capture needs a player in status 3, a usable SD card and at least 10,485,760 bytes (10 ×
        // 1024 × 1024) free.
        if (mEZPlayer == null) {
            return;
        }
        if (mStatus != 3) {
            return;
        }
        if (!SDCardUtil.isSDCardUseable()) {
            Utils.showToast(this, "SD\u5361\u4e0d\u53ef\u7528");
            return;
        }
        // 至少需要 10MB 剩余空间
        if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
            Utils.showToast(this, "\u5185\u5b58\u4e0d\u8db3");
            return;
        }
        if (mEZPlayer != null) {
            // The thread holds the player in a local, so a later change to mEZPlayer does not
            // change which player it captures from.
            final EZPlayer capturePlayer = mEZPlayer;
            new Thread() {

                @Override
                public void run() {
                    // capturePicture runs on the worker thread; a null bitmap means capture failed
                    // and a failure toast follows.
                    Bitmap bmp = capturePlayer.capturePicture();
                    try {
                        if (bmp != null) {
                            mAudioPlayUtil.playAudioFile(AudioPlayUtil.CAPTURE_SOUND);
                            // The name joins the serial, camera number and current millis, e.g.
                            // <folder>/<serial>-1-<millis>.jpg, so captures made at different
                            // millis get different files.
                            final String strCaptureFile = DemoConfig.getCapturesFolder() + "/" + mCameraInfo.getDeviceSerial()
                                    + "-" + mCameraInfo.getCameraNo() + "-" + System.currentTimeMillis() + ".jpg";
                            LogUtil.e(TAG, "captured picture file path is " + strCaptureFile);
                            if (TextUtils.isEmpty(strCaptureFile)) {
                                return;
                            }
                            // The saved file is then passed to MediaScanner so it is indexed as a
                            // jpg.
                            EZUtils.saveCapturePictrue(strCaptureFile, bmp);
                            // 扫描多媒体
                            MediaScanner mMediaScanner = new MediaScanner(EZRealPlayFullScreenActivity.this);
                            mMediaScanner.scanFile(strCaptureFile, "jpg");
                            EZRealPlayFullScreenActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort("\u5df2\u4fdd\u5b58\u81f3\u76f8\u518c" + strCaptureFile);
                                }
                            });
                        } else {
                            ToastUtils.showShort("\u6293\u56fe\u5931\u8d25, \u68c0\u67e5\u662f\u5426\u5f00\u542f\u4e86\u786c\u4ef6\u89e3\u7801");
                        }
                    } catch (InnerException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("抓图失败");
                            }
                        });
                    } finally {
                        // The bitmap is recycled whichever branch ran, after it is saved or the
                        // save failed.
                        if (bmp != null) {
                            bmp.recycle();
                        }
                    }
                    super.run();
                }
            }.start();
        }
    }

    /**
     * 视频录制
     */
    private void onRecordBtnClick() {
        // A call while recording stops it; otherwise a usable SD card and 10,485,760 bytes free
        // are required before starting.
        if (isRecording) {
            stopRealPlayRecord();
            return;
        }
        if (!SDCardUtil.isSDCardUseable()) {
            ToastUtils.showShort("SD\u5361\u4e0d\u53ef\u7528");
            return;
        }
        // 至少需要 10MB 剩余空间
        if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
            ToastUtils.showShort("\u5185\u5b58\u4e0d\u8db3");
            return;
        }
        if (mEZPlayer != null) {
            // Each recording gets a new file named by the current millis in the records folder.
            final String strRecordFile = DemoConfig.getRecordsFolder() + "/" + System.currentTimeMillis() + ".mp4";
            LogUtil.i(TAG, "recorded video file path is " + strRecordFile);
            // The download callback is set before recording starts so the SDK's success or error
            // reaches showRecordMsgRunOnUiThread with this file path.
            mEZPlayer.setStreamDownloadCallback(new EZOpenSDKListener.EZStreamDownloadCallback() {
                @Override
                public void onSuccess(String s) {
                    LogUtil.i(TAG, "EZStreamDownloadCallback onSuccess " + s);
                    showRecordMsgRunOnUiThread(strRecordFile, true);
                }

                @Override
                public void onError(EZOpenSDKListener.EZStreamDownloadError ezStreamDownloadError) {
                    LogUtil.e(TAG, "EZStreamDownloadCallback onError " + ezStreamDownloadError.name());
                    showRecordMsgRunOnUiThread(ezStreamDownloadError.name(), false);
                }
            });
            // State changes only when the SDK accepts the file; after that the timer text updates
            // on each one-second tick.
            boolean bOk = mEZPlayer.startLocalRecordWithFile(strRecordFile);
            if (bOk) {
                isRecording = true;
                recordStartTime = System.currentTimeMillis();
                mRealPlayRecordLlt.setVisibility(View.VISIBLE);
                mAudioPlayUtil.playAudioFile(AudioPlayUtil.RECORD_SOUND);
                ToastUtils.showShort("\u5f00\u542f\u5f55\u5236");
            } else {
                ToastUtils.showShort("\u5f55\u5236\u5931\u8d25");
            }
        }
    }

    private void stopRealPlayRecord() {
        // Acts only while recording with a player: it plays the record sound, stops the file and
        // resets the timer text to "00:00" for the next recording.
        if ((mEZPlayer != null) && (isRecording)) {
            mAudioPlayUtil.playAudioFile(AudioPlayUtil.RECORD_SOUND);
            mEZPlayer.stopLocalRecord();
            isRecording = false;
            mRealPlayRecordLlt.setVisibility(View.GONE);
            mRealPlayRecordTv.setText("00:00");
        }
    }

    /**
     * 视频录制回调
     */
    protected void showRecordMsgRunOnUiThread(final String msg, final boolean bSuccess) {
        // Everything runs through runOnUiThread, so callers on any thread can use it. On success
        // msg is the file path, which is scanned as mp4; on failure it is the error name.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bSuccess) {
                    ToastUtils.showLong("\u4fdd\u5b58\u81f3 " + msg);
                    MediaScanner mMediaScanner = new MediaScanner(EZRealPlayFullScreenActivity.this);
                    mMediaScanner.scanFile(msg, "mp4");
                } else {
                    ToastUtils.showShort("\u5f55\u5236\u5931\u8d25:  " + msg);
                }
            }
        });
    }

    /**
     * 视频播放界面Surface Holder回调对象
     */
    SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Each surface change hands the new holder to the player and keeps it in mRealPlaySh
            // for the next startRealPlay.
            if (mEZPlayer != null) {
                mEZPlayer.setSurfaceHold(holder);
            }
            mRealPlaySh = holder;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (mEZPlayer != null) {
                mEZPlayer.setSurfaceHold(holder);
            }
            mRealPlaySh = holder;
            // Playback starts here only on the first surface (status 0); later recreations only
            // reattach the holder.
            if (mStatus == 0) {
                startRealPlay();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // The player is detached from a surface that is going away, and mRealPlaySh stays null
            // until the next surfaceCreated.
            if (mEZPlayer != null) {
                mEZPlayer.setSurfaceHold(null);
            }
            mRealPlaySh = null;
        }
    };
}
