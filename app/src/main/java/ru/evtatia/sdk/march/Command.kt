package ru.evtatia.sdk.march

/**
 * A side effect that a feature asks for: its executor produces a result of type [R], and
 * [transform] turns that result into the feature's next action.
 */
interface Command<R, ACTION> {
    val transform: (R) -> ACTION
}
