/*
 * Maps each of seven content kinds to its lowercase string value.
 */
package com.nordator.app.db.data

enum class Type(val value: String) {
    HTML("html"),
    AUDIO("audio"),
    IMAGE("image"),
    CHOICE("choice"),
    TEXT("text"),
    STICKER("sticker"),
    DIRECTIONS("directions");
}
