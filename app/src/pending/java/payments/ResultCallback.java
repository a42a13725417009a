/*
 * Callback that receives either an ApiException2 event or a FraudPayload result.
 */
package payments;

public interface ResultCallback {
    void onEvent(api.error.ApiException2 apiException2);

    void onResult(fraud.FraudPayload fraudPayload);
}
