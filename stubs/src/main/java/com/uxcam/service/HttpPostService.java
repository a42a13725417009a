// Stand-in for UXCam's com.uxcam.service.HttpPostService (UXCam SDK, not served here): only the
// two static flags that the app's upload code reads and clears.
package com.uxcam.service;

public final class HttpPostService {
  /** Set while an upload is being handled. */
  public static volatile boolean a;
  /** Set while a post is in flight; the app's reset task clears it. */
  public static volatile boolean b;

  private HttpPostService() {}
}
