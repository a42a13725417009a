/*
 * Two distinct shared instances of a StepBase subtype with no members.
 */
package payment.spay;

public final class StepGroupA extends StepBase {
    public static final StepGroupA FIRST = new StepGroupA();
    public static final StepGroupA SECOND = new StepGroupA();
}
