// Stand-in for the minified settings base class of BI.ZONE's fingerprint SDK
// (zone.bi.mobile.fingerprint.api.settings.a_2; the SDK is not served here): what the app's
// fingerprint settings extend.
package zone.bi.mobile.fingerprint.api.settings;

public abstract class a_2 {
}
