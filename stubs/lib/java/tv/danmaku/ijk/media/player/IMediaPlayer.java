// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IMediaPlayer (library not served here).
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    /** Width of the decoded picture, 0 while unknown. */
    int getVideoWidth();

    /** Height of the decoded picture, 0 while unknown. */
    int getVideoHeight();

    boolean isPlaying();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }
}
