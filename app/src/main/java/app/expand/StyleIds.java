/*
 * Holds a fixed array of eleven int values as a shared static constant.
 */
package app.expand;

public abstract class StyleIds {
    public static final int[] styleableIds = new int[]{2130968576, 2130968642, 2130968925, 2130968927, 2130969049, 2130969058, 2130969059, 2130969223, 2130969224, 2130969225, 2130969972};
}
