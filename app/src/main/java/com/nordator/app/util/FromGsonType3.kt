/*
 * A Gson TypeToken subclass whose captured type is simply Any.
 */
package com.nordator.app.util

import com.google.gson.reflect.TypeToken

class FromGsonType3 : TypeToken<Any>()
