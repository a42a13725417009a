/*
 * Five kinds of content that a SelectedContent can be typed as.
 */
package com.nordator.app.presentation.common.data

enum class ContentType {
    CITY,
    COUNTRY,
    WORLDWIDE,
    ATTRACTION,
    CATEGORY;

}
