/*
 * Declares a read-only contract for a session's token, state and descriptive data, with no methods
 * that change it.
 */
package app.auth;

import app.payment.model.SelectionBase;
import app.session.AuthState;
import app.session.GooglePayToken;

public interface AuthSession {
    SelectionBase getDisplayInfo();
    String getToken();
    AuthState getAuthState();
    GooglePayToken getMode();
    String getType();
}
