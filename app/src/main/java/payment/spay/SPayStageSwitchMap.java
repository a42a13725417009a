/*
 * Table from an SPayStage ordinal to a small case number: SandboxRealBankApp gives 1,
 * SandBoxWithoutBankApp gives 2, and every other stage gives 0.
 */
package payment.spay;

import spay.sdk.api.SPayStage;

public abstract class SPayStageSwitchMap {
    // Maps SPayStage ordinals to switch case labels
    public static final int[] $SwitchMap$spay$sdk$api$SPayStage;

    static {
        int[] map = new int[SPayStage.values().length];
        // Each lookup sits in its own try. A constant missing from the SPayStage present at run
        // time then leaves its slot at 0 instead of failing class initialization.
        try {
            map[SPayStage.SandboxRealBankApp.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[SPayStage.SandBoxWithoutBankApp.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$spay$sdk$api$SPayStage = map;
    }
}
