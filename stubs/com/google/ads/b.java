/*
 * Stand-in for the ad listener of the old ad SDK (com.google.ads), which is not to be had here.
 * Only the member that this app calls, under the name it calls.
 */
package com.google.ads;

public interface b {

    /** Told that no ad came for the request. */
    void a();
}
