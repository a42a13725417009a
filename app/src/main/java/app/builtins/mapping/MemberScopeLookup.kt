/*
 * Binds a name and an integer mode into a Function1 that, applied to a member scope, returns that
 * name's contributed functions or variables from it.
 */
package app.builtins.mapping

import kotlin.jvm.functions.Function1
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class MemberScopeLookup(
    private val name: Name,
    private val mode: Int
) : Function1<MemberScope, Any?> {

    override fun invoke(scope: MemberScope): Any? {
        // Mode 0 looks the name up with FROM_BUILTINS. Any other value uses
        // WHEN_GET_SUPER_MEMBERS.
        return when (mode) {
            // Mode 0 returns functions and any other mode, such as 1, returns variables, so
            // callers must cast the untyped result by the mode they chose.
            0 -> scope.getContributedFunctions(name, NoLookupLocation.FROM_BUILTINS)
            else -> scope.getContributedVariables(name, NoLookupLocation.WHEN_GET_SUPER_MEMBERS)
        }
    }
}
