/*
 * Scans external storage for PDF files in onCreate and lists their paths. A tapped PDF becomes
 * numbered JPEG pages shown in a three-column grid, and a tapped page is marked selected and sent
 * to SharingActivity under the extra "path". One click listener is set on each row as it attaches,
 * and at tap time it chooses between the two by pagesAdapter, which stays null until a conversion
 * succeeds.
 */
package com.elnorix.pdftojpg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the PDF files on external storage; a tapped PDF becomes one JPEG per page, shown in a
 * grid, and a tapped page opens in SharingActivity.
 */
public class FirstActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    /**
     * Filled in depth-first scan order; a tapped row's position is used as an index into this
     * list.
     */
    private ArrayList<String> pdfs = new ArrayList<>();
    // Null while the PDF list shows; the page grid's adapter after a conversion.
    private Adapter pagesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        recyclerView = findViewById(R.id.recyclerView);
        // Rows of every later adapter are attached too, so the grid's pages get this same
        // listener.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = recyclerView.getChildAdapterPosition(v);
                        if (pagesAdapter == null) {
                            convert(pdfs.get(position));
                        } else {
                            openPage(position);
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        // Runs synchronously before the adapter is set, so the first binding sees the whole list.
        findPdfs(Environment.getExternalStorageDirectory());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new Adapter2(this, pdfs));
    }

    private void findPdfs(File folder) {
        File[] files = folder.listFiles();
        // listFiles gives null for a folder that cannot be read, which is skipped without ending
        // the scan.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                findPdfs(file);
            } else if (file.getName().endsWith(".pdf")) {
                pdfs.add(file.getAbsolutePath());
            }
        }
    }

    /**
     * Renders each page on white (JPEG has no alpha) into PdfToJpg on external storage, the folder
     * res/xml/provider_paths.xml shares, e.g. report.pdf gives report_1.jpg, report_2.jpg.
     */
    private void convert(String pdf) {
        File folder = new File(Environment.getExternalStorageDirectory(), "PdfToJpg");
        folder.mkdirs();
        String name = new File(pdf).getName();
        // Cuts the four-character suffix, e.g. report.pdf gives report; every path here came from
        // findPdfs, so the suffix is present.
        name = name.substring(0, name.length() - ".pdf".length());
        ArrayList<String> pages = new ArrayList<>();
        try (PdfRenderer renderer = new PdfRenderer(
                ParcelFileDescriptor.open(new File(pdf), ParcelFileDescriptor.MODE_READ_ONLY))) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // PdfRenderer allows one open page at a time, so each page is closed before the
                // next is opened.
                PdfRenderer.Page page = renderer.openPage(i);
                // Page size is in points, so a 200 by 100 point page gives a 200 by 100 pixel
                // image.
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                File jpeg = new File(folder, name + "_" + (i + 1) + ".jpg");
                try (FileOutputStream out = new FileOutputStream(jpeg)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                pages.add(jpeg.getAbsolutePath());
            }
        } catch (IOException | SecurityException e) {
            Toast.makeText(this, "Cannot open " + name + ".pdf", Toast.LENGTH_SHORT).show();
            return;
        }
        // From here every tap opens a page; nothing in this class goes back to the PDF list.
        pagesAdapter = new Adapter(this, pages);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(pagesAdapter);
    }

    private void openPage(int position) {
        ArrayList<String> selected = new ArrayList<>();
        selected.add(pagesAdapter.getItem(position));
        pagesAdapter.setSelectedIds(selected);
        Intent intent = new Intent(this, SharingActivity.class);
        intent.putExtra("path", pagesAdapter.getItem(position));
        startActivity(intent);
    }
}
