/*
 * Read side of a field: error and value StateFlows, a completeness flag and its identifier.
 */
package app.dropdown;

import kotlinx.coroutines.flow.StateFlow;

public interface FieldStateHolder {
    StateFlow getErrorFlow();

    boolean isComplete();

    StateFlow getValueFlow();

    FieldId getIdentifier();
}
