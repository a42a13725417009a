/*
 * Default providers: a new random UUID string per call, two no-op lambdas, a ColorSet, a NaN
 * SizeValue, and a StateHolder.
 */
package app.payment.ui

import java.util.UUID

private val uuidProvider = { UUID.randomUUID().toString() }

private val doneProvider = { }

private val completeProvider = { }

private val sizeProvider = { ColorSet() }

private val floatProvider = { SizeValue(Float.NaN, Float.NaN) }

private val stateProvider = { StateHolder(null, k1.v_2.c) }
