// Stand-in for ThreatMetrix's TMXStatusCode (TrustDefender SDK, not served here): the outcome of a
// device profiling.
package com.threatmetrix.TrustDefender;

public enum TMXStatusCode {
  TMX_OK,
  TMX_NotYet,
  TMX_Connection_Error,
  TMX_Invalid_Org_ID,
  TMX_Invalid_Context,
  TMX_Internal_Error
}
