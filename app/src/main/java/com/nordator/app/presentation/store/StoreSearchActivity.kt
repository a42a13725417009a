/*
 * Hosts StoreSearchFragment, passing it no arguments. The fragment is added only when there is no
 * saved state, because a recreated activity gets it back from the fragment manager.
 */
package com.nordator.app.presentation.store

import android.os.Bundle
import androidx.fragment.app.commit
import app.presentation.product.BaseActivity
import com.nordator.app.R

class StoreSearchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_store_search)

        if (savedInstanceState == null) {
            val storeSearchFragment = StoreSearchFragment()
            supportFragmentManager.commit {
                add(R.id.fragment_container_view, storeSearchFragment)
            }
        }
    }
}
