/*
 * Two factories turn plain values into RowScope button content. One is for the pay button, and the
 * other is for a saved payment method row with edit and remove actions.
 */
package app.payment.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.model.SavedMethod
import app.savedrow.SavedMethodRowContent
import app.savedrow.SavedRowInteractor
import app.savedrow.SavedRowState

/**
 * The argument order changes here: PayButtonContent receives label, brand, enabled, onClick.
 */
internal val ButtonLambda = { brand: CardBrand, label: String, onClick: () -> Unit, enabled: Boolean ->
    val content: @Composable RowScope.() -> Unit = {
        PayButtonContent(label, brand, enabled, onClick)
    }
    content
}

/**
 * rowState is read inside the composable, so changes to editing or processing recompose the row.
 * Edit and remove clicks are forwarded to the interactor.
 */
private val SavedRowButtonLambda = { enabled: Boolean, savedMethod: SavedMethod, rowState: MutableState<SavedRowState>, interactor: SavedRowInteractor ->
    val content: @Composable RowScope.() -> Unit = {
        SavedMethodRowContent(
            enabled,
            rowState.value.isEditing,
            savedMethod.isModifiable,
            rowState.value.isProcessing,
            savedMethod,
            { interactor.onEditClick() },
            { interactor.onRemoveClick() },
        )
    }
    content
}
