/*
 * Runs playback as a started service. onStartCommand maps each action string to a request method,
 * and playItem, onPrepared, onCompletion and onError move the MediaPlayer through Preparing,
 * Playing, Paused and Stopped. The Playlist given to setPlaylist picks which track comes next, and
 * every state change is copied into it. Focus is requested before playback, and AudioFocusHelper
 * writes changes into audioFocus, which applyAudioFocus turns into a pause or a lower volume. Each
 * status is posted as one notification under NOTIFICATION_ID, and stopping cancels it.
 */
package com.mivorio.dev36567.app37589;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;

/**
 * Plays the player page's playlist with a MediaPlayer. Every state change is broadcast as
 * action.STATE_CHANGED with STATE, the PlayerState's name; seeks and errors as action.EVENT.
 */
public class AudioService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * Prefix of every action and broadcast; for example, the play action is ACTION + "PLAY",
     * ending in "action.PLAY".
     */
    static final String ACTION = "com.mivorio.dev36567.app37589.action.";
    static final int NOTIFICATION_ID = 1;

    /**
     * Created by the first playItem, then released and set to null by processStopRequest, so it is
     * null again after any stop.
     */
    MediaPlayer mediaPlayer;
    /**
     * Starts as Stopped, so processStopRequest does nothing until something has been played.
     */
    PlayerState playerState = PlayerState.Stopped;
    FocusState audioFocus = FocusState.NoFocusNoDuck;
    AudioFocusHelper audioFocusHelper;
    Playlist playlist;
    /** The track in the player, null when stopped. */
    AudioItem currentItem;

    @Override
    public void onCreate() {
        super.onCreate();
        // Made in onCreate, where the service's context can already return the AudioManager.
        audioFocusHelper = new AudioFocusHelper(this, this);
    }

    @Override
    public void onDestroy() {
        // Stopping here releases the player, the focus and the notification when the service is
        // destroyed.
        processStopRequest();
        super.onDestroy();
    }

    /**
     * The focus request and the player both use this stream type.
     */
    int getStreamType() {
        return AudioManager.STREAM_MUSIC;
    }

    /** The audio focus that playback asks for. */
    int getAudioMode() {
        // A lasting gain; the focus is kept until another app takes it or processStopRequest gives
        // it up.
        return AudioManager.AUDIOFOCUS_GAIN;
    }

    public String getPlayAction() {
        return ACTION + "PLAY";
    }

    public String getPauseAction() {
        return ACTION + "PAUSE";
    }

    public String getStopAction() {
        return ACTION + "STOP";
    }

    public String getSkipAction() {
        return ACTION + "SKIP";
    }

    public String getRewindAction() {
        return ACTION + "REWIND";
    }

    /** Only starts the service. */
    public String getStartAction() {
        return ACTION + "START";
    }

    /**
     * Previous and next share the rewind and skip strings, so both names lead to the same branch
     * in onStartCommand.
     */
    public String getPreviousAction() {
        return getRewindAction();
    }

    public String getNextAction() {
        return getSkipAction();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if (getPlayAction().equals(action)) {
            processPlayRequest();
        } else if (getPauseAction().equals(action)) {
            processPauseRequest();
        } else if (getSkipAction().equals(action)) {
            processSkipRequest();
        } else if (getStopAction().equals(action)) {
            processStopRequest();
        } else if (getRewindAction().equals(action)) {
            processRewindRequest();
        } else if ((ACTION + "URL").equals(action)) {
            processUrlPlayAction(intent);
        }
        // Actions not listed here, such as the start action, run no request but still leave the
        // service started.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new WeakBinder(this);
    }

    /**
     * Plays the playlist's current track (its first when none is chosen); a paused track resumes
     * and a playing one goes on.
     */
    void processPlayRequest() {
        // A missing or empty playlist plays nothing and doesn't ask for focus.
        if ((playlist == null) || (playlist.size() == 0)) {
            return;
        }
        tryToGetAudioFocus();
        // next(false) is also what a skip uses; only onCompletion passes true.
        if (playlist.getCurrentTrack() < 0) {
            playlist.setCurrentIndex(playlist.next(false));
        }
        AudioItem track = playlist.getItem(playlist.getCurrentTrack());
        // Compared by reference: only the same AudioItem object counts as loaded, so any other
        // track, or any track after a stop cleared currentItem, is prepared again. While Preparing
        // on the same item, nothing happens.
        if (track != currentItem) {
            playItem(track);
        } else if (playerState == PlayerState.Paused) {
            setPlayerState(PlayerState.Playing);
            updateStatus(getTrackTitle() + " (playing)");
            startPlayback();
        }
    }

    void processPauseRequest() {
        // Only a Playing player pauses; a call during Preparing leaves preparation running, and
        // onPrepared still starts playback.
        if (playerState == PlayerState.Playing) {
            mediaPlayer.pause();
            setPlayerState(PlayerState.Paused);
            updateStatus(getTrackTitle() + " (paused)");
        }
    }

    void processSkipRequest() {
        // A negative index from the playlist makes moveTo stop playback.
        if (playlist != null) {
            moveTo(playlist.next(false));
        }
    }

    /** The previous track, or the current one again at the start. */
    void processRewindRequest() {
        if (playlist != null) {
            int index = playlist.previous();
            // For example, with previous() returning -1 and current track 3, moveTo(3) plays track
            // 3 again; with no track chosen (-1), max gives 0, the first entry.
            moveTo((index < 0) ? Math.max(playlist.getCurrentTrack(), 0) : index);
        }
    }

    void processStopRequest() {
        // Guarded by the state, so repeated stops, such as the one in onDestroy after an earlier
        // stop, release nothing twice.
        if (playerState != PlayerState.Stopped) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // Clearing currentItem makes the next play request prepare its track again instead of
            // resuming.
            currentItem = null;
            audioFocusHelper.abandonFocus();
            audioFocus = FocusState.NoFocusNoDuck;
            setPlayerState(PlayerState.Stopped);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
            stopSelf();
        }
    }

    /** Plays the URL in the intent's data. */
    void processUrlPlayAction(Intent intent) {
        // The URL serves as both file and title, so the status shows the URL; the playlist index
        // is left alone, so a later play request sees a different item and loads the playlist's
        // track.
        String url = intent.getDataString();
        tryToGetAudioFocus();
        playItem(new AudioItem(url, url, ""));
    }

    void tryToGetAudioFocus() {
        // Asks only when not already focused; a refusal leaves audioFocus as it was, and playback
        // goes ahead anyway.
        if ((audioFocus != FocusState.Focused) && (audioFocusHelper != null)
                && audioFocusHelper.requestFocus(getAudioMode())) {
            audioFocus = FocusState.Focused;
        }
    }

    /** Pauses on a loss of focus, plays quietly while another app may duck this one. */
    void applyAudioFocus() {
        if (audioFocus == FocusState.NoFocusNoDuck) {
            processPauseRequest();
        } else if (mediaPlayer != null) {
            // For example, NoFocusCanDuck sets 0.1 on both channels, and Focused sets 1.0, which
            // gives full volume back after ducking.
            float volume = (audioFocus == FocusState.NoFocusCanDuck) ? 0.1f : 1.0f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /** Plays the playlist's track at this index; -1 stops. */
    private void moveTo(int index) {
        if (index < 0) {
            processStopRequest();
        } else {
            // The index is set before playItem so getCurrentTrack matches the loaded item and a
            // later play request doesn't reload it.
            playlist.setCurrentIndex(index);
            playItem(playlist.getItem(index));
        }
    }

    private void playItem(AudioItem item) {
        // The first use builds the player with this service as its listener; later uses reset the
        // same player so that setDataSource can be called again.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
        } else {
            mediaPlayer.reset();
        }
        currentItem = item;
        // Preparing is set before the data source, so isPrepared is false and duration and
        // position return -1 until onPrepared.
        setPlayerState(PlayerState.Preparing);
        updateStatus(getTrackTitle() + " (loading)");
        try {
            mediaPlayer.setAudioStreamType(getStreamType());
            mediaPlayer.setDataSource(this, Uri.parse(item.file));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Setup failures take the same onError path as player errors: the service stops and
            // ERROR is broadcast.
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /** Called when MediaPlayer is ready */
    @Override
    public void onPrepared(MediaPlayer player) {
        setPlayerState(PlayerState.Playing);
        updateStatus(getTrackTitle() + " (playing)");
        startPlayback();
    }

    void startPlayback() {
        // Focus is applied before start; the isPlaying check keeps start from being called on a
        // player that is already playing.
        applyAudioFocus();
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    /** A finished track moves on as the playlist says. */
    @Override
    public void onCompletion(MediaPlayer player) {
        if (playlist != null) {
            // true is passed only here, when a track has ended; a negative result from the
            // playlist stops the service.
            moveTo(playlist.next(true));
        } else {
            processStopRequest();
        }
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        // The title is read before the stop, because processStopRequest clears currentItem and the
        // title would become "No Track".
        String title = getTrackTitle();
        processStopRequest();
        updateStatus("Error playing " + title);
        Intent event = new Intent(ACTION + "EVENT");
        event.putExtra("EVENT", "ERROR");
        sendBroadcast(event);
        // Returning true tells MediaPlayer the error was handled, so onCompletion isn't called
        // after it.
        return true;
    }

    void seekTo(int position) {
        // Seeks only while Playing or Paused; in any other state the call is ignored and nothing
        // is broadcast.
        if (isPrepared()) {
            mediaPlayer.seekTo(position);
            Intent event = new Intent(ACTION + "EVENT");
            event.putExtra("EVENT", "POSITION_CHANGED");
            event.putExtra("POSITION", position);
            sendBroadcast(event);
        }
    }

    void setPlayerState(PlayerState state) {
        playerState = state;
        // The state is copied into the playlist only when one is set.
        if (playlist != null) {
            playlist.state = state;
        }
        Intent changed = new Intent(ACTION + "STATE_CHANGED");
        changed.putExtra("STATE", state.name());
        // This service always sends PLAYERTYPE 0.
        changed.putExtra("PLAYERTYPE", 0);
        sendBroadcast(changed);
    }

    /** Shows the status in the service's notification. */
    void updateStatus(String status) {
        // The same NOTIFICATION_ID each time makes each status replace the last notification
        // instead of adding one.
        Notification notification = new Notification.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher_icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(status)
                .build();
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
    }

    public Playlist getPlaylist() {
        return playlist;
    }

    public void setPlaylist(Playlist playlist) {
        this.playlist = playlist;
    }

    public PlayOrder getPlaylistMode() {
        // Without a playlist the getters report SEQUENTIAL and OFF, and the setters do nothing.
        return (playlist != null) ? playlist.getPlaylistMode() : PlayOrder.SEQUENTIAL;
    }

    public void setPlaylistMode(PlayOrder order) {
        if (playlist != null) {
            playlist.setPlaylistMode(order);
        }
    }

    public RepeatMode getRepeatMode() {
        return (playlist != null) ? playlist.getRepeatMode() : RepeatMode.OFF;
    }

    public void setRepeatMode(RepeatMode repeat) {
        if (playlist != null) {
            playlist.setRepeatMode(repeat);
        }
    }

    public boolean hasTrack() {
        return currentItem != null;
    }

    /** "No Track" when none is in the player. */
    public String getTrackTitle() {
        return (currentItem != null) ? currentItem.title : "No Track";
    }

    /** -1 while no track is prepared. */
    public int getDuration() {
        return isPrepared() ? mediaPlayer.getDuration() : -1;
    }

    /** -1 while no track is prepared. */
    public int getCurrentPosition() {
        return isPrepared() ? mediaPlayer.getCurrentPosition() : -1;
    }

    private boolean isPrepared() {
        // Preparing and Stopped count as not prepared, so the player's position and duration are
        // read only after onPrepared.
        return (playerState == PlayerState.Playing) || (playerState == PlayerState.Paused);
    }

    public boolean isPlaying() {
        return playerState == PlayerState.Playing;
    }
}
