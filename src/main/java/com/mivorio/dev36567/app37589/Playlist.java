/*
 * Decides which track plays next. next and previous pick an index through step, which follows
 * RANDOM, SHUFFLE or sequential order, and wrap applies the repeat mode at either end. A result of
 * -1 means playback stops. Neither method changes currentIndex, so the caller must store its
 * choice with setCurrentIndex. The shuffled list is a permutation of the track indices, dealt at
 * construction and dealt again whenever shuffle is turned on.
 */
package com.mivorio.dev36567.app37589;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The tracks of the player with their order, advance and repeat modes, the current track and the
 * state of the player that plays them.
 */
final class Playlist {
    final String name;
    PlayOrder order;
    final AdvanceMode advance;
    RepeatMode repeat;
    final List<AudioItem> tracks;
    int currentIndex;
    PlayerState state = PlayerState.Stopped;

    /** The track indices in shuffled order, walked through under SHUFFLE. */
    final List<Integer> shuffled = new ArrayList<Integer>();
    Random random = new Random();

    Playlist(AudioPlaylistBuilder builder) {
        name = builder.name;
        order = builder.order;
        advance = builder.advance;
        repeat = builder.repeat;
        // A builder with no track list gives an empty playlist, for which next and previous both
        // return -1.
        tracks = (builder.tracks != null) ? builder.tracks : new ArrayList<AudioItem>();
        currentIndex = builder.selectedIndex;
        for (int i = 0; i < tracks.size(); i += 1) {
            shuffled.add(i);
        }
        // Before this shuffle, each index from 0 to size minus one appears exactly once.
        Collections.shuffle(shuffled, random);
    }

    PlayOrder getPlaylistMode() {
        return order;
    }

    /**
     * Turning shuffle on deals a new shuffled order.
     */
    void setPlaylistMode(PlayOrder order) {
        if ((order == PlayOrder.SHUFFLE) && (this.order != PlayOrder.SHUFFLE)) {
            Collections.shuffle(shuffled, random);
        }
        this.order = order;
    }

    RepeatMode getRepeatMode() {
        return repeat;
    }

    void setRepeatMode(RepeatMode repeat) {
        this.repeat = repeat;
    }

    void setCurrentIndex(int index) {
        currentIndex = index;
    }

    /** The current track's index, -1 before any. */
    int getCurrentTrack() {
        return currentIndex;
    }

    AudioItem getItem(int index) {
        return tracks.get(index);
    }

    PlayerState getState() {
        return state;
    }

    int size() {
        return tracks.size();
    }

    /** Same name and same number of tracks. */
    boolean isSameAs(Playlist other) {
        // A null name makes the result false, even when a playlist is compared with itself.
        return (other != null) && (name != null) && name.equals(other.name) && (size() == other.size());
    }

    /**
     * The track to play after the current one, or -1 when playback ends. A finished track moves
     * on only in automatic advance and plays again under ONE_TRACK; a skip always moves on.
     */
    int next(boolean finished) {
        if (tracks.isEmpty() || (finished && (advance == AdvanceMode.MANUAL))) {
            return -1;
        }
        // The currentIndex check stops a finished track with no current one from returning -1 as
        // if it were a track. It steps on instead.
        if (finished && (repeat == RepeatMode.ONE_TRACK) && (currentIndex >= 0)) {
            return currentIndex;
        }
        return step(1);
    }

    /** The track before the current one, or -1 at the start. */
    int previous() {
        return tracks.isEmpty() ? -1 : step(-1);
    }

    private int step(int direction) {
        switch (PlayOrderSwitchMap.sMap[order.ordinal()]) {
        case 1: // RANDOM: any track
            // This may return the current track again. tracks is never empty here, because next
            // and previous check that first.
            return random.nextInt(tracks.size());
        case 3: // SHUFFLE: along the shuffled order
            // With currentIndex -1, indexOf gives -1, so next starts at shuffled position 0.
            int position = wrap(shuffled.indexOf(currentIndex) + direction);
            return (position < 0) ? -1 : shuffled.get(position);
        default: // SEQUENTIAL
            // Example with 5 tracks under ALL_TRACKS: from 4, next gives wrap(5) = 0, and from 0,
            // previous gives wrap(-1) = 4. Under any other repeat mode both return -1.
            return wrap(currentIndex + direction);
        }
    }

    /** Past either end the position wraps round under ALL_TRACKS and is -1 otherwise. */
    private int wrap(int position) {
        int size = tracks.size();
        if ((position >= 0) && (position < size)) {
            return position;
        }
        return (repeat == RepeatMode.ALL_TRACKS) ? (position + size) % size : -1;
    }
}
