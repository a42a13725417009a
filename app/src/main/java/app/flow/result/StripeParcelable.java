package app.flow.result;

import android.os.Parcelable;

/**
 * Empty Parcelable base type for subclasses.
 */
public abstract class StripeParcelable implements Parcelable
{
}
