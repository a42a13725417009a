/*
 * Parcelable base whose subclasses must report their TargetType.
 */
package app.dropdown;

import android.os.Parcelable;

public abstract class ParcelableTarget implements Parcelable {
    public abstract TargetType getTarget();
}
