/*
 * Parcelable base holding one boolean set at construction; subclasses supply the Parcelable
 * methods.
 */
package app.payment2;

import android.os.Parcelable;

public abstract class PaymentFlagBase implements Parcelable {

    public final boolean standard;

    public PaymentFlagBase(boolean standard) {
        this.standard = standard;
    }
}
