/*
 * Describes a passenger by pricing category and contact details, serializable for passing between
 * components.
 */
package com.nordator.app.presentation.checkout.data

import java.io.Serializable
import java.util.UUID

/**
 * The id field is transient, so Java serialization and Gson both skip it.
 */
data class Passenger(

	@Transient
	val id: String,

	val pricingCategoryId: String,
	val contact: Contact
) : Serializable {

	/**
	 * Creates a random UUID id and defaults contact to empty strings.
	 */
	constructor(
		pricingCategoryId: String,
		contact: Contact = Contact("", "")
	) : this(UUID.randomUUID().toString(), pricingCategoryId, contact)

	data class Contact(
		var fullName: String,
		var phone: String
	) : Serializable
}
