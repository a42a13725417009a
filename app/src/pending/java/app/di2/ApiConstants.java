package app.di2;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import lazyvalue.LazyValue;
import trace.CoroutineTrace;

/**
 * Holds shared network settings and lazily created DI entries.
 */
public abstract class ApiConstants {
    /**
     * This is read once when the class is initialised. Changing HostConfig.useRegionalHost
     * afterwards does not affect baseUrl. The system property nordator.backend.url, when set, wins:
     * it points the app at the backend stand-in on this machine (README, "Backend stand-in").
     */
    public static final String baseUrl = System.getProperty("nordator.backend.url",
            HostConfig.useRegionalHost ? "https://regional.tours.example/api/" : "https://tours.example/api/");
    /**
     * Each entry wraps a DiModuleBlock field in a LazyValue. The field is read when this class
     * loads, so DiModuleBlock must already have its fields set by then.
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
    public static final LazyValue lazyPi = CoroutineTrace.lazy(DiModuleBlock.pi);

    /**
     * Each call builds a new client with its own connection pool. Callers that want the pool
     * shared should keep and reuse one instance.
     */
    public static final OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // The read, write and connect timeouts are all 30 seconds. A request with a slow server
        // can therefore wait up to about 30 seconds at each stage before failing.
        builder.readTimeout(30L, timeUnit);
        builder.writeTimeout(30L, timeUnit);
        builder.connectTimeout(30L, timeUnit);
        // The ScreenshotHost interceptor runs on every request made by this client.
        builder.addInterceptor(new ScreenshotHost());
        return builder.build();
    }
}
