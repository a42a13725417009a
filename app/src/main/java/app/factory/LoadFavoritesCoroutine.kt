/*
 * Asks the view model to load products, forcing a refresh only when the current list is null or
 * empty.
 */
package app.factory

import com.nordator.app.presentation.screens.main.favorites.HomeFavoritesFragment

suspend fun HomeFavoritesFragment.loadFavorites() {

    val data = viewModel.productsState.value

    val refresh = data.isNullOrEmpty()

    viewModel.loadProducts(refresh)
}
