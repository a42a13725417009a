package ru.evtatia.sdk.march

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * What a feature's business logic may call: [showState] publishes a state and waits for the next
 * action of the screen, [showEffect] hands a one-off effect to the screen, [source] waits for the
 * next action without showing anything.
 */
class RuntimeViewModelDependencies<S, A, E>(
    val showState: suspend (S) -> A,
    val showEffect: suspend (E) -> Unit,
    val source: suspend () -> A,
)

/**
 * Runs one feature: starts from the [Out] that [initial] builds, waits for the first action of its
 * inputs, hands state and action to the business logic and goes on with the [Out] that it answers.
 * An exception of a step goes to [exceptions] and the feature waits for the next action.
 */
class RuntimeViewModel<S, A, E>(
    val featureName: String,
    initial: RuntimeViewModelDependencies<S, A, E>.() -> Out<S, A>,
    businessLogic: RuntimeViewModelDependencies<S, A, E>.() -> (S, A) -> Out<S, A>,
) : ViewModel() {

    private val actions = Channel<A>(Channel.UNLIMITED)
    private val effectChannel = Channel<E>(Channel.UNLIMITED)
    private val stateFlow = MutableSharedFlow<S>(replay = 1)
    private val exceptionFlow = MutableSharedFlow<Throwable>(extraBufferCapacity = 16)

    val states: Flow<S> = stateFlow
    val effects: Flow<E> = effectChannel.receiveAsFlow()
    val exceptions: Flow<Throwable> = exceptionFlow

    init {
        val dependencies = RuntimeViewModelDependencies<S, A, E>(
            showState = { state -> stateFlow.emit(state); actions.receive() },
            showEffect = { effect -> effectChannel.send(effect) },
            source = { actions.receive() },
        )
        val logic = dependencies.businessLogic()
        viewModelScope.launch {
            var out = dependencies.initial()
            while (true) {
                out.outputs.forEach { output ->
                    launch {
                        try {
                            output()
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            exceptionFlow.emit(e)
                        }
                    }
                }
                val action = try {
                    if (out.inputs.isEmpty()) actions.receive()
                    else out.inputs.map { input -> flow { emit(input()) } }.merge().first()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    exceptionFlow.emit(e)
                    actions.receive()
                }
                out = try {
                    logic(out.state, action)
                } catch (e: Exception) {
                    exceptionFlow.emit(e)
                    Out(out.state) { input { actions.receive() } }
                }
            }
        }
    }

    /** Hands an action of the screen to the feature. */
    fun handleAction(action: A) {
        actions.trySend(action)
    }
}
