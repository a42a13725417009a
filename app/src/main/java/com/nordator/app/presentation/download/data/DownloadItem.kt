/*
 * Pairs an icon id and label with the action run on click.
 */
package com.nordator.app.presentation.download.data

data class DownloadItem(
    val icon: Int,
    val text: String,
    val onClick: () -> Unit
)
