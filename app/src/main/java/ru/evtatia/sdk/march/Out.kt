package ru.evtatia.sdk.march

/**
 * What a feature does next: the [state] it is in, the inputs that race to produce its next action
 * (the first one to answer wins, the others are cancelled) and the outputs that run to their end.
 */
class Out<out S, A>(val state: S, build: Builder<S, A>.() -> Unit) {

    internal val inputs: List<suspend () -> A>
    internal val outputs: List<suspend () -> Unit>

    init {
        val builder = Builder<S, A>(state).apply(build)
        inputs = builder.inputs
        outputs = builder.outputs
    }

    class Builder<S, A>(val state: S) {
        internal val inputs = mutableListOf<suspend () -> A>()
        internal val outputs = mutableListOf<suspend () -> Unit>()
    }
}

/** Adds a source of the feature's next action, e.g. showing the state and waiting for the user. */
fun <S, A> Out.Builder<S, A>.input(block: suspend () -> A) {
    inputs += block
}

/** Adds a job that runs to its end without producing an action, e.g. showing an effect. */
fun <S, A> Out.Builder<S, A>.output(block: suspend () -> Unit) {
    outputs += block
}

/** [first], or else the first action after it that [passOver] does not take: actions that must not end a running request. */
suspend fun <A> nextActionPassingOver(first: A, next: suspend () -> A, passOver: (A) -> Boolean): A {
    var action = first
    while (passOver(action)) action = next()
    return action
}
