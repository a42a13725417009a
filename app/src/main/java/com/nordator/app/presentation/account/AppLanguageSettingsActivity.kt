/*
 * Shows a single-choice list of languages built in code from the language storage, with the
 * current language checked. Tapping a row saves the checked language through the view model and
 * passes finish as that call's callback. Each radio button's id is its index in getLanguages(), so
 * the checked id is used as a list position when saving. This relies on the list being the same as
 * when the buttons were built. The back gesture and the back button both just finish.
 */
package com.nordator.app.presentation.account

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import app.presentation.product.BaseActivity
import com.nordator.app.R
import app.databinding.LanguageSettingsBaseBinding
import app.event.coroutines.makeWindowTransparent
import app.event.coroutines.setPaddingDp
import app.session.LanguageViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppLanguageSettingsActivity : BaseActivity() {

    private val viewModel: LanguageViewModel by viewModel()

    /**
     * Both colours are read from resources in onCreate and stay 0 until then.
     */
    var selectedTextColor: Int = 0
    var unselectedTextColor: Int = 0

    lateinit var binding: LanguageSettingsBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        makeWindowTransparent()
        binding = DataBindingUtil.setContentView(this, R.layout.language_settings)
        binding.activity = this

        selectedTextColor = getColor(R.color.primaryColor)
        unselectedTextColor = getColor(R.color.white)

        // The bottom system-bar inset is applied as bottom padding so the last rows stay clear of
        // the navigation bar; the insets are returned unconsumed so other listeners still see
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.secondOption) { view, insets ->
            view.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            insets
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.languageGroup) { view, insets ->
            view.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            insets
        }

        val currentLanguage = viewModel.currentLanguage
        // Stays 0 when no language matches, so the first row is checked; if several codes match,
        // the last one wins.
        var selectedIndex = 0
        for ((index, lang) in viewModel.languageStorage.getLanguages().withIndex()) {
            if (lang.code == currentLanguage?.code) selectedIndex = index
            val params = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            )
            val radioButton = RadioButton(baseContext)
            val tick = ContextCompat.getDrawable(radioButton.context, R.drawable.ic_check_small)

            radioButton.text = lang.name
            // Ids run 0, 1, 2… in list order, which is what lets saveSelectedLanguage index
            // getLanguages() with checkedRadioButtonId.
            radioButton.id = index
            radioButton.background = ContextCompat.getDrawable(radioButton.context, R.drawable.bg_text_round)
            radioButton.backgroundTintList = ColorStateList.valueOf(getColor(R.color.white))
            // Clearing the radio circle leaves the end-side tick drawable set below as the only
            // mark on each row.
            radioButton.buttonDrawable = null
            // A CompoundButton toggles itself before it calls its click listener, so the group
            // already reports the tapped button as checked when saving runs.
            radioButton.setOnClickListener {
                saveSelectedLanguage()
            }
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, tick, null)
            radioButton.gravity = Gravity.CENTER_VERTICAL or Gravity.START
            radioButton.layoutParams = params
            radioButton.setPaddingDp(baseContext, 16f, 16f)
            binding.languageGroup.addView(radioButton)
        }
        // This runs after every button has been added, because check() needs the id to belong to a
        // child of the group.
        binding.languageGroup.check(selectedIndex)
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    fun onBackButtonClick() = finish()

    fun saveSelectedLanguage() {
        // A language whose code is null is saved as an empty string.
        viewModel.setLanguage(
            viewModel.languageStorage.getLanguages()[binding.languageGroup.checkedRadioButtonId].code ?: ""
        ) {
            finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the title is reloaded here, so this text picks up the current configuration's
        // string without the activity being recreated.
        binding.title.text = getString(R.string.language)
    }
}
