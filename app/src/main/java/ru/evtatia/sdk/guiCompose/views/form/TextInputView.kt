package ru.evtatia.sdk.guiCompose.views.form

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.VisualTransformation

import kotlinx.coroutines.launch

import ru.evtatia.sdk.guiCompose.theme.YooTheme

/** The trailing icon of a [TextInputView]: drawn while [isVisible] holds, [onClick] on a tap. */
class ActionOptions(
    val icon: Painter,
    val onClick: () -> Unit,
    val isVisible: () -> Boolean
)

/**
 * A text field with a floating [label], a [hint] while empty, and under it the [error] (which
 * also marks the field) or else the [supportingText]. A focused field scrolls itself into view;
 * [focused] asks for the focus when the field first shows.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TextInputView(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    hint: String? = null,
    error: String? = null,
    supportingText: String? = null,
    action: ActionOptions? = null,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    focused: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None
) {
    val focusRequester = remember { FocusRequester() }
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val scope = rememberCoroutineScope()
    val colors = YooTheme.colors
    Column(modifier = modifier) {
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .testTag("TextInput.field")
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .bringIntoViewRequester(bringIntoViewRequester)
                .onFocusChanged { state ->
                    if (state.isFocused) scope.launch { bringIntoViewRequester.bringIntoView() }
                },
            enabled = enabled,
            textStyle = YooTheme.typography.body,
            label = label?.let { { Text(text = it) } },
            placeholder = hint?.let { { Text(text = it) } },
            trailingIcon = action?.takeIf { it.isVisible() }?.let { options ->
                {
                    IconButton(onClick = options.onClick, modifier = Modifier.testTag("TextInput.action")) {
                        Icon(painter = options.icon, contentDescription = null)
                    }
                }
            },
            isError = error != null,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            singleLine = singleLine,
            colors = TextFieldDefaults.textFieldColors(
                textColor = colors.type.primary,
                disabledTextColor = colors.type.disable,
                backgroundColor = colors.background.ghost,
                cursorColor = colors.theme.tint,
                errorCursorColor = colors.type.alert,
                focusedIndicatorColor = colors.theme.tint,
                unfocusedIndicatorColor = colors.background.border,
                errorIndicatorColor = colors.type.alert,
                trailingIconColor = colors.theme.icon.symbolDefault,
                focusedLabelColor = colors.theme.tint,
                unfocusedLabelColor = colors.type.secondary,
                errorLabelColor = colors.type.alert,
                placeholderColor = colors.type.ghost
            )
        )
        val below = error ?: supportingText
        if (!below.isNullOrEmpty()) {
            Text(
                text = below,
                modifier = Modifier
                    .testTag("TextInput.supporting")
                    .padding(start = YooTheme.dimens.spaceM, top = YooTheme.dimens.space2XS),
                color = if (error != null) colors.type.alert else colors.type.secondary,
                style = YooTheme.typography.caption1
            )
        }
    }
    if (focused) {
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
}
