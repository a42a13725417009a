/*
 * Builds a headline from a link text and a tag button. Construction first inflates the layout,
 * then reads styled attributes for minimum height, link appearance, link text, tag and maximum
 * lines. Both child views are looked up by id on every access, so an overriding inflateView must
 * still provide R.id.link and R.id.tag. A single listener receives clicks on the whole layout as
 * link clicks and clicks on the tag button as tag clicks.
 */
package ru.evtatia.sdk.gui.widget.headline

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.evtatia.sdk.gui.gui.R
import ru.evtatia.sdk.gui.utils.extensions.hide
import ru.evtatia.sdk.gui.utils.extensions.show
import ru.evtatia.sdk.gui.widget.button.TagButtonView

open class HeadlinePrimaryLinkTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.ym_HeadlinePrimaryLinkTag_Style
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The getter reads the button's text, not the stored field.
     */
    var tag: CharSequence? = null
        get() = tagView.text
        set(value) {
            field = value
            // Null hides the button and leaves its previous text in place.
            if (value != null) {
                tagView.show()
                tagView.text = value
            } else {
                tagView.hide()
            }
        }

    init {
        // This must come before the attribute reads, because linkView and tagView resolve to
        // children of the inflated layout.
        inflateView()
        //sets resources from attrs
        with(
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.ym_HeadLine,
                defStyleAttr,
                0
            )
        ) {
            val minHeight = getDimensionPixelSize(R.styleable.ym_HeadLine_ym_HeadlineHeight, 0)
            // Zero is both the default and "unset", so only a positive size overrides the minimum
            // height.
            if (minHeight > 0) {
                setMinHeight(minHeight)
            }
            val titleAppearance = getResourceId(R.styleable.ym_HeadLine_ym_HeadlineAppearance, 0)
            if (titleAppearance != 0) {
                linkView.setTextAppearance(titleAppearance)
            }
            // The link changes only when the attribute is present, but tag is always assigned, so
            // a missing action attribute hides the tag.
            getString(R.styleable.ym_HeadLine_ym_headline)?.let {
                link = it
            }
            tag = getString(R.styleable.ym_HeadLine_ym_action)
            // With no attribute set, Integer.MAX_VALUE leaves the line count effectively
            // unlimited.
            linkView.maxLines =
                getInteger(R.styleable.ym_HeadLine_ym_HeadlineTitleMaxLines, Integer.MAX_VALUE)
            recycle()
        }
    }

    /**
     * This runs from init, before any subclass fields are initialized.
     */
    open fun inflateView() {
        inflate(context, R.layout.ym_gui_headline_primary_link_tag, this)
    }

    private val linkView: AppCompatTextView
        get() = findViewById(R.id.link)

    var link: CharSequence
        get() = linkView.text
        set(value) {
            linkView.text = value
        }

    private val tagView: TagButtonView
        get() = findViewById(R.id.tag)

    fun setOnClickListener(listener: OnClickListener) {
        setOnClickListener { listener.onLinkClick() }
        tagView.setOnClickListener { listener.onTagClick() }
    }

    interface OnClickListener {
        fun onLinkClick()
        fun onTagClick()
    }

}
