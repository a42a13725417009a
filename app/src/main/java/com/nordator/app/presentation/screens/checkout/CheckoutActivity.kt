/*
 * Hosts the checkout screen. It loads a Koin module, makes the window transparent and inflates the
 * data-bound layout. On first creation only, it puts a BookingFragment in the price frame, passing
 * the product, participants, date and time from the intent plus the session user's id. When
 * isSellingToolsEnabled returns true, it also starts the countdown view model.
 */
package com.nordator.app.presentation.screens.checkout

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import app.presentation.product.BaseActivity
import app.screens.listeners.BookingFragment
import com.nordator.app.R
import com.nordator.app.db.data.User
import app.checkout.viewmodel2.CountdownViewModel
import app.databinding.CheckoutBinding
import app.di2.ApiConstants
import app.ui.util.isSellingToolsEnabled
import navigation.replaceFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import app.event.coroutines.makeWindowTransparent

class CheckoutActivity : BaseActivity() {
    private val viewModel: CountdownViewModel by viewModel()
    lateinit var binding: CheckoutBinding

    /**
     * Shows a string resource in totalText; binding is lateinit, so this may only be called after
     * onCreate has set it.
     */
    fun setTitleResource(@StringRes titleResId: Int) {
        binding.totalText.text = getString(titleResId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The viewModel delegate is lazy, so this module is loaded before the view model is first
        // read at startCountdown.
        loadKoinModules(listOf(ApiConstants.setting05))
        makeWindowTransparent()
        binding = DataBindingUtil.setContentView(this, R.layout.checkout)
        binding.activity = this
        binding.executePendingBindings()

        // Skipped when state is restored, so the fragment is not added again and the countdown is
        // not started again.
        if (savedInstanceState == null) {
            val participantsInfo = intent.getStringExtra("participants") ?: ""
            val selectedDate = intent.getStringExtra("date")
            val selectedTime = intent.getStringExtra("time")
            val product = intent.getStringExtra("product")

            val userHolder = getSessionViewModel().user as User?
            val userId = userHolder?.id

            val fragment = BookingFragment().apply {
                arguments = Bundle().apply {
                    putString("product", product)
                    putString("categories", participantsInfo)
                    putString("selectedDate", selectedDate)
                    putString("selectedTime", selectedTime)
                    putString("discount", null)
                    // -1 stands for no signed-in user, as a Bundle int cannot hold null.
                    putInt("user_id", userId ?: -1)
                }
            }
            replaceFragment(this, R.id.price_frame, fragment)

            if (isSellingToolsEnabled()) {
                viewModel.startCountdown()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unloadKoinModules(listOf(ApiConstants.setting05, ApiConstants.setting06))
    }
}
