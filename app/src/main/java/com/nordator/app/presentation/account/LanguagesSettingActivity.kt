/*
 * Lets the user pick several languages in a list driven by SelectLangAdapter, with the view model
 * acting as the adapter's listener. The rows come from the language storage, and the preselection
 * comes from the view model or from the stored codes. Leaving is blocked with an error dialog
 * while the adapter's lastPosition is 0. Otherwise the activity closes and the view model's
 * selectedLanguages are joined with commas and written to the "lang" preference.
 */
package com.nordator.app.presentation.account

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import com.nordator.app.R
import com.nordator.app.presentation.common.SelectLangAdapter
import com.nordator.app.presentation.common.data.LanguageInfo
import app.databinding.LanguagesSettingBaseBinding
import app.event.coroutines.makeWindowTransparent
import dialogs.AlertDialogFactory
import java.util.Locale
import app.session.LanguageViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Activity for managing multiple language settings.
 */
class LanguagesSettingActivity : AppCompatActivity() {

    private val viewModel: LanguageViewModel by viewModel()
    private val languageAdapter = SelectLangAdapter()

    lateinit var binding: LanguagesSettingBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        makeWindowTransparent()
        binding = DataBindingUtil.setContentView(this, R.layout.languages_setting)
        binding.activity = this
        // The top system-bar inset pads the header and the bottom inset pads the list, so content
        // under the transparent bars stays reachable.
        ViewCompat.setOnApplyWindowInsetsListener(binding.headerLayout) { view, insets ->
            view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            insets
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.languageList) { view, insets ->
            view.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            insets
        }

        // The adapter reports selection changes to the view model, which is where onBackPressed
        // later reads selectedLanguages from.
        languageAdapter.listener = viewModel
        languageAdapter.langList = viewModel.languageStorage.getLanguages()
        // Saved languages are stored as a comma-separated list of codes; a screen made again (a rotation) checks those its
        // view model still holds, which back stores.
        languageAdapter.selectedLangs = viewModel.languages.toList().ifEmpty {
            (viewModel.languageStorage.language ?: "").split(",").map { LanguageInfo(it, "") }
        }
        binding.languageList.adapter = languageAdapter
    }

    override fun onBackPressed() {
        // The R.string.error_lang_one dialog appears and the screen stays open.
        if (languageAdapter.lastPosition == 0) {
            AlertDialogFactory.create(this, R.string.error_lang_one).show()
        } else {
            // The activity closes before the preference is written; the write still runs in this
            // same call.
            super.onBackPressed()
            val selectedLanguages = viewModel.selectedLanguages
            var langs = ""
            // Joins the codes with commas: ["en", "de"] gives "en,", then "en,de". The last entry
            // goes through !!, so a null there throws.
            for (i in 0 until selectedLanguages.size) {
                langs += if (i != selectedLanguages.size - 1) {
                    selectedLanguages[i] + ","
                } else {
                    selectedLanguages[i]!!
                }
            }
            val editor = viewModel.languageStorage.preferences.edit()
            // If nothing was joined, the device language is stored instead, e.g. "en" for an
            // English default locale.
            if (langs.length > 0) {
                editor.putString("lang", langs)
            } else {
                editor.putString("lang", Locale.getDefault().language)
            }
            // apply() updates the in-memory preferences at once and writes them to disk in the
            // background.
            editor.apply()
        }
    }
}
