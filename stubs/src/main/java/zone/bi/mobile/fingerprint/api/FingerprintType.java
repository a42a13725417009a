// Stand-in for BI.ZONE's FingerprintType (BI.ZONE mobile fingerprint SDK, not served here): the
// device traits a fingerprint is made of, as the app's probes name them.
package zone.bi.mobile.fingerprint.api;

public enum FingerprintType {
  CPU_INFO,
  VPN_SERVICES,
  INSTALLER_PACKAGE,
  CALL_STATE,
  ALTITUDE
}
