/*
 * Onboarding screen where the user types a tour code that is held in the bookings view model.
 * applyCode logs the trimmed code and submits it with the current network state. A completed
 * sign-in opens the main screen on a quest deep link and finishes this activity. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.nordator.app.presentation.tour.code

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.booking.BookingsViewModel
import app.checkout3.CheckoutEditorActionListener
import app.databinding.FragmentCyleRoBinding
import extensions.TourCodeInputFilter
import app.event.coroutines.isNetworkAvailable
import app.ui.callbacks.MultiTextWatcher
import agreement.AuthListener
import agreement.AuthViewModel
import com.nordator.app.R
import com.nordator.app.presentation.screens.main.MainActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import cylero.CyleRoClickListener
import cylero.collectCyleRoLifecycle
import analytics.AnalyticsTracker
import util.prefs

class CyleRoIntroFragment : Fragment(), AuthListener {

    /**
     * Null outside the view's lifetime, so code that runs after onDestroyView must not read it.
     */
    var binding: FragmentCyleRoBinding? = null
    val viewModel: BookingsViewModel by viewModel()

    val sessionLazy = viewModel<AuthViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCyleRoBinding.inflate(inflater, container, false)
        binding?.let { binding ->
            binding.text.setText(viewModel.inputCode.value)
            binding.text.filters = arrayOf(TourCodeInputFilter())
            binding.text.addTextChangedListener(MultiTextWatcher(this, 12))
            binding.text.setOnEditorActionListener(CheckoutEditorActionListener(this, 4))
            binding.button.setOnClickListener(CyleRoClickListener(this, 0))
            binding.join.setOnClickListener(CyleRoClickListener(this, 1))
            binding.start.setOnClickListener(CyleRoClickListener(this, 2))

            // Launched in the view lifecycle scope, so the collection stops when the view is
            // destroyed and starts again with each new view.
            viewLifecycleOwner.lifecycleScope.launch { collectCyleRoLifecycle() }
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun applyCode() {
        // Only the analytics calls use this trimmed value, so " AB12 " is logged as "AB12".
        // submitActivationCode takes nothing from it.
        val code = viewModel.inputCode.value.trim()
        AnalyticsTracker.logEvent(this, "onboarding_booking_apply_code", mapOf(
            "tour_code" to code
        ))
        AnalyticsTracker.setUserTraits(requireContext(), mapOf(
            "last_tour_code_tried" to code
        ))

        viewModel.submitActivationCode(isNetworkAvailable(requireContext()))
    }

    override fun onSignInComplete(token: String?) {
        // The token is ignored, and completion alone triggers navigation.
        openMainScreen()
    }

    override fun showTourDialog() {
    }

    fun openMainScreen() {
        // The flag is written only while the fragment is attached to an activity.
        activity?.apply { prefs.edit { putBoolean("intro_state", true) } }
        startActivity(Intent(requireContext(), MainActivity::class.java).apply {
            data = Uri.parse("${getString(R.string.deep_link_scheme)}://quest")
            putExtra("deeplink-type", "quest")
            putExtra("from_onboarding", true)
            putExtra("code", viewModel.inputCode.value)
            putExtra("hash", viewModel.selectedCity.value ?: "")
        })
        // Finishing means back from the main screen will not return here. The event after it still
        // runs, because finish only schedules the close.
        activity?.finish()
        AnalyticsTracker.logEvent(this, "onboarding_booking_apply_success", null)
    }
}
