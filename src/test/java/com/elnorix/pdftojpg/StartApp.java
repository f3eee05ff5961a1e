package com.elnorix.pdftojpg;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The device's part of a start, run by the README's start command and not by mvn test: copies the
 * PDF files of the folder -Dpdfs names into external storage, starts EnterActivity, lets its
 * splash run, starts the screen it asks for and prints the texts that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Without -Dpdfs the current folder is read. A missing folder gives null and nothing is
        // copied.
        File[] pdfs = new File(System.getProperty("pdfs", ".")).listFiles((dir, name) -> name.endsWith(".pdf"));
        for (File pdf : pdfs == null ? new File[0] : pdfs) {
            // The files are copied flat into the storage root, where FirstActivity's walk finds
            // them.
            Files.copy(pdf.toPath(), new File(Environment.getExternalStorageDirectory(), pdf.getName()).toPath());
        }
        Activity splash = Robolectric.buildActivity(EnterActivity.class).setup().get();
        // Three seconds covers the whole splash, as EnterActivityTest shows.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class comes from the started intent rather than being fixed, so whatever screen
        // comes next is printed.
        Class<Activity> screen = (Class<Activity>) Class.forName(next.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(screen, next).setup().get();
        System.out.println(screen.getSimpleName() + " shows:");
        print(shown.getWindow().getDecorView());
    }

    /**
     * Depth first, so texts print in view order. Views that are neither a TextView nor a group
     * print nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
