// Stand-in for AndroidPdfViewer's FitPolicy: how a page is fitted into the view.
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    BOTH
}
