/*
 * Stateless SheetValue predicate that accepts every sheet value by returning true.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.bottomsheet

import androidx.compose.material3.SheetValue

object ReturnTrueLambda : (SheetValue) -> Boolean {
    override fun invoke(it: SheetValue): Boolean {
        return true
    }
}
