// Stand-in for AndroidPdfViewer's PDFView, a renderer: a plain view that opens the file, counts its
// pages (the "/Type /Page" objects, not "/Pages"), reports loadComplete(count) and
// onPageChanged(defaultPage, count) on the main thread, and draws one blank page. A file that cannot
// be read or is not a PDF is reported through onPageError.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    /** A page object: "/Type /Page" not followed by more letters (which would make it "/Pages"). */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    /** Height over width of an A4 page, the shape of the blank page drawn. */
    private static final float PAGE_RATIO = 297f / 210f;

    private final Paint pagePaint = new Paint();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private int spacing;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagePaint.setColor(Color.WHITE);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!loaded) {
            return;
        }
        // FitPolicy.BOTH: the largest page that fits both the width and the height, centred.
        float maxWidth = getWidth() - 2f * spacing;
        float maxHeight = getHeight() - 2f * spacing;
        float width = Math.min(maxWidth, maxHeight / PAGE_RATIO);
        float height = width * PAGE_RATIO;
        float left = (getWidth() - width) / 2f;
        float top = (getHeight() - height) / 2f;
        canvas.drawRect(left, top, left + width, top + height, pagePaint);
    }

    private static int countPages(File file) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        String text = bytes.toString("ISO-8859-1");
        if (!text.startsWith("%PDF-")) {
            throw new IOException("Not a PDF file: " + file);
        }
        int count = 0;
        Matcher matcher = PAGE.matcher(text);
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private int pageSpacing;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageErrorListener onPageErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            this.defaultPage = page;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle handle) {
            return this;
        }

        public Configurator spacing(int spacing) {
            this.pageSpacing = spacing;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            this.onPageErrorListener = listener;
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy policy) {
            return this;
        }

        public void load() {
            final int pageCount;
            try {
                pageCount = countPages(file);
            } catch (final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onPageErrorListener != null) {
                            onPageErrorListener.onPageError(0, e);
                        }
                    }
                });
                return;
            }
            spacing = pageSpacing;
            loaded = true;
            invalidate();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (onLoadCompleteListener != null) {
                        onLoadCompleteListener.loadComplete(pageCount);
                    }
                    if (onPageChangeListener != null) {
                        onPageChangeListener.onPageChanged(defaultPage, pageCount);
                    }
                }
            });
        }
    }
}
