/*
 * Contract for components that start, stop and receive integer event codes.
 */
package com.lormero.sdk.core;

public interface Component {
    void onEvent(int code);
    void run();
    void stop();
}
