package com.bratanor.dudu.ui.home;

/**
 * Opens and closes the drawer.
 */
public interface ToggleListener {
    boolean isDrawOpen();

    void closeDraw();

    void openDraw();
}
