/*
 * Base for API results that keeps an int code, leaves the message and response to subclasses, and
 * is also a FraudPayload.
 */
package payments;

import model.ParcelableItemF;

public abstract class ApiResultBase implements fraud.FraudPayload {
    public final int code;

    public abstract String getMessage();

    public abstract ParcelableItemF getResponse();

    public ApiResultBase(int code) {
        this.code = code;
    }
}
