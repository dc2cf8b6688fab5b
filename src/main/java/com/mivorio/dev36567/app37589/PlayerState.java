/*
 * The four states a Playlist's player moves through. A new Playlist starts in Stopped.
 */
package com.mivorio.dev36567.app37589;

/**
 * State of the audio service's player; broadcasts carry its name.
 */
enum PlayerState {
    Stopped,
    Preparing,
    Playing,
    Paused
}
