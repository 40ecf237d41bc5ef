/*
 * Shows a live view of one camera through an EZOpenSDK player, with play and stop, sound, picture
 * quality, pan-tilt-zoom, snapshots and local recording. The camera and device info arrive as
 * Intent extras. The surface callback starts playback the first time the surface exists, and
 * startRealPlay creates the player and gives it the Handler and the surface. handleMessage runs on
 * the UI thread and turns player and quality results into UI changes, failure handling and a
 * one-second tick that refreshes the stream rate and the recording clock. The mStatus field is
 * shared state that gates starting, the play toggle, snapshots and pan-tilt, while stopRealPlay
 * and the lifecycle methods stop or release the player.
 */
package com.talmevio.location.camera;

import android.content.Context;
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

/**
 * 萤石摄像头-实时预览
 */
public class EZRealPlayActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
    private static final String TAG = EZRealPlayActivity.class.getSimpleName();
    private int mStatus = 0;     //播放状态 0-未播放 1-开始播放 2-停止 3-播放成功
    /**
     * What code of the self-posted one-second tick. It shares the switch in handleMessage with
     * codes 102, 103, 105, 106 and 134, so it must stay distinct from all of them.
     */
    public static final int MSG_PLAY_UI_UPDATE_TIME =200;

    private ImageButton mRealPlayVideoBtn;
    private RelativeLayout mRealPlayPlayRl;
    private RelativeLayout control_panel_container;
    private SurfaceView mRealPlaySv;
    /**
     * Holder of the live surface. surfaceCallback keeps it current and sets it to null once the
     * surface is destroyed; startRealPlay hands whatever it holds to each new player.
     */
    private SurfaceHolder mRealPlaySh;
    private ImageButton mRealPlayPlayIb;
    private ImageButton mRealPlaySoundBtn;
    private TextView mRealPlayPlayLoading;
    private TextView mRealPlayFlowTv;
    private LinearLayout mRealPlayRecordLlt;
    private ImageView mRealPlayRecordIv;
    private TextView mRealPlayRecordTv;

    private LinearLayout mPtzControlLy;
    private PopupWindow mPtzPopupWindow;
    private TextView mRealPlayQualityBtn;
    /** 质量模式弹出框*/
    private PopupWindow mQualityPopupWindow;

    /**
     * Created in initData with this activity as its callback, so player results, quality results
     * and ticks are all handled in handleMessage. recycleRes clears it and sets it to null.
     */
    private Handler mHandler;
    private LocalInfo mLocalInfo;
    /**
     * startRealPlay creates this player and stopRealPlay releases it and sets it to null. onPause
     * only stops it, so that restartRealPlay can reuse the same object.
     */
    private EZPlayer mEZPlayer;
    private EZDeviceInfo mDeviceInfo =null;
    private EZCameraInfo mCameraInfo =null;
    /**
     * Wall-clock millis when local recording began; updateRecordTime measures the elapsed time
     * from here.
     */
    private long recordStartTime;
    private String mVerifyCode;
    private boolean isRecording;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Cumulative stream count read at the previous tick; each tick shows the difference from it as
     * the rate.
     */
    private long mStreamFlow;
    private AudioPlayUtil mAudioPlayUtil;
    /**
     * Level that the UI shows and writes into mCameraInfo. It is set from the camera extra, from a
     * successful quality request, or back to the camera's level after a failed one.
     */
    private EZConstants.EZVideoLevel mCurrentQulityMode;

    /**
     * Set while the pan-tilt popup is open and cleared by closePtzPopupWindow.
     */
    private boolean mIsOnPtz;
    /**
     * Modal dialog shown while a quality change is pending; both quality result handlers dismiss
     * it.
     */
    private WaitDialog mWaitDialog;

    @Override
    public boolean handleMessage(Message msg) {
        // Messages that arrive while the activity is finishing are dropped. Every path through
        // this method returns false.
        if (isFinishing()) {
            return  false;
        }
        LogUtil.i(TAG, "handleMessage:" + msg.what);

        switch (msg.what) {
            case 102:  //播放成功
                // Hides the loading text and switches the play button to its stop icon before the
                // stream is marked as playing.
                showLoadingStauts(null);
                mRealPlayPlayIb.setImageResource(R.mipmap.stop_normal);
                handlePlaySuccess(msg);
                break;
            case MSG_PLAY_UI_UPDATE_TIME:
                updateTime();
                break;
            case 134:  //视频尺寸变化
                try {
                    // The object is a "width:height" string, so "1280:720" gives 1280 and 720. A
                    // null, non-string or malformed value is caught and logged, and the old size
                    // is kept.
                    String[] msgs = ((String)msg.obj).split(":");
                    mVideoWidth = Integer.parseInt(msgs[0]);
                    mVideoHeight= Integer.parseInt(msgs[1]);
                    LogUtil.d(TAG, "mVideoWidth: " + mVideoWidth + "  mVideoHeight: " + mVideoHeight);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 103:  //播放失败
                // The button goes back to the play icon; handlePlayFail then stops and releases
                // the player.
                mRealPlayPlayIb.setImageResource(R.mipmap.play_normal);
                handlePlayFail(msg.obj);
                break;
            case 105:  //设置视频质量成功
                handleSetVedioModeSuccess();
                break;
            case 106:  //设置视频质量失败
                handleSetVedioModeFail(msg.arg1);
                break;
        }
        return false;
    }

    /**
     * 播放成功
     */
    private void handlePlaySuccess(Message msg){
        LogUtil.d(TAG, "handlePlaySuccess");
        // Status 3 enables the stop branch of the play toggle, pan-tilt and snapshots. This first
        // updateTime call starts the one-second tick chain.
        mStatus = 3;
        updateTime();
    }

    /**
     * 播放失败
     */
    private void handlePlayFail(Object obj){
        ErrorInfo errorInfo = null;
        int errorCode = 0;
        // With no error object there is no toast, only the stop below.
        if (obj != null) {
            errorInfo = (ErrorInfo) obj;
            errorCode = errorInfo.errorCode;
            LogUtil.d(TAG,"handlePlayFail:"+errorInfo.toString());
            // Error 400036 means the verify code was rejected. The input dialog opens now, and
            // stopRealPlay below sets status 2, so a code entered later passes the status check in
            // startRealPlay and a new player is built.
            if (errorCode == 400036) {
                ToastUtils.showShort("验证码错误");
                Log.d(TAG, "-----------handlePlayFail: " );
                showVerifyCodeInputDialog();
            } else {
                ToastUtils.showShort("播放失败"+"ErrorCode："+ errorInfo.errorCode);
            }
        }
        // Every failure, including a rejected verify code, ends with the player stopped and
        // released.
        stopRealPlay();
    }

    /**
     * 设置视频模式成功
     *
     */
    private void handleSetVedioModeSuccess() {
        // Closes the popup and refreshes the quality label from mCurrentQulityMode, which the
        // worker thread set before it posted this message.
        closeQualityPopupWindow();
        setVideoLevel();
        try {
            mWaitDialog.setWaitText(null);
            mWaitDialog.dismiss();
        } catch(Exception e) {
            e.printStackTrace();
        }
        // Only a stream that is actually playing gets restarted. The stop releases the player, and
        // after a 500 ms pause the start creates a new one for the same camera and surface.
        if (mStatus == 3) {
            stopRealPlay();
            SystemClock.sleep(500);
            startRealPlay();
        }

        ToastUtils.showShort("视频质量切换成功");
    }

    /**
     * 设置视频模式失败
     *
     */
    private void handleSetVedioModeFail(int errorCode) {
        // Same cleanup as the success path, but no restart is done here.
        closeQualityPopupWindow();
        setVideoLevel();
        try {
            mWaitDialog.setWaitText(null);
            mWaitDialog.dismiss();
        } catch(Exception e) {
            e.printStackTrace();
        }
        ToastUtils.showShort("视频质量切换失败");
    }


    /**
     * 更改UI上面显示视频质量(流畅,平衡,高清)
     */
    private void setVideoLevel() {
        // Does nothing until the camera, device and player all exist, so a call made before a
        // player is created leaves the label as it was laid out.
        if (mCameraInfo == null
                || mEZPlayer == null
                || mDeviceInfo ==null){
            return;
        }
        // The quality button is enabled only while the device reports status 1, the value this
        // class treats as online.
        if (mDeviceInfo.getStatus()==1){
            mRealPlayQualityBtn.setEnabled(true);
        }else {
            mRealPlayQualityBtn.setEnabled(false);
        }
        // Writing the level back into mCameraInfo matters: openQualityPopupWindow reads it to hide
        // the current level, and a failed request restores mCurrentQulityMode from it.
        mCameraInfo.setVideoLevel(mCurrentQulityMode.getVideoLevel());
        if (mCurrentQulityMode.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET
                .getVideoLevel()) {
            mRealPlayQualityBtn.setText(R.string.quality_flunet);
        } else if (mCurrentQulityMode.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED
                .getVideoLevel()) {
            mRealPlayQualityBtn.setText(R.string.quality_balanced);
        } else if (mCurrentQulityMode.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_HD
                .getVideoLevel()) {
            mRealPlayQualityBtn.setText(R.string.quality_hd);
        } else if (mCurrentQulityMode.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_SUPERCLEAR
                .getVideoLevel()) {
            mRealPlayQualityBtn.setText(R.string.quality_super_hd);
        } else {
            // Any level outside the four known ones shows the literal text unknown.
            mRealPlayQualityBtn.setText("unknown");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ez_real_play);

        // initData must run first, because initView reads the camera name from mCameraInfo and
        // initData fills that field from the Intent.
        initData();
        initView();

    }

    private void initData() {
        mAudioPlayUtil = AudioPlayUtil.getInstance(getApplication());
        mLocalInfo = LocalInfo.getInstance();
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        mLocalInfo.setScreenWidthHeight(metric.widthPixels, metric.heightPixels);// 获取屏幕分辨率
        // 25 dp is converted to pixels and rounded up: density 2.75 gives 68.75, which is stored
        // as 69, and density 3.0 gives 75.
        mLocalInfo.setNavigationBarHeight((int) Math.ceil(25 * getResources().getDisplayMetrics().density));
        // Built on the UI thread, so messages posted to it from the player or from worker threads
        // are handled on that thread.
        mHandler = new Handler(this);
        Intent intent = getIntent();
        if(intent!=null){
            // Both extras are read under these keys, the same keys onClick uses to pass them on to
            // the full-screen and playback screens.
            mCameraInfo = intent.getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
            mDeviceInfo = intent.getParcelableExtra("com.videogo.EXTRA_DEVICE_INFO");

            // Without camera info, mCurrentQulityMode stays null, and setVideoLevel then returns
            // at its null check.
            if (mCameraInfo!=null){
                mCurrentQulityMode =mCameraInfo.getVideoLevel();
                LogUtil.d(TAG,"mCurrentQulityMode: "+mCurrentQulityMode);
            }
        }
    }

    private void initView() {
        mRealPlayPlayRl = (RelativeLayout) findViewById(R.id.real_play_rl);
        TextView tv_camera_name = (TextView) findViewById(R.id.camera_name);
        // initView reads mCameraInfo directly, so the activity expects the camera extra to be
        // present.
        tv_camera_name.setText(mCameraInfo.getCameraName());

        ImageView back_btn = (ImageView) findViewById(R.id.back);
        control_panel_container = (RelativeLayout) findViewById(R.id.control_panel_container);
        ImageButton control_panel_btn = (ImageButton) findViewById(R.id.control_panel_btn);

        mRealPlayPlayLoading = (TextView) findViewById(R.id.loading_tv);
        ImageView full_screen = (ImageView) findViewById(R.id.full_screen);
        mRealPlayPlayIb = (ImageButton) findViewById(R.id.play_ib);
        mRealPlaySoundBtn = (ImageButton) findViewById(R.id.realplay_sound_btn);
        mRealPlaySv = (SurfaceView) findViewById(R.id.realplay_sv);
        mRealPlayQualityBtn = (TextView) findViewById(R.id.realplay_quality_btn);
        mRealPlayFlowTv = (TextView) findViewById(R.id.realplay_flow_tv);
        // The rate text starts at zero; stopUpdateTime resets it to the same text.
        mRealPlayFlowTv.setText("0k/s");
        ImageButton playback_record = (ImageButton) findViewById(R.id.playback_record);
        ImageButton realplay_previously_btn = (ImageButton) findViewById(R.id.realplay_previously_btn);
        mRealPlayVideoBtn = (ImageButton) findViewById(R.id.realplay_video_btn);
        mRealPlayRecordLlt = (LinearLayout) findViewById(R.id.realplay_record_ly);
        // The recording bar stays hidden until onRecordBtnClick starts a recording.
        mRealPlayRecordLlt.setVisibility(View.GONE);
        mRealPlayRecordIv = (ImageView) findViewById(R.id.realplay_record_iv);
        mRealPlayRecordTv = (TextView) findViewById(R.id.realplay_record_tv);

        mRealPlaySh = mRealPlaySv.getHolder();
        // Because the callback is registered here, the first surfaceCreated, not onCreate,
        // triggers the first startRealPlay.
        mRealPlaySh.addCallback(surfaceCallback);

        back_btn.setOnClickListener(this);
        mRealPlayPlayIb.setOnClickListener(this);
        control_panel_btn.setOnClickListener(this);
        mRealPlayQualityBtn.setOnClickListener(this);
        mRealPlaySoundBtn.setOnClickListener(this);
        realplay_previously_btn.setOnClickListener(this);
        mRealPlayVideoBtn.setOnClickListener(this);
        playback_record.setOnClickListener(this);
        full_screen.setOnClickListener(this);
        mWaitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        // With cancel turned off, the back key does not close the dialog; only the two quality
        // result handlers dismiss it.
        mWaitDialog.setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.control_panel_btn:
                // The pan-tilt popup drops below the video area.
                openPtzPopupWindow(mRealPlayPlayRl);
                break;
            case R.id.full_screen:
                //横屏预览；
                Intent intentFullScreen = new Intent(this,EZRealPlayFullScreenActivity.class);
                // The full-screen and playback screens receive the same camera and device extras
                // this screen was opened with.
                intentFullScreen.putExtra("com.videogo.EXTRA_CAMERA_INFO", mCameraInfo);
                intentFullScreen.putExtra("com.videogo.EXTRA_DEVICE_INFO", mDeviceInfo);
                startActivity(intentFullScreen);
                break;
            case R.id.play_ib:
                // Status 3 means playing, so the button stops. Any other status tries a start,
                // which ignores status 1, a start already in progress.
                if (mStatus==3){
                    stopRealPlay();
                }else {
                    startRealPlay();
                }
                break;
            case R.id.playback_record:
                //跳转回放；
                Intent intentPlayBack = new Intent(this,EZPlayBackActivity.class);
                intentPlayBack.putExtra("com.videogo.EXTRA_CAMERA_INFO", mCameraInfo);
                intentPlayBack.putExtra("com.videogo.EXTRA_DEVICE_INFO", mDeviceInfo);
                startActivity(intentPlayBack);
                break;
            case R.id.realplay_previously_btn:
                onCapturePicBtnClick();
                break;
            case R.id.realplay_quality_btn:
                openQualityPopupWindow(mRealPlayQualityBtn);
                break;
            case R.id.realplay_sound_btn:
                onSoundBtnClick();
                break;
            case R.id.realplay_video_btn:
                // The button toggles on isRecording. onRecordBtnClick also checks that flag, so
                // either branch stops an active recording.
                if (isRecording){
                    stopRealPlayRecord();
                }else {
                    onRecordBtnClick();
                }
                break;
        }
    }

    /**
     * Keeps mRealPlaySh and the current player's surface in step with the life of the SurfaceView.
     */
    SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        public void surfaceChanged(SurfaceHolder surfaceholder,
                                   int i, int j, int k) {
            if (mEZPlayer != null) {
                mEZPlayer.setSurfaceHold(surfaceholder);
            }
            mRealPlaySh = surfaceholder;
        }

        public void surfaceCreated(final SurfaceHolder holder) {
            if (mEZPlayer != null) {
                mEZPlayer.setSurfaceHold(holder);
            }
            mRealPlaySh = holder;
            // Autostart happens only in status 0, the never-played state. After a stop or a pause,
            // a recreated surface does not start playback on its own.
            if (mStatus == 0) {
                startRealPlay();
            }
        }

        public void surfaceDestroyed(SurfaceHolder surfaceholder) {
            if (mEZPlayer != null) {
                // The player is detached before the surface goes away; a later surfaceCreated or
                // surfaceChanged attaches the new one.
                mEZPlayer.setSurfaceHold(null);
            }
            mRealPlaySh = null;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i(TAG, "onResume real play status:" + mStatus);
        // On the first resume mEZPlayer is still null, so restartRealPlay returns and the surface
        // callback does the first start. After onPause, the stopped player is resumed here.
        if (mCameraInfo == null || mDeviceInfo == null) {
            return;
        }
        // Any status other than 1 counts as offline; in that case any player is stopped and
        // released.
        if( mDeviceInfo.getStatus() != 1){
            stopRealPlay();
            ToastUtils.showShort("设备不在线");
        }else {
            restartRealPlay();
        }
    }

    /**
     * 重新播放实时视频
     * 手机切前后台
     */
    private void restartRealPlay() {
        LogUtil.d(TAG, "reStartRealPlay");
        if( mCameraInfo == null || mDeviceInfo==null) {
            ToastUtils.showShort("设备信息为空");
            return;
        }
        if (mDeviceInfo.getStatus() != 1) {
            ToastUtils.showShort("设备不在线");
            return;
        }
        // Ignored while a start is in progress (1) or the stream is playing (3), so a resume in
        // either state leaves the stream alone.
        if (mStatus == 1 || mStatus == 3) {
            return;
        }
        // Only resumes a player that onPause stopped but kept. After stopRealPlay the player is
        // gone, so this returns without starting anything.
        if (mEZPlayer == null) {
            return;
        }
        /* 恢复播放 */
        mEZPlayer.startRealPlay();
        mStatus = 1;
        setVideoLevel();
        setRealPlaySound();
        showLoadingStauts("加载中...");
        mRealPlayPlayIb.setImageResource(R.mipmap.stop_normal);


    }

    private void startRealPlay() {
        LogUtil.d(TAG, "startRealPlay");
        if( mCameraInfo == null || mDeviceInfo==null) {
            ToastUtils.showShort("设备信息为空");
            return;
        }
        if (mDeviceInfo.getStatus() != 1) {
            ToastUtils.showShort("设备不在线");
            return;
        }
        // A start while the status is 1 or 3 is dropped, so repeated taps or callbacks do not
        // create a second player.
        if (mStatus == 1 || mStatus == 3) {
            return;
        }
        // With no network, the loading text shows the no-network message and the status stays
        // unchanged.
        if (!ConnectionDetector.isNetworkAvailable(this)) {
            ToastUtils.showShort("没有连接网络");
            showLoadingStauts("没有连接网络");
            return;
        }
        if (mCameraInfo == null) {
            return;
        }
        // Each start makes a new player, keyed by device serial and camera number.
        mEZPlayer = EZOpenSDK.getInstance().createPlayer(mCameraInfo.getDeviceSerial(),
                mCameraInfo.getCameraNo());
        if (mEZPlayer == null) {
            return;
        }
        if (mDeviceInfo == null) {
            return;
        }
        // Encrypted devices (flag 1) need a verify code stored for their serial. With none stored,
        // the new player is released and the user is asked for a code; the dialog's listener then
        // calls startRealPlay again.
        if (mDeviceInfo.getIsEncrypt() == 1) {
            mVerifyCode = SpTool.getDeviceSerialVerifyCode(mCameraInfo.getDeviceSerial());
            if(TextUtils.isEmpty(mVerifyCode)) {
                Log.d(TAG, "-----------isEmpty: " );
                mEZPlayer.release();
                mEZPlayer = null;
                showVerifyCodeInputDialog();
                return;
            } else {
                mEZPlayer.setPlayVerifyCode(mVerifyCode);
            }

        }
        // The handler and surface are attached before the start call, so the player has both when
        // it begins; its results reach handleMessage through this handler.
        mEZPlayer.setHandler(mHandler);
        mEZPlayer.setSurfaceHold(mRealPlaySh);
        mEZPlayer.startRealPlay();
        // Status 1 marks a start in progress. Message 102 later moves it to 3, or message 103
        // leads to status 2 through stopRealPlay.
        mStatus = 1;
        setVideoLevel();
        setRealPlaySound();
        showLoadingStauts("加载中...");
        mRealPlayPlayIb.setImageResource(R.mipmap.stop_normal);
    }

    private void showVerifyCodeInputDialog() {
        // Saves the entered code with SpTool under the camera's device serial and retries;
        // startRealPlay looks it up by the same serial.
        VerifyCodeInput.VerifyCodeInputDialog(EZRealPlayActivity.this, new VerifyCodeInput.VerifyCodeInputListener() {
            @Override
            public void onInputVerifyCode(String verifyCode) {
                Log.d(TAG, "-----------onInputVerifyCode: " );
                SpTool.setDeviceSerialVerifyCode(mCameraInfo.getDeviceSerial(), verifyCode);
                startRealPlay();
            }
        }).show();
    }

    /**
     * 停止播放实时视频
     */
    private void stopRealPlay() {
        LogUtil.d(TAG, "stopRealPlay");
        showLoadingStauts("播放停止");
        mStatus = 2;
        // Recording must stop before the player is released, because stopRealPlayRecord does
        // nothing once mEZPlayer is null.
        stopRealPlayRecord();
        mRealPlayPlayIb.setImageResource(R.mipmap.play_normal);
        // The player is released and set to null, so the next start builds a new one and
        // restartRealPlay has nothing to resume.
        if (mEZPlayer != null) {
            mEZPlayer.stopRealPlay();
            mEZPlayer.release();
            mEZPlayer = null;
        }
        // Cancels the pending tick and resets the rate text.
        stopUpdateTime();
    }

    /**
     * 更新加载状态提示
     *
     * @param status
     *            为空时隐藏提示
     */
    private void showLoadingStauts(String status) {
        // Null or an empty string hides the text; handlePlaySuccess passes null.
        if (TextUtils.isEmpty(status)) {
            mRealPlayPlayLoading.setVisibility(View.GONE);
        } else {
            mRealPlayPlayLoading.setVisibility(View.VISIBLE);
            mRealPlayPlayLoading.setText(status);
        }
    }

    /**
     * 更新播放实况的时间还有视频流量
     */
    private void updateTime() {
        // Removing before posting keeps a single pending tick, so calling updateTime from message
        // 102 and again from each tick never starts a second chain.
        mHandler.removeMessages(MSG_PLAY_UI_UPDATE_TIME);
        // Each tick comes back here through MSG_PLAY_UI_UPDATE_TIME. The loop ends when
        // stopUpdateTime removes the pending tick, when recycleRes clears the handler, or once the
        // activity is finishing.
        mHandler.sendEmptyMessageDelayed(MSG_PLAY_UI_UPDATE_TIME, 1000);
        checkRealPlayFlow();
        updateRecordTime();
    }

    /**
     * 停止时间的更新，并且重置ui上面的流量显示
     */
    private void stopUpdateTime() {
        mRealPlayFlowTv.setText("0k/s");
        // The handler can be null after recycleRes.
        if(mHandler !=null){
            mHandler.removeMessages(MSG_PLAY_UI_UPDATE_TIME);
        }
    }

    /**
     * 实况视频录制，记录录制时间
     */
    private void updateRecordTime() {
        if (isRecording) {
            // Elapsed time runs from recordStartTime to now and is formatted by
            // MyUtils.getTimeExpend.
            String recordTime = MyUtils.getTimeExpend(recordStartTime, System.currentTimeMillis());
            mRealPlayRecordTv.setText(recordTime);
            // Flipping the indicator on each one-second tick makes it blink: shown for one second,
            // hidden for the next.
            if (mRealPlayRecordIv.getVisibility() == View.INVISIBLE) {
                mRealPlayRecordIv.setVisibility(View.VISIBLE);
            } else {
                mRealPlayRecordIv.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 检查实况视频流量
     */
    private void checkRealPlayFlow() {
        if (mEZPlayer == null) {
            return;
        }
        // The rate is read from the player only while its label is visible.
        if (mRealPlayFlowTv.getVisibility() == View.VISIBLE) {
            updateRealPlayFlowTv(mEZPlayer.getStreamFlow());
        }
    }

    /**
     * 更新实况视频流量
     *
     * @param streamFlow 当前累计流量
     */
    private void updateRealPlayFlowTv(long streamFlow) {
        // The rate is the change in the player's cumulative count since the previous tick, divided
        // by 1024. Going from 204800 to 307200 gives 102400, shown as "100.00 k/s ".
        long chazhi = streamFlow - mStreamFlow;
        // A count lower than the stored one shows 0.00 and still becomes the new baseline.
        if (chazhi < 0) {
            chazhi = 0;
        }
        float Kb = (float) chazhi / 1024;
        String speed = String.format("%.2f k/s ", Kb);
        mRealPlayFlowTv.setText(speed);
        mStreamFlow = streamFlow;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is stopped but not released, and the status becomes 2, so restartRealPlay in
        // onResume can resume the same player.
        if(mEZPlayer !=null){
            mEZPlayer.stopRealPlay();
            mStatus =  2;
        }
    }

    public void onBackPressed() {
        // Back just finishes the activity; onDestroy then releases the player.
        finish();
    }

    @Override
    protected void onDestroy() {
        // 停止播放视频，回收资源
        super.onDestroy();
        recycleRes();
    }

    /**
     * 回收资源：
     */
    private void recycleRes(){
        //停止播放视频
        stopRealPlay();
        if(mEZPlayer !=null){
            mEZPlayer.release();
            mEZPlayer = null;
        }
        if (mHandler !=null){
            // Removing every callback and message drops the pending tick and any undelivered
            // player or quality results, so none of them reach handleMessage after destroy.
            mHandler.removeCallbacksAndMessages(null);
            mHandler=null;
        }
    }

    /**
     * 云台操作,打开云台弹出框
     */
    private void openPtzPopupWindow(View mRootView) {
        // Any open pan-tilt popup is closed before a new one is built, so only one exists at a
        // time.
        closePtzPopupWindow();
        mIsOnPtz = true;
        LayoutInflater mLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup popviewWindow = (ViewGroup) mLayoutInflater.inflate(R.layout.realplay_ptz_wnd, null, true);

        mPtzControlLy = (LinearLayout) popviewWindow.findViewById(R.id.ptz_control_ly);

        ImageButton closeBtn = (ImageButton) popviewWindow.findViewById(R.id.ptz_close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closePtzPopupWindow();
            }
        });

        ImageButton topBtn = (ImageButton) popviewWindow.findViewById(R.id.ptz_top_btn);
        topBtn.setOnTouchListener(mOnTouchListener);
        ImageButton bottomBtn = (ImageButton) popviewWindow.findViewById(R.id.ptz_bottom_btn);
        bottomBtn.setOnTouchListener(mOnTouchListener);
        ImageButton leftBtn = (ImageButton) popviewWindow.findViewById(R.id.ptz_left_btn);
        leftBtn.setOnTouchListener(mOnTouchListener);
        ImageButton rightBtn = (ImageButton) popviewWindow.findViewById(R.id.ptz_right_btn);
        rightBtn.setOnTouchListener(mOnTouchListener);

        ImageButton zoomAddBtn = (ImageButton) popviewWindow.findViewById(R.id.ptz_zoom_in_btn);
        ImageButton zoomSubBtn = (ImageButton) popviewWindow.findViewById(R.id.ptz_zoom_out_btn);
        zoomAddBtn.setOnTouchListener(mOnTouchListener);
        zoomSubBtn.setOnTouchListener(mOnTouchListener);
        int w = ViewGroup.LayoutParams.MATCH_PARENT;
        // The popup takes the control panel's current measured height, which is 0 if the panel has
        // not been laid out yet.
        int h = control_panel_container.getHeight();

        mPtzPopupWindow = new PopupWindow(popviewWindow, w, h, true);
        mPtzPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPtzPopupWindow.setAnimationStyle(R.style.popwindowUpAnim);
        mPtzPopupWindow.setFocusable(true);
        mPtzPopupWindow.setOutsideTouchable(true);
        // The popup appears below mRootView, the video area passed in from onClick.
        mPtzPopupWindow.showAsDropDown(mRootView);
        mPtzPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                LogUtil.i(TAG, "KEYCODE_BACK DOWN");
                // The fields are set to null before closePtzPopupWindow runs, so that call only
                // clears mIsOnPtz and does not dismiss the popup a second time.
                mPtzPopupWindow = null;
                mPtzControlLy = null;
                closePtzPopupWindow();
            }

        });

        mPtzPopupWindow.update();
    }

    /**
     * 关闭云台
     */
    private void closePtzPopupWindow() {
        mIsOnPtz = false;
        if (mPtzPopupWindow != null) {
            dismissPopWindow(mPtzPopupWindow);
            mPtzPopupWindow = null;
            mPtzControlLy = null;
        }
    }

    private void dismissPopWindow(PopupWindow popupWindow) {
        // Skipped while the activity is finishing. Any exception from dismiss is swallowed, so
        // closing never throws.
        if (popupWindow != null && !isFinishing()) {
            try {
                popupWindow.dismiss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 按下开始、抬起停止云台转动和变焦
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touches do nothing unless a player exists and the status is 3, playing.
            if (mEZPlayer == null || mStatus != 3) {
                return false;
            }
            // A press sends START for the button's command and the release sends the matching
            // STOP. The four direction buttons also swap the pad background to a highlighted
            // drawable and restore ptz_bg on release; the zoom buttons leave it unchanged.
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
            // Returning false passes the event on to the button's own touch handling. An
            // ImageButton is clickable by default, so it consumes ACTION_DOWN, and ACTION_UP keeps
            // arriving here.
            return false;
        }

    };

    /**
     * 向服务器传送指令在远程端控制云台转动
     */
    private void ptzOption(EZConstants.EZPTZCommand command, EZConstants.EZPTZAction action) {
        // EZUtils sends the command for this camera's serial and number. Its callback reports a
        // failure by showing the info text in a toast; success is silent.
        EZUtils.ptzOption(command, action, mCameraInfo.getDeviceSerial(),
                mCameraInfo.getCameraNo(), mHandler, new EZUtils.PTZOptionCallback() {
                    @Override
                    public void onComplete(boolean success, String info) {
                        if(!success) {
                            ToastUtils.showShort(info);
                        }
                    }
                });
    }

    /**
     * 质量模式PopupWindow按钮监听器
     */
    private View.OnClickListener mOnPopWndClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each of the four popup buttons maps to its video level, and setQualityMode sends the
            // request.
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
     * 开启UI上面的质量模式弹出框
     *
     */
    private void openQualityPopupWindow(View view){
        // The quality popup is offered only while a player exists.
        if(mEZPlayer==null){
            return;
        }
        closeQualityPopupWindow();
        LayoutInflater mLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup popviewWindow = (ViewGroup) mLayoutInflater.inflate(R.layout.realplay_quality_items,
                null, true);
        Button superHdBtn = (Button) popviewWindow.findViewById(R.id.quality_super_hd_btn);
        superHdBtn.setOnClickListener(mOnPopWndClickListener);
        Button hdBtn = (Button) popviewWindow.findViewById(R.id.quality_hd_btn);
        hdBtn.setOnClickListener(mOnPopWndClickListener);
        Button balancedBtn = (Button) popviewWindow.findViewById(R.id.quality_balanced_btn);
        balancedBtn.setOnClickListener(mOnPopWndClickListener);
        Button flunetBtn = (Button) popviewWindow.findViewById(R.id.quality_flunet_btn);
        flunetBtn.setOnClickListener(mOnPopWndClickListener);
        // All four buttons start hidden. The loop then shows only the levels the camera lists in
        // getVideoQualityInfos, and skips the current level.
        flunetBtn.setVisibility(View.GONE);
        balancedBtn.setVisibility(View.GONE);
        hdBtn.setVisibility(View.GONE);
        superHdBtn.setVisibility(View.GONE);
        // Example: listed levels 0, 1 and 2 with current level 2 leave only the fluent and
        // balanced buttons visible. A level outside 0 to 3 shows nothing.
        for (EZVideoQualityInfo mode : mCameraInfo.getVideoQualityInfos()) {
            if (mCameraInfo.getVideoLevel().getVideoLevel() == mode.getVideoLevel()) {
                continue;
            }
            switch (mode.getVideoLevel()) {
                case 0: // 流畅
                    flunetBtn.setVisibility(View.VISIBLE);
                    break;
                case 1: // 平衡
                    balancedBtn.setVisibility(View.VISIBLE);
                    break;
                case 2: // 高清
                    hdBtn.setVisibility(View.VISIBLE);
                    break;
                case 3: // 超清
                    superHdBtn.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
        mQualityPopupWindow = new PopupWindow(popviewWindow, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mQualityPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mQualityPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                LogUtil.i(TAG, "KEYCODE_BACK DOWN");
                // Same pattern as the pan-tilt popup: the field is cleared first, so the close
                // call does not dismiss it again.
                mQualityPopupWindow = null;
                closeQualityPopupWindow();
            }

        });

        try {
            // The content is measured without limits to find its natural height before it is
            // shown.
            int wSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mQualityPopupWindow.getContentView().measure(wSpec, hSpec);
            // yPos lifts the popup above the anchor, and xPos shifts it left by half the anchor's
            // width. A 120 × 60 anchor and a 200-high popup give xPos -60 and yPos -260, which
            // puts the popup's bottom at the anchor's top.
            int yPos = -(view.getHeight() + mQualityPopupWindow.getContentView().getMeasuredHeight());
            int xPos = -(view.getWidth()/2);
            mQualityPopupWindow.showAsDropDown(view, xPos, yPos);
        }catch (Exception e){
            e.printStackTrace();
            // If measuring or showing fails, the half-built popup is discarded.
            closeQualityPopupWindow();
        }
    }

    /**
     * 关闭质量模式弹出框
     */
    private void closeQualityPopupWindow(){
        if (mQualityPopupWindow != null) {
            dismissPopWindow(mQualityPopupWindow);
            mQualityPopupWindow=null;
        }
    }

    /**
     * 设置远程服务器的视频质量
     */
    private void setQualityMode(final EZConstants.EZVideoLevel mode) {
        // With no network, nothing is sent and no wait dialog appears.
        if (!ConnectionDetector.isNetworkAvailable(this)) {
            ToastUtils.showShort("没有连接网络");
            return;
        }
        // Without a player, the request is skipped silently.
        if (mEZPlayer != null) {
            mWaitDialog.setWaitText("正在设置画面质量…");
            mWaitDialog.show();
            // The SDK call runs on its own thread; the result comes back to the UI thread through
            // mHandler as message 105 or 106.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        EZOpenSDK.getInstance().setVideoLevel(mCameraInfo.getDeviceSerial(),
                                mCameraInfo.getCameraNo(), mode.getVideoLevel());
                        // mCurrentQulityMode is set before the message is posted, so
                        // handleSetVedioModeSuccess reads the new level.
                        mCurrentQulityMode = mode;
                        Message msg = Message.obtain();
                        msg.what = 105;
                        mHandler.sendMessage(msg);
                        LogUtil.i(TAG, "setQualityMode success  VideoLevel = " + mode.getVideoLevel());
                    } catch (BaseException e) {
                        // On failure the current mode goes back to the level in use before the
                        // attempt. setVideoLevel then shows and stores that level.
                        mCurrentQulityMode = mCameraInfo.getVideoLevel();
                        e.printStackTrace();
                        Message msg = Message.obtain();
                        msg.what = 106;
                        mHandler.sendMessage(msg);
                        LogUtil.i(TAG, "setQualityMode fail");
                    }
                }
            }).start();
        }
    }

    /**
     * 实况声音开关切换
     */
    private void onSoundBtnClick() {
        // The flag lives on the shared LocalInfo instance; setRealPlaySound applies it to the
        // player and to the icon.
        if (mLocalInfo.isSoundOpen()) {
            mLocalInfo.setSoundOpen(false);
        } else {
            mLocalInfo.setSoundOpen(true);
        }
        setRealPlaySound();
    }

    /**
     * 按设置打开或关闭实况声音
     */
    private void setRealPlaySound() {
        // Without a player, neither the sound nor the icon changes. startRealPlay and
        // restartRealPlay call this again after they start.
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
     * 抓拍图片，并保存至本地
     */
    private void onCapturePicBtnClick(){
        // Snapshots need a player in status 3.
        if (mEZPlayer != null && mStatus == 3) {
            if (!SDCardUtil.isSDCardUseable()) {
                ToastUtils.showShort("SD卡不可用");
                return;
            }
            // A remaining size below 10485760 (10 × 1024 × 1024) is refused as too little space.
            if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
                ToastUtils.showShort("内存不足");
                return;
            }

            if (mEZPlayer != null) {
                // The thread captures from a local reference, so if stopRealPlay sets mEZPlayer to
                // null in the meantime, this thread still uses the same player.
                final EZPlayer capturePlayer = mEZPlayer;
                new Thread() {
                    @Override
                    public void run() {
                        Bitmap bitmap = capturePlayer.capturePicture();
                        try {
                            if (bitmap != null) {
                                mAudioPlayUtil.playAudioFile(AudioPlayUtil.CAPTURE_SOUND);
                                // The file is named <serial>-<cameraNo>-<millis>.jpg inside the
                                // captures folder. It is saved first and then passed to
                                // MediaScanner as jpg.
                                String tempFilePath = DemoConfig.getCapturesFolder() + "/"
                                        + mCameraInfo.getDeviceSerial() + "-"
                                        + mCameraInfo.getCameraNo() + "-"
                                        + System.currentTimeMillis() + ".jpg";
                                LogUtil.e(TAG, "captured picture file path is " + tempFilePath);
                                if (TextUtils.isEmpty(tempFilePath)) {
                                    return;
                                }
                                EZUtils.saveCapturePictrue(tempFilePath, bitmap);
                                // 通知系统相册刷新
                                new MediaScanner(EZRealPlayActivity.this).
                                        scanFile(tempFilePath, "jpg");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showShort("已保存至相册"+tempFilePath);
                                    }
                                });
                            }else {
                                ToastUtils.showShort("抓图失败, 检查是否开启了硬件解码");
                            }
                        } catch (InnerException e) {
                            e.printStackTrace();
                            // This runs on the worker thread, so the failure toast is posted to
                            // the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort("抓图失败");
                                }
                            });
                        }finally {
                            // The bitmap is recycled on every path, after saving or after an
                            // error, so nothing may use it after this block.
                            if (null != bitmap) {
                                bitmap.recycle();
                            }
                        }
                        super.run();
                    }
                }.start();
            }
        }


    }

    /**
     * 录制视频，并保存至本地
     */
    private void onRecordBtnClick(){

        // A call made while recording stops the recording instead of starting one.
        if (isRecording) {
            stopRealPlayRecord();
            return ;
        }
        if (!SDCardUtil.isSDCardUseable()) {
            ToastUtils.showShort("SD卡不可用");
            return;
        }

        // Same space threshold as for snapshots.
        if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
            ToastUtils.showShort("内存不足");
            return;
        }

        if (mEZPlayer != null) {
            // The file is named only by the current millis, inside the records folder.
            final String recordFilePath = DemoConfig.getRecordsFolder() + "/" + System.currentTimeMillis()+".mp4";
            LogUtil.i(TAG, "recorded video file path is " + recordFilePath);
            // The callback is registered before recording starts. On success it reports
            // recordFilePath rather than its file argument; on error it reports the error's enum
            // name.
            mEZPlayer.setStreamDownloadCallback(new EZOpenSDKListener.EZStreamDownloadCallback(){
                @Override
                public void onSuccess(String file) {
                    LogUtil.i(TAG, "EZStreamDownloadCallback onSuccess "+file);
                    showRecordMsgRunOnUiThread(recordFilePath, true);
                }
                @Override
                public void onError(EZOpenSDKListener.EZStreamDownloadError error) {
                    LogUtil.e(TAG, "EZStreamDownloadCallback onError " + error.name());
                    showRecordMsgRunOnUiThread(error.name(),false);
                }
            });

            // State and UI change only if the player accepts the file. isRecording and
            // recordStartTime then drive the clock and the blink in updateRecordTime.
            if (mEZPlayer.startLocalRecordWithFile(recordFilePath)) {
                isRecording = true;
                recordStartTime = System.currentTimeMillis();
                mRealPlayRecordLlt.setVisibility(View.VISIBLE);
                mAudioPlayUtil.playAudioFile(AudioPlayUtil.RECORD_SOUND);
                mRealPlayVideoBtn.setImageResource(R.mipmap.video_record_selected);
                ToastUtils.showShort("开启录制");
            } else {
                ToastUtils.showShort("录制失败");
            }
        }
    }

    /**
     * 停止视频录制
     */
    private void stopRealPlayRecord() {
        // Does nothing unless there is both a player and an active recording. Otherwise it stops
        // the recording, hides the bar and resets the clock text to 00:00.
        if (mEZPlayer != null && isRecording) {
            mAudioPlayUtil.playAudioFile(AudioPlayUtil.RECORD_SOUND);
            mEZPlayer.stopLocalRecord();
            isRecording = false;
            mRealPlayVideoBtn.setImageResource(R.drawable.video_record_selector);
            mRealPlayRecordLlt.setVisibility(View.GONE);
            mRealPlayRecordTv.setText("00:00");
        }
    }

    /**
     * 修改UI界面展示视频录制结果
     *
     */
    protected void showRecordMsgRunOnUiThread(final String msg,final boolean isSuccess) {
        // Nothing here fixes which thread the download callback runs on, so the toast and the
        // media scan are posted to the UI thread. On success msg is the recorded file path,
        // scanned as mp4; on failure it is the error name.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isSuccess){
                    ToastUtils.showShort("保存至 "+msg);
                    // 通知系统相册刷新
                    new MediaScanner(EZRealPlayActivity.this).scanFile(msg, "mp4");
                }else {
                    ToastUtils.showShort("录制失败: "+msg);
                }
            }
        });
    }
}
