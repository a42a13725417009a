/*
 * Final subclass of PaymentMethod2 that passes tag number, tag class and octet source to the
 * superclass unchanged.
 */
package codec;

import app.coroutines.BottomNavController;

public final class BindingImplBase
    extends PaymentMethod2
{
    public BindingImplBase(int tagNo, int tagClass, BottomNavController octets)
    {
        super(tagNo, tagClass, octets);
    }
}
