/*
 * An event that carries a chosen card brand as one kind of CardFormEvent.
 */
package app.payment.ui

import app.cards.BrandChoice

data class ShowBrands(val brand: BrandChoice) : CardFormEvent
