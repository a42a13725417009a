/*
 * Pairs a field identifier with a value flow mapped from source.flow; the error flow is a fixed
 * empty list and isComplete is always true.
 */
package app.dropdown

import app.flow.StateFlows
import app.lambdas.IndexedFunction
import kotlinx.coroutines.flow.StateFlow

class IdentifiedDataSource(identifier: FieldId, source: ContentHolderC) : FieldStateHolder {
    val propertyId: FieldId
    val source: ContentHolderC

    init {
        propertyId = identifier
        this.source = source
    }

    override fun getIdentifier(): FieldId {
        return propertyId
    }

    /**
     * Each call maps source.flow anew through an IndexedFunction bound to this holder with the
     * argument 10.
     */
    override fun getValueFlow(): StateFlow<*> {
        return StateFlows.mapState(IndexedFunction(this, 10), source.flow)
    }

    override fun getErrorFlow(): StateFlow<List<String>> {
        return StateFlows.stateOf(emptyList<String>())
    }

    override fun isComplete(): Boolean {
        return true
    }
}
