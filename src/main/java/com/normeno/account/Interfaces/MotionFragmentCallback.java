package com.normeno.account.Interfaces;

/**
 * Told when the sign-in screen's motion transition reaches its start or end state.
 */
public interface MotionFragmentCallback {
    void onStartState();

    void onEndState();
}
