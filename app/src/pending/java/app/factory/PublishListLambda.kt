/*
 * Runs as a coroutine body that takes the list held by a Success result and passes it to the
 * owning view model's productsState.k, with an empty list in place of a null value. create binds a
 * fresh instance to the same owner and source, and invoke builds one that way and runs its body at
 * once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.factory

import app.result.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class PublishListLambda(

    val owner: ProductListViewModel,

    val source: Success<*>,

    completion: Continuation<Any?>?

) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>):
            Continuation<Unit> {

        return PublishListLambda(
            owner,
            source,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {

        return (
                create(p1 as CoroutineScope, p2 as Continuation<*>)
                        as PublishListLambda
                ).invokeSuspend(
                Result.success(Unit)
            )
    }

    override fun invokeSuspend(
        result: Result<Any?>

    ): Any? {

        // A failed result throws here, before any state is touched.
        result.getOrThrow()

        val productsState =
            owner.productsState


        // A value that is not a List fails the cast, so only a list or null gets past this point.
        val list =
            source.value

                    as List<*>?

        productsState.k(
            list ?: emptyList<Any?>()
        )

        return Unit
    }
}
