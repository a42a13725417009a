/*
 * A list item that inflates a layout holding a title, a subtitle and two icon containers, then
 * fills each container with an icon view made by an overridable factory, then applies the styled
 * attributes. The constructor order matters: inflate adds the child views, onViewInflated creates
 * and attaches the left and right icon views, and only then does init read the attributes. The
 * badge, tint and image setters write straight into those lateinit icon views, so they must not be
 * called before onViewInflated has run.
 */
package ru.evtatia.sdk.gui.widgetV2.list.item_icon

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import ru.evtatia.sdk.gui.gui.R
import ru.evtatia.sdk.gui.utils.extensions.getStyleableDrawable
import ru.evtatia.sdk.gui.utils.extensions.setTextAndVisibility
import ru.evtatia.sdk.gui.utils.extensions.setVisible
import ru.evtatia.sdk.gui.utils.properties.TextAppearanceProperty
import ru.evtatia.sdk.gui.widget.text.TextBodyView
import ru.evtatia.sdk.gui.widget.text.TextCaption1View
import ru.evtatia.sdk.gui.widgetV2.image.AbstractIconImageView
import ru.evtatia.sdk.gui.widgetV2.image.IconImageRoundView
import ru.evtatia.sdk.gui.widgetV2.image.SmallIconImageView
import ru.evtatia.sdk.gui.widgetV2.list.item_modifier.HasLeftImageWithBadge
import ru.evtatia.sdk.gui.widgetV2.list.item_modifier.HasRightImageWithBadge
import ru.evtatia.sdk.gui.widgetV2.list.item_modifier.HasSubTitle
import ru.evtatia.sdk.gui.widgetV2.list.item_modifier.HasTitle

/**
 * List item with a title, a subtitle and an image with badges on each side.
 */
open class ItemDoubleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_ListItemIcon_Style
) : ConstraintLayout(context, attrs, defStyleAttr),
    HasTitle,
    HasSubTitle,
    HasLeftImageWithBadge,
    HasRightImageWithBadge {

    /**
     * Forwards to the left icon view's badge. The null initializer is stored in the field directly
     * without running this setter, so it does not touch the still unset leftImageView.
     */
    override var badge: Drawable? = null
        set(value) {
            field = value
            leftImageView.badge = value
        }

    private lateinit var leftImageView: AbstractIconImageView

    override var leftNotifyBadge: Drawable? = null
        set(value) {
            field = value
            leftImageView.notifyBadge = value
        }

    override var rightBadge: Drawable? = null
        set(value) {
            field = value
            rightImageView.badge = value
        }

    /**
     * onViewInflated also copies this value onto a newly created right icon view, so the tint is
     * not lost when the view is replaced.
     */
    override var rightIconTint: ColorStateList? = null
        set(value) {
            field = value
            rightImageView.imageTintColor = rightIconTint
        }

    private lateinit var rightImageView: AbstractIconImageView

    /**
     * Called once, from onViewInflated during construction. An override therefore runs before a
     * subclass's own properties are initialized.
     */
    open fun createLeftImageView() : AbstractIconImageView {
        return IconImageRoundView(context)
    }

    open fun createRightImageView() : AbstractIconImageView {
        return SmallIconImageView(context)
    }

    override var rightNotifyBadge: Drawable? = null
        set(value) {
            field = value
            rightImageView.notifyBadge = value
        }

    /**
     * These lazy lookups only succeed after inflate has added the layout; the first access caches
     * the result.
     */
    val leftIconContainer: FrameLayout by lazy {
        findViewById<FrameLayout>(R.id.left_image_container)
    }

    val rightIconContainer: FrameLayout by lazy {
        findViewById<FrameLayout>(R.id.right_image_container)
    }

    private val titleView: TextBodyView by lazy {
        findViewById<TextBodyView>(R.id.title)
    }

    private val subTitleView: TextCaption1View by lazy {
        findViewById<TextCaption1View>(R.id.sub_title)
    }

    override var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    /**
     * The getter reads back the text view's text, while the setter also updates the subtitle's
     * visibility through setTextAndVisibility.
     */
    override var subTitle: CharSequence?
        get() = subTitleView.text
        set(value) {
            subTitleView.setTextAndVisibility(value)
        }

    /**
     * A null image hides the whole left container rather than leaving an empty slot; the right
     * image works the same way.
     */
    override var leftImage: Drawable?
        get() = this.leftImageView.image
        set(value) {
            leftIconContainer.setVisible(value != null)
            this.leftImageView.image = value
        }

    override var rightImage: Drawable?
        get() = this.rightImageView.image
        set(value) {
            rightIconContainer.setVisible(value != null)
            this.rightImageView.image = value
        }

    override var titleAppearance: Int by TextAppearanceProperty { titleView }

    override var subtitleAppearance: Int by TextAppearanceProperty { subTitleView }

    /**
     * A value of zero or less means no line limit: 0 sets maxLines to Int.MAX_VALUE, while the
     * field keeps the raw 0.
     */
    var titleMaxLines: Int = 2
        set(value) {
            titleView.maxLines = if (value > 0) value else Int.MAX_VALUE
            field = value
        }

    /**
     * Runs after the property initializers, so the field defaults above are already in place when
     * the attributes override them.
     */
    init {
        inflate()
        onViewInflated()
        init(attrs,defStyleAttr)
    }

    open fun inflate() {
        inflate(context, R.layout.ym_gui_item_double_image, this)
    }

    /**
     * Forces full width and wrapping height, and sets the minimum height before styling is read.
     */
    open fun init(attrs: AttributeSet?, defStyleAttr: Int) {
        this.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        minHeight = resources.getDimensionPixelSize(R.dimen.item_min_height_normal)

        // Passing 0 as the default style resource means fallbacks come only from the defStyleAttr
        // theme attribute. The array is recycled right after obtainAttrs, so overrides must not
        // keep it.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.ym_ListItem, defStyleAttr, 0)

        obtainAttrs(a)

        a.recycle()
    }

    open fun obtainAttrs(a: TypedArray) {
        // If the attribute is missing, -1 is passed on to TextAppearanceProperty.
        titleAppearance = a.getResourceId(R.styleable.ym_ListItem_ym_TitleTextAppearance, -1)
        subtitleAppearance = a.getResourceId(R.styleable.ym_ListItem_ym_SubtitleTextAppearance, -1)

        // Falls back to 2 lines, which is the same as the field default.
        titleMaxLines = a.getInt(R.styleable.ym_ListItem_ym_title_maxLines, 2)

        title = a.getText(R.styleable.ym_ListItem_ym_title)
        subTitle = a.getText(R.styleable.ym_ListItem_ym_subtitle)

        leftImage = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_leftIcon)

        badge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_badge)
        leftNotifyBadge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_notifyBadge)

        rightImage = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_rightIcon)

        rightIconTint = a.getColorStateList(R.styleable.ym_ListItem_ym_rightIconTintColor)

        rightBadge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_right_badge)
        rightNotifyBadge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_notifyRightBadge)

        // Assigning isEnabled goes through the setEnabled override below, so disabled items are
        // dimmed from the start.
        isEnabled = a.getBoolean(R.styleable.ym_ListItem_ym_item_enabled, true)
    }

    open fun onViewInflated() {
        leftImageView = createLeftImageView()
        leftIconContainer.addView(leftImageView)

        rightImageView = createRightImageView()
        rightImageView.imageTintColor = rightIconTint
        rightIconContainer.addView(rightImageView)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Only the title and subtitle are dimmed, to 0.3 alpha. The icon views keep full opacity.
        val alpha = if (enabled) 1f else 0.3f
        titleView.alpha = alpha
        subTitleView.alpha = alpha
    }

    /**
     * Wraps the lambda in a listener on the left icon view and replaces any listener set earlier.
     * Android also marks the view clickable when a listener is set.
     */
    fun setLeftIconClickListener(listener: () -> Unit) {
        leftImageView.setOnClickListener { listener() }
    }

    fun setRightIconClickListener(listener: () -> Unit) {
        rightImageView.setOnClickListener { listener() }
    }
}
