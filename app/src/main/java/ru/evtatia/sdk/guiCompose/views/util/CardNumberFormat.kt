package ru.evtatia.sdk.guiCompose.views.util

import ru.evtatia.sdk.gui.widgetV2.card.MoneySourceFormatter

/** The last four digits of a card number behind a dot mask, as MoneySourceFormatter gives it. */
fun String.formatCardNumberWithDotMask(): String = MoneySourceFormatter.formatCardNumberWithDotMask(this)
