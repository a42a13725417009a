/*
 * Two shared SwitchProvider constants, created once at class load with arguments 1 and 2.
 */
package factory;

import providers2.SwitchProvider;

public abstract class Presets {
    public static final SwitchProvider presetOne = new SwitchProvider(1);
    public static final SwitchProvider presetTwo = new SwitchProvider(2);
}
