/*
 * Hosts the tour-generation navigation flow in a NavHostFragment. Only when the launching intent
 * has extras does it set the navigation graph, passing those extras as the start destination's
 * arguments. Up navigation goes to the nav controller first.
 */
package com.nordator.app.presentation.screens.generation

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.presentation.product.BaseActivity
import com.nordator.app.R

class BelriLioActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tour_generator)

        // The cast fails if the container view does not hold a NavHostFragment.
        val navController =
            (supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment).navController
        intent.extras?.let { extras ->
            navController.setGraph(R.xml.navigation_tour_generation, extras) // the graph is an xml resource: Debian's aapt (v1) has no navigation type
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController =
            (supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment).navController

        // navigateUp returns false at the start destination, and the activity's default handling
        // then takes over.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }
}
