/*
 * Callback contract with one method for each reported home-key gesture.
 */
package com.welrovan.torment.homekey;

/**
 * Told by HomeKeyWatcher when the home key is pressed or long-pressed.
 */
public interface HomeKeyListener {

    void onHomePressed();

    void onHomeLongPressed();
}
