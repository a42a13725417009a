package ru.evtatia.sdk.guiCompose.views.listItems.tag

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter as AvatarSource
import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ContentElement
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.LeftElement
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItem
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.RightElement
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType
import ru.evtatia.sdk.guiCompose.views.tags.TagButtonType

// Item function only with tag

/**
 * Custom template item with tag
 *
 * @param title Settings item title text.
 * @param modifier The modifier to be applied to the ListItem.
 * @param textType [TextType] of the list item text content. Default [TextType.PRIMARY].
 * @param tagText Tag text
 * @param tagVisible Tag visibility
 * @param leadingContent Custom content for left element.
 * @param leadingIcon Icon data for left element. See just [AvatarSource].
 * @param buttonType Type of tag button [TagButtonType]
 * @param enabled whether the list item accepts user input or not. When it has a toggle, it accepts user input
 * when enabled is true.
 * @param checked whether the list item [Switch] is on or off
 * @param selectable Flag defining if item content text is selectable
 */
@Composable
fun ItemCustomTagView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    tagText: String? = null,
    tagVisible: Boolean = true,
    leadingContent: (@Composable () -> Unit)? = null,
    leadingIcon: AvatarSource? = null,
    enabled: Boolean = true,
    checked: Boolean = false,
    buttonType: TagButtonType = TagButtonType.NORMAL,
    selectable: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    ListItem(
        contentElement = ContentElement.Default(title, textType, selectable),
        modifier = modifier,
        leftElement = if (leadingContent != null) LeftElement.Custom(
            content = leadingContent,
            badgePainter = leadingIcon
        ) else null,
        rightElement = if (tagText != null) RightElement.Tag(
            value = tagText,
            enabled = tagVisible,
            tagButtonType = buttonType
        ) else null,
        enabled = enabled,
        hasDivider = checked,
        onClick = onClick
    )
}

/**
 * Image template item with tag.
 *
 * @param title Settings item title text.
 * @param modifier The modifier to be applied to the ListItem.
 * @param textType [TextType] of the list item text content. Default [TextType.PRIMARY].
 * @param tagText Tag button text
 * @param tagVisible Tag button visibility
 * @param leadingIcon Icon data for left element. See just [AvatarSource].
 * @param trailingIcon Optional icon data for right part of the element. See just [AvatarSource].
 * @param enabled whether the list item accepts user input or not. When it has a toggle, it accepts user input
 * when enabled is true.
 * @param checked whether the list item [Switch] is on or off
 * @param buttonType Type of tag button [TagButtonType]
 * @param iconShape Optional shape of icon. Default [IconShapeType.RECTANGLE].
 * @param selectable Flag defining if item content text is selectable
 */
@Composable
fun ItemImageTagView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    tagText: String? = null,
    tagVisible: Boolean = true,
    leadingIcon: AvatarSource? = null,
    trailingIcon: AvatarSource? = null,
    enabled: Boolean = true,
    checked: Boolean = false,
    buttonType: TagButtonType = TagButtonType.NORMAL,
    selectable: Boolean = false,
    iconShape: IconShapeType = IconShapeType.RECTANGLE,
    onClick: (() -> Unit)? = null,
) {
    ListItem(
        contentElement = ContentElement.Default(title, textType, selectable),
        modifier = modifier,
        leftElement = if (leadingIcon != null) LeftElement.Image(
            painter = leadingIcon,
            iconShapeType = iconShape,
            badgePainter = trailingIcon
        ) else null,
        rightElement = if (tagText != null) RightElement.Tag(
            value = tagText,
            enabled = tagVisible,
            tagButtonType = buttonType
        ) else null,
        enabled = enabled,
        hasDivider = checked,
        onClick = onClick
    )
}

/**
 * List item with fade value and tag.
 *
 * @param title Settings item title text.
 * @param modifier The modifier to be applied to the ListItem.
 * @param textType [TextType] of the list item text content. Default [TextType.PRIMARY].
 * @param tagText Tag button text
 * @param tagVisible Tag button visibility
 * @param valueText Value text
 * @param icon Optional icon data for right part of the element. See just [AvatarSource].
 * @param enabled whether the list item accepts user input or not. When it has a toggle, it accepts user input
 * when enabled is true.
 * @param checked whether the list item [Switch] is on or off
 * @param buttonType Type of tag button [TagButtonType]
 * @param iconShape Optional shape of icon. Default [IconShapeType.CIRCLE].
 * @param selectable Flag defining if item content text is selectable
 */
@Composable
fun ItemValueFadeTagView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    tagText: String? = null,
    tagVisible: Boolean = true,
    valueText: String? = null,
    icon: AvatarSource? = null,
    enabled: Boolean = true,
    checked: Boolean = false,
    buttonType: TagButtonType = TagButtonType.NORMAL,
    selectable: Boolean = false,
    iconShape: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null,
) {
    ListItem(
        contentElement = ContentElement.Default(title, textType, selectable),
        modifier = modifier,
        leftElement = if (valueText != null) LeftElement.ValueFade(
            text = valueText,
            iconShapeType = iconShape,
            badgePainter = icon
        ) else null,
        rightElement = if (tagText != null) RightElement.Tag(
            value = tagText,
            enabled = tagVisible,
            tagButtonType = buttonType
        ) else null,
        enabled = enabled,
        hasDivider = checked,
        onClick = onClick
    )
}

/**
 * List item with primary value and tag.
 *
 * @param title Settings item title text.
 * @param modifier The modifier to be applied to the ListItem.
 * @param textType [TextType] of the list item text content. Default [TextType.PRIMARY].
 * @param tagText Tag button text
 * @param tagVisible Tag button visibility
 * @param valueText Value text
 * @param icon Optional icon data for right part of the element. See just [AvatarSource].
 * @param enabled whether the list item accepts user input or not. When it has a toggle, it accepts user input
 * when enabled is true.
 * @param checked whether the list item [Switch] is on or off
 * @param buttonType Type of tag button [TagButtonType]
 * @param iconShape Optional shape of icon. Default [IconShapeType.CIRCLE].
 * @param selectable Flag defining if item content text is selectable
 */
@Composable
fun ItemValuePrimaryTagView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    tagText: String? = null,
    tagVisible: Boolean = true,
    valueText: String? = null,
    icon: AvatarSource? = null,
    enabled: Boolean = true,
    checked: Boolean = false,
    buttonType: TagButtonType = TagButtonType.NORMAL,
    selectable: Boolean = false,
    iconShape: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null,
) {
    ListItem(
        contentElement = ContentElement.Default(title, textType, selectable),
        modifier = modifier,
        leftElement = if (valueText != null) LeftElement.ValuePrimary(
            text = valueText,
            iconShapeType = iconShape,
            badgePainter = icon
        ) else null,
        rightElement = if (tagText != null) RightElement.Tag(
            value = tagText,
            enabled = tagVisible,
            tagButtonType = buttonType
        ) else null,
        enabled = enabled,
        hasDivider = checked,
        onClick = onClick
    )
}

/**
 * List item with value and tag.
 *
 * @param title Settings item title text.
 * @param modifier The modifier to be applied to the ListItem.
 * @param textType [TextType] of the list item text content. Default [TextType.PRIMARY].
 * @param tagText Tag button text
 * @param tagVisible Tag button visibility
 * @param valueText Value text
 * @param valueIcon Optional icon data for right part of the element. See just [AvatarSource].
 * @param enabled whether the list item accepts user input or not. When it has a toggle, it accepts user input
 * when enabled is true.
 * @param checked whether the list item [Switch] is on or off
 * @param buttonType Type of tag button [TagButtonType]
 * @param selectable Flag defining if item content text is selectable
 */
@Composable
fun ItemValueTagView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    tagText: String? = null,
    tagVisible: Boolean = true,
    valueText: String? = null,
    valueIcon: AvatarSource? = null,
    enabled: Boolean = true,
    checked: Boolean = false,
    buttonType: TagButtonType = TagButtonType.NORMAL,
    selectable: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    ListItem(
        contentElement = ContentElement.Default(title, textType, selectable),
        modifier = modifier,
        leftElement = if (valueText != null) LeftElement.Value(
            text = valueText,
            badgePainter = valueIcon
        ) else null,
        rightElement = if (tagText != null) RightElement.Tag(
            value = tagText,
            enabled = tagVisible,
            tagButtonType = buttonType
        ) else null,
        enabled = enabled,
        hasDivider = checked,
        onClick = onClick
    )
}

/**
 * List item with fade icon and tag.
 *
 * @param title Settings item title text.
 * @param modifier The modifier to be applied to the ListItem.
 * @param textType [TextType] of the list item text content. Default [TextType.PRIMARY].
 * @param tagText Tag button text
 * @param tagVisible Tag button visibility
 * @param leadingIcon Icon data for left element. See just [AvatarSource].
 * @param trailingIcon Optional icon data that is displayed after main icon.
 * @param enabled whether the list item accepts user input or not. When it has a toggle, it accepts user input
 * when enabled is true.
 * @param checked whether the list item [Switch] is on or off
 * @param buttonType Type of tag button [TagButtonType]
 * @param iconShape Optional shape of icon. Default [IconShapeType.CIRCLE].
 * @param selectable Flag defining if item content text is selectable
 */
@Composable
fun ItemVectorFadeTagView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    tagText: String? = null,
    tagVisible: Boolean = true,
    leadingIcon: AvatarSource? = null,
    trailingIcon: AvatarSource? = null,
    enabled: Boolean = true,
    checked: Boolean = false,
    buttonType: TagButtonType = TagButtonType.NORMAL,
    selectable: Boolean = false,
    iconShape: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null,
) {
    ListItem(
        contentElement = ContentElement.Default(title, textType, selectable),
        modifier = modifier,
        leftElement = if (leadingIcon != null) LeftElement.VectorFade(
            painter = leadingIcon,
            iconShapeType = iconShape,
            badgePainter = trailingIcon
        ) else null,
        rightElement = if (tagText != null) RightElement.Tag(
            value = tagText,
            enabled = tagVisible,
            tagButtonType = buttonType
        ) else null,
        enabled = enabled,
        hasDivider = checked,
        onClick = onClick
    )
}

/**
 * List item with primary icon and tag.
 *
 * @param title Settings item title text.
 * @param modifier The modifier to be applied to the ListItem.
 * @param textType [TextType] of the list item text content. Default [TextType.PRIMARY].
 * @param tagText Tag button text
 * @param tagVisible Tag button visibility
 * @param leadingIcon Icon data for left element. See just [AvatarSource].
 * @param trailingIcon Optional icon data that is displayed after main icon.
 * @param enabled whether the list item accepts user input or not. When it has a toggle, it accepts user input
 * when enabled is true.
 * @param checked whether the list item [Switch] is on or off
 * @param buttonType Type of tag button [TagButtonType]
 * @param iconShape Optional shape of icon. Default [IconShapeType.CIRCLE].
 * @param selectable Flag defining if item content text is selectable
 */
@Composable
fun ItemVectorPrimaryTagView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    tagText: String? = null,
    tagVisible: Boolean = true,
    leadingIcon: AvatarSource? = null,
    trailingIcon: AvatarSource? = null,
    enabled: Boolean = true,
    checked: Boolean = false,
    buttonType: TagButtonType = TagButtonType.NORMAL,
    selectable: Boolean = false,
    iconShape: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null,
) {
    ListItem(
        contentElement = ContentElement.Default(title, textType, selectable),
        modifier = modifier,
        leftElement = if (leadingIcon != null) LeftElement.VectorPrimary(
            painter = leadingIcon,
            iconShapeType = iconShape,
            badgePainter = trailingIcon
        ) else null,
        rightElement = if (tagText != null) RightElement.Tag(
            value = tagText,
            enabled = tagVisible,
            tagButtonType = buttonType
        ) else null,
        enabled = enabled,
        hasDivider = checked,
        onClick = onClick
    )
}

/**
 * List item with icon and tag.
 *
 * @param title Settings item title text.
 * @param modifier The modifier to be applied to the ListItem.
 * @param textType [TextType] of the list item text content. Default [TextType.PRIMARY].
 * @param tagText Tag button text
 * @param tagVisible Tag button visibility
 * @param leadingIcon Icon data for left element. See just [AvatarSource].
 * @param trailingIcon Optional icon data that is displayed after main icon.
 * @param enabled whether the list item accepts user input or not. When it has a toggle, it accepts user input
 * when enabled is true.
 * @param checked whether the list item [Switch] is on or off
 * @param buttonType Type of tag button [TagButtonType]
 * @param iconShape Optional shape of icon. Default [IconShapeType.CIRCLE].
 * @param selectable Flag defining if item content text is selectable
 */
@Composable
fun ItemVectorTagView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    tagText: String? = null,
    tagVisible: Boolean = true,
    leadingIcon: AvatarSource? = null,
    trailingIcon: AvatarSource? = null,
    enabled: Boolean = true,
    checked: Boolean = false,
    buttonType: TagButtonType = TagButtonType.NORMAL,
    selectable: Boolean = false,
    iconShape: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null,
) {
    ListItem(
        contentElement = ContentElement.Default(title, textType, selectable),
        modifier = modifier,
        leftElement = if (leadingIcon != null) LeftElement.Vector(
            painter = leadingIcon,
            iconShapeType = iconShape,
            badgePainter = trailingIcon
        ) else null,
        rightElement = if (tagText != null) RightElement.Tag(
            value = tagText,
            enabled = tagVisible,
            tagButtonType = buttonType,
        ) else null,
        enabled = enabled,
        hasDivider = checked,
        onClick = onClick
    )
}
