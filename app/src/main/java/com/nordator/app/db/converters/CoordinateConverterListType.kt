/*
 * Captures List<Double> as a Gson TypeToken so the generic element type survives erasure.
 */
package com.nordator.app.db.converters

import com.google.gson.reflect.TypeToken

class CoordinateConverterListType : TypeToken<List<Double>>()
