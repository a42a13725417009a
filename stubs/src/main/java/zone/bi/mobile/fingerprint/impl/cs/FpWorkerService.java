// Stand-in for BI.ZONE's FpWorkerService (BI.ZONE mobile fingerprint SDK, not served here): the
// bound service the SDK collects fingerprints in. Its sending side needs BI.ZONE's server, which
// can't be had: a bound client gets a binder that answers whether the service runs.
package zone.bi.mobile.fingerprint.impl.cs;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class FpWorkerService extends Service {
  private final IBinder binder = new LocalBinder();

  public final class LocalBinder extends Binder {
    public FpWorkerService getService() {
      return FpWorkerService.this;
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }
}
