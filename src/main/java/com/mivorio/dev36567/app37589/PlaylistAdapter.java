/*
 * Feeds a ListView from a Playlist. getCount and getView read the playlist on every call, so
 * setPlaylist only swaps the reference and tells the list to redraw. A row reuses the recycled
 * view when one is passed in.
 */
package com.mivorio.dev36567.app37589;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Lists the playlist's tracks with their titles and descriptions; the current track is marked.
 */
final class PlaylistAdapter extends BaseAdapter {
    final private Context context;
    private Playlist playlist;

    PlaylistAdapter(Context context, Playlist playlist) {
        this.context = context;
        this.playlist = playlist;
    }

    void setPlaylist(Playlist playlist) {
        this.playlist = playlist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return playlist.size();
    }

    /**
     * The AudioItem at this track index, or null past the last track.
     */
    @Override
    public Object getItem(int position) {
        return (position < playlist.size()) ? playlist.getItem(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // Inflated with attachToRoot false because the ListView adds the row itself.
            row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        AudioItem item = playlist.getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(item.title);
        ((TextView) row.findViewById(android.R.id.text2)).setText(item.description);
        // The highlight follows getCurrentTrack, so after setCurrentIndex the list must be redrawn
        // for it to move. A background of 0 clears any highlight left on a recycled row.
        row.setBackgroundColor((position == playlist.getCurrentTrack()) ? 0x6633b5e5 : 0);
        return row;
    }
}
