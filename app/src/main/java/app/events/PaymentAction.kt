package app.events

/**
 * What the balance top-up sheet reports to its view model (TopUpViewModel.onEvent): a chosen plan,
 * the card widget, a promo code, ... Each action is its own class in app.payment.actions.
 */
abstract class PaymentAction
