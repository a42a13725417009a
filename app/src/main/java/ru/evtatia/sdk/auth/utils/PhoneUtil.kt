package ru.evtatia.sdk.auth.utils

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

/** The phone library's checker of numbers, one for the process. */
fun getPhoneUtil(): PhoneNumberUtil = PhoneNumberUtil.getInstance()

/**
 * The phone as the phone library writes it for people ("+7 800 555-35-35"); a number it cannot
 * read (taken as Russian when it has no country code) stays as given.
 */
fun String.formatAndMaskNumber(): String = try {
    getPhoneUtil().format(getPhoneUtil().parse(this, "RU"), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
} catch (e: NumberParseException) {
    this
}
