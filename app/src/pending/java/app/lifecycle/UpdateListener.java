/*
 * Declares a single-method callback that receives an UpdateInfo value.
 */
package app.lifecycle;

import app.updates.UpdateInfo;

public interface UpdateListener {
    void onUpdate(UpdateInfo state);
}
