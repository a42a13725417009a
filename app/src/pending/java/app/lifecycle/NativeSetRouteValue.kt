/*
 * Holds the routes together with their native alternatives. Its equality is written by hand: two
 * instances are equal only when their runtime classes match and both lists are equal, and hashCode
 * combines the same two lists.
 */
package app.lifecycle

class NativeSetRouteValue(
    val routes: List<NavigationRoute>,
    val nativeAlternatives: List<NavigationRouteAlternative>
) : BaseState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means an instance is never equal to an instance of a subclass.
        if (javaClass != other?.javaClass) return false

        other as NativeSetRouteValue

        if (routes != other.routes) return false
        if (nativeAlternatives != other.nativeAlternatives) return false

        return true
    }

    override fun hashCode(): Int {
        var result = routes.hashCode()
        // Each field is folded in with the multiplier 31, so equal lists always give equal hashes.
        result = 31 * result + nativeAlternatives.hashCode()
        return result
    }

    override fun toString(): String {
        return "NativeSetRouteValue(routes=$routes, nativeAlternatives=$nativeAlternatives)"
    }
}
