/*
 * Hosts the checkout flow. onCreate registers the checkout and payment analytics event lists with
 * the session registry, runs shared setup, binds the layout and schedules a DelayedAction.
 * onDestroy passes the checkout, payment and confirmation lists to e0_2.i0. Fragments set the
 * toolbar title through showTitle.
 */
package com.nordator.app.presentation.checkout

import actions.DelayedAction
import analytics.AnalyticsEvents
import android.os.Bundle
import androidx.activity.e0_2
import androidx.databinding.DataBindingUtil
import base.BaseActivity
import com.nordator.app.R
import common.DelayUtils
import core.AppSession
import databinding.ActivityCheckoutBinding
import utils.CheckoutUtils

class CheckoutActivity : BaseActivity() {

	lateinit var binding: ActivityCheckoutBinding

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val events = listOf(AnalyticsEvents.checkoutEvents, AnalyticsEvents.paymentEvents)
		// The registration runs while holding the AppSession monitor, so it cannot interleave with
		// other code that synchronizes on the same object.
		synchronized(AppSession) {
			AppSession.registry().register(events, true)
		}
		CheckoutUtils.setupActivity(this)

		// Managing UI
		binding = DataBindingUtil.setContentView(this, R.layout.activity_checkout)

		binding.R(this)
		binding.h()

		DelayUtils.runDelayed(400, DelayedAction(this))
	}

	public override fun onDestroy() {
		super.onDestroy()
		e0_2.i0(
			listOf(
				AnalyticsEvents.checkoutEvents,
				AnalyticsEvents.paymentEvents,
				AnalyticsEvents.confirmationEvents
			)
		)
	}

	/**
	 * binding is assigned in onCreate, so calling this before then throws
	 * UninitializedPropertyAccessException.
	 */
	fun showTitle(title: Int) {
		binding.toolbarTitle.text = getString(title)
	}
}
