// Test-only stand-in for the framework's PDF renderer, whose native part Robolectric lacks: a
// Robolectric shadow of PdfRenderer and PdfRenderer.Page that hands loading and drawing on to
// PDFBox.
package com.elnorix.pdftojpg.shadows;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject
    private PdfRenderer realRenderer;
    private ParcelFileDescriptor input;
    private PDDocument document;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        this.input = input;
        document = Loader.loadPDF(new FileInputStream(input.getFileDescriptor()).readAllBytes());
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Unlike the framework renderer, which throws IllegalStateException when a page is opened
        // while another is still open, this stub opens any number of pages at once.
        return Shadow.newInstance(PdfRenderer.Page.class, new Class<?>[] {PdfRenderer.class, int.class},
                new Object[] {realRenderer, index});
    }

    @Implementation
    protected void close() throws IOException {
        document.close();
        input.close();
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private PDDocument document;
        private int index;
        private PDRectangle box;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            ShadowPdfRenderer shadow = Shadow.extract(renderer);
            this.document = shadow.document;
            this.index = index;
            this.box = document.getPage(index).getCropBox();
        }

        @Implementation
        protected int getWidth() {
            return (int) box.getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) box.getHeight();
        }

        /** Draws the page over the bitmap's pixels, scaled to the whole bitmap. */
        @Implementation
        protected void render(Bitmap bitmap, Rect destClip, Matrix transform, int renderMode) {
            // The clip, transform and render mode are ignored here, whereas the framework places
            // the page by a non-null clip and transform.
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            BufferedImage page = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D graphics = page.createGraphics();
            // PDFBox clears the page with the background first: a clear one keeps what lies below.
            graphics.setBackground(new Color(0, true));
            graphics.scale(w / box.getWidth(), h / box.getHeight());
            try {
                new PDFRenderer(document).renderPageToGraphics(index, graphics);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            graphics.dispose();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            image.setRGB(0, 0, w, h, pixels, 0, w);
            graphics = image.createGraphics();
            graphics.drawImage(page, 0, 0, null);
            graphics.dispose();
            image.getRGB(0, 0, w, h, pixels, 0, w);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        }

        @Implementation
        protected void close() {
        }
    }
}
