/*
 * Groups path, URL and filename lists with one string; only urls can be reassigned.
 */
package com.nordator.app.db.data

data class OfflineDownloaderEntity (
    val paths: List<String>,
    var urls: List<String>,
    val filenames: List<String>,
    val cyleRo: String
)
