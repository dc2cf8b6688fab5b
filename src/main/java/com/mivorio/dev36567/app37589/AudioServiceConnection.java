package com.mivorio.dev36567.app37589;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioServiceConnection implements ServiceConnection {
    final private Audio4790 playerActivity;
    
    AudioServiceConnection(Audio4790 activity) {
        playerActivity = activity;
    }

    /**
     * The binder must be a WeakBinder; any other binder fails the cast.
     */
    public final void onServiceConnected(ComponentName className, IBinder service) {
        playerActivity.audioService = (AudioService) ((WeakBinder) service).getTarget();
        playerActivity.bound = true;

        playerActivity.refreshPlaybackUi();

        if ( (playerActivity.audioService != null) && 
             (playerActivity.audioService.playerState == PlayerState.Paused) ) {
            Audio4790.startBlinking(playerActivity);
        }

        // if activity playlist and service are non-null, update service & player GUI
        if ((playerActivity.playlist != null) && (playerActivity.audioService != null)) {
            Playlist currentList = playerActivity.audioService.getPlaylist();
            if ( (currentList == null) || (currentList.size() == 0) ) {
                // if the service playlist is empty, hand it the activity's playlist
                playerActivity.audioService.setPlaylist(playerActivity.playlist);
            } else {
                // if the lists are the same, take over the service's list
                if ( playerActivity.playlist.isSameAs(currentList) ) {
                    playerActivity.playlist = currentList;
                    PlaylistAdapter adapter = (PlaylistAdapter) playerActivity.getListAdapter();
                    adapter.setPlaylist(currentList);
                }
            }
        }

        Audio4790.restoreModeIndicators(playerActivity);
    }

    /**
     * Only the flag is cleared; audioService keeps its last reference.
     */
    public final void onServiceDisconnected(ComponentName className) {
        playerActivity.bound = false;
    }
} // class AudioServiceConnection
