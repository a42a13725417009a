/*
 * Lets Gson deserialize Calendar through a reflected TypeToken subclass.
 */
package com.nordator.app.presentation.product

import com.google.gson.reflect.TypeToken

import java.util.Calendar

class CalendarTypeToken: TypeToken<Calendar>()
