/*
 * Adapts the shared audio service for a soundboard by choosing the system stream, transient focus
 * and its own action strings. Start intents are matched on their action and routed to the
 * inherited play, pause, skip, stop, rewind or URL handlers. A play request during playback first
 * rewinds the sound, and a prepared player is marked playing before playback starts.
 */
package com.mivorio.dev36567.app37589;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

public class SoundboardService extends AudioService {

	@Override
	final int getStreamType() {
		return AudioManager.STREAM_SYSTEM;
	}
	
	@Override
	final int getAudioMode() {
		// Hands the superclass the transient-gain constant, while tryToGetAudioFocus below
		// requests the may-duck variant.
		return AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
	}	
	
    /**
     * Action to play audio.
     */
    @Override
    public final String getPlayAction() {   
    	Log.v("SoundboardService","Soundboard service getPlayAction");
        // All five getters share this prefix, and onStartCommand compares against the same full
        // strings written out, so any change here must be made there too.
        return "com.mivorio.dev36567.app37589.soundboard" + ".action.PLAY";  
    }
    
    /**
     * Action to pause audio.
     */
	@Override
	public final String getPauseAction() {
    	Log.v("SoundboardService","Soundboard service getPauseAction");
        return "com.mivorio.dev36567.app37589.soundboard" + ".action.PAUSE";
    }
    
    /**
     * Action to stop audio.
     */
	@Override
	public final String getStopAction() {
    	Log.v("SoundboardService","Soundboard service getStopAction");
        return "com.mivorio.dev36567.app37589.soundboard" + ".action.STOP";
    }	
	
    /**
     * Action to skip.
     */
	@Override
	public final String getSkipAction() {
    	Log.v("SoundboardService","Soundboard service getSkipAction");
        return "com.mivorio.dev36567.app37589.soundboard" + ".action.SKIP";
    }
	
    /**
     * Action to rewind.
     */
	@Override
	public final String getRewindAction() {
    	Log.v("SoundboardService","Soundboard service getRewindAction");
        return "com.mivorio.dev36567.app37589.soundboard" + ".action.REWIND";
    }	  

/**
 * Called each time a new startService command is given to the service.
 */
@Override
public int onStartCommand(Intent intent, int flags, int startId) {
	
    // Expects an intent that carries an action; an action matching none of the strings below is
    // ignored.
    String action = intent.getAction();

    if (action.equals("com.mivorio.dev36567.app37589.soundboard.action.PLAY")) {
    	processPlayRequest();
    } else if (action.equals("com.mivorio.dev36567.app37589.soundboard.action.PAUSE")) {
    	processPauseRequest();
    } else if (action.equals("com.mivorio.dev36567.app37589.soundboard.action.SKIP")) {
    	processSkipRequest();
    } else if (action.equals("com.mivorio.dev36567.app37589.soundboard.action.STOP")) {
    	processStopRequest();
    } else if (action.equals("com.mivorio.dev36567.app37589.soundboard.action.REWIND")) {
    	processRewindRequest();		
    } else if (action.equals("com.mivorio.dev36567.app37589.soundboard.action.URL")) {
    	// The URL action has no getter here, and this is the only branch that passes the intent
    	// itself on.
    	processUrlPlayAction(intent);    	
    }
    
    return START_NOT_STICKY; // Means we started the service, but don't want it to
                             // restart in case it's killed.
}
	
	@Override
    public IBinder onBind(Intent intent) {
        // A new binder wrapping this service is made for each bind.
        return new WeakBinder(this);
    }
	
	@Override
    final void processPlayRequest() {
    	
    	Log.v("SoundboardService","processPlayRequest()");
    	
    	// If we're currently playing, seek to the start before playing
    	if ((playerState == PlayerState.Playing)&&(mediaPlayer != null)) {
    		// Rewinding makes a repeated play request restart the sound from the beginning rather
    		// than continue it.
    		mediaPlayer.seekTo(0);
    	}
    	
    	super.processPlayRequest();    	
    }

	@Override
	final void tryToGetAudioFocus() {
		Log.v("SoundboardService","tryToGetAudioFocus()");
		// Asks only when focus is not yet held and a helper exists, and the state changes only
		// when the request is granted.
		if (audioFocus != FocusState.Focused && audioFocusHelper != null
				&& audioFocusHelper.requestFocus(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)) {
			audioFocus = FocusState.Focused;
		}
	}
	
	/** Called when MediaPlayer is ready */
	@Override
	public void onPrepared(MediaPlayer player) {
		setPlayerState(PlayerState.Playing);
		// For a track titled Bell, the status reads "Bell (playing)"; state and status are both
		// set before playback starts.
		updateStatus(getTrackTitle() + " (playing)");
		startPlayback();
	}	
}
