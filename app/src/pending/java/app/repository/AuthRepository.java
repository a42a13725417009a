package app.repository;

import api.AuthApi;
import app.smscode.DeviceInfo;
import result.Failure2;
import result.Result2;
import result.Success;
import storage.TokenStorage;

public final class AuthRepository {
    public final AuthApi authStore;
    public final TokenStorage tokenStorage;
    public final DeviceInfo logger;

    public AuthRepository(AuthApi authStore, TokenStorage tokenStorage, DeviceInfo logger) {
        this.authStore = authStore;
        this.tokenStorage = tokenStorage;
        this.logger = logger;
    }

    /**
     * Returns Success with the stored token, or Failure2 when it is missing or reading it throws.
     */
    public final Result2 fetchToken() {
        String token;
        Object failure;

        try {
            token = this.tokenStorage.getToken();
            // Null and empty strings are both treated as no token.
            String s = token != null ? token : "";
            if (s.length() <= 0) {
                token = null;
            }

            failure = token != null ? new Success(token) : new Failure2(new Throwable("Token not found"));
        } catch (Exception exception) {
            failure = new Failure2(exception);
        }

        return (Result2) failure;
    }
}
