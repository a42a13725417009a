package filters

/** A page that opens the store's filter sheets; a sheet finds it as its parent fragment. */
interface ParentFilterListener
