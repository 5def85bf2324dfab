/*
 * Stand-in for the phone's own com.nokia.mid.ui.DirectGraphics (Nokia's UI API, which no registry
 * serves). Only what the game uses: drawing an image mirrored or turned.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics {
    /** Mirrors the image left to right. The other manipulations are 90, 180 and 270: degrees counter-clockwise. */
    int FLIP_HORIZONTAL = 0x2000;

    void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
