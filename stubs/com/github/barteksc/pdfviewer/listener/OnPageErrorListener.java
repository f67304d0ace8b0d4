// Stand-in for AndroidPdfViewer's OnPageErrorListener: a page (or the file) could not be rendered.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
