/*
 * Holds three int arrays of attribute ids grouped for styleable lookups; callers read entries by
 * position within each array.
 */
package payments;

/** Attribute id arrays for styleable lookups. */
public abstract class StyleableAttrs {
    public static final int[] ATTRS_PRIMARY = new int[]{2130970370, 2130970371, 2130970372};
    public static final int[] ATTRS_SECONDARY = new int[]{16844100, 2130968791, 2130968794, 2130968795};
    public static final int[] ATTRS_TERTIARY = new int[]{2130969082, 2130969083};
}
