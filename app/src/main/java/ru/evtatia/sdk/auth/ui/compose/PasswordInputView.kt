/*
 * Renders a single-line password field by handing everything to TextInputView with a password
 * keyboard type. One flag, isPasswordVisible, chooses both the masking and the icon, while the
 * caller owns the text and receives each edit through onTextChange.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import ru.evtatia.sdk.guiCompose.R
import ru.evtatia.sdk.guiCompose.views.form.ActionOptions
import ru.evtatia.sdk.guiCompose.views.form.TextInputView

/**
 * The function holds no visibility state of its own, so the icon and masking only change when the
 * caller passes a new isPasswordVisible.
 */
@Composable
fun PasswordInputView(
    text: String,
    modifier: Modifier = Modifier,
    label: String? = null,
    hint: String? = null,
    error: String? = null,
    supportingText: String? = null,
    isEnabled: Boolean = true,
    isPasswordVisible: Boolean = false,
    onTextChange: (String) -> Unit,
    onAction: () -> Unit = {},
) {

    // Masking only changes what is drawn, so onTextChange still receives the unmasked text.
    val visualTransformation: VisualTransformation = if (isPasswordVisible) {
        VisualTransformation.None
    } else {
        PasswordVisualTransformation()
    }

    val icon = if (isPasswordVisible) {
        painterResource(R.drawable.ic_show_m)
    } else {
        painterResource(R.drawable.ic_hide_m)
    }

    // The action icon is shown only while the field has text.
    val action = ActionOptions(
        icon,
        remember(onAction) {
            { onAction() }
        },
        remember(text) {
            { text.isNotEmpty() }
        }
    )

    // The action built above is handed over together with the chosen transformation.
    TextInputView(
        value = text,
        onValueChange = onTextChange,
        modifier = modifier,
        label = label,
        hint = hint,
        error = error,
        supportingText = supportingText,
        action = action,
        enabled = isEnabled,
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
        ),
        singleLine = true
    )
}
