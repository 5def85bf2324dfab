/*
 * Stand-in for the phone's own com.nokia.mid.ui.FullCanvas (Nokia's UI API, which no registry
 * serves). Only what the game uses: a Canvas that takes the whole screen.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {
    /** Key codes of the left and right soft keys. */
    public static final int KEY_SOFTKEY1 = -6;
    public static final int KEY_SOFTKEY2 = -7;

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
