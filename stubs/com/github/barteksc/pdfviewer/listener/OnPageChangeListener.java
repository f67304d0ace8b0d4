// Stand-in for AndroidPdfViewer's OnPageChangeListener: the page shown changed.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
