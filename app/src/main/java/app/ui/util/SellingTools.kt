package app.ui.util

import config.ViewModelFactory

// CardColors.isSellingToolsEnabled, apart from the pending CardColors.kt (an R8 merge of unrelated
// helpers) for the checkout, whose activity, booking form and summary ask it.
fun isSellingToolsEnabled() = ViewModelFactory.getInstance().isEnabled("selling_tools")
