/*
 * Shows the selected drone's task figures and online state and plays its live video stream with
 * IjkMediaPlayer. onCreate fetches the drone list, and the first drone becomes current.
 * setCurrentDrone fetches page info for the stored park and that drone, and updateView fills in
 * the text, sets livePath and restarts playback. repaly does nothing while isPause is set.
 * Otherwise it puts a fresh SurfaceView in container and builds a new player, and surfaceCreated
 * later attaches the player to that surface. onPause releases the player and empties container.
 * Picking another drone from the popup repeats the page-info fetch.
 */
package com.talmevio.location.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talmevio.location.R;
import com.talmevio.location.bean.DroneData;
import com.talmevio.location.bean.DronePageInfo;
import com.talmevio.location.bean.HomeInfo1;
import com.talmevio.location.presenter.BasePersenter2WD;
import com.talmevio.location.presenter.GetDroneListPresenter;
import com.talmevio.location.presenter.GetDronePageInfoPresenter;
import com.talmevio.location.utils.DPUtils;
import com.talmevio.location.utils.LogUtils;
import com.talmevio.location.utils.SPUtils;
import com.talmevio.location.utils.ScreenUtils;
import com.talmevio.location.utils.ToastUtils;

import java.io.IOException;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DroneActivity extends BaseActivity implements SurfaceHolder.Callback {
    /**
     * Set only by setDroneListVeiw; the picker popup reads it to build its rows.
     */
    private List<DroneData> droneList;
    private TextView droneName;
    private TextView xltimes;
    private TextView zxtimes;
    private TextView nexttime;
    /**
     * Null until the list arrives; the record and notice buttons show a loading toast until it is
     * set.
     */
    private DroneData currentDrone;
    /**
     * Null or empty means there is no stream to play: the cover text is shown and no player or
     * surface is created.
     */
    private String livePath;
    private TextView drone_online_tv;
    private ImageView drone_online_iv;
    private TextView cover;
    private String TAG = DroneActivity.class.getSimpleName();
    private SurfaceView surfaceView;
    private RelativeLayout container;
    private IjkMediaPlayer mPlayer;
    /**
     * Starts true and mirrors the resume state, so page-info responses that arrive while paused
     * only store livePath; onResume starts playback later.
     */
    private boolean isPause = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drone);
        cover = findViewById(R.id.cover);
        initpage();
        getDroneList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Must be cleared before repaly, which returns at once while isPause is true.
        isPause = false;
        repaly();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        // Sets mPlayer to null and removes the surface, so onConfigurationChanged skips resizing
        // while paused.
        releasePlay();
    }


    private void initpage() {
        xltimes = findViewById(R.id.xltimes);
        zxtimes = findViewById(R.id.zxtimes);
        nexttime = findViewById(R.id.nexttime);
        drone_online_tv = findViewById(R.id.drone_online_tv);
        drone_online_iv = findViewById(R.id.drone_online_iv);
        container = findViewById(R.id.container);

        findViewById(R.id.fly_record).setOnClickListener(v -> {
            if (currentDrone == null) {
                ToastUtils.showShort("loading...");
                return;
            }
            Intent intent = new Intent(this,FlyRecordActivity.class);
            intent.putExtra("droneid",currentDrone == null? -1 : currentDrone.getId());
            startActivity(intent);
        });
        droneName = (TextView) findViewById(R.id.drone_name);
        // Tapping the drone name opens the picker anchored under it.
        droneName.setOnClickListener(v -> {
            showPupoupwindow();
        });

        findViewById(R.id.notice).setOnClickListener(v->{
            if (currentDrone == null) {
                ToastUtils.showShort("loading...");
                return;
            }
            Intent intent = new Intent(this,DroneNoticeActivity.class);
            intent.putExtra("droneid",currentDrone == null? -1 : currentDrone.getId());
            startActivity(intent);
        });

    }

    private void getDroneList() {
        GetDroneListPresenter presenter = new GetDroneListPresenter(this, new BasePersenter2WD.ProcessCallback<List<DroneData>>() {
            @Override
            public void showError(String error) {
                ToastUtils.showShort(error);
            }

            @Override
            public void parseData(List<DroneData> data) {
                setDroneListVeiw(data);
            }
        });

        presenter.getDroneList();
    }

    private void setDroneListVeiw(List<DroneData> data) {
        if (data == null || data.isEmpty()) {
            ToastUtils.showShort("无人机列表空");
            return;
        }
        droneList = data;

        // The first drone in the list is chosen by default.
        DroneData bean = data.get(0);
        setCurrentDrone(bean);
    }

    private void setCurrentDrone(DroneData bean) {
        this.currentDrone = bean;
        droneName.setText(bean.getUavname());
        // Each selection, from load or from the popup, starts a new page-info request whose result
        // restarts playback.
        getDronePageInfo(currentDrone.getId());
    }

    private void getDronePageInfo(int droneid) {
        HomeInfo1.ParkAndPlaceListVoListBean c = SPUtils.getCurrentPark();
        LogUtils.d(TAG,"parkid: "+c.getId()+" ====== droneid: "+droneid);
        GetDronePageInfoPresenter presenter = new GetDronePageInfoPresenter(this, new BasePersenter2WD.ProcessCallback<DronePageInfo>() {
            @Override
            public void showError(String error) {
                ToastUtils.showShort(error);
            }

            @Override
            public void parseData(DronePageInfo data) {
                updateView(data);
            }
        });

        // Sends the park id from SPUtils together with the chosen drone id.
        presenter.getDronePageInfo(c.getId(), droneid);
    }

    private void updateView(DronePageInfo data) {
        if (data == null) {
            ToastUtils.showShort("获取页面数据为空！");
            return;
        }
        DronePageInfo.TaskBean task = data.getTask();
        DronePageInfo.BaseinfoBean baseinfo = data.getBaseinfo();
        // With no task data the three fields show the literal text null.
        if (task == null) {
            xltimes.setText("null");
            zxtimes.setText("null");
            nexttime.setText("null");
        } else {
            xltimes.setText(task.getXltimes() + "次/天");
            zxtimes.setText(task.getZxtimes() + "次");
            nexttime.setText("" + task.getNextime());
        }
        // Offline is set first, so any inline value other than 1 stays offline; for example inline
        // 2 matches no case and shows offline.
        drone_online_tv.setText("不在线");
        drone_online_iv.setImageResource(R.mipmap.drone_offline);
        if (baseinfo == null) {
            // No base info clears livePath, so the repaly below shows the cover instead of video.
            livePath = null;
        } else {
            livePath = baseinfo.getVideo();
            int status = baseinfo.getInline();
            switch (status) {
                case 0:
                    drone_online_tv.setText("不在线");
                    drone_online_iv.setImageResource(R.mipmap.drone_offline);
                    break;
                case 1:
                    drone_online_tv.setText("在线");
                    drone_online_iv.setImageResource(R.mipmap.drone_online);
                    break;
            }
        }
        // Playback restarts with the new path; initPlayer releases any player left from the
        // previous drone.
        repaly();
    }

    private void showPupoupwindow() {
        if (droneList == null || droneList.isEmpty()) {
            ToastUtils.showShort("无人机列表空");
            return;
        }
        int padding = DPUtils.dp2px(7);

        PopupWindow pop = new PopupWindow(this);
        pop.setOutsideTouchable(true);

        // A transparent background drawable together with outside-touchable lets a tap outside
        // close the popup.
        pop.setBackgroundDrawable(new ColorDrawable(0X00000000));

        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(getResources().getColor(R.color.lighter_gray));

        // Each row captures its own droneData, so a tap selects that drone and closes the popup.
        for (int i = 0; i < droneList.size(); i++) {
            final DroneData droneData = droneList.get(i);
            TextView tv = new TextView(this);
            tv.setPadding(padding,padding,padding,padding);
            tv.setText(droneData.getUavname());
            tv.setTextColor(Color.BLACK);
            container.addView(tv);
            tv.setOnClickListener(v -> {
                setCurrentDrone(droneData);
                pop.dismiss();
            });
        }

        pop.setContentView(container);
        pop.showAsDropDown(droneName);
    }

    /**
     * The surface is created before the player. The surface is attached to the layout later, so
     * surfaceCreated runs after initPlayer has assigned mPlayer. With an empty livePath both steps
     * return early and mPlayer stays null.
     */
    private void repaly() {
        if (isPause) {
            return;
        }
        initSurfaceView();
        initPlayer();
    }

    private void releasePlay() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        // Clearing container drops the old SurfaceView. The cover is only shown when there is no
        // path; otherwise its visibility is left as it is.
        container.removeAllViews();
        if (TextUtils.isEmpty(livePath)) {
            cover.setText("直播已结束");
            cover.setVisibility(View.VISIBLE);
        }
    }

    private void initSurfaceView() {
        // Removes the previous surface, so container never holds more than one SurfaceView.
        container.removeAllViews();
        if (TextUtils.isEmpty(livePath)) {
            cover.setText("直播已结束");
            cover.setVisibility(View.VISIBLE);
            return;
        } else {
            cover.setVisibility(View.GONE);
        }

        surfaceView = new SurfaceView(this);
        // Registering this activity as the callback means surfaceCreated hands the new holder to
        // the player.
        surfaceView.getHolder().addCallback(this);

        // Starts full width and 192dp tall; setSurfaceViewSize replaces these once the video size
        // is known.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPUtils.dp2px(this, 192));
        surfaceView.setLayoutParams(params);
        container.addView(surfaceView);
    }

    private void initPlayer() {
        // Any existing player is stopped and released before a new one is made, so only one player
        // decodes at a time.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }

        if (TextUtils.isEmpty(livePath)) {
            cover.setText("直播已结束");
            cover.setVisibility(View.VISIBLE);
            return;
        } else {
            cover.setVisibility(View.GONE);
        }

        mPlayer = new IjkMediaPlayer();
        // Options and listeners are set before setDataSource and prepareAsync, while the player is
        // still idle.
        configIjkMediaPlayer(mPlayer);

        try {
            mPlayer.setDataSource(livePath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Preparation is asynchronous; the OnPreparedListener set in configIjkMediaPlayer runs
        // once the stream is ready and sizes the surface.
        mPlayer.prepareAsync();
        mPlayer.start();


    }

    private void configIjkMediaPlayer(IjkMediaPlayer mediaPlayer) {
        mediaPlayer.httphookReconnect();
        // The listener returns true for every native event.
        mediaPlayer.setOnNativeInvokeListener(new IjkMediaPlayer.OnNativeInvokeListener() {
            @Override
            public boolean onNativeInvoke(int i, Bundle bundle) {
                return true;
            }
        });

        /**
         *  开启mpeg4视频硬解
         */
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec_mpeg4", 1);

        /**
         * 缩短播放前的探测时间,加快首屏显示
         * */
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 100);
        // The format probing limits are kept small; probesize is 10 * 1024 = 10240 bytes.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10 * 1024);

        /**
         * 关闭播放预缓冲
         */
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1);

        /**
         * 当cpu速度慢时丢帧处理
         */
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        /**
         * 精确seek
         */
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
        // fflags is set to the string fastseek for the format layer, together with the
        // accurate-seek player option above.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "fastseek");

        /**
         * 开启硬解码
         */

        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
        // Besides turning on MediaCodec decoding, these let the decoder handle rotation and
        // resolution changes in the stream.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);

        /**
         * 设置自动重连
         */
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 1);

        /**
         * 最大缓冲大小
         */
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 100);

        /**
         * 清除DNS缓存
         */
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);

        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                // Once prepared, the playback speed is set to 1.5 and the soundtouch player option
                // to 1.
                mPlayer.setSpeed(1.5f);
                mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,"soundtouch",1);

                // Fits the surface to the reported video size, then shows the cover if the player
                // is not yet playing.
                setSurfaceViewSize(iMediaPlayer.getVideoWidth(), iMediaPlayer.getVideoHeight());
                if (iMediaPlayer.isPlaying()) {
                    cover.setVisibility(View.GONE);
                } else {
                    cover.setVisibility(View.VISIBLE);
                }
            }
        });

        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                Toast.makeText(DroneActivity.this, "播放结束", Toast.LENGTH_SHORT).show();
                Log.d(TAG,"onCompletion: 播放结束");
                cover.setVisibility(View.VISIBLE);
                // Rebuilds the surface and player with the same livePath, unless the activity is
                // paused.
                repaly();
            }
        });


    }

    /**
     * Landscape and square video fill the screen width, and the height keeps the aspect ratio. For
     * 1920x1080 on a 1080px-wide screen, height = 1080*1080/1920 = 607 after integer division.
     * Portrait video is fixed at 192dp tall: if that is 576px, 720x1280 gives width 720*576/1280 =
     * 324.
     */
    private void setSurfaceViewSize(int width, int height) {
        Log.d(TAG, "setSurfaceViewSize: videoWidth: "+width+" ====== videoHeight: "+height);
        // A zero size means the dimensions are not known yet; the current layout is kept and the
        // division below cannot divide by zero.
        if (width == 0 || height == 0) {
            return;
        }

        int displayWidth, displayHeight;

        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();

        if (width >= height) {
            displayWidth = ScreenUtils.getScreenWidth();
            // Multiplying before dividing keeps precision in integer arithmetic.
            displayHeight = ScreenUtils.getScreenWidth() * height / width;

            params.width = displayWidth;
            params.height = displayHeight;
            Log.d(TAG, "setSurfaceViewSize: width: "+displayWidth+" ====== height: "+displayHeight);
        } else {
            displayHeight = DPUtils.dp2px(this, 192);
            displayWidth = width * displayHeight / height;

            params.width = displayWidth;
            params.height = displayHeight;
            Log.d(TAG, "setSurfaceViewSize: width: "+displayWidth+" ====== height: "+displayHeight);
        }

        surfaceView.setLayoutParams(params);

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Attaches the player created by the same repaly call to the new surface.
        mPlayer.setDisplay(surfaceHolder);
        Log.d(TAG,"surfaceCreated: ");
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        Log.d(TAG,"surfaceChanged: "+i+" "+i1+" "+i2);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Nothing is released here; releasePlay in onPause tears down the player.
        Log.d(TAG,"surfaceDestroyed: ");

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 没有播放器时(直播已结束或已暂停)无需调整尺寸
        if (mPlayer == null) {
            return;
        }
        // Resizes for the new screen width, for example after rotation, using the size the player
        // reports for the current stream.
        setSurfaceViewSize(mPlayer.getVideoWidth(), mPlayer.getVideoHeight());
    }
}
