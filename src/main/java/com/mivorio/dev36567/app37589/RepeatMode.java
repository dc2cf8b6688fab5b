/*
 * Repeat settings, of which AudioPlaylistBuilder defaults to OFF.
 */
package com.mivorio.dev36567.app37589;

enum RepeatMode {
    OFF,
    ONE_TRACK,
    ALL_TRACKS
}
