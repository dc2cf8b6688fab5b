/*
 * Stand-in for the ad request of the old ad SDK (com.google.ads), which is not to be had here.
 * It collects the test devices that the app names; no ad service reads them.
 */
package com.google.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class c {

    /** The name that marks the emulator as a test device. */
    public static final String a = "TEST_EMULATOR";

    final Set<String> testDevices = new LinkedHashSet<String>();

    /** Adds a test device to the request. */
    public void b(String device) {
        testDevices.add(device);
    }
}
