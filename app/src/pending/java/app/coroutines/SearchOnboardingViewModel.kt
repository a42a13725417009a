/*
 * Routes a flow lambda's collector and argument to the body picked by caseIndex: indexes 5 and 3
 * spread an array argument into a captured holder or function and emit the result, 4 and 2 emit
 * everything from a derived flow, 1 and 0 emit search objects, and any other index delegates to
 * BackPressHandler.
 */
package app.coroutines

import callback.BackPressHandler
import callback.CallbackHolder
import events.EventRequest
import events.EventScope
import hint.SearchHintReceiver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach
import receiver.SearchUiReceiver
import repository.SearchRepository
import repository.SearchScope
import search.SearchStore

/**
 * Shared suspend body of several flow lambdas; [caseIndex] selects which body runs
 * and [captured] holds the value that body closes over.
 */
class SearchOnboardingViewModel(
    private val caseIndex: Int,
    private val captured: Any?,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(collector: Any?, argument: Any?): Any? = when (caseIndex) {
        5 -> {
            val holder = captured as CallbackHolder
            // The array needs at least six elements; a shorter one throws
            // ArrayIndexOutOfBoundsException before anything is emitted.
            val args = argument as Array<Any?>
            (collector as FlowCollector<Any?>).emit(
                holder.transform(args[0], args[1], args[2], args[3], args[4], args[5])
            )
        }
        4 -> {
            val transform = captured as (Any?) -> Flow<Any?>
            (collector as FlowCollector<Any?>).emitAll(transform(argument))
        }
        3 -> {
            // Only the first five array elements are passed on, and any further elements are
            // ignored.
            val function = captured as (Any?, Any?, Any?, Any?, Any?) -> Any?
            val args = argument as Array<Any?>
            (collector as FlowCollector<Any?>).emit(
                function(
                    args[0],
                    args[1],
                    args[2],
                    args[3],
                    args[4],
                )
            )
        }
        2 -> {
            val repository = captured as SearchRepository
            // The scope is searched and loaded, and its updates flow is forwarded value by value
            // until it completes.
            val input = argument as SearchScope
            (collector as FlowCollector<Any?>).emitAll(repository.search(input).load().updates)
        }
        1 -> {
            val store = captured as SearchPager
            val scope = argument as SearchFilterForm
            // onEach is lazy, so the PageEventAction callback runs only once the events flow
            // inside SearchForm is collected.
            val events = scope.source.events.onEach(PageEventAction(2, null))
            (collector as FlowCollector<Any?>).emit(
                SearchForm(
                    events,
                    SearchUiReceiver(store, store.scope),
                    SearchHintReceiver(scope.source),
                    SearchState.DEFAULT,
                )
            )
        }
        0 -> {
            val store = captured as SearchStore
            val requestBody = argument as SearchForm
            (collector as FlowCollector<Any?>).emit(ClusterBus(store, requestBody))
        }
        else -> {
            val function = captured as BackPressHandler
            // Unlike the other branches, this one emits nothing itself and returns whatever
            // BackPressHandler.handle returns.
            BackPressHandler.handle(function, collector as EventScope, argument as EventRequest)
        }
    }
}
