/*
 * Stand-in for the support library's fragment manager under the short name the launcher's code
 * uses: it wraps the framework's android.app.FragmentManager.
 */
package android.support.v4.a;

import android.app.FragmentManager;

public class m {
    public final FragmentManager manager;

    public m(FragmentManager manager) {
        this.manager = manager;
    }
}
