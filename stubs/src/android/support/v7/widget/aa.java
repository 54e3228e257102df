/*
 * Stand-in for the support library's compat TextView under the short name the launcher's code
 * uses: a plain framework TextView.
 */
package android.support.v7.widget;

import android.content.Context;
import android.widget.TextView;

public class aa extends TextView {

    public aa(Context context) {
        super(context);
    }
}
