// Stand-in for AndroidPdfViewer's DefaultScrollHandle: the scroll thumb beside the pages. The
// stand-in PDFView shows one blank page and does not scroll, so the handle draws nothing.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {
    public DefaultScrollHandle(Context context) {
    }
}
