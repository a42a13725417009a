/*
 * Section that also exposes a label flow and accepts a string value.
 */
package app.dropdown;

import app.flow.combine.DerivedStateFlow;

public interface SectionController extends SectionBase {
    DerivedStateFlow getLabel();

    void setValue(String str);
}
