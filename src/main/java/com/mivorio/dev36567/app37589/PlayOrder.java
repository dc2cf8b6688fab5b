/*
 * Three play orders, of which AudioPlaylistBuilder starts from SEQUENTIAL.
 */
package com.mivorio.dev36567.app37589;

enum PlayOrder {
    SEQUENTIAL,
    SHUFFLE,
    RANDOM
}
