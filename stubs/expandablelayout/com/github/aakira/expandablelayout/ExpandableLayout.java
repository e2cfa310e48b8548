// Stand-in for the expandable-layout library, which no registry serves: a vertical layout that
// toggle() expands (shows) or collapses (hides). Only what the app calls.
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ExpandableLayout extends LinearLayout {

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Flips visibility at once; the library animates the size instead.
     */
    public void toggle() {
        setVisibility(isExpanded() ? View.GONE : View.VISIBLE);
    }
}
