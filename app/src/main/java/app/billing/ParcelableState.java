/*
 * Abstract Parcelable base with no members; subclasses must supply the parceling methods
 * themselves.
 */
package app.billing;

import android.os.Parcelable;

public abstract class ParcelableState implements Parcelable {}
