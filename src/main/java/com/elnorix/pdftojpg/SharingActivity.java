/*
 * Shows a converted image whose file path arrives in the "path" intent extra, and offers several
 * ways to share it. onCreate turns that path into a shareable Uri stored in mainimageuri, shows a
 * banner ad only when a network is connected, starts loading an interstitial, applies one asset
 * font to five labels and wires the rate button. The click handlers read mainimageuri later: one
 * opens a general chooser, and three send the image to a single installed package. openwhatsapp
 * may show the interstitial first and then shares only after the ad is closed or fails.
 * appInstalledOrNot gates each package-specific share.
 */
package com.elnorix.pdftojpg;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class SharingActivity extends AppCompatActivity {
    private ImageView image;
    private String path;
    /**
     * Set in onCreate before any click handler can run. Every share handler passes it as
     * EXTRA_STREAM.
     */
    private Uri mainimageuri;
    /**
     * Loaded once in onCreate and reloaded from inside openwhatsapp's listener callbacks, so its
     * loaded state changes between taps.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Replaced with a new request each time openwhatsapp's listener reloads the interstitial.
     */
    private AdRequest adRequest2;

    /**
     * Returns true only when getPackageInfo finds the package. NameNotFoundException is the
     * not-installed case. The returned info is never read, so the GET_ACTIVITIES flag only shapes
     * the lookup.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * With no default network, getActiveNetworkInfo returns null, for example in airplane mode, so
     * this yields false. A network that exists but is still connecting also yields false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * No package is set, so the chooser lists every app that accepts an image/jpeg send.
     */
    public void moreapps(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, mainimageuri);
        startActivity(Intent.createChooser(share, "Share Image"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharing);



        image = findViewById(R.id.image);
        path = getIntent().getStringExtra("path");
        // This parsed value is overwritten in both branches below, so only the raw path string
        // carries forward.
        mainimageuri = Uri.parse(path);

        // Newer Android versions need a content URI from the FileProvider instead of a file URI
        if (Build.VERSION.SDK_INT > 22) {
            // getUriForFile throws IllegalArgumentException if the file lies outside the paths
            // configured for this authority.
            mainimageuri = FileProvider.getUriForFile(getApplicationContext(), "com.elnorix.pdftojpg.fileprovider", new File(path));
        } else {
            mainimageuri = Uri.fromFile(new File(path));
        }

        AdView mAdView = findViewById(R.id.adView);
        // Only the visibility depends on connectivity. loadAd below runs in both cases.
        if (!isNetworkAvailable()) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
        }
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        adRequest2 = new AdRequest.Builder()
                .build();


        // openwhatsapp shows this ad only if this load has finished by the time of the tap.
        mInterstitialAd.loadAd(adRequest2);


        TextView tv1 = findViewById(R.id.tv1);
        TextView tv4 = findViewById(R.id.tv4);
        TextView tv3 = findViewById(R.id.tv3);
        TextView tv2 = findViewById(R.id.tv2);
        TextView tv5 = findViewById(R.id.tv5);
        // createFromAsset throws if the font asset cannot be found, before the image is set below.
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "FogtwoNo5.ttf");
        tv1.setTypeface(myCustomFont);
        tv2.setTypeface(myCustomFont);
        tv3.setTypeface(myCustomFont);
        tv4.setTypeface(myCustomFont);
        tv5.setTypeface(myCustomFont);
        // decodeFile returns null when the file can't be decoded, which leaves the ImageView
        // empty.
        image.setImageBitmap(BitmapFactory.decodeFile(path));
        ImageView rate = findViewById(R.id.rate);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The store page opens only from onAnimationEnd, so the bounce plays fully before
                // the app leaves the screen.
                final Animation animation = AnimationUtils.loadAnimation(SharingActivity.this, R.anim.bounce);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Opens the store app's listing for this package. No handler catches a
                        // missing market app here.
                        Uri uri = Uri.parse("market://details?id=com.elnorix.pdftojpg");
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(myAppLinkToMarket);
                        // Both calls only suggest a collection. The runtime may ignore them.
                        System.gc();
                        Runtime.getRuntime().gc();

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                v.startAnimation(animation);
            }
        });
    }

    /**
     * Any exception from the second lookup or from startActivity shows the short toast. A missing
     * package shows the long one.
     */
    public void openface(View v) {
        boolean installed = appInstalledOrNot("com.facebook.katana");
        Toast toast;
        if (installed) {
            try {
                // Repeats the lookup appInstalledOrNot already did. The result is discarded, so
                // only a thrown exception matters here.
                getPackageManager().getPackageInfo("com.facebook.katana", 0);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, mainimageuri);
                intent.setType("image/jpeg");
                intent.setPackage("com.facebook.katana");
                startActivity(intent);
            } catch (Exception e) {
                toast = Toast.makeText(getApplicationContext(), "Facebook Not Updated", Toast.LENGTH_SHORT);
                toast.show();
            }
        } else {
            toast = Toast.makeText(getApplicationContext(), "Facebook is not currently installed on your phone", Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * Follows the same shape as openface without the second lookup. Failures, such as the target
     * having no matching send activity, end in a short toast.
     */
    public void openinsta(View v) {
        boolean installed = appInstalledOrNot("com.instagram.android");
        Toast toast;
        if (installed) {
            try {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, mainimageuri);
                share.setPackage("com.instagram.android");
                startActivity(share);
            } catch (Exception e) {
                toast = Toast.makeText(getApplicationContext(), "Internal Error", Toast.LENGTH_SHORT);
                toast.show();
            }
        } else {
            toast = Toast.makeText(getApplicationContext(), "Instagram is not currently installed on your phone", Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * Takes one of three paths. If the package is missing, a long toast is shown. If it is
     * installed and the ad is loaded, the ad is shown and the share runs from a listener callback.
     * If it is installed and the ad is not loaded, the share runs at once.
     */
    public void openwhatsapp(View v) {
        Toast toast;
        boolean installed = appInstalledOrNot("com.whatsapp");
        if (installed) {
            // Returns false while the onCreate load or the last reload is still pending or has
            // failed.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // A fresh request is loaded straight away so an ad can be ready for the
                        // next tap. This listener is dropped first, so that load can't share again.
                        SharingActivity.this.mInterstitialAd.setAdListener(new AdListener() {});
                        SharingActivity.this.adRequest2 = new AdRequest.Builder()
                                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                                .addTestDevice("EA47A709BC1F894CA5A677397A5DCBF4")
                                .build();
                        SharingActivity.this.mInterstitialAd.loadAd(SharingActivity.this.adRequest2);
                        try {
                            Intent share = new Intent();
                            share.setAction(Intent.ACTION_SEND);
                            share.setPackage("com.whatsapp");
                            share.putExtra(Intent.EXTRA_STREAM, mainimageuri);
                            share.setType("image/jpeg");
                            // Lets the receiving app open the FileProvider content Uri, which it
                            // could not read without this grant.
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(share);
                        } catch (Exception e) {
                            Toast toast = Toast.makeText(getApplicationContext(), "Internal Error", Toast.LENGTH_SHORT);
                            toast.show();
                        }

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Mirrors onAdClosed: it resets the listener, reloads the ad and still
                        // shares, so the tap ends in a share even without an ad.
                        SharingActivity.this.mInterstitialAd.setAdListener(new AdListener() {});
                        SharingActivity.this.adRequest2 = new AdRequest.Builder()
                                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                                .addTestDevice("EA47A709BC1F894CA5A677397A5DCBF4")
                                .build();
                        SharingActivity.this.mInterstitialAd.loadAd(SharingActivity.this.adRequest2);
                        try {
                            Intent share = new Intent();
                            share.setAction(Intent.ACTION_SEND);
                            share.setPackage("com.whatsapp");
                            share.putExtra(Intent.EXTRA_STREAM, mainimageuri);
                            share.setType("image/jpeg");
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(share);
                        } catch (Exception e) {
                            Toast toast = Toast.makeText(getApplicationContext(), "Internal Error", Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    }

                    // Left empty so that a load finishing while this listener is attached starts
                    // no share.
                    @Override
                    public void onAdLoaded() {
                    }
                });
                // show returns right away. The share happens later in onAdClosed, once the user
                // dismisses the ad.
                mInterstitialAd.show();
            } else {
                // This is the path with no ad, taken when the interstitial is not ready. It uses
                // the same share intent as the callbacks.
                try {
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.setPackage("com.whatsapp");
                    share.putExtra(Intent.EXTRA_STREAM, mainimageuri);
                    share.setType("image/jpeg");
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(share);
                } catch (Exception e) {
                    toast = Toast.makeText(getApplicationContext(), "Internal Error", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        } else {
            toast = Toast.makeText(getApplicationContext(), "WhatsApp is not currently installed on your phone", Toast.LENGTH_LONG);
            toast.show();
        }
    }
}
