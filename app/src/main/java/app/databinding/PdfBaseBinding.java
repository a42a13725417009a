/*
 * Holds the views of the PDF ticket layout: a container, the PDFView that renders the document,
 * and a page label. No observable fields are tracked, so the count passed up is 0.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public abstract class PdfBaseBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final PDFView pdfView;
    public final TextView pageLabel;

    public PdfBaseBinding(DataBindingComponent bindingComponent, View view, LinearLayout linearLayout,
                          PDFView pdfView, TextView textView) {
        super(bindingComponent, view, 0);
        this.container = linearLayout;
        this.pdfView = pdfView;
        this.pageLabel = textView;
    }
}
