/*
 * Stand-in for the phone's own com.nokia.mid.ui.FullCanvas (Nokia's UI API, which no registry
 * serves). Only what the game uses: a Canvas that takes the whole screen.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {
    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
