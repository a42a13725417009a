package ru.evtatia.sdk.gui.utils.notice

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.AnyRes
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import ru.evtatia.sdk.gui.gui.R
import ru.evtatia.sdk.gui.utils.extensions.getThemedColor
import ru.evtatia.sdk.gui.utils.extensions.withAlphaPercent

private const val MESSAGE_TEXT_MAX_LINES: Int = 3
private const val ACTION_TEXT_ALPHA_PERCENT: Int = 60
private const val MAX_INLINE_ACTION_WIDTH_DP: Int = 1

/**
 * Returns the resource id that the theme attribute points to, e.g. R.attr.snackbarStyle resolves
 * to the style it is set to. If the attribute is unset, the zeroed TypedValue yields 0.
 */
private fun Resources.Theme.resolveStyleRes(@AnyRes styleId: Int): Int {
    val value = TypedValue()
    resolveAttribute(styleId, value, true)
    return value.data
}

private fun TextView.applyStyledAttributes(@AnyRes styleResId: Int) {
    val themeResId = context.theme.resolveStyleRes(styleResId)
    // The result is indexed with R.styleable.ym_Notice_* indices, so this array must list ym_font
    // and ym_text_size in the same order as the ym_Notice styleable.
    val styledAttrs = context.theme.obtainStyledAttributes(themeResId, intArrayOf(R.attr.ym_font, R.attr.ym_text_size))
    val fontResId = styledAttrs.getResourceId(R.styleable.ym_Notice_ym_font, 0)
    // A missing attribute reads as 0, which falls back to the plain sans-serif typeface instead of
    // keeping the default one.
    if (fontResId > 0) {
        typeface = ResourcesCompat.getFont(context, fontResId)
    } else {
        typeface = Typeface.create("sans-serif", Typeface.NORMAL)
    }
    val textSize = styledAttrs.getDimension(R.styleable.ym_Notice_ym_text_size, 0F)
    // Zero means the attribute is absent; the view then keeps its current size. getDimension has
    // already converted to pixels, hence COMPLEX_UNIT_PX.
    if (textSize > 0) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }
    // The TypedArray must be recycled after the reads above so it returns to the shared pool.
    styledAttrs.recycle()
}

private fun createSnackbar(parentView: View, message: CharSequence, actionText: CharSequence?, onActionClick: (() -> Unit)?): Snackbar {
    val snackbar = Snackbar.make(
        parentView,
        message,
        if (actionText == null || actionText.isEmpty() || onActionClick == null) {
            // Without action
            Snackbar.LENGTH_LONG
        } else {
            // With action: stay shown until dismissed
            Snackbar.LENGTH_INDEFINITE
        }
    )
    with(snackbar) {
        // Expand to three lines for longer messages
        view.findViewById<TextView>(R.id.snackbar_text).apply {
            // Styling is applied after maxLines; applyStyledAttributes changes only typeface and
            // size, so the line limit stays.
            maxLines = MESSAGE_TEXT_MAX_LINES
            applyStyledAttributes(R.attr.snackbarStyle)
        }
        // Set special style for action button
        view.findViewById<TextView>(R.id.snackbar_action).apply {
            // Keep action text case as is
            isAllCaps = false
            // Apply text style
            applyStyledAttributes(R.attr.snackbarButtonStyle)
        }
        // Always place the action button below the message
        ((view as ViewGroup).getChildAt(0) as SnackbarContentLayout).setMaxInlineActionWidth(MAX_INLINE_ACTION_WIDTH_DP)
        // Same test as the duration choice above: the action is set only when both text and
        // callback are present, so a snackbar without an action button is never indefinite.
        if (actionText != null && actionText.isNotEmpty() && onActionClick != null) {
            val listener = View.OnClickListener {
                onActionClick?.invoke()
            }
            setAction(actionText, listener)
        }
    }
    return snackbar
}

/**
 * The message uses the colour as given; the action uses the same colour at
 * ACTION_TEXT_ALPHA_PERCENT (60%) so it reads as secondary.
 */
private fun Snackbar.withTextColor(@ColorInt color: Int) {
    ((view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(color)
    ((view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(color.withAlphaPercent(ACTION_TEXT_ALPHA_PERCENT))
}

/**
 * Creates error [Snackbar] with action button and error color.
 *
 * @param messageResId Message res id to show.
 * @param actionResId  Action res id to show on action button, may null.
 * @param onActionClick    Set on action click listener, may null.
 * @return Created [Snackbar] instance.
 */
@JvmOverloads
fun View.makeErrorNotice(@StringRes messageResId: Int, @StringRes actionResId: Int? = null, onActionClick: (() -> Unit)? = null) =
    makeErrorNotice(
        resources.getString(messageResId),
        actionResId?.let { resources.getString(it) },
        onActionClick
    )

/**
 * Creates normal [Snackbar] with action button.
 *
 * @param messageResId Message res id to show.
 * @param actionResId  Action res id to show on action button, may null.
 * @param onActionClick    Set on action click listener, may null.
 * @return Created [Snackbar] instance.
 */
@JvmOverloads
fun View.makeNormalNotice(@StringRes messageResId: Int, @StringRes actionResId: Int? = null, onActionClick: (() -> Unit)? = null) =
    makeNormalNotice(
        resources.getString(messageResId),
        actionResId?.let { resources.getString(it) },
        onActionClick
    )

/**
 * Creates success [Snackbar] with action button and success color.
 *
 * @param messageResId Message res id to show.
 * @param actionResId  Action res id to show on action button, may null.
 * @param onActionClick    Set on action click listener, may null.
 * @return Created [Snackbar] instance.
 */
@JvmOverloads
fun View.makeSuccessNotice(@StringRes messageResId: Int, @StringRes actionResId: Int? = null, onActionClick: (() -> Unit)? = null) =
    makeSuccessNotice(
        resources.getString(messageResId),
        actionResId?.let { resources.getString(it) },
        onActionClick
    )

/**
 * Creates error [Snackbar] with action button and error color.
 *
 * @param message   Message to show.
 * @param actionText    Action text to show on action button, may null.
 * @param onActionClick     Set on action click listener, may null.
 * @return Created [Snackbar] instance.
 */
@JvmOverloads
fun View.makeErrorNotice(message: CharSequence, actionText: CharSequence? = null, onActionClick: (() -> Unit)? = null) =
    createSnackbar(this, message, actionText, onActionClick).apply {
        // The tint replaces the default background colour while keeping the shape of the snackbar
        // background.
        view.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.color_alert))
        // Inverse text colour for contrast on the alert background; the action gets the same
        // colour at 60% alpha.
        withTextColor(ContextCompat.getColor(context, R.color.color_type_inverse))
    }

/**
 * Creates normal [Snackbar] with action button.
 *
 * @param message   Message to show.
 * @param actionText    Action text to show on action button, may null.
 * @param onActionClick     Set on action click listener, may null.
 * @return Created [Snackbar] instance.
 */
@JvmOverloads
fun View.makeNormalNotice(message: CharSequence, actionText: CharSequence? = null, onActionClick: (() -> Unit)? = null) =
    createSnackbar(this, message, actionText, onActionClick).apply {
        // Unlike error and success, the normal notice takes both colours from theme attributes, so
        // it follows the current theme.
        view.backgroundTintList = ColorStateList.valueOf(context.getThemedColor(R.attr.colorFadeTint))
        withTextColor(context.getThemedColor(R.attr.colorNormalNotice))
    }

/**
 * Creates success [Snackbar] with action button and success color.
 *
 * @param message   Message to show.
 * @param actionText    Action text to show on action button, may null.
 * @param onActionClick     Set on action click listener, may null.
 * @return Created [Snackbar] instance.
 */
@JvmOverloads
fun View.makeSuccessNotice(message: CharSequence, actionText: CharSequence? = null, onActionClick: (() -> Unit)? = null) =
    createSnackbar(this, message, actionText, onActionClick).apply {
        view.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.color_success))
        withTextColor(ContextCompat.getColor(context, R.color.color_type_inverse))
    }
