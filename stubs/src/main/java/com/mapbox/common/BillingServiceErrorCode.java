// Stand-in for Mapbox's com.mapbox.common.BillingServiceErrorCode (mapbox-common, not served
// here): why a billing session could not go on.
package com.mapbox.common;

public enum BillingServiceErrorCode {
  RESUME_FAILED,
  TOKEN_VALIDATION_FAILED
}
