package filter

/** The themes a route search asks for, sent to the API joined by commas (see SearchRouteCall). */
typealias FilterCriteria = List<String>
