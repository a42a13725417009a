/*
 * Builds a fixed selection of fingerprint type constants from the imported fingerprint API once,
 * when the class loads. It exposes them as a static ArrayList for other code to read.
 */
package payment.spay;

import java.util.ArrayList;

import zone.bi.mobile.fingerprint.api.b_2;

public final class FingerprintTypes {
    public static final FingerprintTypes Instance = new FingerprintTypes();
    /**
     * The static initializer fills this with 52 entries in the listed order. The list is mutable,
     * so any code that adds or removes entries changes it for every reader.
     */
    public static final ArrayList fingerprintTypes;

    static {
        // The order here, including X before W and x0 last, becomes the order of the resulting
        // list.
        b_2[] elements = new b_2[]{
                b_2.e,
                b_2.f,
                b_2.g,
                b_2.k,
                b_2.l,
                b_2.q,
                b_2.r,
                b_2.s,
                b_2.t,
                b_2.D,
                b_2.K,
                b_2.L,
                b_2.M,
                b_2.N,
                b_2.R,
                b_2.S,
                b_2.T,
                b_2.U,
                b_2.X,
                b_2.W,
                b_2.Y,
                b_2.Z,
                b_2.a0,
                b_2.b0,
                b_2.c0,
                b_2.d0,
                b_2.e0,
                b_2.f0,
                b_2.g0,
                b_2.h0,
                b_2.i0,
                b_2.j0,
                b_2.k0,
                b_2.l0,
                b_2.m0,
                b_2.n0,
                b_2.o0,
                b_2.q0,
                b_2.s0,
                b_2.t0,
                b_2.u0,
                b_2.v0,
                b_2.w0,
                b_2.F0,
                b_2.G0,
                b_2.H0,
                b_2.I0,
                b_2.J0,
                b_2.K0,
                b_2.M0,
                b_2.N0,
                b_2.x0,
        };
        // arrayListOf copies the array elements into a new ArrayList and keeps their order.
        fingerprintTypes = kotlin.collections.CollectionsKt.arrayListOf(elements);
    }
}
