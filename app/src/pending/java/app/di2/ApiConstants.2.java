/*
 * Holds one static field per DiModuleBlock value, each the result of passing that value to
 * CoroutineTrace.lazy and named after the value it wraps.
 */
package app.di2;

import lazyvalue.LazyValue;
import trace.CoroutineTrace;

// A piece of ApiConstants.java: its DiModuleBlock lazies, pending with DiModuleBlock (README).
public abstract class ApiConstants {
    /**
     * All 24 fields are set in declaration order when the class is first initialised, so each
     * CoroutineTrace.lazy call runs once per field and later reads return the same object;
     * touching any one field initialises all of them.
     */
    public static final LazyValue lazyAlpha = CoroutineTrace.lazy(DiModuleBlock.alpha);
    public static final LazyValue lazyOmega = CoroutineTrace.lazy(DiModuleBlock.omega);
    public static final LazyValue lazyChi = CoroutineTrace.lazy(DiModuleBlock.chi);
    public static final LazyValue lazyRho = CoroutineTrace.lazy(DiModuleBlock.rho);
    public static final LazyValue lazyZeta = CoroutineTrace.lazy(DiModuleBlock.zeta);
    public static final LazyValue lazyEta = CoroutineTrace.lazy(DiModuleBlock.eta);
    public static final LazyValue lazyDelta = CoroutineTrace.lazy(DiModuleBlock.delta);
    public static final LazyValue lazyNu = CoroutineTrace.lazy(DiModuleBlock.nu);
    public static final LazyValue lazyLambda = CoroutineTrace.lazy(DiModuleBlock.lambda);
    public static final LazyValue lazySigma = CoroutineTrace.lazy(DiModuleBlock.sigma);
    public static final LazyValue lazyTheta = CoroutineTrace.lazy(DiModuleBlock.theta);
    public static final LazyValue lazyPhi = CoroutineTrace.lazy(DiModuleBlock.phi);
    public static final LazyValue lazyPsi = CoroutineTrace.lazy(DiModuleBlock.psi);
    public static final LazyValue lazyTau = CoroutineTrace.lazy(DiModuleBlock.tau);
    public static final LazyValue lazyIota = CoroutineTrace.lazy(DiModuleBlock.iota);
    public static final LazyValue lazyBeta = CoroutineTrace.lazy(DiModuleBlock.beta);
    public static final LazyValue lazyUpsilon = CoroutineTrace.lazy(DiModuleBlock.upsilon);
    public static final LazyValue lazyEpsilon = CoroutineTrace.lazy(DiModuleBlock.epsilon);
    public static final LazyValue lazyGamma = CoroutineTrace.lazy(DiModuleBlock.gamma);
    public static final LazyValue lazyKappa = CoroutineTrace.lazy(DiModuleBlock.kappa);
    public static final LazyValue lazyMu = CoroutineTrace.lazy(DiModuleBlock.mu);
    public static final LazyValue lazyXi = CoroutineTrace.lazy(DiModuleBlock.xi);
    public static final LazyValue lazyOmicron = CoroutineTrace.lazy(DiModuleBlock.omicron);
    /**
     * An exception from any initialiser, this last one included, fails class initialisation, and
     * later uses of the class then raise NoClassDefFoundError.
     */
    public static final LazyValue lazyPi = CoroutineTrace.lazy(DiModuleBlock.pi);
}
