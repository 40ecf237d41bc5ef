/*
 * Plays back a camera's recorded video full screen in landscape through an EZPlayer, resuming from
 * a saved position within one day. The first start comes once the surface exists and a record
 * query for the day returns files; later starts come from onResume, the play button, seeking, a
 * new date, a verify code or a quality change. Every start tears down the previous player first.
 * Player messages and the activity's own once-per-second timer message reach handleMessage on the
 * main thread, which updates mStatus and the UI. Each timer tick copies the player's on-screen
 * time into currentCalendar, so any restart resumes where playback left off.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The activity is the Handler's callback, so player messages (the same Handler is given to each
 * EZPlayer) and the self-posted timer message all go through handleMessage.
 */
public class EZPlayBackFullScreenActivity extends BaseActivity implements Handler.Callback {
    private static final String TAG = EZPlayBackFullScreenActivity.class.getSimpleName();
    /**
     * 播放UI更新时间.
     */
    public static final int MSG_PLAY_UI_UPDATE_TIME = 200;
    private EZCameraInfo mCameraInfo;
    private EZDeviceInfo mDeviceInfo;
    /**
     * Starts at 0, becomes 1 right after startPlayback hands the range to the player, 3 once the
     * play-success message arrives, and 2 after stopPlayback. Capture and the play/pause toggle
     * act only on 3, and surfaceCreated starts the first query only on 0.
     */
    private int mStatus;
    private SurfaceView mRealPlaySv;
    private TextView mRealPlayPlayLoading;
    private ImageButton mRealPlayPlayIb;
    private TextView mRealPlayFlowTv;
    private String mVerifyCode;
    /**
     * Cumulative byte count read from the player at the previous tick, kept so
     * updateRealPlayFlowTv can show the difference rather than the total.
     */
    private long mStreamFlow;
    private AudioPlayUtil mAudioPlayUtil;


    private PopupWindow mQualityPopupWindow;
    /**
     * Level drawn on the quality button and written back into mCameraInfo by setVideoLevel;
     * setQualityMode's worker thread replaces it after each SDK call.
     */
    private EZConstants.EZVideoLevel mCurrentQulityMode;
    private SurfaceHolder mRealPlaySh;
    private Handler mHandler;
    private EZPlayer mEZPlayer;
    private TextView mRealPlayQualityBtn;
    private ImageButton mRealPlaySoundBtn;
    private List<EZDeviceRecordFile> recordFileList;
    /**
     * 录像查询时间
     */
    private Date queryDate;
    /**
     * Resume position for every start. It is seeded from the intent, overwritten on each timer
     * tick, by a seek and by a date change, and when null getCurrentCalendar replaces it with the
     * start of queryDate's day.
     */
    private Calendar currentCalendar;
    private LocalInfo mLocalInfo;

    /**
     * 消息接收处理类.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Messages that arrive while the activity is finishing are dropped, so no toast or restart
        // runs during teardown.
        if (isFinishing()) {
            return false;
        }
        LogUtil.i(TAG, "handleMessage:" + msg.what);

        switch (msg.what) {
            // 播放成功
            case 205:
                Toast.makeText(EZPlayBackFullScreenActivity.this,"播放成功！",Toast.LENGTH_SHORT).show();
                handlePlaySuccess(msg);
                break;
            // 播放失败
            case 206:
                Toast.makeText(EZPlayBackFullScreenActivity.this,"播放失败！",Toast.LENGTH_SHORT).show();
                handlePlayFail(msg.obj);
                break;
            // 播放结束
            case 201:
                Toast.makeText(EZPlayBackFullScreenActivity.this,"播放结束！",Toast.LENGTH_SHORT).show();
                handlePlayFinish();
                break;
            case MSG_PLAY_UI_UPDATE_TIME:
                updateTime();
                break;
            // 视频尺寸变化
            case 134:
                try {
                // The size message carries "width:height"; for example "1920:1080" sets width 1920
                // and height 1080. A malformed string ends in the catch and keeps the previous
                // values.
                String str = (String) msg.obj;
                String[] ss = str.split(":");
                mVideoWidth = Integer.parseInt(ss[0]);
                mVideoHeight = Integer.parseInt(ss[1]);
                LogUtil.d(TAG, "mVideoWidth: "+mVideoWidth+"  mVideoHeight: "+mVideoHeight);

            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
            // 106 and 105 are posted by setQualityMode's worker thread after the SDK call fails or
            // succeeds.
            case 106:
                handleSetVedioModeFail(msg.arg1);
                break;
            case 105:
                handleSetVedioModeSuccess();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Shared by the quality, sound, capture, back and full-screen controls; the back and
     * full-screen buttons both end in onBackPressed, which calls finish.
     */
    View.OnClickListener controlBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.realplay_previously_btn:
                    onCapturePicBtnClick();
                    break;
                case R.id.realplay_sound_btn:
                    onSoundBtnClick();
                    break;
                case R.id.realplay_quality_btn:
                    openQualityPopupWindow(mRealPlayQualityBtn);
                    break;
                case R.id.back:
                    onBackPressed();
                    break;
                case R.id.full_screen:
                    onBackPressed();
                default:
                    break;
            }
        }
    };
    /**
     * 抓拍.
     */
    private void onCapturePicBtnClick() {
        // A capture needs a live player in status 3; before the play-success message there is no
        // frame to grab.
        if (null == mEZPlayer || mStatus != 3) {
            return;
        }
        if (SDCardUtil.isSDCardUseable() == false) {
           Utils.showToast(EZPlayBackFullScreenActivity.this,"SD卡不可用");
            return;
        }
        // 剩余空间至少 10MB
        if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
            Utils.showToast(EZPlayBackFullScreenActivity.this,"内存不足");
            return;
        }
        if (null != mEZPlayer) {
            // The frame is grabbed on the main thread. Encoding, saving and scanning run on a new
            // thread, and every toast is posted back with runOnUiThread.
            final Bitmap bitmap = mEZPlayer.capturePicture();
            Thread t = new Thread() {
                @Override
                public void run() {
                    if (null == bitmap) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(EZPlayBackFullScreenActivity.this,"抓图失败, 检查是否开启了硬件解码", Toast.LENGTH_SHORT).show();
                            }
                        });
                        return;
                    }
                    try {
                        mAudioPlayUtil.playAudioFile(AudioPlayUtil.CAPTURE_SOUND);
                        // The file name is built from the capture folder, the device serial, the
                        // camera number and the current millis, for example
                        // "<folder>/SERIAL-1-<millis>.jpg", so repeated captures do not overwrite
                        // each other.
                        String strCaptureFile = DemoConfig.getCapturesFolder() + "/"
                                + mCameraInfo.getDeviceSerial() + "-" + mCameraInfo.getCameraNo() + "-"
                                + System.currentTimeMillis() + ".jpg";
                        LogUtil.e(TAG, "captured picture file path is " + strCaptureFile);
                        if (TextUtils.isEmpty(strCaptureFile)) {
                            return;
                        }
                        EZUtils.saveCapturePictrue(strCaptureFile, bitmap);
                        // Scanning the new file adds it to the media store, which is what lets the
                        // toast say it was saved to the album.
                        new MediaScanner(EZPlayBackFullScreenActivity.this).scanFile(strCaptureFile, "jpg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(EZPlayBackFullScreenActivity.this, "已保存至相册"
                                        + strCaptureFile, Toast.LENGTH_SHORT).show();
                            }
                        });

                    } catch (InnerException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(EZPlayBackFullScreenActivity.this, "抓图失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } finally {
                        // The bitmap is recycled on every path once the thread has it, including
                        // success, so nothing may touch it after this block.
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                    }
                }
            };
            t.start();
        }
    }
    private int mVideoWidth;
    private int mVideoHeight;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOrientationLandscape(this);
        hideImmersionBar(this);
        setContentView(R.layout.activity_ez_play_back_full_screen);
        // initView later replaces this listener with controlBarClickListener, whose back case also
        // ends in finish().
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
        initView();
    }

    private void initData() {
        // Playback and record queries cover the calendar day of queryDate, which starts as today;
        // only the date picker changes it.
        queryDate = new Date();
        mHandler = new Handler(this);
        Intent intent = getIntent();
        if (intent != null) {
            mCameraInfo = intent.getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
            mDeviceInfo = intent.getParcelableExtra("com.videogo.EXTRA_DEVICE_INFO");
            // Without a "Calendar" extra this stays null, and the first start falls back to
            // midnight of queryDate.
            currentCalendar = (Calendar) intent.getSerializableExtra("Calendar");
            if (null != mCameraInfo) {
                mCurrentQulityMode = mCameraInfo.getVideoLevel();

                LogUtil.d(TAG,"mCurrentQulityMode: "+mCurrentQulityMode);
            }
        }
    }

    private void initView() {
        mRealPlaySv = (SurfaceView) findViewById(R.id.realplay_sv);
        ImageView full_screen  = findViewById(R.id.full_screen);
        ProgressControlView progressControlView  = findViewById(R.id.progressControlView);
        ImageView back = findViewById(R.id.back);
        mRealPlayPlayIb = (ImageButton) findViewById(R.id.play_ib);
        mRealPlayPlayLoading = (TextView) findViewById(R.id.loading_tv);
        //预览控制栏.
        mRealPlayQualityBtn = (TextView) findViewById(R.id.realplay_quality_btn);
        mRealPlaySoundBtn = (ImageButton) findViewById(R.id.realplay_sound_btn);
        ImageButton realplay_fullscreen_btn = (ImageButton) findViewById(R.id.realplay_previously_btn);
        mRealPlayFlowTv = (TextView) findViewById(R.id.realplay_flow_tv);
        mRealPlayFlowTv.setText("0k/s");
        mAudioPlayUtil = AudioPlayUtil.getInstance(getApplication());
        mLocalInfo = LocalInfo.getInstance();


        // Screen size and a 25 dp navigation-bar height go into the shared LocalInfo singleton; at
        // density 3.0 that is 75 px, and at 1.5 it is 37.5, rounded up to 38.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mLocalInfo.setScreenWidthHeight(dm.widthPixels, dm.heightPixels);
        mLocalInfo.setNavigationBarHeight((int) Math.ceil(25 * getResources().getDisplayMetrics().density));


        mRealPlaySh = mRealPlaySv.getHolder();
        // Registering here means surfaceCreated, not onCreate, launches the first record query.
        mRealPlaySh.addCallback(surfaceCallback);

        mRealPlayPlayIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles: a playing stream (status 3) is stopped; any other state rebuilds the
                // player from the current position.
                if (mStatus == 3) {
                    stopPlayback();
                } else {
                    startPlayback(getCurrentCalendar());
                }
            }
        });



        // onMoveStart snapshots the player's on-screen time. onMove previews the snapshot plus an
        // offset where a percent of 1.0 means 60 seconds, and onMoveFinish seeks to that time.
        progressControlView.setOnMoveListener(new ProgressControlView.OnMoveListener() {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            private long osdTimeTimeInMillis = 0;

            @Override
            public void onMoveStart() {
                if (mEZPlayer == null) {
                    return;
                }

                Calendar calendar = mEZPlayer.getOSDTime();
                if (calendar != null) {
                    osdTimeTimeInMillis = calendar.getTimeInMillis();
                }


            }

            @Override
            public void onMove(float percent) {
                if (mEZPlayer == null) {
                    return;
                }

                if (osdTimeTimeInMillis == 0) {
                    return;
                }

                // The cast truncates toward zero; percent 0.5 gives 30 s, so a snapshot of
                // 10:00:00 previews "10:00:30". A negative percent previews an earlier time.
                int i = (int) (percent * 60);//秒
                long newTimeInMillis = osdTimeTimeInMillis + i * 1000;
                String format1 = format.format(newTimeInMillis);
                showLoadingStauts(format1);
                Log.d(TAG, "onMove: " + format1);
            }

            @Override
            public void onMoveFinish(float percent) {
                if (mEZPlayer == null) {
                    return;
                }

                if (osdTimeTimeInMillis == 0) {
                    return;
                }

                int i = (int) (percent * 60);//秒
                // Drags of three seconds or less are ignored: percent 0.05 gives 3 and only hides
                // the preview, while 0.1 gives 6 and restarts playback six seconds past the
                // snapshot.
                if (Math.abs(i) <= 3) {
                    showLoadingStauts(null);
                    return;
                }
                long newTimeInMillis = osdTimeTimeInMillis + i * 1000;
                String format1 = format.format(newTimeInMillis);
                showLoadingStauts(null);
                Log.d(TAG, "onMoveFinish: " + format1);
                // The new position is stored before startPlayback reads it; startPlayback stops
                // and releases the old player itself.
                setCurrentCalendar(newTimeInMillis);
                startPlayback(getCurrentCalendar());

            }


        });

        mRealPlayQualityBtn.setOnClickListener(controlBarClickListener);
        mRealPlaySoundBtn.setOnClickListener(controlBarClickListener);
        realplay_fullscreen_btn.setOnClickListener(controlBarClickListener);
        back.setOnClickListener(controlBarClickListener);
        full_screen.setOnClickListener(controlBarClickListener);



    }

    /**
     * 声音按钮点击.
     */
    private void onSoundBtnClick() {
        // The flag lives in the LocalInfo singleton, so it is kept across player rebuilds within
        // this screen.
        if (mLocalInfo.isSoundOpen()) {
            mLocalInfo.setSoundOpen(false);
        } else {
            mLocalInfo.setSoundOpen(true);
        }
        setRealPlaySound();
    }
    /**
     * 声音开关.
     */
    private void setRealPlaySound() {
        // With no player only the flag changes; startPlayback calls this after creating each
        // player, which applies the stored choice then.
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
     * 获取所有的录像
     */
    private void queryDeviceRecordFilesAsyncTask(){
        // Queries the record files for queryDate's day. A non-empty list starts playback from the
        // current position, while an empty or null list or an error only shows a toast. The
        // mHandler check drops results that arrive after recycleRes has cleared it.
        new QueryDeviceRecordFilesAsyncTask(mCameraInfo.getDeviceSerial(), mCameraInfo.getCameraNo(), queryDate, new QueryDeviceRecordFilesAsyncTask.QueryPlayBackListTaskCallback() {
            @Override
            public void onSuccess(List<EZDeviceRecordFile> list) {
                if (mHandler == null) {
                    return;
                }
                if (null != list && list.size() > 0) {
                    startPlayback(getCurrentCalendar());
                }else{
                    Toast.makeText(EZPlayBackFullScreenActivity.this,"没有回放记录",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                Toast.makeText(EZPlayBackFullScreenActivity.this,"没有回放记录",Toast.LENGTH_SHORT).show();
                Log.e(TAG, "onError: "+errorInfo.errorCode+":"+errorInfo.description);
            }
        }).execute();
    }
    /**
     * 开启回放
     * */

    private void startPlayback(Calendar calendar) {
        LogUtil.d(TAG, "startPlayback");
        // Preconditions, in order: camera and device info are present, the device status is 1
        // (otherwise the toast reports it offline), and the network is available.
        if (null == mCameraInfo || null == mDeviceInfo) {
            Toast.makeText(EZPlayBackFullScreenActivity.this,"设备信息为空",Toast.LENGTH_SHORT).show();
            return;
        }

        if (mDeviceInfo.getStatus() != 1) {
            Toast.makeText(EZPlayBackFullScreenActivity.this,"设备不在线！",Toast.LENGTH_SHORT).show();
            return;
        }
        // A fresh EZPlayer is created for every start, so the previous one is stopped and released
        // first; this also cancels the timer and resets the label and button.
        stopPlayback();

        if (mStatus == 1 || mStatus == 3) {
            return;
        }
        if (!ConnectionDetector.isNetworkAvailable(EZPlayBackFullScreenActivity.this)) {
            Toast.makeText(EZPlayBackFullScreenActivity.this,"没有连接网络！",Toast.LENGTH_SHORT).show();
            return;
        }
        if ( null != mCameraInfo) {
            EZConstants.EZVideoLevel speed = mCameraInfo.getVideoLevel();
            mCameraInfo.getVideoQualityInfos();
            Log.d(TAG, "-----------videoLevel: " + speed);
            mEZPlayer = EZOpenSDK.getInstance().createPlayer(mCameraInfo.getDeviceSerial(), mCameraInfo.getCameraNo());
            if (null == mEZPlayer) {
                return;
            }
            if (null == mDeviceInfo) {
                return;
            }
            // An encrypted device needs the verify code saved for its serial. If none is saved,
            // the dialog is shown and startPlayback returns; the dialog's callback saves the code
            // and calls startPlayback again.
            if (1 == mDeviceInfo.getIsEncrypt()) {
                mVerifyCode = SpTool.getDeviceSerialVerifyCode(mCameraInfo.getDeviceSerial());
                if (TextUtils.isEmpty(mVerifyCode)) {
                    Log.d(TAG, "-----------verifyCode isEmpty: " );
                    showVerifyCodeInputDialog();
                    return;
                } else {
                    mEZPlayer.setPlayVerifyCode(mVerifyCode);
                }
            }
            // The handler and surface are attached before startPlayback so the player's success,
            // fail and finish messages and its frames have somewhere to go. The range runs from
            // the current position to endCalendar.
            mEZPlayer.setHandler(mHandler);
            mEZPlayer.setSurfaceHold(mRealPlaySh);
            mEZPlayer.startPlayback(calendar, endCalendar());
            // The status stays 1 until the play-success message moves it to 3.
            mStatus = 1;
            // Both helpers return early without a player, so they must run after it is created;
            // they reapply the quality label and the sound flag to the new instance.
            setVideoLevel();
            setRealPlaySound();
            showLoadingStauts("加载中...");
            mRealPlayPlayIb.setImageResource(R.mipmap.pause_normal);

        }
    }
    /**
     * 停止回放.
     */
    private void stopPlayback() {
        // Can be called with no player: it still shows "播放停止", sets status 2, cancels the timer
        // and shows the play icon. The player is released and nulled so later null checks see that
        // nothing is playing.
        LogUtil.d(TAG, "stopPlayback");

        showLoadingStauts("播放停止");
        mStatus = 2;
        stopUpdateTime();
        mRealPlayPlayIb.setImageResource(R.mipmap.play_normal);
        if (null != mEZPlayer) {
            mEZPlayer.stopPlayback();
            mEZPlayer.release();
            mEZPlayer = null;
        }
    }

    /**
     * Midnight of queryDate's day; the milliseconds carry over from queryDate because that field
     * is not reset.
     */
    public Calendar startCalendar(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(queryDate);
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        return calendar;

    }

    /**
     * Ends at 23:59:59 of queryDate's day, or at the present moment when that is still ahead; on
     * today at 14:05, for example, the range ends at 14:05.
     */
    public Calendar endCalendar(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(queryDate);
        calendar.set(Calendar.HOUR_OF_DAY,23);
        calendar.set(Calendar.MINUTE,59);
        calendar.set(Calendar.SECOND,59);
        if (calendar.getTimeInMillis() > System.currentTimeMillis()){
            calendar.setTime(new Date());
        }
        return calendar;

    }

    /**
     * A new Calendar is made each time instead of changing the old one, so an object already
     * passed to a player is not altered by later ticks or seeks.
     */
    private void setCurrentCalendar(long newTimeInMills){
        currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(new Date(newTimeInMills));
    }
    /**
     * Lazily falls back to the start of queryDate's day when neither the intent nor a tick has set
     * a position.
     */
    private Calendar getCurrentCalendar(){
        if (currentCalendar== null){
            currentCalendar = startCalendar();
        }
        return currentCalendar;
    }

    /**
     * 设置回放加载状态
     * @param loadingText loadingText
     */
    private void showLoadingStauts(String loadingText) {
        // Null or empty hides the label; the success and seek paths pass null for that reason.
        if (TextUtils.isEmpty(loadingText)){
            mRealPlayPlayLoading.setVisibility(View.GONE);
        }else {
            mRealPlayPlayLoading.setVisibility(View.VISIBLE);
            mRealPlayPlayLoading.setText(loadingText);
        }

    }
    /**
     * 播放成功.
     * @param msg msg
     */
    private void handlePlaySuccess(Message msg) {
        // Status 3 allows capture and makes the play button pause; updateTime starts the
        // once-per-second tick.
        mStatus = 3;
        showLoadingStauts(null);
        mRealPlayPlayIb.setImageResource(R.mipmap.pause_normal);
        updateTime();
    }

    /**
     * 播放失败.
     * @param obj obj
     */
    private void handlePlayFail(Object obj) {
        // The first branch (the toast reports a wrong verify code) reopens the input dialog;
        // 395402 reports that no record file was found; any other code is shown as a number. A
        // null obj skips the toasts, and every path ends in stopPlayback.
        mRealPlayPlayIb.setImageResource(R.mipmap.play_normal);
        if (null != obj) {
            ErrorInfo errorinfo = (ErrorInfo) obj;

            int errorCode = errorinfo.errorCode;

            LogUtil.d(TAG, "handlePlayFail:" + errorinfo.errorCode);
            if (errorCode == 400036) {
                Toast.makeText(EZPlayBackFullScreenActivity.this,"验证码错误！",Toast.LENGTH_SHORT).show();
                Log.d(TAG, "-----------handlePlayFail: " );
                showVerifyCodeInputDialog();
            }else if (395402 == errorCode){//找不到回放视频文件
                ToastUtils.showShort("回放找不到录像文件");
            }else {
                ToastUtils.showShort("播放失败ErrorCode：" + errorinfo.errorCode);
            }
        }
        stopPlayback();
    }

    /**
     * 播放结束.
     */
    private void handlePlayFinish() {
        // stopPlayback sets the label to "播放停止", so the end text must be set after it to remain
        // visible.
        stopPlayback();
        showLoadingStauts("播放结束");
    }

    private void showVerifyCodeInputDialog() {
        VerifyCodeInput.VerifyCodeInputDialog(EZPlayBackFullScreenActivity.this, new VerifyCodeInput.VerifyCodeInputListener() {
            @Override
            public void onInputVerifyCode(String verifyCode) {
              Log.d(TAG, "-----------onInputVerifyCode: " );
                // The code is stored per device serial, which is where startPlayback reads it via
                // SpTool.getDeviceSerialVerifyCode before the restart below.
                SpTool.setDeviceSerialVerifyCode(mCameraInfo.getDeviceSerial(),verifyCode);
                startPlayback(getCurrentCalendar());
            }
        }).show();
    }

    /**
     * 更新播放当前时间.
     */
    private void updateTime() {
        // Removing any pending tick before posting keeps a single tick queued even when the
        // success handler and the tick itself both call this; the loop runs until stopUpdateTime
        // or recycleRes removes it.
        mHandler.removeMessages(MSG_PLAY_UI_UPDATE_TIME);
        mHandler.sendEmptyMessageDelayed(MSG_PLAY_UI_UPDATE_TIME, 1000);

        // The on-screen time becomes the resume position, so a pause, a quality change or onResume
        // restarts from the last second shown.
        Calendar osdTime = mEZPlayer.getOSDTime();
        if (osdTime != null) {
            long stopTime = osdTime.getTimeInMillis();
            setCurrentCalendar(stopTime);
        }

        checkRealPlayFlow();
    }

    /**
     * 停止更新播放时间.
     */
    private void stopUpdateTime() {
        // Resets the rate label and cancels the tick; mHandler may already be null when this runs
        // after recycleRes.
        mRealPlayFlowTv.setText("0k/s");
        if (mHandler != null) {
            mHandler.removeMessages(MSG_PLAY_UI_UPDATE_TIME);
        }

    }

    private void checkRealPlayFlow() {
        if (null != mEZPlayer) {
            // The stream counter is read only while the rate label is visible.
            if (mRealPlayFlowTv.getVisibility() == View.VISIBLE) {
                long flow = mEZPlayer.getStreamFlow();
                updateRealPlayFlowTv(flow);
            }
        }
    }

    private void updateRealPlayFlowTv(long flow) {
        // With cumulative counts of 3,145,728 now and 2,097,152 at the previous tick, the delta of
        // 1,048,576 bytes shows "1024.00 k/s", roughly per second given the one-second tick. A
        // smaller count, such as after a new player, is shown as 0.
        long Flow = flow - mStreamFlow;
        if (Flow < 0) {
            Flow = 0;
        }
        float fFlow = ((float) (Flow)) / 1024;
        String szFlow = String.format("%.2f k/s ", fFlow);
        mRealPlayFlowTv.setText(szFlow);
        mStreamFlow = flow;
    }

    /**
     * surface回调.
     */
    SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (null != mEZPlayer) {
                mEZPlayer.setSurfaceHold(holder);
            }
            mRealPlaySh = holder;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (null != mEZPlayer) {
                mEZPlayer.setSurfaceHold(holder);
            }
            mRealPlaySh = holder;
            if (mStatus == 0) {
                queryDeviceRecordFilesAsyncTask();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (null != mEZPlayer) {
                mEZPlayer.setSurfaceHold(null);
            }
            mRealPlaySh = null;
        }
    };

    /**
     * 质量窗口点击事件.
     */
    private View.OnClickListener mOnPopWndClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.quality_hd_btn:
                    setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_HD);
                    break;
                case R.id.quality_balanced_btn:
                    setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED);
                    break;
                case R.id.quality_flunet_btn:
                    setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET);
                    break;
                case R.id.quality_super_hd_btn:
                    setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_SUPERCLEAR);
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * 打开清晰度选择窗.
     *
     * @param view view
     */
    private void openQualityPopupWindow(final View view) {
        // Needs a live player; any open popup is closed first so only one exists.
        if (null == mEZPlayer) {
            return;
        }
        closeQualityPopupWindow();
        // 质量选择列表
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(getApplicationContext().LAYOUT_INFLATER_SERVICE);
        ViewGroup layout = (ViewGroup) layoutInflater.inflate(R.layout.realplay_quality_items, null, true);
        Button btnSuperHD = (Button) layout.findViewById(R.id.quality_super_hd_btn);
        btnSuperHD.setOnClickListener(mOnPopWndClickListener);
        Button btnHD = (Button) layout.findViewById(R.id.quality_hd_btn);
        btnHD.setOnClickListener(mOnPopWndClickListener);
        Button btnBalanced = (Button) layout.findViewById(R.id.quality_balanced_btn);
        btnBalanced.setOnClickListener(mOnPopWndClickListener);
        Button btnFlunet = (Button) layout.findViewById(R.id.quality_flunet_btn);
        btnFlunet.setOnClickListener(mOnPopWndClickListener);
        btnFlunet.setVisibility(View.GONE);
        btnBalanced.setVisibility(View.GONE);
        btnHD.setVisibility(View.GONE);
        btnSuperHD.setVisibility(View.GONE);
        /**预览清晰度档别：0-流畅，1-均衡，2-高清，3-超清*/
        List<EZVideoQualityInfo> infos = mCameraInfo.getVideoQualityInfos();
        for (EZVideoQualityInfo info :
                infos) {
            if (mCameraInfo.getVideoLevel().getVideoLevel() == info.getVideoLevel()){
                continue;
            }
            switch (info.getVideoLevel()){
                case 0:
                    btnFlunet.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    btnBalanced.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    btnHD.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    btnSuperHD.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

        // A non-focusable popup given a background drawable and set outside-touchable, so a tap
        // outside it dismisses it.
        mQualityPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mQualityPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mQualityPopupWindow.setOutsideTouchable(true);
        mQualityPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The field is cleared before closeQualityPopupWindow runs, so that call does not
                // try to dismiss the already dismissed window again.
                mQualityPopupWindow = null;
                closeQualityPopupWindow();
            }
        });
        try {
            int xPos = 0;
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mQualityPopupWindow.getContentView().measure(widthSpec, heightSpec);
            // The content is measured unbounded to get its height, then shown above the anchor: a
            // 40 px button and 120 px content give offsetY -160. xPos shifts it left by half the
            // button width.
            int offsetY = -(view.getHeight() + mQualityPopupWindow.getContentView().getMeasuredHeight());
            xPos = -(view.getWidth() / 2);
            mQualityPopupWindow.showAsDropDown(view, xPos, offsetY);
        } catch (Exception e) {
            e.printStackTrace();
            closeQualityPopupWindow();
        }

    }

    /**
     * 隐藏清晰度选择窗.
     */
    private void closeQualityPopupWindow() {
        if (mQualityPopupWindow != null) {
            dismissPopWindow(mQualityPopupWindow);
            mQualityPopupWindow = null;
        }
    }

    /**
     * Skips dismissing while the activity is finishing, and any exception from dismiss is
     * swallowed.
     */
    private void dismissPopWindow(PopupWindow pop) {
        if (pop != null) {
            if (!isFinishing()){
                try {
                    pop.dismiss();
                } catch (Exception e) {

                }
            }

        }
    }

    /**
     * 设置清晰度成功.
     */
    private void handleSetVedioModeSuccess() {
        // Closes the popup and redraws the label. If a stream is playing, the main thread pauses
        // 500 ms and then rebuilds the player from the current position so the new level takes
        // effect.
        closeQualityPopupWindow();
        setVideoLevel();

        if (mStatus == 3) {
            stopPlayback();
            SystemClock.sleep(500);
             startPlayback(getCurrentCalendar());
        }
    }

    /**
     * 设置清晰度失败.
     */
    private void handleSetVedioModeFail(int mode) {
        // Closes the popup and redraws the label from mCurrentQulityMode, which the worker thread
        // has already set back to the camera's level.
        closeQualityPopupWindow();
        setVideoLevel();
        Utils.showToast(EZPlayBackFullScreenActivity.this,"视频质量切换失败");

    }

    /**
     * 视频质量模式调节.
     */
    private void setVideoLevel() {
        // Returns without a player or device info. Otherwise it enables the quality button only
        // while the device status is 1, stores mCurrentQulityMode in mCameraInfo (which the popup
        // and the next start read), and labels the button by level, using "unknown" for any other
        // value.
        if (null == mCameraInfo || null == mEZPlayer) {
            return;
        }
        if (null == mDeviceInfo) {
            return;
        }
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

    /**
     * Needs network and a player. The SDK call runs on a new thread, and the outcome comes back to
     * the main thread as message 105 or 106 through the Handler captured in a local before the
     * thread starts.
     */
    private void setQualityMode(final EZConstants.EZVideoLevel mode) {
        if (!ConnectionDetector.isNetworkAvailable(this)) {
            Utils.showToast(EZPlayBackFullScreenActivity.this,"没有连接网络!");
            return;
        }
        if (mEZPlayer != null) {
            showLoadingStauts("正在设置画面质量…");
            final Handler handler = mHandler;
            new Thread(){
                @Override
                public void run() {
                    try {
                        EZOpenSDK.getInstance().setVideoLevel(mCameraInfo.getDeviceSerial(), mCameraInfo.getCameraNo(), mode.getVideoLevel());
                        mCurrentQulityMode = mode;
                        Message message = Message.obtain();
                        message.what = 105;
                        handler.sendMessage(message);
                        LogUtil.i(TAG, "setQualityMode success  VideoLevel = " + mode.getVideoLevel());
                    } catch (BaseException e){
                        // On failure the level stays the camera's previous one, so the label shown by
                        // handleSetVedioModeFail reads that level.
                        mCurrentQulityMode = mCameraInfo.getVideoLevel();
                        e.printStackTrace();
                        Message message = Message.obtain();
                        message.what = 106;
                        handler.sendMessage(message);
                        LogUtil.i(TAG, "setQualityMode fail");
                    }
                }
            }.start();
        }
    }

    /**
     * 选择回显日期
     */
    private void goToCalendar() {
        // Refuses to open the picker when the current clock reads earlier than 2012-01-01; if
        // getMinDate fails to parse and returns null, the check is skipped.
        if (null != getMinDate() && new Date().before(getMinDate())) {
            // 设备时间小于2012
            Toast.makeText(EZPlayBackFullScreenActivity.this,"calendar_setting_error",Toast.LENGTH_SHORT).show();
            return;
        }
        showDatePicker();
    }

    /**
     * 选择回放日期
     */
    private void showDatePicker() {
        // The picker opens on queryDate's year, month and day; Calendar months are zero-based,
        // matching the picker.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(queryDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, null, year, month, day);
        datePickerDialog.setCancelable(true);
        datePickerDialog.setTitle("请选择日期");
        datePickerDialog.setCanceledOnTouchOutside(true);
        // 设置选择按钮
        datePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog has no date-set listener, so the chosen date is read from its field
                // named "mDatePicker" by reflection. If that field is not found, dp stays null and
                // the date is not changed.
                DatePicker dp = null;
                Field[] fields = dialog.getClass().getDeclaredFields();
                for (Field field : fields) {
                    field.setAccessible(true);
                    if (field.getName().equals("mDatePicker")) {
                        try {
                            dp = (DatePicker) field.get(dialog);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (dp != null) {
                    dp.clearFocus();
                    // Only the date is replaced, and the time of day stays the current one;
                    // startCalendar later moves it to midnight.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, dp.getYear());
                    calendar.set(Calendar.MONTH, dp.getMonth());
                    calendar.set(Calendar.DAY_OF_MONTH, dp.getDayOfMonth());
                    queryDate = calendar.getTime();
                    onDateChanged();
                }
            }

        });
        // 设置取消按钮
        datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.d("Picker", "Cancel!");
                // Cancelling only closes the dialog; queryDate keeps its old value.
                if (isFinishing()){
                    return;
                }
                dialog.dismiss();
            }
        });
        datePickerDialog.show();
    }

    /**
     * 获取最小的可选日期
     *
     * @return date
     */
    private Date getMinDate() {
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse("2012-01-01");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 选中时间发生变化
     */
    private void onDateChanged() {
        // A future date only shows a toast. Otherwise the position moves to midnight of the new
        // day, the old player stops, and the record query restarts playback if that day has files.
        if (null == queryDate) {
            return;
        }
        if (queryDate.getTime() > System.currentTimeMillis()) {
            // 选择时间大于当前时间返回
            Toast.makeText(EZPlayBackFullScreenActivity.this,"没有未来的录像",Toast.LENGTH_SHORT).show();
            return;
        }
        setCurrentCalendar(startCalendar().getTimeInMillis());
        stopPlayback();

        queryDeviceRecordFilesAsyncTask();
    }



    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i(TAG, "onResume real play status:" + mStatus);

        // Paired with the stop in onPause, each resume builds a fresh player at the last ticked
        // position, or stops and reports the device offline when its status is not 1.
        if (mCameraInfo != null && mDeviceInfo != null) {
            if (mDeviceInfo.getStatus() != 1){//设备不在线
                stopPlayback();
                Toast.makeText(EZPlayBackFullScreenActivity.this,"设备不在线！",Toast.LENGTH_SHORT).show();
            } else {
                startPlayback(getCurrentCalendar());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPlayback();
    }

    @Override
    public void onBackPressed() {
        // Calls finish directly instead of super, so back behaves the same as the back and
        // full-screen buttons.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recycleRes();
    }

    /**
     * 释放资源.
     */
    private void recycleRes() {
        // stopPlayback releases the player. Clearing the Handler's queue removes a pending tick,
        // and nulling it makes a late record-query result return early.
        stopPlayback();
        if (mEZPlayer != null) {
            mEZPlayer.release();
            mEZPlayer = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

    }

}
