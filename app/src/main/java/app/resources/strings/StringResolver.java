/*
 * Contract for producing a string on demand from an Android Context.
 */
package app.resources.strings;

import android.content.Context;

public interface StringResolver {
    String resolve(Context context);
}
