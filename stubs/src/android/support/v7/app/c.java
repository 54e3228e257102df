/*
 * Stand-in for the support library's compat activity under the short name the launcher's code
 * uses: a framework Activity whose f() gives its fragment manager.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.a.m;

public class c extends Activity {

    public m f() {
        return new m(getFragmentManager());
    }
}
