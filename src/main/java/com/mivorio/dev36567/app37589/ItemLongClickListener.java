/*
 * Long-pressing any item in the list starts the audio service through the player activity,
 * whichever item was pressed.
 */
package com.mivorio.dev36567.app37589;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final private Audio4790 playerActivity;
    
    ItemLongClickListener(Audio4790 activity) {
        playerActivity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, 
                                         View view, 
                                         int position, 
                                         long id) 
    {
        playerActivity.startAudioService();
        // Returning true marks the long click as consumed, so it is not also handled as an
        // ordinary click.
        return true;
    }

} // class ItemLongClickListener
