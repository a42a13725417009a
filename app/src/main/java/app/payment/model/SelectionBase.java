/*
 * Abstract Parcelable selection that subclasses must be able to describe as text for a Context and
 * check for validity.
 */
package app.payment.model;

import android.content.Context;
import android.os.Parcelable;

public abstract class SelectionBase implements Parcelable {
    public abstract String describe(Context context, String label, boolean firstFlag, boolean secondFlag);
    public abstract boolean isValid();
}
