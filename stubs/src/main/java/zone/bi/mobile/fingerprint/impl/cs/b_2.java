// Stand-in for the minified remote interface of BI.ZONE's fingerprint worker service
// (zone.bi.mobile.fingerprint.impl.cs.b_2; the SDK is not served here): what a bound client calls
// on the FpWorkerService; a() answers the worker's state.
package zone.bi.mobile.fingerprint.impl.cs;

import android.os.RemoteException;

public interface b_2 {
  /** The worker's state: 0 while it runs and takes requests. */
  int a() throws RemoteException;
}
