/*
 * Abstract Parcelable base that declares nothing, so subclasses supply all parcel handling.
 */
package app.payment.model;

import android.os.Parcelable;

public abstract class PaymentModel implements Parcelable {}
