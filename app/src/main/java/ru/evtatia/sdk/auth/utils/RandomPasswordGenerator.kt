package ru.evtatia.sdk.auth.utils

import java.security.SecureRandom

/** Makes up passwords that meet the password rules: letters of both cases and digits, shuffled. */
object RandomPasswordGenerator {

    private const val LOWER = "abcdefghijkmnopqrstuvwxyz"
    private const val UPPER = "ABCDEFGHJKLMNPQRSTUVWXYZ"
    private const val DIGITS = "23456789"
    private val random = SecureRandom()

    /** A password of [length] characters (at least 3) with one of each kind at least. */
    fun generate(length: Int): String {
        val all = LOWER + UPPER + DIGITS
        val chars = mutableListOf(LOWER.pick(), UPPER.pick(), DIGITS.pick())
        while (chars.size < length) chars += all.pick()
        chars.shuffle(random)
        return chars.joinToString("")
    }

    private fun String.pick() = this[random.nextInt(length)]
}
