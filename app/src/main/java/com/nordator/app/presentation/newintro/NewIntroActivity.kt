package com.nordator.app.presentation.newintro

import android.content.Intent
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.nordator.app.R
import app.databinding.FragmentContainerBinding
import app.onboarding.OnboardingViewModel
import com.nordator.app.presentation.screens.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the onboarding fragments and routes the shared view model's navigation events.
 */
class NewIntroActivity : AppCompatActivity() {
    companion object {
        const val INITIAL_VALUE = 0
    }

    /** The onboarding's view model, which its fragments share with this activity. */
    val viewModelLazy: Lazy<OnboardingViewModel> = viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<FragmentContainerBinding>(this, R.layout.fragment_container)
        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.auto(0, 0),
        )

        // Observing with the activity as owner means navigation events stop after it is destroyed.
        val viewModel = viewModelLazy.value
        // The chosen place goes to the main screen, which opens it from these extras; the intro closes.
        viewModel.navigation.observe(this) { event ->
            // Once leaving, a second choice (two location answers, a place and a late fix) opens no second main screen.
            if (isFinishing || isDestroyed) return@observe
            startActivity(Intent(this, MainActivity::class.java).putExtra("from_onboarding", true)
                .putExtra("item_type", event.searchItem?.type?.value ?: -1).putExtra("search_id", event.searchItem?.id ?: -1))
            finish()
        }
    }
}
