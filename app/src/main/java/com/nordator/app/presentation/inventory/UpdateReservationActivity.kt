/*
 * Screen that inflates the update-reservation layout through data binding and hands the layout a
 * ticket name read from the launching intent's extras.
 */
package com.nordator.app.presentation.inventory

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.nordator.app.R
import databinding.ActivityUpdateReservationBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.UpdateReservationViewModel

class UpdateReservationActivity : AppCompatActivity() {

    private val viewModel: UpdateReservationViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivityUpdateReservationBinding>(
            this,
            R.layout.activity_update_reservation
        )
        // The binding needs a lifecycle owner before any LiveData used in the layout can update
        // the views.
        binding.lifecycleOwner = this

        // With no extras or no "ticket_name" key, this falls back to an empty string, so the
        // binding never gets null.
        val ticketName = intent.extras?.getString("ticket_name") ?: ""
        binding.ticketName = ticketName
    }
}
