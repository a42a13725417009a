package app.flow.result;

import android.os.Parcelable;

import parcel2.UiType;

/**
 * Parcelable result that exposes the UI type first shown (its source) and its route metadata.
 */
public abstract class StripeResult implements Parcelable
{
    public abstract UiType getSource();
    
    public abstract CreateRouteState getMetadata();
}
