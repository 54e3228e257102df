/*
 * Stand-in for the support library's fragment pager adapter under the short name the launcher's
 * code uses. android.support.v4.view.ViewPager reads the pages from it.
 */
package android.support.v4.a;

import android.view.View;

public abstract class r {
    public final m fragmentManager;

    public r(m fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The number of pages. */
    public abstract int b();

    /** The fragment of a page. */
    public abstract h a(int position);

    /** A page's position after a change; -2 asks for the page to be made again. */
    public int a(Object object) {
        return -1;
    }

    /** Takes a page's view out of the pager. */
    public void a(View container, int position, Object object) {
    }
}
