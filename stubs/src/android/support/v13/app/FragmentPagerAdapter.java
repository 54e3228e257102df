/*
 * Stand-in for the support library's pager adapter of framework fragments, which no registry
 * here serves. android.support.v4.view.ViewPager reads the pages from it.
 */
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.View;

public abstract class FragmentPagerAdapter {
    /** A page's position after a change that asks for the page to be made again. */
    public static final int POSITION_NONE = -2;

    /**
     * Public so the stub ViewPager can add pages with it; the support library keeps this field
     * private.
     */
    public final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The number of pages. */
    public abstract int getCount();

    /** The fragment of a page. */
    public abstract Fragment getItem(int position);

    /** A page's position after a change; -1 keeps the page as it is. */
    public int getItemPosition(Object object) {
        return -1;
    }

    /** Takes a page's view out of the pager. */
    public void destroyItem(View container, int position, Object object) {
    }
}
