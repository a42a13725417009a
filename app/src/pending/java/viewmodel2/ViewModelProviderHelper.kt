/*
 * Returns the ViewModel stored under a key when it has the requested class, letting an
 * OnRequeryFactory see the reused instance. Otherwise it builds one through the factory, stores it
 * under the key and returns it.
 */
package viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass
import viewmodelkeys.ViewModelKey

internal class ViewModelProviderHelper(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: CreationExtras,
) {
    fun <T : ViewModel> getOrCreateViewModel(key: String, modelClass: KClass<T>): T {
        val viewModel = store[key]
        // isInstance is false for null, so the !! below cannot fail.
        if (modelClass.isInstance(viewModel)) {
            if (factory is ViewModelProvider.OnRequeryFactory) {
                factory.onRequery(viewModel!!)
            }
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }

        val newViewModel = run {
            // A copy of the extras, plus the key under ViewModelKey, keeps the shared extras
            // unchanged.
            val factoryExtras = MutableCreationExtras(extras).apply {
                this.extras[ViewModelKey] = key
            }

            // Factories lacking the newer create overloads throw AbstractMethodError, so the
            // KClass form falls back to Class with extras, then to Class alone.
            try {
                factory.create(modelClass, factoryExtras)
            } catch (e: AbstractMethodError) {
                try {
                    @Suppress("DEPRECATION")
                    factory.create(modelClass.java, factoryExtras)
                } catch (e: AbstractMethodError) {
                    @Suppress("DEPRECATION")
                    factory.create(modelClass.java)
                }
            }
        }
        // Replaces any previous view model under this key and clears the old one.
        store.put(key, newViewModel)

        @Suppress("UNCHECKED_CAST")
        return newViewModel as T
    }
}
