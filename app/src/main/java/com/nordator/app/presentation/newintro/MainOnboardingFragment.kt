/*
 * Inflates the dual_button layout into an OnboardingMainBinding and gives the binding a DataSource
 * built on this fragment as its listener, which the layout's bound views call into.
 */
package com.nordator.app.presentation.newintro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.nordator.app.R
import app.databinding.OnboardingMainBinding
import app.adapter.DataSource

class MainOnboardingFragment : Fragment() {

    lateinit var binding: OnboardingMainBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dual_button, container, false)
        binding.listener = DataSource(this)
        return binding.root
    }
}
