/*
 * Wraps the generic ListItem in eight presets for large two-line rows that can end in a bonus
 * marker. Each preset turns title, subtitle, text type and the expanded flag into
 * ContentElement.Large, builds one LeftElement variant for the leading slot, and puts
 * RightElement.Bonus in the trailing slot when showBonus is true. The leading slot is built only
 * when its key argument is non-null; otherwise ListItem gets null and the row has no leading
 * element. Nothing is kept between calls: each recomposition rebuilds the element objects from the
 * arguments and passes them, with the enabled flag, divider flag and click handler, to ListItem.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.bonus

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ContentElement
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.LeftElement
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItem
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.RightElement
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType

/**
 * Preset whose leading slot is caller-supplied composable content; source is read only alongside
 * that content.
 */
@Composable
fun ItemCustomBonusLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    type: TextType = TextType.PRIMARY,
    content: (@Composable (() -> Unit))? = null,
    source: Painter? = null,
    showBonus: Boolean = true,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isExpanded: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // The same four values go into ContentElement.Large in every preset, so title, subtitle, type
    // and expansion render identically across all eight.
    val constructor = ContentElement.Large(title, subtitle, type, isExpanded)
    // The leading element exists only when content is non-null, so passing source with content =
    // null gives a row with no leading element and the painter is dropped.
    val avatar = content?.let { LeftElement.Custom(it, source) }
    // showBonus = false passes null, leaving the trailing slot to whatever ListItem does with an
    // absent right element.
    val value = if (showBonus) RightElement.Bonus else null

    // isSelected reaches ListItem only as hasDivider, and enabled and onClick pass through
    // unchanged; every preset below wires these three the same way.
    ListItem(
        contentElement = constructor,
        modifier = modifier,
        leftElement = avatar,
        rightElement = value,
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Preset with a leading image; unlike the other shaped presets, its shapeType defaults to
 * RECTANGLE.
 */
@Composable
fun ItemImageBonusLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    type: TextType = TextType.PRIMARY,
    source: Painter? = null,
    secondSource: Painter? = null,
    showBonus: Boolean = true,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isExpanded: Boolean = false,
    shapeType: IconShapeType = IconShapeType.RECTANGLE,
    onClick: (() -> Unit)? = null
) {
    val constructor = ContentElement.Large(title, subtitle, type, isExpanded)
    // The image is built only when source is non-null; a secondSource given without source is
    // discarded.
    val avatar = source?.let { LeftElement.Image(it, shapeType, secondSource) }
    val value = if (showBonus) RightElement.Bonus else null

    ListItem(
        contentElement = constructor,
        modifier = modifier,
        leftElement = avatar,
        rightElement = value,
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Preset with a leading text value and optional painter; it takes no shape parameter, so any
 * shaping is left to LeftElement.Value.
 */
@Composable
fun ItemValueBonusLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    type: TextType = TextType.PRIMARY,
    value: String? = null,
    source: Painter? = null,
    showBonus: Boolean = true,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isExpanded: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    val constructor = ContentElement.Large(title, subtitle, type, isExpanded)
    // Only value decides whether the leading element exists; an empty string is still non-null and
    // creates it, while source alone does not.
    val avatar = value?.let { LeftElement.Value(it, source) }
    val bonus = if (showBonus) RightElement.Bonus else null

    ListItem(
        contentElement = constructor,
        modifier = modifier,
        leftElement = avatar,
        rightElement = bonus,
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Value preset that uses the ValueFade variant and takes a shape defaulting to CIRCLE.
 */
@Composable
fun ItemValueFadeBonusLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    type: TextType = TextType.PRIMARY,
    value: String? = null,
    source: Painter? = null,
    showBonus: Boolean = true,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isExpanded: Boolean = false,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null
) {
    val constructor = ContentElement.Large(title, subtitle, type, isExpanded)
    // As in the plain value preset, value gates the leading element and source is an optional
    // extra.
    val avatar = value?.let { LeftElement.ValueFade(it, shapeType, source) }
    val bonus = if (showBonus) RightElement.Bonus else null

    ListItem(
        contentElement = constructor,
        modifier = modifier,
        leftElement = avatar,
        rightElement = bonus,
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Value preset that uses the ValuePrimary variant, again with a CIRCLE default shape.
 */
@Composable
fun ItemValuePrimaryBonusLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    type: TextType = TextType.PRIMARY,
    value: String? = null,
    source: Painter? = null,
    showBonus: Boolean = true,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isExpanded: Boolean = false,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null
) {
    val constructor = ContentElement.Large(title, subtitle, type, isExpanded)
    // A null value gives no leading element even when source and shapeType are set.
    val avatar = value?.let { LeftElement.ValuePrimary(it, shapeType, source) }
    val bonus = if (showBonus) RightElement.Bonus else null

    ListItem(
        contentElement = constructor,
        modifier = modifier,
        leftElement = avatar,
        rightElement = bonus,
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * First of three vector presets that differ only in the LeftElement variant they build: Vector,
 * VectorFade, VectorPrimary.
 */
@Composable
fun ItemVectorBonusLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    type: TextType = TextType.PRIMARY,
    source: Painter? = null,
    secondSource: Painter? = null,
    showBonus: Boolean = true,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isExpanded: Boolean = false,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null
) {
    val constructor = ContentElement.Large(title, subtitle, type, isExpanded)
    // source gates the leading element; secondSource rides along only when source is present.
    val avatar = source?.let { LeftElement.Vector(it, shapeType, secondSource) }
    val bonus = if (showBonus) RightElement.Bonus else null

    ListItem(
        contentElement = constructor,
        modifier = modifier,
        leftElement = avatar,
        rightElement = bonus,
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Vector preset that builds the VectorFade variant.
 */
@Composable
fun ItemVectorFadeBonusLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    type: TextType = TextType.PRIMARY,
    source: Painter? = null,
    secondSource: Painter? = null,
    showBonus: Boolean = true,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isExpanded: Boolean = false,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null
) {
    val constructor = ContentElement.Large(title, subtitle, type, isExpanded)
    // Same gating as the other vector presets: null source means no leading element.
    val avatar = source?.let { LeftElement.VectorFade(it, shapeType, secondSource) }
    val bonus = if (showBonus) RightElement.Bonus else null

    ListItem(
        contentElement = constructor,
        modifier = modifier,
        leftElement = avatar,
        rightElement = bonus,
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Vector preset that builds the VectorPrimary variant.
 */
@Composable
fun ItemVectorPrimaryBonusLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    type: TextType = TextType.PRIMARY,
    source: Painter? = null,
    secondSource: Painter? = null,
    showBonus: Boolean = true,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isExpanded: Boolean = false,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null
) {
    val constructor = ContentElement.Large(title, subtitle, type, isExpanded)
    // With source null, shapeType and secondSource have no effect on the row.
    val avatar = source?.let { LeftElement.VectorPrimary(it, shapeType, secondSource) }
    val bonus = if (showBonus) RightElement.Bonus else null

    ListItem(
        contentElement = constructor,
        modifier = modifier,
        leftElement = avatar,
        rightElement = bonus,
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}
