/*
 * Runs FirstActivity against Robolectric's external storage with PDFs built by PDFBox, covering
 * the scan, the conversion of a tapped PDF and the failure toast.
 */
package com.elnorix.pdftojpg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    /**
     * The same folder FirstActivity scans and writes PdfToJpg into.
     */
    private final File storage = Environment.getExternalStorageDirectory();

    /**
     * Writes a PDF of 200 by 100 point pages, each with its right half filled black and its left
     * half left unpainted, creating parent folders first.
     */
    private void pdf(String path, int pages) throws IOException {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                PDPage page = new PDPage(new PDRectangle(200, 100));
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    // PDF coordinates start at the bottom left, so this covers x 100 to 200 over
                    // the full height.
                    content.addRect(100, 0, 100, 100); // the right half, black
                    content.fill();
                }
            }
            document.save(file);
        }
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void listsEveryPdfOnExternalStorage() throws IOException {
        pdf("a.pdf", 1);
        pdf("Download/b.pdf", 2);
        // A non-PDF file the scan must skip.
        Files.write(new File(storage, "notes.txt").toPath(), new byte[] {1});
        RecyclerView list = Robolectric.setupActivity(FirstActivity.class).findViewById(R.id.recyclerView);

        // A set, since listFiles gives no defined order.
        Set<String> names = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(name(list.getChildAt(i)));
        }
        // b.pdf sits in a subfolder, so finding it shows the scan recurses.
        assertEquals(Set.of("a.pdf", "b.pdf"), names);
    }

    @Test
    public void aTappedPdfBecomesOneJpegPerPageAndATappedPageOpensForSharing() throws IOException {
        pdf("Download/b.pdf", 2);
        FirstActivity activity = Robolectric.setupActivity(FirstActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // b.pdf is the only PDF, so row 0 is it.
        list.getChildAt(0).performClick();

        File[] jpegs = new File(storage, "PdfToJpg").listFiles();
        assertEquals(2, jpegs.length);
        for (File jpeg : jpegs) {
            Bitmap page = BitmapFactory.decodeFile(jpeg.getPath());
            assertEquals(200, page.getWidth());
            assertEquals(100, page.getHeight());
            // Pixel (50, 50) lies in the unpainted left half and (150, 50) in the black right
            // half; white shows the page was painted on white before rendering.
            assertEquals(Color.WHITE, page.getPixel(50, 50));
            assertEquals(Color.BLACK, page.getPixel(150, 50));
        }
        // The single PDF row was replaced by two page rows.
        assertEquals(2, list.getChildCount());

        list.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SharingActivity.class.getName(), started.getComponent().getClassName());
        // Row 1 is the second page, numbered from 1 in the file name.
        assertEquals(new File(storage, "PdfToJpg/b_2.jpg").getAbsolutePath(), started.getStringExtra("path"));
        // Only the tapped page shows its check mark.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.check).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.check).getVisibility());
    }

    @Test
    public void aFileThatIsNoPdfGivesAToastAndKeepsTheList() throws IOException {
        // Named .pdf so the scan lists it, but its content is plain text.
        Files.write(new File(storage, "broken.pdf").toPath(), "not a pdf".getBytes());
        FirstActivity activity = Robolectric.setupActivity(FirstActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();

        assertEquals("Cannot open broken.pdf", ShadowToast.getTextOfLatestToast());
        // convert creates PdfToJpg before opening the file, so the folder exists and is empty.
        assertEquals(0, new File(storage, "PdfToJpg").list().length);
        assertEquals("broken.pdf", name(list.getChildAt(0)));
    }
}
