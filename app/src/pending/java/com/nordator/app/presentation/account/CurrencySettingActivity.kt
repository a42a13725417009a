/*
 * Lets the user pick a currency from a radio group: onCreate checks the button whose text matches
 * the currency stored in the preferences' API token, and each new pick's button text goes to the
 * view model. The checked-change listener is registered before that loop, so the programmatic
 * check also reaches changeCurrency. A background colour fade is also offered, and its two colours
 * are read only in onCreate.
 */
package com.nordator.app.presentation.account

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.nordator.app.R
import currency.CurrencySettingViewModel
import databinding.ActivityCurrencySettingBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CurrencySettingActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCurrencySettingBinding
    private val viewModel by viewModel<CurrencySettingViewModel>()
    /**
     * Both colours stay 0 until onCreate fills them, so changeColor must run after onCreate to
     * fade between real colours.
     */
    private var startColor: Int = 0
    private var endColor: Int = 0

    companion object {
        const val DEFAULT_INDEX = 0
    }

    fun changeColor(root: View) {
        // ArgbEvaluator blends alpha, red, green and blue separately over the 800 ms, and each
        // frame's blended int is painted as the root's background.
        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor)
        colorAnimation.duration = 800
        colorAnimation.addUpdateListener(ValueAnimator.AnimatorUpdateListener {
            val value: Int = it.animatedValue as Int
            root.setBackgroundColor(value)
        })
        colorAnimation.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startColor = getColor(R.color.aquamarine_alfa_20)
        endColor = getColor(R.color.white)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_currency_setting)
        binding.lifecycleOwner = this
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId != View.NO_ID) {
                val checkedRadioButton = group.findViewById<RadioButton>(checkedId)
                lifecycleScope.launch {
                    viewModel.changeCurrency(checkedRadioButton.text.toString())
                }
            }
        }

        binding.radioGroup.apply {
            for (view in children) {
                // Every child of the group must be a RadioButton, or this cast throws.
                val childView = view as RadioButton
                childView.isChecked = childView.text == viewModel.preferences.getApiToken().currency
            }
        }
    }
}
