/*
 * Turns broadcasts into updates on an Audio4790 screen. A STATE_CHANGED intent carries a
 * PlayerState name and a player type; it drives the play state display, the blinking current-time
 * view, the seek bar and the track title, and then the playlist rows are redrawn. An EVENT intent
 * carries either POSITION_CHANGED, which moves the seek bar and time label, or ERROR, which
 * re-reads the track title. The receiver keeps no state of its own and writes the activity's
 * fields directly, so each of them is null-checked before use.
 */
package com.mivorio.dev36567.app37589;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * An event receiver for UI event triggers and other events from
 * the audio service.
 */
public class MediaPlayerReceiver extends BroadcastReceiver {
	/** The reference to the activity **/
	final Audio4790 activity;
	
	/**
	 * Constructor
	 */
	public MediaPlayerReceiver(Audio4790 audioListActivity) {
		// Registered in initControls and unregistered in onPause, so it only acts while the
		// activity is between resume and pause.
		super();
		// The only state held; every update below goes through this activity's fields and methods.
		activity = audioListActivity;
	}	
	
	/**
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		String action = intent.getAction();
		// Actions are matched against fixed strings; an intent with any other action, or with
		// none, falls through both branches and is ignored.
		if ("com.mivorio.dev36567.app37589.action.STATE_CHANGED".equals(action))
		{
			String playerState = intent.getStringExtra("STATE");
			
			// Only player type 0, also the default when the extra is absent, updates the controls.
			// The list below is refreshed for every state change.
			int playerType = intent.getIntExtra("PLAYERTYPE", 0);
			
			// Update the views as the player state changes
			if (playerType == 0) {
				// STATE must name a PlayerState constant; a missing or unknown value makes valueOf
				// throw.
				switch (PlayerState.valueOf(playerState))
				{
					// Blinking is stopped and the time made visible only when both the runner and
					// the time view exist.
					case Stopped:
						activity.resetProgress();
						Audio4790.showPlayState(activity, false);
						if ((activity.blinkRunner != null) && (activity.currentTimeView != null)) {
							activity.blinkRunner.stop();
							activity.currentTimeView.setVisibility(View.VISIBLE);
						}
						break;
										
					// Refreshes the playback display before switching to the playing state.
					case Playing:
						activity.refreshPlaybackUi();
						Audio4790.showPlayState(activity, true);
						if ((activity.blinkRunner != null) && (activity.currentTimeView != null)) {
							activity.blinkRunner.stop();
							activity.currentTimeView.setVisibility(View.VISIBLE);
						}
						break;
										
					case Paused:
						Audio4790.showPlayState(activity, false);
						// The blinking is started only on pause and stopped in every other state,
						// with the current time left visible.
						if (activity.blinkRunner != null) {
							activity.blinkRunner.start();
						}
						break;
										
					case Preparing:
						// The title is updated only while the activity holds a service reference;
						// the play state and seek bar still change without one.
						if (activity.audioService != null) {
							// Looked up again because onPause may have cleared the field, so the
							// new track's title is written.
							activity.trackTitleView = (TextView)activity.findViewById(R.id.track_title);
							if (activity.trackTitleView != null) {
								activity.trackTitleView.setText(activity.audioService.getTrackTitle());
							}
						}
						Audio4790.showPlayState(activity, true);
						if ((activity.blinkRunner != null) && (activity.currentTimeView != null)) {
							activity.blinkRunner.stop();
							activity.currentTimeView.setVisibility(View.VISIBLE);
						}
						
						// A new track is being prepared; reset the seek bar
						if (activity.seekBar != null) {
							activity.seekBar.setProgress(0);
							activity.setCurrentTime("0:00");
						}
						break;						
				}
			}

			// Refresh the list to reflect the new state
			PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
            // Rows are redrawn so the list reflects the new player state.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
		} 
		else if ("com.mivorio.dev36567.app37589.action.EVENT".equals(action)) 
		{
            // A missing or unrecognised EVENT value matches neither branch and is ignored.
            String event = intent.getStringExtra("EVENT");
            if ("POSITION_CHANGED".equals(event)) 
            {
                // Without a seek bar the time label is not updated either, because both updates
                // sit inside this check.
                if (activity.seekBar != null) {
                	// A missing POSITION extra moves the bar to 0.
                	int position = intent.getIntExtra("POSITION", 0);
	            	activity.seekBar.setProgress(position);
	            	activity.setCurrentTime(Audio4790.formatTime(position));
	            }
            } 
            else if ("ERROR".equals(event))
            {
            	// An error occurred; refresh the track title
    			if (activity.audioService != null) {
    				// ERROR carries no message, so the only reaction is to re-read the title from
    				// the service, with the same fresh view lookup as in the Preparing case.
    				activity.trackTitleView = (TextView)activity.findViewById(R.id.track_title);
    				if (activity.trackTitleView != null) {
    					activity.trackTitleView.setText(activity.audioService.getTrackTitle());
    				}
    			}
            }
		}
	}
}
