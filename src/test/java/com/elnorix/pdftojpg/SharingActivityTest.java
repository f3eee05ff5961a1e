/*
 * Checks SharingActivity from outside: the image and banner it shows, the intents its share and
 * rate buttons start, and how the WhatsApp share waits on an interstitial ad. Each test opens the
 * activity on a 30 by 20 JPEG written under PdfToJpg, passing its absolute path as the "path"
 * extra as FirstActivity does. Installed apps are faked through the shadow package manager, and
 * the ad field is read and replaced by reflection.
 */
package com.elnorix.pdftojpg;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SharingActivityTest {
    /**
     * The URI a shared page must carry: the provider authority, then the root's name from the
     * paths file, then the path below that root.
     */
    private static final Uri SHARED =
            Uri.parse("content://com.elnorix.pdftojpg.fileprovider/pages/report_1.jpg");
    private File jpeg;

    @Before
    public void writePage() throws IOException {
        // Runs before each test, so every test starts with the page on disk.
        jpeg = new File(Environment.getExternalStorageDirectory(), "PdfToJpg/report_1.jpg");
        jpeg.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    private SharingActivity open(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharingActivity.class)
                .putExtra("path", file.getAbsolutePath());
        // setup() takes the activity through create, start and resume before returning it.
        return Robolectric.buildActivity(SharingActivity.class, intent).setup().get();
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registers the package with the shadow package manager so lookups by that name succeed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static Intent nextStarted(SharingActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * A null app means the share names no target package.
     */
    private static void assertSharesPage(Intent share, String app) {
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app, share.getPackage());
        assertEquals("image/jpeg", share.getType());
        assertEquals(SHARED, share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }

    @Test
    public void opensThePageWithABannerOnlyWhenOnlineAndNoFileOutsideTheSharedFolder() {
        SharingActivity activity = open(jpeg);
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.image)).getDrawable()).getBitmap();
        // A width of 30 shows the image view holds the file decoded from the path extra.
        assertEquals(30, shown.getWidth());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, an activity opened now hides its banner with GONE.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(View.GONE, open(jpeg).findViewById(R.id.adView).getVisibility());

        // A file directly under external storage lies outside every configured root;
        // IllegalArgumentException is what FileProvider.getUriForFile throws for such a file.
        assertThrows(IllegalArgumentException.class,
                () -> open(new File(Environment.getExternalStorageDirectory(), "report_1.jpg")));
    }

    @Test
    public void sharesThroughTheChooserAndTheNamedAppsOnlyWhenInstalled() {
        SharingActivity activity = open(jpeg);
        activity.findViewById(R.id.tv5).performClick();
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the same share intent, without a target package.
        assertSharesPage(chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class), null);

        activity.findViewById(R.id.tv2).performClick();
        assertEquals("Facebook is not currently installed on your phone", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv3).performClick();
        assertEquals("Instagram is not currently installed on your phone", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv4).performClick();
        assertEquals("WhatsApp is not currently installed on your phone", ShadowToast.getTextOfLatestToast());
        // None of the three taps started anything; the chooser intent was already taken off the
        // queue by the earlier nextStarted call.
        assertNull(nextStarted(activity));

        install("com.facebook.katana");
        install("com.instagram.android");
        activity.findViewById(R.id.tv2).performClick();
        assertSharesPage(nextStarted(activity), "com.facebook.katana");
        activity.findViewById(R.id.tv3).performClick();
        assertSharesPage(nextStarted(activity), "com.instagram.android");
    }

    @Test
    public void whatsAppSharesAfterTheInterstitialClosesOrAtOnceWithoutOne() {
        install("com.whatsapp");
        SharingActivity activity = open(jpeg);
        InterstitialAd ad = ReflectionHelpers.getField(activity, "mInterstitialAd");
        assertTrue(ad.isLoaded());
        activity.findViewById(R.id.tv4).performClick();
        Intent share = nextStarted(activity);
        assertSharesPage(share, "com.whatsapp");
        // The share grants read access to the content URI so the receiving app can open it.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(ad.isLoaded());

        InterstitialAd notLoaded = new InterstitialAd(activity);
        // A never-loaded ad replaces the activity's own: the tap still shares, and the ad does not
        // become loaded.
        ReflectionHelpers.setField(activity, "mInterstitialAd", notLoaded);
        activity.findViewById(R.id.tv4).performClick();
        assertEquals("com.whatsapp", nextStarted(activity).getPackage());
        assertFalse(notLoaded.isLoaded());

        // The reload after the ad closes fails, as it does offline: the share starts only once.
        ReflectionHelpers.setField(activity, "mInterstitialAd", new InterstitialAd(activity) {
            // Captured by setAdListener so that loadAd and show can call the activity's listener
            // back.
            private AdListener listener;
            private int failedLoads;

            @Override
            public void setAdListener(AdListener listener) {
                this.listener = listener;
            }

            @Override
            public void loadAd(AdRequest request) {
                // Reports failure on the first three loads only, so a listener that reloads on
                // each failure stops after three rounds instead of recursing without end.
                if (failedLoads++ < 3) {
                    listener.onAdFailedToLoad(2);
                }
            }

            @Override
            public boolean isLoaded() {
                return true;
            }

            @Override
            public void show() {
                // Closes at once, so the close callback runs synchronously inside show().
                listener.onAdClosed();
            }
        });
        activity.findViewById(R.id.tv4).performClick();
        assertEquals("com.whatsapp", nextStarted(activity).getPackage());
        // A second queued intent would mean the share started twice.
        assertNull(nextStarted(activity));
    }

    @Test
    public void rateBouncesThenOpensTheStoreListing() {
        SharingActivity activity = open(jpeg);
        activity.findViewById(R.id.rate).performClick();
        // Nothing starts at the tap; one second of looper time later, the store listing for this
        // package opens.
        assertNull(nextStarted(activity));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent market = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.elnorix.pdftojpg"), market.getData());
    }
}
