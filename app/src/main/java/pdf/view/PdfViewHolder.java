/*
 * Mutable holder exposing one PDF view through a public field.
 */
package pdf.view;

import com.github.barteksc.pdfviewer.PDFView;

public final class PdfViewHolder {
	public PDFView pdfView;
}
