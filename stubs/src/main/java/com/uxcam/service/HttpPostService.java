package com.uxcam.service;

/**
 * Stand-in for UXCam's session upload service (UXCam is not served): only the upload flag that
 * the app clears after a session reset.
 */
public final class HttpPostService {
    public static boolean b;

    private HttpPostService() {
    }
}
