/*
 * Concrete binding for the PDF ticket layout with no bound expressions, so executeBindings only
 * clears the dirty bits. invalidateAll sets bit 1 and requests a pass, and hasPendingBindings
 * reports true until that pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;

public final class PdfViewBindingImpl extends PdfBaseBinding {
    public static final SparseIntArray sparseIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIds = sparseIntArray;
        // Untagged views get fixed slots: the title text at 1 and the PDF view at 2.
        sparseIntArray.put(R.id.title_text_8f1, 1);
        sparseIds.put(R.id.pdf_view, 2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public PdfViewBindingImpl(DataBindingComponent bindingComponent, View view, LinearLayout linearLayout, PDFView pdfView, TextView textView) {
        super(bindingComponent, view, linearLayout, pdfView, textView);
    }
}
