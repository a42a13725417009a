// Stand-in for the minified trait-key enum of BI.ZONE's fingerprint SDK (zone.bi.mobile.fingerprint
// .api.b_2; the SDK is not served here). The app's code lists these keys by their minified names
// only, so they stand here under those names; what trait each names is not known.
package zone.bi.mobile.fingerprint.api;

public enum b_2 {
  e, f, g, k, l, q, r, s, t, D, K, L, M, N, R, S, T, U, X, W, Y, Z,
  a0, b0, c0, d0, e0, f0, g0, h0, i0, j0, k0, l0, m0, n0, o0, q0, s0, t0, u0, v0, w0,
  F0, G0, H0, I0, J0, K0, M0, N0, x0
}
