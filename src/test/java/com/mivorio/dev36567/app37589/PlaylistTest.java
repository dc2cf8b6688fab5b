/*
 * Builds three-track playlists from the app's resources and checks the indices that next and
 * previous return, with -1 meaning no track. next(true) is the advance after a track ends and
 * next(false) a skip. next and previous only report an index, so the tests call setCurrentIndex to
 * move the position between calls.
 */
package com.mivorio.dev36567.app37589;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/**
 * The playlist's next and previous track under each order, repeat and advance mode.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {

    /**
     * Each call loads a fresh playlist named test from the app's tracks, with the given modes.
     */
    static Playlist playlist(PlayOrder order, AdvanceMode advance, RepeatMode repeat) {
        Application app = RuntimeEnvironment.getApplication();
        return new Playlist(new AudioPlaylistBuilder(app).setName("test").loadTracks(app)
                .setOrder(order).setAdvance(advance).setRepeat(repeat));
    }

    @Test
    public void sequentialGoesInOrderAndEndsOrWrapsByRepeat() {
        Playlist list = playlist(PlayOrder.SEQUENTIAL, AdvanceMode.AUTOMATIC, RepeatMode.OFF);
        assertEquals(3, list.size());
        // A fresh list's first advance is index 0.
        assertEquals(0, list.next(true));
        list.setCurrentIndex(2);
        assertEquals(-1, list.next(true));
        assertEquals(1, list.previous());
        list.setCurrentIndex(0);
        // With repeat OFF, going past either end gives -1.
        assertEquals(-1, list.previous());

        list.setRepeatMode(RepeatMode.ALL_TRACKS);
        // ALL_TRACKS wraps: previous from 0 gives 2, and next from 2 gives 0.
        assertEquals(2, list.previous());
        list.setCurrentIndex(2);
        assertEquals(0, list.next(true));

        list.setRepeatMode(RepeatMode.ONE_TRACK);
        // ONE_TRACK returns index 2 again when the track ends.
        assertEquals(2, list.next(true));
        // a skip moves on under ONE_TRACK too
        assertEquals(-1, list.next(false));
    }

    @Test
    public void manualAdvanceStopsAfterEachTrackButSkips() {
        Playlist list = playlist(PlayOrder.SEQUENTIAL, AdvanceMode.MANUAL, RepeatMode.ALL_TRACKS);
        list.setCurrentIndex(0);
        // MANUAL returns -1 when a track ends, but a skip still moves from 0 to 1.
        assertEquals(-1, list.next(true));
        assertEquals(1, list.next(false));
    }

    @Test
    public void shufflePlaysEveryTrackOnceThenEndsOrWraps() {
        Playlist list = playlist(PlayOrder.SHUFFLE, AdvanceMode.AUTOMATIC, RepeatMode.OFF);
        Set<Integer> played = new HashSet<Integer>();
        int first = list.next(true);
        for (int track = first; track != -1; track = list.next(true)) {
            // Every index returned before -1 must be new, so the shuffle covers all three tracks
            // exactly once.
            assertTrue(played.add(track));
            list.setCurrentIndex(track);
        }
        assertEquals(3, played.size());
        int last = list.getCurrentTrack();
        list.setRepeatMode(RepeatMode.ALL_TRACKS);
        // Under ALL_TRACKS the wrap restarts the same shuffled order at its first track, and
        // previous from there goes back to the last one.
        assertEquals(first, list.next(true));
        list.setCurrentIndex(first);
        assertEquals(last, list.previous());
    }

    @Test
    public void randomPicksAnyTrack() {
        Playlist list = playlist(PlayOrder.RANDOM, AdvanceMode.AUTOMATIC, RepeatMode.OFF);
        Set<Integer> picked = new HashSet<Integer>();
        for (int i = 0; i < 200; i += 1) {
            list.setCurrentIndex(2);
            // 200 draws from index 2 must reach all three tracks, including 2 itself, so random
            // may repeat the current track.
            picked.add(list.next(true));
        }
        assertEquals(3, picked.size());
    }

    @Test
    public void samePlaylistIsTheOneWithTheSameNameAndSize() {
        Playlist list = playlist(PlayOrder.SEQUENTIAL, AdvanceMode.AUTOMATIC, RepeatMode.OFF);
        // Modes are ignored: the same name and size count as the same playlist, while a different
        // name does not.
        assertTrue(list.isSameAs(playlist(PlayOrder.SHUFFLE, AdvanceMode.MANUAL, RepeatMode.OFF)));
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(!list.isSameAs(new Playlist(new AudioPlaylistBuilder(app).setName("other").loadTracks(app))));
    }
}
