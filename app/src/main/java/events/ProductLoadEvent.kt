package events

/** The product page's view is created (ProductDetailFragment): its page view is sent (ProfileViewModel.handleEvent). */
object ProductLoadEvent
