/*
 * Shared filter constants; the DURATION values are products of 60, for example DURATION_DAY is
 * 24*60 = 1440.
 */
package com.nordator.app.presentation.screens.city.data

const val MAX_VALUE=2_000

const val DURATION_60 = 1*60
const val DURATION_180 = 3*60
const val DURATION_240 = 4*60
const val DURATION_DAY = 24*60
