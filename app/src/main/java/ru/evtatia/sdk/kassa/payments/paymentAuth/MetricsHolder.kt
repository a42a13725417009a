package ru.evtatia.sdk.kassa.payments.paymentAuth

/** A result of the payment auth process (written from [ProcessSuccess]). */
abstract class MetricsHolder
