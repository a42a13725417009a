/*
 * Hosts ProductFragment for a product id read from the launching intent, and runs magic-code login
 * deep links both on creation and on each new intent. onCreate inflates the layout and sets up the
 * window. It then runs the deep-link check before building the fragment and placing it in the
 * container, and finally stores several deep-link parameters.
 */
package com.nordator.app.presentation.product

import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import utils.CheckoutUtils
import utils.FragmentArgs

import dialogs.DialogUtils

import databinding.ActivityProductRedesignBinding

import fragments.ProductFragment

import com.nordator.app.R

import base.BaseActivity

class ProductActivityRedesign : BaseActivity() {

    fun handleDeepLink(intent: Intent?) {
        // Login runs only when the deeplink-type extra is present, and a missing username or
        // magic_code is still sent as an empty string.
        if (intent != null && intent.hasExtra("deeplink-type")) {
            val username = intent.getStringExtra("username") ?: ""
            val magicCode = intent.getStringExtra("magic_code") ?: ""
            getViewModel().loginByMagicCode(username, magicCode) {
                val dialog = DialogUtils.createDialog(this, it)
                dialog.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bindingView: ActivityProductRedesignBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_product_redesign)

        CheckoutUtils.setupWindow(this)

        handleDeepLink(intent)

        // This is null when the intent has no extras and -1 when the key is absent, so both cases
        // reach the fragment as -1.
        val productId = intent.extras?.getInt("productId", -1)
        val fragment = ProductFragment()
        val fragmentArguments = Bundle().also { it.putInt("productId", productId ?: -1) }
        fragment.arguments = fragmentArguments

        FragmentArgs.replaceFragment(this, R.id.fl_product_container, fragment)
        saveDeepLinkParam("coupon")
        saveDeepLinkParam("sub_id")
        saveDeepLinkParam("~click_id")
        saveDeepLinkParam("affiliate_name")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleDeepLink(intent)
    }
}
