/* Stand-in for the kassa payments SDK's payment method types (see Checkout): the one the app names. */
package ru.evtatia.sdk.kassa.payments.checkoutParameters

enum class PaymentMethodType { BANK_CARD }
