package com.mivorio.dev36567.app37589;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects playlist settings through chained setters. Each setter returns this. Defaults are
 * sequential order, automatic advance and repeat off.
 */
public final class AudioPlaylistBuilder {
    
    /**
     * Both class names start as the concrete class of the given context.
     */
    public AudioPlaylistBuilder(Context context) {
        defaultClassName = context.getClass().getName();
        contextClassName = defaultClassName;
        
    }
    
    
    // required fields
    String defaultClassName;
    String contextClassName; 
    
    // optional fields
    String name = null;
    PlayOrder order = PlayOrder.SEQUENTIAL;
    AdvanceMode advance = AdvanceMode.AUTOMATIC;
    RepeatMode repeat = RepeatMode.OFF;
    
    // for receiving track info
    int trackFilesRes = 0; // 0 is an invalid resource id
    int trackTitlesRes = 0; // 0 is an invalid resource id
    int trackDescriptionsRes = 0; // 0 is an invalid resource id
    List<AudioItem> tracks = null;
    
    int selectedIndex = -1;
    
    // methods for optional fields
    public final AudioPlaylistBuilder setName(String name) {
        this.name = name;
        return this;
    }
    public final AudioPlaylistBuilder setOrder(PlayOrder order) {
        this.order = order;
        return this;
    }
    public final AudioPlaylistBuilder setAdvance(AdvanceMode advance) {
        this.advance = advance;
        return this;
    }
    public final AudioPlaylistBuilder setRepeat(RepeatMode repeat) {
        this.repeat = repeat;
        return this;
    }
    
    /**
     * Replaces any earlier track list. Tracks stay null when any array is null or the three
     * lengths differ.
     */
    public final AudioPlaylistBuilder loadTracks(Context context) {
        // required resources to load
        // e.g., R.array.Audio4790_track_files
        trackFilesRes = R.array.Audio4790_track_files;
        trackTitlesRes = R.array.Audio4790_track_titles;
        trackDescriptionsRes = R.array.Audio4790_track_descriptions;
        // Reset first, so a load that builds nothing never keeps tracks from an earlier call.
        tracks = null;
        // if an array is missing or the sizes differ, leave the track list empty
        String[] files = null;
        String[] titles = null;
        String[] descrs = null;
        final Resources res = context.getResources();
        files = res.getStringArray(trackFilesRes);
        titles = res.getStringArray(trackTitlesRes);
        descrs = res.getStringArray(trackDescriptionsRes);
        if ( (files != null) && (titles != null) && (descrs != null) ) {
            if ( (files.length == titles.length) && 
                 (files.length == descrs.length) ) 
            {
                // we have files and parallel arrays of the same size
                tracks = new ArrayList<AudioItem>(files.length);
                // Entries at the same index in the three arrays form one AudioItem, so the arrays
                // must share one order.
                for (int i = 0, j = files.length; i < j; i += 1) {
                    tracks.add(new AudioItem(files[i], titles[i], descrs[i]));
                }
            }
        }
        
        return this;
    }
    
} // class AudioPlaylistBuilder
