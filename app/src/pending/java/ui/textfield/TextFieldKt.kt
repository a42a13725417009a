/*
 * Builds a filled text field on top of BasicTextField. TextField resolves the text color, the
 * background and indicator line, and error semantics, then hands the value and callbacks to
 * BasicTextField. Its decoration box calls decorationBox, which derives a focus state, picks label
 * colors and drives TextFieldTransition, whose animated values feed DecoratedFieldLayout. The same
 * interaction source reaches the indicator line, BasicTextField and decorationBox, so all of them
 * read one focus state. textFieldContainer separately provides a content color and an optional
 * text style to its content.
 */
package ui.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.S_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import design.AppTheme
import design.LocalTextStyle
import design.ProvideContentColor
import design.ProvideTextStyle
import design.TextFieldColorStates
import design.TextFieldModifiers
import editing.ErrorState
import editing.VisualTransformation
import graphics.ColorPalette
import graphics.FieldShape
import graphics.SolidFill
import interaction.EventSink
import interaction.MutableInteractionSource
import interaction.collectFocusedState
import layout.InputState
import resources.stringResource
import semantics.error
import semantics.semantics
import shapes.NoCorner
import styling.StyledText
import styling.TextStyle
import textinput.BasicTextField
import textinput.KeyboardActions
import textinput.KeyboardOptions

/**
 * Wraps the inner text field with label, placeholder and icons, animating between focus states;
 * value is the raw text, and visualTransformation is applied here only to judge emptiness.
 */
@Composable
fun decorationBox(
    value: String,
    innerTextField: @Composable () -> Unit,
    visualTransformation: VisualTransformation,
    label: @Composable (() -> Unit)?,
    placeholder: @Composable (() -> Unit)?,
    leadingIcon: @Composable (() -> Unit)?,
    trailingIcon: @Composable (() -> Unit)?,
    singleLine: Boolean,
    enabled: Boolean,
    isError: Boolean,
    interactionSource: EventSink,
    inputState: InputState,
    colors: TextFieldColorStates
) {
    // Keyed on value and visualTransformation, so filter reruns only when either changes;
    // .text.text unwraps the transformed result to a plain string.
    val transformedText = remember(value, visualTransformation) {
        visualTransformation.filter(StyledText(value))
    }.text.text
    // Focus wins over emptiness: a focused empty field is Focused, and only unfocused fields are
    // split by whether the transformed text has any characters.
    val focusState = if (collectFocusedState(interactionSource).value) {
        TextFieldFocusState.Focused
    } else if (transformedText.length == 0) {
        TextFieldFocusState.UnfocusedEmpty
    } else {
        TextFieldFocusState.UnfocusedNotEmpty
    }

    // The color comes from colors.labelColor for the current enabled, error and interaction state.
    val labelColor: @Composable (TextFieldFocusState) -> ColorPalette = {
        colors.labelColor(enabled, isError, interactionSource).value
    }

    val typography = AppTheme.typography
    val inputStyle = typography.inputStyle
    val labelStyle = typography.labelStyle
    // When exactly one of the two theme styles leaves its color unspecified, that color is taken from the label color
    val shouldOverrideTextStyleColor =
        (inputStyle.color == ColorPalette.Unspecified && labelStyle.color != ColorPalette.Unspecified) ||
            (inputStyle.color != ColorPalette.Unspecified && labelStyle.color == ColorPalette.Unspecified)

    // Example: labelStyle color Unspecified and inputStyle color set gives an override, so the
    // focused color becomes the label color; if both are Unspecified there is no override and the
    // color stays Unspecified.
    val focusedTextStyleColor = AppTheme.typography.labelStyle.color.let {
        if (shouldOverrideTextStyleColor && it == ColorPalette.Unspecified) labelColor(focusState) else it
    }
    // Same rule for the input style: it falls back to the label color only under the override and
    // only when its own color is Unspecified.
    val unfocusedTextStyleColor = AppTheme.typography.inputStyle.color.let {
        if (shouldOverrideTextStyleColor && it == ColorPalette.Unspecified) labelColor(focusState) else it
    }

    // label != null tells the transition whether a label exists; the lambda receives the label
    // progress, colors and placeholder alpha for each frame.
    TextFieldTransition.Transition(
        focusState,
        focusedTextStyleColor,
        unfocusedTextStyleColor,
        labelColor,
        label != null
    ) { labelProgress, labelTextStyleColor, labelContentColor, placeholderAlpha ->
        DecoratedFieldLayout(
            label,
            placeholder,
            transformedText,
            colors,
            enabled,
            isError,
            leadingIcon,
            trailingIcon,
            innerTextField,
            singleLine,
            inputState,
            shouldOverrideTextStyleColor,
            labelProgress,
            labelTextStyleColor,
            labelContentColor,
            placeholderAlpha
        )
    }
}

/**
 * Public filled text field; maxLines defaults to 1 for single-line fields, and the default shape
 * drops the bottom corners.
 */
@Composable
fun TextField(
    value: ErrorState,
    onValueChange: (ErrorState) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    label: @Composable (() -> Unit)?,
    placeholder: @Composable (() -> Unit)?,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)?,
    isError: Boolean,
    visualTransformation: VisualTransformation,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    singleLine: Boolean,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: FieldShape = AppTheme.shapes.small.copy(bottomEnd = NoCorner, bottomStart = NoCorner),
    colors: TextFieldColorStates
) {
    // An explicit style color takes precedence; only an Unspecified style color falls back to
    // colors.textColor(enabled).
    val textColor =
        if (textStyle.color != ColorPalette.Unspecified) textStyle.color
        else colors.textColor(enabled).value
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))

    // Declared var because error semantics may be appended below.
    var fieldModifier = with(TextFieldModifiers) {
        modifier
            .background(colors.backgroundColor().value, shape)
            .indicatorLine(enabled, isError, interactionSource, colors)
    }
    // The message is resolved before the check, so the lookup runs on every composition.
    val errorMessage = stringResource(2132017737)
    if (isError) {
        // Adds error semantics carrying the message so the error state is exposed to accessibility
        // services.
        fieldModifier = fieldModifier.semantics(false) { error(errorMessage) }
    }
    // The field modifier is passed with MinWidth and MinHeight through S_2.a before reaching
    // BasicTextField.
    val sizedModifier = S_2.a(fieldModifier, TextFieldModifiers.MinWidth, TextFieldModifiers.MinHeight)

    // The cursor brush is a solid fill whose color depends on isError.
    BasicTextField(
        value,
        onValueChange,
        sizedModifier,
        enabled,
        readOnly,
        mergedTextStyle,
        keyboardOptions,
        keyboardActions,
        singleLine,
        maxLines,
        minLines,
        visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidFill(colors.cursorColor(isError).value),
        decorationBox = { innerTextField ->
            decorationBox(
                value.text,
                innerTextField,
                visualTransformation,
                label,
                placeholder,
                leadingIcon,
                trailingIcon,
                singleLine,
                enabled,
                isError,
                interactionSource,
                TextFieldModifiers.contentPadding(),
                colors
            )
        }
    )
}

@Composable
fun textFieldContainer(
    containerColor: ColorPalette,
    textStyle: TextStyle? = null,
    elevation: Float? = null,
    content: @Composable () -> Unit
) {
    // Wraps content so it receives containerColor and elevation through ProvideContentColor.
    val lambda: @Composable () -> Unit = { ProvideContentColor(containerColor, elevation, content) }
    // A text style is provided only when given; otherwise content keeps the inherited style.
    if (textStyle != null) {
        ProvideTextStyle(textStyle, lambda)
    } else {
        lambda()
    }
}
