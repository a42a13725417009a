package com.nordator.app.presentation.newintro

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.nordator.app.R
import app.databinding.FragmentContainerBinding
import io.sentry.hints.i_2
import kotlin.LazyThreadSafetyMode
import payment.spay.G7_2
import app.tour.preview.ObserverAdapter
import app.onboarding.OnboardingViewModel
import app.city.ui2.ProviderLambda

/**
 * Hosts the onboarding fragments and routes the shared view model's navigation events.
 */
class NewIntroActivity : AppCompatActivity() {
    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * NONE is enough because the view model is only read on the main thread.
     */
    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ProviderLambda(this, 6))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<FragmentContainerBinding>(this, R.layout.fragment_container)
        enableEdgeToEdge(
            navigationBarStyle = i_2.i(0, 0),
        )

        // Observing with the activity as owner means navigation events stop after it is destroyed.
        val viewModel = viewModelLazy.value as OnboardingViewModel
        viewModel.navigation.observe(this, ObserverAdapter(G7_2(this, 29), 17))
    }
}
