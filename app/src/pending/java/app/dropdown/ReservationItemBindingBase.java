/*
 * Binding for one reservation item: focus, enabled and identity, label and state flows, its
 * section, and a way to push new values as a map.
 */
package app.dropdown;

import java.util.Map;

import app.flow.combine.DerivedStateFlow;

import kotlinx.coroutines.flow.StateFlow;

public interface ReservationItemBindingBase {
    boolean getHasFocus();

    FieldId getIdentifier();

    DerivedStateFlow getLabel();

    SectionBase getSection();

    StateFlow getState();

    boolean isEnabled();

    void updateValues(Map map);
}
