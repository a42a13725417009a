/*
 * Parcelable base that requires subclasses to supply a sheet config and a size.
 */
package payments;

import android.os.Parcelable;

public abstract class ParcelableModel implements Parcelable {

    public abstract sheet.Config getConfig();

    public abstract int getSize();

}
