package app.flow.result;

import android.os.Parcelable;

import parcel2.Source;

/**
 * Parcelable result that exposes its source and route metadata.
 */
public abstract class StripeResult implements Parcelable
{
    public abstract Source getSource();
    
    public abstract CreateRouteState getMetadata();
}
