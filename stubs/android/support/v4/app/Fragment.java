/*
 * Stand-in for the support library's Fragment, which is not on Maven Central: android-crop's
 * overloads name it, and javac needs the type to pick Crop.pickImage(Activity, int).
 */
package android.support.v4.app;

/**
 * An empty class, unlike the support library's Fragment, which carries the full fragment
 * lifecycle.
 */
public class Fragment {
}
