/*
 * Drives the player page Audio4790 and AudioService together. setUp builds one service instance
 * and registers it for binding, and launch opens the page. Every user action is followed by
 * deliver, which feeds started intents into that same service and runs the main looper so queued
 * work settles. Assertions then read both the service's fields and the page's views. The tests
 * rely on three tracks in R.array.Audio4790_track_files: list items 1, 2 and 3 are Low, Middle and
 * High Tone, and each is registered as lasting 2000 ms.
 */
package com.mivorio.dev36567.app37589;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * The player page and its service, with Robolectric doing the host's part: binding the service,
 * handing started intents to it and giving the player its media info.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {

    Application app;
    AudioService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        for (String file : app.getResources().getStringArray(R.array.Audio4790_track_files)) {
            // Every track URI gets a 2000 ms duration and no preparation delay, so the shadow
            // player knows each source; this is why the total time later reads 0:02.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(file)),
                                           new ShadowMediaPlayer.MediaInfo(2000, 0));
        }
        // The service is created once, outside any binding, so the tests read and drive this exact
        // instance.
        service = Robolectric.buildService(AudioService.class).create().get();
        // A page that binds to AudioService gets this instance's binder, so the page and the test
        // share one service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioService.class), service.onBind(null));
    }

    /** Hands every intent started since the last call to the service, then runs the main looper. */
    void deliver() {
        // Robolectric only records startService calls, and this loop plays the host's part. It
        // drains the queue until the queue reports null, so no intent is delivered twice. The
        // startId is always 1.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            service.onStartCommand(intent, 0, 1);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the page, stopped as on Android, where binding hands the service no start command. */
    Audio4790 launch() {
        // setup runs through resume and the first layout, which lets the posted service connection
        // arrive; on the way the page must start exactly one PLAY intent.
        Audio4790 page = Robolectric.buildActivity(Audio4790.class).setup().get();
        assertEquals("com.mivorio.dev36567.app37589.action.PLAY",
                     shadowOf(app).getNextStartedService().getAction());
        deliver();
        // After that PLAY is delivered, the page still shows an empty title and the play button.
        assertEquals("", text(page, R.id.track_title));
        assertEquals(View.VISIBLE, page.findViewById(R.id.play).getVisibility());
        return page;
    }

    static String text(Audio4790 page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void tappedTrackPlaysAndPausingBlinksTheTime() {
        Audio4790 page = launch();
        ListView list = page.getListView();
        // position 0 is the ad header
        shadowOf(list).performItemClick(2);
        deliver();
        assertTrue(service.isPlaying());
        // Item 2 is the second track; its 2000 ms duration shows as 0:02 below.
        assertEquals("Middle Tone", text(page, R.id.track_title));
        assertEquals(View.VISIBLE, page.findViewById(R.id.pause).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.play).getVisibility());
        assertEquals("0:02", text(page, R.id.time_total));

        page.findViewById(R.id.pause).performClick();
        deliver();
        assertEquals(PlayerState.Paused, service.playerState);
        assertEquals(View.VISIBLE, page.findViewById(R.id.play).getVisibility());
        View time = page.findViewById(R.id.time_current);
        // While paused, the current time blinks on a 500 ms step: it is hidden after the first
        // half second and shown again after the next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.INVISIBLE, time.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, time.getVisibility());

        page.findViewById(R.id.play).performClick();
        deliver();
        assertTrue(service.isPlaying());
        // Resuming must leave the time visible, whatever point the blink had reached.
        assertEquals(View.VISIBLE, time.getVisibility());
    }

    @Test
    public void nextPreviousAndCompletionFollowThePlaylist() {
        Audio4790 page = launch();
        // Play with no track chosen starts the first one, Low Tone.
        page.findViewById(R.id.play).performClick();
        deliver();
        assertEquals("Low Tone", service.getTrackTitle());

        // Next and previous follow the playlist order: Low, then Middle, then back to Low.
        page.findViewById(R.id.next).performClick();
        deliver();
        assertEquals("Middle Tone", text(page, R.id.track_title));
        page.findViewById(R.id.prev).performClick();
        deliver();
        assertEquals("Low Tone", text(page, R.id.track_title));

        // a finished track moves on; after the last one, with repeat off, playback stops
        shadowOf(service.mediaPlayer).invokeCompletionListener();
        deliver();
        assertEquals("Middle Tone", service.getTrackTitle());
        // From Middle, this completion moves to High, and the one after runs past the last track.
        shadowOf(service.mediaPlayer).invokeCompletionListener();
        deliver();
        shadowOf(service.mediaPlayer).invokeCompletionListener();
        deliver();
        assertEquals(PlayerState.Stopped, service.playerState);
        assertEquals(View.VISIBLE, page.findViewById(R.id.play).getVisibility());

        // a long press starts the service
        ListView list = page.getListView();
        // Position 1 is the first track below the header; the long press must queue a START
        // intent.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        assertEquals("com.mivorio.dev36567.app37589.action.START",
                     shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void pressesBeforeTheServiceConnectsStartNothingAndKeepTheTappedTrack() {
        // resumed but not yet drawn, so the posted service connection has not arrived
        Audio4790 page = Robolectric.buildActivity(Audio4790.class).create().start().resume().get();
        // audioService stays null until the connection is delivered, so none of the presses below
        // has a service to reach.
        assertNull(page.audioService);
        ListView list = page.getListView();
        shadowOf(list).performItemClick(2);
        for (int id : new int[] {R.id.play, R.id.pause, R.id.prev, R.id.next}) {
            page.findViewById(id).performClick();
        }
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        // Only the PLAY queued while the page was being built is present; the taps, clicks and
        // long press queue nothing further.
        assertEquals("com.mivorio.dev36567.app37589.action.PLAY",
                     shadowOf(app).getNextStartedService().getAction());
        assertNull(shadowOf(app).getNextStartedService());

        deliver();
        // Once the service is connected, play starts the track tapped earlier (item 2, Middle
        // Tone) rather than the first track.
        page.findViewById(R.id.play).performClick();
        deliver();
        assertEquals("Middle Tone", service.getTrackTitle());
    }

    @Test
    public void shuffleAndRepeatChosenOnThePagePersistIntoANewLaunch() {
        Audio4790 page = launch();
        // One tap on the shuffle box gives SHUFFLE and two taps on the repeat box land on
        // ALL_TRACKS. Both reach the service with no deliver call.
        page.findViewById(R.id.indicator_shuffle_box).performClick();
        page.findViewById(R.id.indicator_repeat_box).performClick();
        page.findViewById(R.id.indicator_repeat_box).performClick();
        assertEquals(PlayOrder.SHUFFLE, service.getPlaylistMode());
        assertEquals(RepeatMode.ALL_TRACKS, service.getRepeatMode());

        // The menu choice is read back from the page's own playlist.
        shadowOf(page).clickMenuItem(R.id.repeat_mode_single);
        assertEquals(RepeatMode.ONE_TRACK, page.playlist.getRepeatMode());

        // A page built from scratch reads back the modes chosen before, so the choices outlive the
        // first page.
        Audio4790 again = Robolectric.buildActivity(Audio4790.class).setup().get();
        assertEquals(PlayOrder.SHUFFLE, again.playlist.getPlaylistMode());
        assertEquals(RepeatMode.ONE_TRACK, again.playlist.getRepeatMode());
        // The shuffle menu item turns the saved SHUFFLE back into SEQUENTIAL.
        shadowOf(again).clickMenuItem(R.id.shuffle_mode);
        assertEquals(PlayOrder.SEQUENTIAL, again.playlist.getPlaylistMode());
    }

    @Test
    public void shareSendsTheTrackBeingPlayed() {
        Audio4790 page = launch();
        // Item 3 is High Tone.
        shadowOf(page.getListView()).performItemClick(3);
        deliver();
        shadowOf(page).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        // Share wraps the send intent in a chooser, so the text is read from the chooser's
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Listening to High Tone", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void seekingMovesThePlayerAndTheTime() {
        Audio4790 page = launch();
        shadowOf(page.getListView()).performItemClick(1);
        deliver();
        android.widget.SeekBar bar = (android.widget.SeekBar) page.findViewById(R.id.seekbar);
        // Setting the progress does not seek by itself; the listener's release is what seeks.
        bar.setProgress(1500);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        // The player keeps running after the seek, so the position only has to fall between 1500
        // and 1599 ms. 1500 ms is shown in whole seconds as 0:01, not rounded up.
        assertTrue(service.getCurrentPosition() >= 1500 && service.getCurrentPosition() < 1600);
        assertEquals("0:01", text(page, R.id.time_current));
    }

    @Test
    public void losingAudioFocusPausesAndRegainingItKeepsThePause() {
        Audio4790 page = launch();
        page.findViewById(R.id.play).performClick();
        deliver();
        // Starting playback requests focus, so audioFocus reads Focused before any change arrives.
        assertEquals(FocusState.Focused, service.audioFocus);

        // A transient loss that allows ducking leaves playback running.
        service.audioFocusHelper.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertTrue(service.isPlaying());
        service.audioFocusHelper.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        // A full loss pauses playback; the page shows the play button only after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayerState.Paused, service.playerState);
        assertEquals(View.VISIBLE, page.findViewById(R.id.play).getVisibility());
        // Regaining focus does not resume; the pause caused by the loss stays.
        service.audioFocusHelper.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(PlayerState.Paused, service.playerState);
    }

    @Test
    public void soundboardRestartsAPlayingSound() {
        // The soundboard is built alone, with no binding, and gets the same three tracks; its
        // intents are passed to onStartCommand by hand.
        SoundboardService soundboard = Robolectric.buildService(SoundboardService.class).create().get();
        soundboard.setPlaylist(new Playlist(new AudioPlaylistBuilder(app).loadTracks(app)));
        Intent play = new Intent("com.mivorio.dev36567.app37589.soundboard.action.PLAY");
        soundboard.onStartCommand(play, 0, 1);
        // After 800 ms of looper time the player's position must be at least 800, so playback
        // really started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(soundboard.mediaPlayer.getCurrentPosition() >= 800);
        // The soundboard must request transient, duckable focus on the system stream.
        ShadowAudioManager.AudioFocusRequest focus = shadowOf(
                (AudioManager) app.getSystemService(Application.AUDIO_SERVICE)).getLastAudioFocusRequest();
        assertEquals(AudioManager.STREAM_SYSTEM, focus.streamType);
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK, focus.durationHint);

        // A second PLAY, with startId 2, arrives while playing; it must rewind to 0 and keep
        // playing.
        soundboard.onStartCommand(play, 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, soundboard.mediaPlayer.getCurrentPosition());
        assertTrue(soundboard.isPlaying());
    }

    @Test
    public void unknownEventIsIgnoredUnknownStateRefusedAndAnErrorShowsNoTrack() {
        Audio4790 page = launch();
        shadowOf(page.getListView()).performItemClick(1);
        deliver();
        // An EVENT broadcast with a name the page does not know leaves the title unchanged.
        app.sendBroadcast(new Intent("com.mivorio.dev36567.app37589.action.EVENT").putExtra("EVENT", "UNKNOWN"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Low Tone", text(page, R.id.track_title));
        try {
            // A STATE extra that names no PlayerState makes the receiver throw
            // IllegalArgumentException rather than ignore it.
            new MediaPlayerReceiver(page).onReceive(app,
                    new Intent("com.mivorio.dev36567.app37589.action.STATE_CHANGED").putExtra("STATE", "Bogus"));
            fail("an unknown STATE names no PlayerState");
        } catch (IllegalArgumentException expected) {
        }

        // A player error stops the service and sets the page's title to No Track.
        service.onError(service.mediaPlayer, 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayerState.Stopped, service.playerState);
        assertEquals("No Track", text(page, R.id.track_title));
    }
}
