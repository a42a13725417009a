package app.adapter

import androidx.fragment.app.Fragment

/** What the onboarding's entry buttons act for: the fragment whose navigation they drive. */
class DataSource(val fragment: Fragment)
