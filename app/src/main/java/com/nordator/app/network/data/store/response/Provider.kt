/*
 * Holds a provider's first name, read from the JSON key first_name.
 */
package com.nordator.app.network.data.store.response

import com.google.gson.annotations.SerializedName

class Provider(@SerializedName("first_name") val firstName: String? = null)
