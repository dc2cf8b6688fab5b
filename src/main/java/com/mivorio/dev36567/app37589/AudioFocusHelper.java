/*
 * Wraps AudioManager focus calls for AudioService. requestFocus asks for focus on the service's
 * stream and reports whether it was granted. onAudioFocusChange writes each new focus into the
 * service's audioFocus field and then has the service act on it, so the field is always set before
 * applyAudioFocus reads it.
 */
package com.mivorio.dev36567.app37589;

import android.content.Context;
import android.media.AudioManager;

/**
 * Requests audio focus for the service's stream and tells the service when focus changes.
 */
final class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
    final AudioManager audioManager;
    final AudioService service;

    AudioFocusHelper(Context context, AudioService service) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.service = service;
    }

    /**
     * True when the focus is granted for this duration hint.
     */
    boolean requestFocus(int hint) {
        // A refused or delayed request returns false, and the caller then keeps its old focus
        // state.
        return audioManager.requestAudioFocus(this, service.getStreamType(), hint)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    void abandonFocus() {
        audioManager.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            service.audioFocus = FocusState.Focused;
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            service.audioFocus = FocusState.NoFocusCanDuck;
        } else {
            // Every other change, a lasting or a transient loss, counts as no focus without
            // ducking, which makes the service pause.
            service.audioFocus = FocusState.NoFocusNoDuck;
        }
        service.applyAudioFocus();
    }
}
