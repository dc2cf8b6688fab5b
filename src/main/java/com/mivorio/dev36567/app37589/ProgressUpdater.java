/*
 * Runnable that copies the service's playback position into the seek bar and the time text. While
 * audio is still playing, it reposts playerActivity.progressRunnable after one second, so the
 * display refreshes about every second and stops once playback stops.
 */
package com.mivorio.dev36567.app37589;

final class ProgressUpdater implements Runnable {
    
    final private Audio4790 playerActivity;
    
    ProgressUpdater(Audio4790 activity) {
        playerActivity = activity;
    }

    @Override
    public final void run() {
        if ( (playerActivity.seekBar != null) && 
             (playerActivity.audioService != null) ) {
            // update progress bar and string display
            int progress = playerActivity.audioService.getCurrentPosition();
            
            // A position of -1 resets the time text to "0:00" instead of formatting it.
            if (progress != -1) {
                playerActivity.seekBar.setProgress(progress);
                playerActivity.setCurrentTime(Audio4790.formatTime(progress));
            } else {
                playerActivity.seekBar.setProgress(progress);
                playerActivity.setCurrentTime("0:00");
            }
            
            if (playerActivity.audioService.isPlaying()) {
                playerActivity.seekBar.postDelayed(playerActivity.progressRunnable, 1000);
            }
        }
    }
    
} // class ProgressUpdater
