/*
 * Shows a summary card whose title is joined from up to three parts, with a subtitle, a detail
 * line and an optional remote image. The init block inflates the layout, fills the title and
 * subtitle from XML attributes and sets image and progress visibility once; updateSummary and
 * setSum later overwrite those texts.
 */
package com.nordator.app.presentation.view

import app.ui.util.isSellingToolsEnabled

import app.databinding.RoundedImageBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import app.event.coroutines.setVisible
import com.nordator.app.R

class SummaryView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val binding: RoundedImageBinding

    init {
        val inflater = LayoutInflater.from(context)

        // Inflated without attaching so that addView adds the root exactly once.
        binding = RoundedImageBinding.inflate(inflater, this, false)

        addView(binding.root)

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.SummaryView, 0, 0)
        // The title uses styleable indexes 0, 3 and 1 in that order, and index 2 becomes the
        // subtitle.
        val title: String = formatTitle(
            context, a.getString(0),
            a.getString(3), a.getString(1)
        )
        val sum: String? = a.getString(2)
        a.recycle()
        binding.titleText.text = title
        binding.subtitleText.text = sum

        setVisible(binding.progress.root, isSellingToolsEnabled())
        setVisible(
            binding.image,
            isSellingToolsEnabled()
        )
    }

    /**
     * The subtitle is left as it is here, and a null imageUrl keeps whatever image was loaded
     * before.
     */
    fun updateSummary(
        title: String?, firstLimit: String?, secondLimit: String?,
        imageUrl: String?, price: String?
    ) {
        val summary: String = formatTitle(context, title, firstLimit, secondLimit)
        binding.titleText.text = summary
        binding.detailText.text = price
        imageUrl?.let {
            Glide.with(this).load(imageUrl).centerCrop().into(binding.image)
        }
    }

    fun setSum(sum: String) {
        binding.subtitleText.text = sum
    }

    /** The summary's title line: the date, the time and the count that are given, joined. */
    private fun formatTitle(context: Context, title: String?, firstLimit: String?, secondLimit: String?): String =
        listOfNotNull(title, firstLimit, secondLimit).filter { it.isNotEmpty() }.joinToString(" · ")
}
