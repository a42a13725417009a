/*
 * Abstract Parcelable base whose subclasses must supply an int through getCode.
 */
package app.ui;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {
    public abstract int getCode();
}
