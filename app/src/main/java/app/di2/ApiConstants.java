package app.di2;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.koin.core.module.Module;

/**
 * Holds shared network settings and lazily created DI entries.
 */
public abstract class ApiConstants {
    /** The checkout activity's Koin module (its countdown, the booking form's and the payment step's view models), loaded on its create. */
    public static final Module setting05 = com.nordator.app.core.AppModulesKt.getCheckoutActivityModule();
    /** The booking form's Koin module, loaded when it starts (empty); both are unloaded with the activity. */
    public static final Module setting06 = com.nordator.app.core.AppModulesKt.getBookingFormModule();

    /**
     * This is read once when the class is initialised. Changing AnalyticsTracker.isInitialized
     * afterwards does not affect baseUrl. The system property nordator.backend.url, when set, wins:
     * it points the app at the backend stand-in on this machine (README, "Backend stand-in").
     */
    public static final String baseUrl = System.getProperty("nordator.backend.url",
            AnalyticsTracker.Companion.isInitialized() ? "https://regional.tours.example/api/" : "https://tours.example/api/");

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
        // The HeaderInterceptor runs on every request made by this client.
        builder.addInterceptor(new HeaderInterceptor());
        return builder.build();
    }
}
