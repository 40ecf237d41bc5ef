// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer (library not served here).
// No decoder: the player keeps its address, options and state; prepareAsync reports onPrepared on
// the main looper; while prepared, a worker reads the address (when Java can open it) and, once the
// stream ends, reports completion if the player is still playing. The picture size stays unknown (0).
package tv.danmaku.ijk.media.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    private static final String TAG = "IjkMediaPlayer";

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_PLAYER = 4;

    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> options = new HashMap<>();
    private String dataSource;
    private SurfaceHolder display;
    private float speed = 1f;
    private volatile boolean playing;
    private volatile boolean released;
    private Thread reader;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnNativeInvokeListener onNativeInvokeListener;

    public IjkMediaPlayer() {
    }

    /**
     * Options are only stored and never applied in this stub, unlike ijkplayer, which hands them
     * to its native player.
     */
    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    /** The stand-in reads the address once and does not reconnect. */
    public void httphookReconnect() {
    }

    public void setDataSource(String path) throws IOException {
        if (path == null || path.isEmpty()) {
            throw new IOException("empty data source");
        }
        dataSource = path;
    }

    /**
     * The holder is only kept and nothing is drawn on it in this stub, unlike ijkplayer, which
     * renders the decoded video there.
     */
    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    /**
     * The speed is only stored; ijkplayer changes the playback rate.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnNativeInvokeListener(OnNativeInvokeListener listener) {
        onNativeInvokeListener = listener;
    }

    public void prepareAsync() {
        if (dataSource == null) {
            throw new IllegalStateException("prepareAsync before setDataSource");
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!released && onPreparedListener != null) {
                    onPreparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
        final String source = dataSource;
        reader = new Thread(new Runnable() {
            @Override
            public void run() {
                readToEnd(source);
            }
        }, TAG);
        reader.start();
    }

    public void start() {
        playing = true;
    }

    public void stop() {
        playing = false;
        stopReader();
    }

    public void release() {
        playing = false;
        released = true;
        stopReader();
        onPreparedListener = null;
        onCompletionListener = null;
        onNativeInvokeListener = null;
        display = null;
    }

    /**
     * Always 0 in this stub, unlike ijkplayer, which reports the decoded picture's width once
     * known; the same holds for the height below.
     */
    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return playing && !released;
    }

    private void stopReader() {
        if (reader != null) {
            reader.interrupt();
            reader = null;
        }
    }

    /** Reads the stream while the player lives; its end is the completion of playing. */
    private void readToEnd(String source) {
        byte[] buffer = new byte[8192];
        try (InputStream in = new URL(source).openStream()) {
            while (!released && !Thread.currentThread().isInterrupted() && in.read(buffer) != -1) {
                // the bytes would be decoded here
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot read " + source + ": " + e.getMessage());
            return;
        }
        if (Thread.currentThread().isInterrupted()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (playing && !released) {
                    playing = false;
                    if (onCompletionListener != null) {
                        onCompletionListener.onCompletion(IjkMediaPlayer.this);
                    }
                }
            }
        });
    }
}
