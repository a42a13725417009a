package app.flow.result;

import android.os.Parcelable;

/**
 * Empty Parcelable base type for models.
 */
public abstract class StripeParcelableModel implements Parcelable
{
}
