/*
 * Stand-in for the support library's ViewPager, written for the launcher: each page of the
 * adapter is a fragment in a page of its own, and one page shows at a time.
 */
package android.support.v4.view;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.support.v13.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private final List<FrameLayout> pages = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private int current;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the adapter and adds its pages. */
    public void setAdapter(FragmentPagerAdapter adapter) {
        FragmentManager manager = adapter.fragmentManager;
        FragmentTransaction transaction = manager.beginTransaction();
        // Pages the framework restored after a recreate belong to the old view tree.
        for (Fragment old : manager.getFragments()) {
            transaction.remove(old);
        }
        removeAllViews();
        pages.clear();
        fragments.clear();
        // Every page is made at once; the support ViewPager makes pages only near the current one.
        for (int i = 0; i < adapter.getCount(); i++) {
            FrameLayout page = new FrameLayout(getContext());
            page.setId(generateViewId());
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            Fragment fragment = adapter.getItem(i);
            transaction.add(page.getId(), fragment);
            pages.add(page);
            fragments.add(fragment);
        }
        transaction.commitNow();
        setCurrentItem(0);
    }

    /** Shows a page. */
    public void setCurrentItem(int item) {
        // The support ViewPager clamps the item into range; here an out-of-range item hides every
        // page.
        current = item;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == item ? VISIBLE : GONE);
            fragments.get(i).setUserVisibleHint(i == item);
        }
    }

    /** The page showing. */
    public int getCurrentItem() {
        return current;
    }
}
