/*
 * Four shared instances, FIRST to FOURTH, of a member-free StepBase subtype, told apart only by
 * reference.
 */
package payment.spay;

public final class StepGroupC extends StepBase {
    public static final StepGroupC FIRST = new StepGroupC();
    public static final StepGroupC SECOND = new StepGroupC();
    public static final StepGroupC THIRD = new StepGroupC();
    public static final StepGroupC FOURTH = new StepGroupC();
}
