/*
 * Lists languages as checkboxes and passes each check or uncheck to the LanguageViewModel. The
 * initial ticks come from selectedLangs if it has entries, otherwise from the device locale,
 * otherwise from the first language. Replacing langList redraws every row.
 */
package com.nordator.app.presentation.common

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nordator.app.R
import com.nordator.app.presentation.common.data.LanguageInfo
import app.databinding.CheckBoxBinding
import app.session.LanguageViewModel
import java.util.Locale
import kotlin.properties.Delegates

class SelectLangAdapter : RecyclerView.Adapter<SelectLangAdapter.LangViewHolder>() {
    /**
     * Handed to each holder at creation and dereferenced with !! on every check change, so it must
     * be set before rows are created.
     */
    var listener: LanguageViewModel? = null

    /**
     * Any assignment redraws every row, even if the new list equals the old one.
     */
    var langList: List<LanguageInfo> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    var lastPosition = 0
    private var checkedColor = 0
    private var uncheckedColor = 0

    /**
     * Null and empty are treated alike: both fall back to the locale rule.
     */
    var selectedLangs: List<LanguageInfo>? = emptyList()

    override fun getItemCount(): Int = langList.size

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): LangViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CheckBoxBinding.inflate(inflater, parent, false)
        return LangViewHolder(binding, parent.context, listener)
    }

    override fun onBindViewHolder(
            holder: LangViewHolder,
            position: Int
    ) {
        if (position == -1) return
        val langInfo = langList[position]
        holder.context.apply {
            checkedColor = getColor(R.color.pink7)
            uncheckedColor = getColor(R.color.white3)
        }
        holder.binding.checkBox.text = langInfo.name

        // Installed before isChecked is set below, so restoring a checked state during bind
        // calls selectLang for this item; an uncheck during bind is ignored. Rebinding replaces
        // the listener, so a recycled checkbox reports its current item.
        var restoring = true
        holder.binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (restoring && !isChecked) return@setOnCheckedChangeListener
            if (isChecked)
                holder.listener!!.selectLang(langInfo)
            else
                holder.listener!!.deselectLang(langInfo)
            // Keeps the count of checked languages, which the screen's back reads.
            lastPosition = holder.listener!!.languages.size
        }

        holder.binding.root.setOnClickListener {
            // Tapping anywhere on the row toggles the box, which goes through the listener above.
            holder.binding.checkBox.toggle()
        }
        // Example with no selection, codes [en, de]: locale de ticks only de; locale fr ticks only
        // en, the first. Setting isChecked to the value it already has fires no listener, so a
        // recycled box that is already ticked calls selectLang again only if its state changes.
        if (!selectedLangs.isNullOrEmpty()) holder.binding.checkBox.isChecked =
                selectedLangs!!.map { it.code }.contains(langInfo.code)
        else {
            if (langList.map { it.code }.contains(Locale.getDefault().language)) holder.binding.checkBox.isChecked =
                    Locale.getDefault().language == langInfo.code
            else holder.binding.checkBox.isChecked = langInfo.code == langList.firstOrNull()?.code
        }
        // Cleared after the initial state is set, so later taps report unchecks too.
        restoring = false
    }

    inner class LangViewHolder(
            val binding: CheckBoxBinding,
            val context: Context,
            val listener: LanguageViewModel?
    ) : RecyclerView.ViewHolder(binding.root)
}
