/*
 * On construction, creates a root DependencyScope, records the companion's shared rootQualifier in
 * qualifiers and registers the root scope in scopes under _root_, so each registry starts with one
 * scope.
 */
package app.scope

import di.ResourceKey
import qualifier.Qualifier
import scoping.DependencyScope
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

class KoinScopeRegistry(val _koin: ResourceKey) {
    companion object {
        val rootQualifier: Qualifier =
            Qualifier()
    }

    val qualifiers = HashSet<Qualifier>()
    val scopes = ConcurrentHashMap<String, DependencyScope>()

    val rootScope: DependencyScope

    init {
        rootScope = DependencyScope(rootQualifier, _koin)
        qualifiers.add(rootQualifier)
        scopes["_root_"] = rootScope
    }
}
