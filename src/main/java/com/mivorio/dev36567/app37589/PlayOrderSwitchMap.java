/*
 * Table indexed by PlayOrder ordinal: SEQUENTIAL gives 2, SHUFFLE gives 3 and RANDOM gives 1. Any
 * slot left unassigned stays 0.
 */
package com.mivorio.dev36567.app37589;

final class PlayOrderSwitchMap {

    static final int[] sMap;

    static {
        final int NUM_VALUES = PlayOrder.values().length;
        sMap = new int[NUM_VALUES];
        // Each assignment is caught separately, so a NoSuchFieldError on one constant leaves that
        // slot at 0 while the others are still filled.
        try {
            sMap[PlayOrder.SEQUENTIAL.ordinal()] = 2;
        }
        catch(NoSuchFieldError e){}

        try {
            sMap[PlayOrder.SHUFFLE.ordinal()] = 3;
        }
        catch(NoSuchFieldError e){}

        try {
            sMap[PlayOrder.RANDOM.ordinal()] = 1;
        }
        catch(NoSuchFieldError e){}
    }

}
