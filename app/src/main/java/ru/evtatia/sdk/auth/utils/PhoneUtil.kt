package ru.evtatia.sdk.auth.utils

import com.google.i18n.phonenumbers.PhoneNumberUtil

/** The phone library's checker of numbers, one for the process. */
fun getPhoneUtil(): PhoneNumberUtil = PhoneNumberUtil.getInstance()
