/*
 * Shared integer limits for filters; DURATION_DAY, 1440, is 24 times DURATION_60.
 */
package com.nordator.app.presentation.filter.data

const val DURATION_DAY = 1440

const val DURATION_240 = 240

const val DURATION_180 = 180

const val DURATION_60 = 60

const val MAX_VALUE = 2000
