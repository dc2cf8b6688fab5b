/*
 * Two advance modes, of which AudioPlaylistBuilder defaults to AUTOMATIC.
 */
package com.mivorio.dev36567.app37589;

enum AdvanceMode {
    AUTOMATIC,
    MANUAL
}
