/*
 * Produces, only when invoked, a message naming the leg, its index, the current route id and a
 * suffix.
 */
package app.lifecycle

import routes.CacheableItem

class LegUpdateLambda(
    val legId: String,
    val legIndex: Int,
    val routeHolder: EventSink,
    val suffix: String,
) : kotlin.jvm.internal.Lambda<Any>(0), kotlin.jvm.functions.Function0<Any> {

    override fun invoke(): Any {
        val builder = StringBuilder("update to new leg ").append(this.legId).append(". Leg index: ").append(this.legIndex).append(", route id: ")
        // The route is read at invoke time, not at construction; a null route appends the text
        // null.
        val route: CacheableItem? = this.routeHolder.currentRoute
        return builder.append(route?.id).append(" + ").append(this.suffix).toString()
    }
}
