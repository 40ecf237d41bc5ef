/*
 * Plays a video from a URI in the "url" extra inside a VideoView with standard media controls. A
 * missing or empty URL only shows a toast and leaves the view idle. Playback errors are reported
 * with a toast.
 */
package com.talmevio.location.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.talmevio.location.R;
import com.talmevio.location.utils.ToastUtils;

/**
 * Plays the video at the "url" extra (a drone fly record).
 */
public class VideoPlayActivity extends BaseActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        // Looked up before the URL check, so onDestroy can still call stopPlayback when no video
        // was started.
        videoView = findViewById(R.id.video_view);
        String url = getIntent().getStringExtra("url");
        if (url == null || url.isEmpty()) {
            ToastUtils.showShort("视频地址为空");
            return;
        }
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setOnErrorListener((mp, what, extra) -> {
            ToastUtils.showShort("视频播放失败");
            // Returning true marks the error as handled, so VideoView does not show its own error
            // dialog.
            return true;
        });
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
