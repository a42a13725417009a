/*
 * Hosts StoreCitiesFragment and passes the intent extras on as its arguments. The fragment is
 * added only on first creation, because after recreation the fragment manager restores the
 * existing one.
 */
package com.nordator.app.presentation.store

import android.os.Bundle
import androidx.fragment.app.commit
import app.presentation.product.BaseActivity
import com.nordator.app.R

class StoreCitiesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_store_cities)

        if (savedInstanceState == null) {
            val storeCitiesFragment = StoreCitiesFragment()
            storeCitiesFragment.arguments = intent.extras
            supportFragmentManager.commit {
                add(R.id.fragment_container_view, storeCitiesFragment)
            }
        }
    }

}
