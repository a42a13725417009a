/*
 * Eight composables wrap ListItem, and each one differs only in which LeftElement subtype it
 * builds for the left slot. Every one sends the title through ContentElement.Default, maps
 * titleStrikethrough to htmlTextEnabled and titleTags to enabled, and passes titleFinance by
 * position right after enabled. titleSup decides between RightElement.Bonus and no right element.
 * A left element is built only when its main input (a custom composable, a painter or a text) is
 * non-null, so its badge argument alone creates nothing. The functions share no state, and each
 * call only forwards its arguments to ListItem.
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
 * Builds a bonus list item whose left slot holds a caller-supplied composable. When customView is
 * null there is no left element at all, and titleSupplement is then ignored. titleFinance is
 * passed by position after named arguments, which Kotlin accepts only while it sits in the same
 * slot as ListItem's own parameter order, right after enabled. Reordering ListItem's parameters
 * would silently bind it elsewhere or break the call.
 */
@Composable
fun ItemCustomBonusView(
    title: String,
    modifier: Modifier = Modifier,
    titleTextType: TextType = TextType.PRIMARY,
    customView: @Composable (() -> Unit)? = null,
    titleSupplement: Painter? = null,
    titleSup: Boolean = true,
    titleTags: Boolean = true,
    titleFinance: Boolean = false,
    titleStrikethrough: Boolean = false,
    onItemClick: (() -> Unit)? = null,
) =
    ListItem(
        ContentElement.Default(
            title = title,
            titleType = titleTextType,
            htmlTextEnabled = titleStrikethrough,
        ),
        modifier = modifier,
        leftElement = customView?.let { LeftElement.Custom(it, titleSupplement) },
        rightElement = if (titleSup) {
            // titleSup defaults to true, so callers get the bonus marker unless they pass false
            // explicitly.
            RightElement.Bonus
        } else {
            // A null here leaves ListItem with no right element; this same if/else is repeated in
            // every variant below.
            null
        },
        enabled = titleTags,
        titleFinance,
        onClick = onItemClick,
    )

/**
 * The image variant wraps titleImageUrl, a Painter rather than a string, in LeftElement.Image. Its
 * shape defaults to RECTANGLE, while the later variants that take a shape default to CIRCLE.
 */
@Composable
fun ItemImageBonusView(
    title: String,
    modifier: Modifier = Modifier,
    titleTextType: TextType = TextType.PRIMARY,
    titleImageUrl: Painter? = null,
    titlePlaceholder: Painter? = null,
    titleSup: Boolean = true,
    titleTags: Boolean = true,
    titleFinance: Boolean = false,
    titleStrikethrough: Boolean = false,
    imageShapeType: IconShapeType = IconShapeType.RECTANGLE,
    onItemClick: (() -> Unit)? = null,
) =
    ListItem(
        ContentElement.Default(
            title = title,
            titleType = titleTextType,
            htmlTextEnabled = titleStrikethrough,
        ),
        modifier = modifier,
        leftElement = titleImageUrl?.let {
            // This is built only when titleImageUrl is non-null, and titlePlaceholder becomes the
            // badge. For example, titleImageUrl = null with titlePlaceholder = p gives leftElement
            // = null, and p is dropped.
            LeftElement.Image(
                painter = it,
                iconShapeType = imageShapeType,
                badgePainter = titlePlaceholder,
            )
        },
        rightElement = if (titleSup) {
            // The same titleSup switch as the custom variant, so turning off the marker never
            // affects the left slot.
            RightElement.Bonus
        } else {
            null
        },
        enabled = titleTags,
        titleFinance,
        onClick = onItemClick,
    )

/**
 * The value variant uses the titleStripUrl string as the left element's text and titleStrip as its
 * badge. Unlike the fade and primary value variants, it takes no shape parameter.
 */
@Composable
fun ItemValueBonusView(
    title: String,
    modifier: Modifier = Modifier,
    titleTextType: TextType = TextType.PRIMARY,
    titleStripUrl: String? = null,
    titleStrip: Painter? = null,
    titleSup: Boolean = true,
    titleTags: Boolean = true,
    titleFinance: Boolean = false,
    titleStrikethrough: Boolean = false,
    onItemClick: (() -> Unit)? = null,
) =
    ListItem(
        ContentElement.Default(
            title = title,
            titleType = titleTextType,
            htmlTextEnabled = titleStrikethrough,
        ),
        modifier = modifier,
        leftElement = titleStripUrl?.let {
            // The string goes straight in as text and nothing loads it here. A null titleStripUrl
            // drops titleStrip along with it.
            LeftElement.Value(
                text = it,
                badgePainter = titleStrip,
            )
        },
        rightElement = if (titleSup) {
            // The right slot is independent of the left, so a row can show the bonus marker with
            // no left element at all.
            RightElement.Bonus
        } else {
            null
        },
        enabled = titleTags,
        titleFinance,
        onClick = onItemClick,
    )

/**
 * Same inputs as the value variant plus imageShapeType, which defaults to CIRCLE and is forwarded
 * to LeftElement.ValueFade.
 */
@Composable
fun ItemValueFadeBonusView(
    title: String,
    modifier: Modifier = Modifier,
    titleTextType: TextType = TextType.PRIMARY,
    titleStripUrl: String? = null,
    titleStrip: Painter? = null,
    titleSup: Boolean = true,
    titleTags: Boolean = true,
    titleFinance: Boolean = false,
    titleStrikethrough: Boolean = false,
    imageShapeType: IconShapeType = IconShapeType.CIRCLE,
    onItemClick: (() -> Unit)? = null,
) =
    ListItem(
        ContentElement.Default(
            title = title,
            titleType = titleTextType,
            htmlTextEnabled = titleStrikethrough,
        ),
        modifier = modifier,
        leftElement = titleStripUrl?.let {
            // Only the LeftElement subtype and the extra shape argument set this apart from the
            // plain value variant. The null rule on titleStripUrl is the same.
            LeftElement.ValueFade(
                text = it,
                iconShapeType = imageShapeType,
                badgePainter = titleStrip,
            )
        },
        rightElement = if (titleSup) {
            // The same titleSup switch; the fade left element has no effect on the right slot.
            RightElement.Bonus
        } else {
            null
        },
        enabled = titleTags,
        titleFinance,
        onClick = onItemClick,
    )

/**
 * The parameter list matches ItemValueFadeBonusView exactly, so a change to one signature usually
 * has to be mirrored in the other to keep callers interchangeable.
 */
@Composable
fun ItemValuePrimaryBonusView(
    title: String,
    modifier: Modifier = Modifier,
    titleTextType: TextType = TextType.PRIMARY,
    titleStripUrl: String? = null,
    titleStrip: Painter? = null,
    titleSup: Boolean = true,
    titleTags: Boolean = true,
    titleFinance: Boolean = false,
    titleStrikethrough: Boolean = false,
    imageShapeType: IconShapeType = IconShapeType.CIRCLE,
    onItemClick: (() -> Unit)? = null,
) =
    ListItem(
        ContentElement.Default(
            title = title,
            titleType = titleTextType,
            htmlTextEnabled = titleStrikethrough,
        ),
        modifier = modifier,
        leftElement = titleStripUrl?.let {
            // The text, shape and badge are forwarded unchanged to LeftElement.ValuePrimary.
            LeftElement.ValuePrimary(
                text = it,
                iconShapeType = imageShapeType,
                badgePainter = titleStrip,
            )
        },
        rightElement = if (titleSup) {
            // The same titleSup switch, which shows RightElement.Bonus when the flag is true.
            RightElement.Bonus
        } else {
            null
        },
        enabled = titleTags,
        titleFinance,
        onClick = onItemClick,
    )

/**
 * Vector variant. It takes the same image and placeholder Painters as the image variant, but
 * defaults to a circle.
 */
@Composable
fun ItemVectorBonusView(
    title: String,
    modifier: Modifier = Modifier,
    titleTextType: TextType = TextType.PRIMARY,
    titleImageUrl: Painter? = null,
    titlePlaceholder: Painter? = null,
    titleSup: Boolean = true,
    titleTags: Boolean = true,
    titleFinance: Boolean = false,
    titleStrikethrough: Boolean = false,
    imageShapeType: IconShapeType = IconShapeType.CIRCLE,
    onItemClick: (() -> Unit)? = null,
) =
    ListItem(
        ContentElement.Default(
            title = title,
            titleType = titleTextType,
            htmlTextEnabled = titleStrikethrough,
        ),
        modifier = modifier,
        leftElement = titleImageUrl?.let {
            // The image variant's null rule applies here too: without titleImageUrl there is no
            // Vector element, and the shape and placeholder go unused.
            LeftElement.Vector(
                painter = it,
                iconShapeType = imageShapeType,
                badgePainter = titlePlaceholder,
            )
        },
        rightElement = if (titleSup) {
            RightElement.Bonus
        } else {
            null
        },
        enabled = titleTags,
        titleFinance,
        onClick = onItemClick,
    )

/**
 * The vector fade variant has the same signature and defaults as the vector variant; only the
 * LeftElement subtype built from the painter differs.
 */
@Composable
fun ItemVectorFadeBonusView(
    title: String,
    modifier: Modifier = Modifier,
    titleTextType: TextType = TextType.PRIMARY,
    titleImageUrl: Painter? = null,
    titlePlaceholder: Painter? = null,
    titleSup: Boolean = true,
    titleTags: Boolean = true,
    titleFinance: Boolean = false,
    titleStrikethrough: Boolean = false,
    imageShapeType: IconShapeType = IconShapeType.CIRCLE,
    onItemClick: (() -> Unit)? = null,
) =
    ListItem(
        ContentElement.Default(
            title = title,
            titleType = titleTextType,
            htmlTextEnabled = titleStrikethrough,
        ),
        modifier = modifier,
        leftElement = titleImageUrl?.let {
            // The painter, shape and placeholder badge pass unchanged into LeftElement.VectorFade,
            // but only when titleImageUrl is non-null.
            LeftElement.VectorFade(
                painter = it,
                iconShapeType = imageShapeType,
                badgePainter = titlePlaceholder,
            )
        },
        rightElement = if (titleSup) {
            // The same titleSup switch, shared by all the painter-based variants.
            RightElement.Bonus
        } else {
            null
        },
        enabled = titleTags,
        titleFinance,
        onClick = onItemClick,
    )

/**
 * The vector primary variant has the same inputs and CIRCLE default as the other vector variants;
 * only the element type changes.
 */
@Composable
fun ItemVectorPrimaryBonusView(
    title: String,
    modifier: Modifier = Modifier,
    titleTextType: TextType = TextType.PRIMARY,
    titleImageUrl: Painter? = null,
    titlePlaceholder: Painter? = null,
    titleSup: Boolean = true,
    titleTags: Boolean = true,
    titleFinance: Boolean = false,
    titleStrikethrough: Boolean = false,
    imageShapeType: IconShapeType = IconShapeType.CIRCLE,
    onItemClick: (() -> Unit)? = null,
) =
    ListItem(
        ContentElement.Default(
            title = title,
            titleType = titleTextType,
            htmlTextEnabled = titleStrikethrough,
        ),
        modifier = modifier,
        leftElement = titleImageUrl?.let {
            // titlePlaceholder reaches the badge only through this branch, so it never shows
            // without titleImageUrl.
            LeftElement.VectorPrimary(
                painter = it,
                iconShapeType = imageShapeType,
                badgePainter = titlePlaceholder,
            )
        },
        rightElement = if (titleSup) {
            // The same titleSup switch; when it is true, RightElement.Bonus is the right element
            // in this and every other variant.
            RightElement.Bonus
        } else {
            null
        },
        enabled = titleTags,
        titleFinance,
        onClick = onItemClick,
    )
