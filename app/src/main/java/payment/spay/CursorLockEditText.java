/*
 * Keeps the cursor of an edit field pinned to the end of its text: any selection change that does
 * not sit exactly at the end is replaced by a collapsed selection at the end.
 */
package payment.spay;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public final class CursorLockEditText extends AppCompatEditText {
    public CursorLockEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onSelectionChanged(int i10, int i11) {
        int length;
        CharSequence text = getText();
        // Example: with text "1234", a tap at index 2 calls setSelection(4, 4), which re-enters
        // this method with 4 and 4 and then reaches the super call; null text skips the check.
        if (text != null && (i10 != text.length() || i11 != text.length())) {
            length = text.length();
            setSelection(length, text.length());
            return;
        }
        super.onSelectionChanged(i10, i11);
    }
}
