/*
 * Hosts the city exploration screen: it inflates its layout and places an ExploreCityFragment in
 * the root container.
 */
package com.nordator.app.presentation.screens.city

import android.os.Bundle

import app.presentation.product.BaseActivity

import com.nordator.app.R

class ExploreCityActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.explore_city_activity)

        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself.
        if (savedInstanceState == null) {
            val fragment = ExploreCityFragment()
            fragment.arguments = intent.extras // Pass cityId from Intent

            supportFragmentManager.beginTransaction()
                .replace(R.id.exploreCityActivityRoot, fragment)
                .commit()
        }
    }
}
