/*
 * Plays the system shutter or recording-start sound through one shared MediaActionSound.
 */
package com.talmevio.location.camera;

import android.app.Application;
import android.media.MediaActionSound;

/**
 * Click sounds for snapshot and recording, from the system's camera sounds. playAudioFile may be
 * called off the main thread.
 */
public class AudioPlayUtil {

    public static final int CAPTURE_SOUND = 1;
    public static final int RECORD_SOUND = 2;

    private static AudioPlayUtil instance;
    private final MediaActionSound sound;

    /**
     * Loads both sounds up front so the first play does not wait for them to load.
     */
    private AudioPlayUtil() {
        sound = new MediaActionSound();
        sound.load(MediaActionSound.SHUTTER_CLICK);
        sound.load(MediaActionSound.START_VIDEO_RECORDING);
    }

    /**
     * synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized AudioPlayUtil getInstance(Application application) {
        if (instance == null) {
            instance = new AudioPlayUtil();
        }
        return instance;
    }

    /**
     * Any value other than CAPTURE_SOUND or RECORD_SOUND plays nothing.
     */
    public void playAudioFile(int soundType) {
        switch (soundType) {
            case CAPTURE_SOUND:
                sound.play(MediaActionSound.SHUTTER_CLICK);
                break;
            case RECORD_SOUND:
                sound.play(MediaActionSound.START_VIDEO_RECORDING);
                break;
        }
    }
}
