package ru.evtatia.sdk.auth

/** The host of the sign-in service's web pages (support, legal texts). */
const val baseHost = "sdk-vendor.example"
