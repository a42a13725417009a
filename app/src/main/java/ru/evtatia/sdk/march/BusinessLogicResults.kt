package ru.evtatia.sdk.march

/**
 * The answers of a business logic to an action: the next state, and at most one command to run
 * and one effect to show.
 */

/** Only a new state (or the same one): nothing to run, nothing to show. */
fun <S, A, E> just(state: S): Triple<S, Command<*, A>?, E?> = Triple(state, null, null)

/** A new state and a command whose result comes back as the next action. */
fun <S, A, E> with(state: S, command: Command<*, A>): Triple<S, Command<*, A>?, E?> = Triple(state, command, null)

/** A new state and a one-off effect for the screen. */
fun <S, A, E : Any> with(state: S, effect: E): Triple<S, Command<*, A>?, E?> = Triple(state, null, effect)
