/*
 * Shows currency choices as radio buttons and checks the one whose label matches the currency
 * stored in the language repository. onCreate sets up the window, reads the two colours, inflates
 * the data-bound layout, attaches the check and insets listeners, and then sets the radio buttons'
 * initial checked state. changeColor animates from startColor to endColor on a given view, so it
 * only gives a visible change after onCreate has filled those colours in.
 */
package com.nordator.app.presentation.currency

import androidx.activity.enableEdgeToEdge
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity as CompatActivity
import app.databinding.CurrencySettingsBinding
import com.nordator.app.R
import androidx.core.view.ViewCompat as ViewCompatHelper
import androidx.databinding.DataBindingUtil
import insets.InsetsListener
import listeners.RadioCheckListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.ColorUpdateListener
import app.session.LanguageViewModel
import app.event.coroutines.makeWindowTransparent

class CurrencySettingsActivity : CompatActivity() {

    val viewModel: LanguageViewModel by viewModel()

    lateinit var binding: CurrencySettingsBinding
    /**
     * Both colours stay 0 until onCreate reads them from resources.
     */
    var startColor: Int = 0
    var endColor: Int = 0

    fun changeColor(root: View) {
        // ArgbEvaluator blends each colour channel separately over the 800 ms run, rather than
        // interpolating the packed Int as a plain number.
        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor)
        colorAnimation.duration = 800L
        colorAnimation.addUpdateListener(ColorUpdateListener(root, 2))
        colorAnimation.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        makeWindowTransparent()

        startColor = getColor(R.color.color_light)
        endColor = getColor(R.color.purple)

        binding = DataBindingUtil.setContentView(this, R.layout.currency_settings)
        // Passes the activity to the layout so its binding expressions can reach this activity's
        // members.
        binding.activity = this
        binding.radioGroup.setOnCheckedChangeListener(
            RadioCheckListener(this)
        )
        ViewCompatHelper.setOnApplyWindowInsetsListener(binding.secondRow, InsetsListener(23))
        ViewCompatHelper.setOnApplyWindowInsetsListener(binding.radioGroup, InsetsListener(24))

        binding.radioGroup.apply {
            for (i in 0 until childCount) {
                // Every child of radioGroup must be a RadioButton; any other view type fails the
                // cast with ClassCastException.
                val button: RadioButton = (getChildAt(i) ?: throw IndexOutOfBoundsException()) as RadioButton
                // A button is checked only when its text equals the stored currency's name; if no
                // label matches, every button ends up unchecked.
                button.isChecked = button.text == viewModel.languageRepository.getCurrency().name
            }
        }
    }
}
