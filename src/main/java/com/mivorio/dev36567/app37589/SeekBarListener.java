/*
 * Ties the player page's seek bar to its audio service through two page fields, the seeking flag
 * and audioService, both read at each touch event.
 */
package com.mivorio.dev36567.app37589;

import android.widget.SeekBar;

/**
 * Marks the player page as seeking while the bar is dragged, and seeks the service on release.
 */
final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final private Audio4790 playerActivity;

    SeekBarListener(Audio4790 activity) {
        playerActivity = activity;
    }

    /**
     * Progress during a drag is not forwarded, so one drag sends a single seek.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        playerActivity.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        playerActivity.seeking = false;
        // Before the service connects, audioService is null and a release only clears the flag;
        // the dragged position is dropped.
        if (playerActivity.audioService != null) {
            playerActivity.audioService.seekTo(seekBar.getProgress());
        }
    }
}
