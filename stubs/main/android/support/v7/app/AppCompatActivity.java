// Stand-in for the support library's AppCompatActivity (not served by Maven Central): a plain
// Activity.
package android.support.v7.app;

public class AppCompatActivity extends android.app.Activity {
}
