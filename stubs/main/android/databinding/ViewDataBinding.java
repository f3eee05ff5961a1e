// Stand-in for the data binding runtime's ViewDataBinding (not served by Maven Central).
package android.databinding;

public abstract class ViewDataBinding {
}
