/*
 * Stand-in for the phone's own com.nokia.mid.sound.Sound (Nokia's UI API, which no registry
 * serves). The phone's speaker is not rebuilt: this plays nothing.
 */
package com.nokia.mid.sound;

public class Sound {
    /** The type of a tune in Nokia's ringing tone format. */
    public static final int FORMAT_TONE = 1;

    public Sound(byte[] data, int type) {
    }

    public void setGain(int gain) {
    }

    public void play(int loop) {
    }

    public void stop() {
    }
}
