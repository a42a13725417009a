package app.repository

import app.billing.OperationResult
import com.nordator.app.network.data.store.response.ProductFull
import app.result.Success

/** Saves the product page's product as a favourite (ToggleSavedState, the page's star): the count saved, -1 without a product. */
class InsertProductsQuery(private val repository: DataRepository, private val product: ProductFull?) {
    suspend operator fun invoke(): OperationResult {
        val result = (repository as StoreRepository).insertProducts(product ?: return Success(-1))
        return if (result is Success) Success(1) else result
    }
}

/** Takes the product page's product out of the favourites (ToggleSavedState): the count taken out, -1 without a product. */
class SaveProductFullQuery(private val repository: DataRepository, private val product: ProductFull?) {
    suspend operator fun invoke(): OperationResult {
        return (repository as StoreRepository).deleteFavourite(product?.id ?: return Success(-1))
    }
}
