/*
 * Callback for drawing one field through Compose, given the binding, field id, position and the
 * composer with its change flags.
 */
package app.dropdown;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.Set;

public interface FieldRenderer {
    void renderField(boolean enabled, ReservationItemBindingBase reservationItemBindingBase, Modifier modifier, Set set, FieldId fieldId, int index, int count, Composer composer, int changed);
}
