/*
 * Holds an untyped parameter list in a subclass of a_2.
 */
package payment.spay

import zone.bi.mobile.fingerprint.api.settings.a_2

class FingerprintSettingsParams(val parameters: ArrayList<*>) : a_2()
