/*
 * Ordinal-to-case table for switches on AddressField: AdministrativeArea maps to 1, PostalCode to
 * 2, and any other constant stays 0.
 */
package app.address;

public abstract class AddressFieldMap {
    public static final int[] $SwitchMap$app$address$AddressField;

    static {
        int[] mapping = new int[AddressField.values().length];
        try {
            mapping[AddressField.AdministrativeArea.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AddressField.PostalCode.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$address$AddressField = mapping;
    }
}
