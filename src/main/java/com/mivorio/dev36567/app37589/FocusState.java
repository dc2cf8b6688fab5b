/*
 * Three plain constants with no fields or methods; declaration order fixes their ordinals.
 */
package com.mivorio.dev36567.app37589;

/**
 * Audio focus held by the audio service: none, none but it may play quietly, or focused.
 */
enum FocusState {
    NoFocusNoDuck,
    NoFocusCanDuck,
    Focused
}
