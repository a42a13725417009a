package app.integrations

import android.content.Context

/** The application context, for view models that check device services (AuthViewModel). */
class AppContextHolder(val context: Context)
