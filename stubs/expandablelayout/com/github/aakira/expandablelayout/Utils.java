// Stand-in for the expandable-layout library, which no registry serves: the interpolator that an
// animation asks for by number. Only what the app calls.
package com.github.aakira.expandablelayout;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class Utils {

    /** 0 linear, 1 accelerate, 2 decelerate, 3 both, 4 anticipate, 5 overshoot, 6 anticipate and
     * overshoot, 7 bounce, 8 fast out slow in; any other number is linear. */
    public static TimeInterpolator createInterpolator(int interpolatorType) {
        switch (interpolatorType) {
            case 1: return new AccelerateInterpolator();
            case 2: return new DecelerateInterpolator();
            case 3: return new AccelerateDecelerateInterpolator();
            case 4: return new AnticipateInterpolator();
            case 5: return new OvershootInterpolator();
            case 6: return new AnticipateOvershootInterpolator();
            case 7: return new BounceInterpolator();
            case 8: return new FastOutSlowInInterpolator();
            default: return new LinearInterpolator();
        }
    }
}
