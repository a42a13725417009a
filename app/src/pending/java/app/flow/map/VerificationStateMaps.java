/*
 * Builds two int arrays once, at class initialization. Each array is indexed by enum ordinal and
 * maps each listed VerificationState or ConsentType constant to a case number counted from 1.
 * Slots for unlisted constants stay 0. A NoSuchFieldError from a constant missing at runtime is
 * swallowed, so that slot stays 0 and class initialization does not fail.
 */
package app.flow.map;

import app.consent.ConsentType;
import app.verification.VerificationState;

// Ordinal lookup tables for switch statements over VerificationState and ConsentType.
public abstract class VerificationStateMaps {
    public static final int[] $SwitchMap$app$verification$VerificationState;
    public static final int[] $SwitchMap$app$consent$ConsentType;

    static {
        // Sized from values() so every ordinal has a slot; for example, Verified gets 1 and Error
        // gets 5.
        int[] verificationStates = new int[VerificationState.values().length];
        try {
            verificationStates[VerificationState.Verified.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            verificationStates[VerificationState.NeedsVerification.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            verificationStates[VerificationState.VerificationStarted.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            verificationStates[VerificationState.SignedOut.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            verificationStates[VerificationState.Error.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$verification$VerificationState = verificationStates;
        // Same scheme: Checkbox maps to 1 and ImpliedWithPrefilledEmail maps to 5.
        int[] consentTypes = new int[ConsentType.values().length];
        try {
            consentTypes[ConsentType.Checkbox.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            consentTypes[ConsentType.CheckboxWithPrefilledEmail.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            consentTypes[ConsentType.CheckboxWithPrefilledEmailAndPhone.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            consentTypes[ConsentType.Implied.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            consentTypes[ConsentType.ImpliedWithPrefilledEmail.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$consent$ConsentType = consentTypes;
    }
}
