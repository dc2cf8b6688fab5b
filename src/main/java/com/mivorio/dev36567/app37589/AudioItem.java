/*
 * Holds one playable track's data in fixed fields; AudioService plays file as a URI and shows
 * title in its status.
 */
package com.mivorio.dev36567.app37589;

/**
 * One track: its file (a URI the player opens), title and description.
 */
final class AudioItem {
    final String file;
    final String title;
    final String description;

    AudioItem(String file, String title, String description) {
        this.file = file;
        this.title = title;
        this.description = description;
    }
}
