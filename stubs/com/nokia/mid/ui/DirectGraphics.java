/*
 * Stand-in for the phone's own com.nokia.mid.ui.DirectGraphics (Nokia's UI API, which no registry
 * serves). Only what the game uses: drawing an image mirrored or turned.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics {
    /** Mirrors the image left to right. */
    int FLIP_HORIZONTAL = 0x2000;
    /** Turns the image counter-clockwise by that many degrees. */
    int ROTATE_90 = 90;
    int ROTATE_180 = 180;
    int ROTATE_270 = 270;

    void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
