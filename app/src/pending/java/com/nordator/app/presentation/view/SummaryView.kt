package com.nordator.app.presentation.view

import formatting.AdapterListener

import ui.CardColors

import app.databinding.RoundedImageBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.bumptech.glide.b_2
import com.lormero.sdk.core.m
import com.nordator.app.R

class SummaryView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val binding: RoundedImageBinding

    init {
        val inflater = LayoutInflater.from(context)

        // Inflated without attaching so the root can be added once, explicitly, by addView below.
        binding = RoundedImageBinding.inflate(inflater, this, false)

        addView(binding.root)

        // Attribute indexes 0 to 3 follow the order of the SummaryView styleable; reordering the
        // declaration changes which text lands where.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.SummaryView, 0, 0)
        val title: String = AdapterListener.formatTitle(
            context, a.getString(0),
            a.getString(3), a.getString(1)
        )
        // May be null when the attribute is absent, which leaves the subtitle empty.
        val sum: String? = a.getString(2)
        binding.titleText.text = title
        binding.subtitleText.text = sum

        m.u(binding.progress.root, CardColors.getFallbackPlaceholder())
        m.u(
            binding.ivCover,
            CardColors.getFallbackPlaceholder()
        )
    }

    fun updateSummary(
        title: String?, firstLimit: String?, secondLimit: String?,
        imageUrl: String?, price: String?
    ) {
        // Price and cover change here only; with a null imageUrl the previous cover or placeholder
        // stays.
        val summary: String = AdapterListener.formatTitle(context, title, firstLimit, secondLimit)
        binding.titleText.text = summary
        binding.priceText.text = price
        imageUrl?.let {
            b_2.e(this).k(imageUrl).b().z(binding.ivCover)
        }
    }

    /**
     * Replaces only the subtitle, leaving title, price and cover untouched.
     */
    fun setSum(sum: String) {
        binding.subtitleText.text = sum
    }


}
