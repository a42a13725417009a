/*
 * Contract for turning a JSON object into a FraudPayload, which may throw JSONException.
 */
package app.route.response;

import fraud.FraudPayload;

import org.json.JSONException;
import org.json.JSONObject;

public interface RouteRefreshResponseParser {
    FraudPayload parse(JSONObject json) throws JSONException;
}
