package app.flow.result;

/**
 * Empty model base that inherits Parcelable support.
 */
public abstract class StripeBaseModel extends StripeParcelableModel
{
}
