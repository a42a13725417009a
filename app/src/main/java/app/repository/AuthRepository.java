/*
 * Reads the stored token and returns an OperationResult. The result is Success with the token when
 * it is non-null and non-empty, and otherwise Failure2 with "Token not found". An Exception thrown
 * by token storage is returned as a Failure2 holding that exception instead of propagating.
 */
package app.repository;

import api.AuthApi;
import app.billing.Failure2;
import app.billing.OperationResult;
import app.billing.Success;
import smscode.SmsCodePreferences;
import storage.TokenStorage;

public final class AuthRepository {
    public final AuthApi api;
    public final TokenStorage tokenStorage;
    public final SmsCodePreferences deviceInfo;

    public AuthRepository(AuthApi authStore, TokenStorage tokenStorage, SmsCodePreferences logger) {
        this.api = authStore;
        this.tokenStorage = tokenStorage;
        this.deviceInfo = logger;
    }

    public final OperationResult fetchToken() {
        String token;
        Object failure;

        try {
            token = this.tokenStorage.getToken();
            String s = token != null ? token : "";
            // An empty string counts as missing, so a stored "" yields the not-found failure
            // rather than Success("").
            if (s.length() <= 0) {
                token = null;
            }

            failure = token != null ? new Success(token) : new Failure2(new Throwable("Token not found"));
        } catch (Exception exception) {
            failure = new Failure2(exception);
        }

        return (OperationResult) failure;
    }
}
