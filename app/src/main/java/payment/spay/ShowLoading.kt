/*
 * A PayResultBase result carrying an ItemProvider as its loading status.
 */
package payment.spay

data class ShowLoading(val loadingStatus: ItemProvider) : PayResultBase()
