package payment.spay

/** The base of the pay flow's step groups (StepGroupA, StepGroupB, StepGroupC). */
abstract class StepBase
