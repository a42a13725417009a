/*
 * Four distinct shared instances, FIRST through FOURTH, of a StepBase subtype that declares no
 * members.
 */
package payment.spay;

public final class StepGroupB extends StepBase {
    public static final StepGroupB FIRST = new StepGroupB();
    public static final StepGroupB SECOND = new StepGroupB();
    public static final StepGroupB THIRD = new StepGroupB();
    public static final StepGroupB FOURTH = new StepGroupB();
}
