package viewmodel

import Nk.DependencyScope
import Lk.Qualifier
import Ak.ExtrasSupplier
import app.city.ui2.ProviderLambda

import androidx.lifecycle.u0_2
import androidx.lifecycle.y0_2

import j2.c_2

import kotlin.reflect.KClass

/**
 * Qualifier may be null, and a null extrasProducer still pairs with the creation extras.
 */
class ScopedViewModelFactory(
    val modelClass: KClass<out u0_2>,
    val scope: DependencyScope,
    val qualifier: Qualifier?,
    val extrasProducer: (() -> Any?)?
) : y0_2 {
    // Resolves the view model from the scope, handing the creation extras to the parameter producer.
    override fun <T : u0_2> create(modelClass: Class<T>, extras: c_2): T {
        // The class argument passed in is ignored; lookup always uses the constructor's
        // modelClass, so the cast to T assumes both agree.
        return scope.get(
            qualifier,
            this.modelClass,
            ProviderLambda(ExtrasSupplier(this.extrasProducer, extras), 17)
        ) as T
    }
}
