/*
 * Splash screen that fills a progress bar and a percentage label over three seconds. When the
 * countdown ends, it opens FirstActivity and finishes itself, so it is left off the back stack.
 */
package com.elnorix.pdftojpg;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

public class EnterActivity extends AppCompatActivity {
    private CountDownTimer timer;

     @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
         // requestWindowFeature has to run before setContentView, otherwise it throws.
         requestWindowFeature(Window.FEATURE_NO_TITLE);
         getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                 WindowManager.LayoutParams.FLAG_FULLSCREEN);
         setContentView(R.layout.activity_enter);
        final TextView textView=findViewById(R.id.ptext);
        final ProgressBar progressBar=findViewById(R.id.progressBar);
        progressBar.setMax(3000);
        // Ticks about every 100 ms over 3000 ms; the bar's max matches this total so progress can
        // be raw elapsed milliseconds.
        timer = new CountDownTimer(3000, 100) {

            public void onTick(long millisUntilFinished) {
                    progressBar.setProgress((int)(3000-millisUntilFinished));
                    // Elapsed milliseconds divided by 30 gives a percent of 3000: with 1500 ms
                    // left, 1500 / 30 = 50%.
                    int percent=(int)(3000-millisUntilFinished)/30;
                    textView.setText(" "+percent+"%");
                System.out.println("count......"+(3000-millisUntilFinished));
            }

            public void onFinish() {

                Intent i=new Intent(EnterActivity.this,FirstActivity.class);
                startActivity(i);
                EnterActivity.this.finish();
            }
        }.start();


    }

    @Override
    protected void onDestroy() {
        // Leaving the splash early stops the timer, so it opens no screen afterwards.
        timer.cancel();
        super.onDestroy();
    }

}
