/*
 * Hosts ProductDetailFragment in a frame container and passes it the `productId` extra. On first
 * creation and on every new intent, intents carrying a "deeplink-type" extra start a login through
 * the auth view model, and its messages are shown as toasts. Four intent extras are also passed to
 * saveIntentExtra on each onCreate.
 */
package com.nordator.app.presentation.screens.product.main

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.presentation.product.BaseActivity
import com.nordator.app.R
import app.databinding.FrameContainerBinding
import app.product.detail.ProductDetailFragment
import android.widget.Toast
import navigation.replaceFragment
import app.event.coroutines.setTransparentStatusBar

class ProductActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: FrameContainerBinding = DataBindingUtil.setContentView(this, R.layout.frame_container)

        setTransparentStatusBar()

        // This runs only on a fresh onCreate, not on recreation with saved state, so the same deep
        // link is not handled again.
        if (savedInstanceState == null) handleDeepLink(intent)

        // After recreation the FragmentManager restores the fragment itself, so replacing it again
        // here would duplicate that work.
        if (savedInstanceState == null) {
            // Both a missing key and missing extras resolve to -1, so the fragment always receives
            // a productId.
            val productId = intent.extras?.getInt("productId", -1)
            val frag = ProductDetailFragment().apply {
                arguments = Bundle().apply {
                    putInt("productId", productId ?: -1)
                }
            }
            replaceFragment(this, R.id.frameContainer, frag)
        }

        // Unlike the deep link and fragment steps, this runs on every onCreate, including
        // recreation.
        saveIntentExtra("coupon")
        saveIntentExtra("sub_id")
        saveIntentExtra("~click_id")
        saveIntentExtra("affiliate_name")
    }

    /**
     * setIntent is not called, so `intent` elsewhere still returns the original launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDeepLink(intent)
    }

    fun handleDeepLink(intent: Intent?) {
        intent?.let {
            // Only the key's presence matters. Missing username or code become empty strings, and
            // login is still called.
            if (it.hasExtra("deeplink-type")) {
                val username = it.getStringExtra("username") ?: ""
                val magicCode = it.getStringExtra("magic_code") ?: ""

                getAuthViewModel().login(
                    username,
                    magicCode
                ) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
            }
        }
    }
}
