// Stand-in for BI.ZONE's LocationPolicy (BI.ZONE mobile fingerprint SDK, not served here): how long
// a location-based trait may be reused, in milliseconds.
package zone.bi.mobile.fingerprint.api;

public final class LocationPolicy {
  public final long cacheLifetime;

  public LocationPolicy(long cacheLifetime) {
    this.cacheLifetime = cacheLifetime;
  }
}
