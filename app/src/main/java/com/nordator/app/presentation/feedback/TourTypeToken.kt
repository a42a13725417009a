/*
 * Gson TypeToken subclass that keeps Tour available as a runtime type.
 */
package com.nordator.app.presentation.feedback

import com.google.gson.reflect.TypeToken
import com.nordator.app.db.data.Tour

class TourTypeToken : TypeToken<Tour>()
