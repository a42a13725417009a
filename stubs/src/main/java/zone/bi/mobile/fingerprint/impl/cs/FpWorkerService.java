// Stand-in for BI.ZONE's FpWorkerService (BI.ZONE mobile fingerprint SDK, not served here): the
// bound service the SDK collects fingerprints in. Its sending side needs BI.ZONE's server, which
// can't be had: a bound client gets a binder (b_2) that answers the worker's state: 0 while the
// service is created and not yet destroyed, -1 after.
package zone.bi.mobile.fingerprint.impl.cs;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class FpWorkerService extends Service {
  private final IBinder binder = new LocalBinder();
  private volatile boolean running;

  public final class LocalBinder extends Binder implements b_2 {
    public FpWorkerService getService() {
      return FpWorkerService.this;
    }

    @Override
    public int a() {
      return running ? 0 : -1;
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    running = true;
  }

  @Override
  public void onDestroy() {
    running = false;
    super.onDestroy();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }
}
