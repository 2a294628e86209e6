/*
 * Tests the generated binding of the about screen's layout: how it applies the insets of its
 * design's surface as padding, when it applies them, and whose surface it follows. The first test
 * uses the binding an AboutActivity already holds. The second inflates a binding by hand, moves it
 * between two designs and puts it under a lifecycle owner the test controls. Rebinds wait on the
 * main looper, so idle() is what lets them apply.
 */
package com.github.evtavio.clash.design.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import com.github.evtavio.clash.AboutActivity;
import com.github.evtavio.clash.design.AboutDesign;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.ui.Insets;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    @Test
    public void aboutScreenPadsItselfByTheInsetsOfItsSurfaceWhenTheyChange() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().visible().get();
        idle();
        AboutDesign design = activity.getDesign();
        View bar = activity.findViewById(R.id.activity_bar_layout);
        ViewGroup root = (ViewGroup) design.getRoot();
        View scroll = root.getChildAt(0);
        // Toolbar height in pixels, as a float; the scroll content's top padding adds it to the
        // top inset.
        float toolbar = activity.getResources().getDimension(R.dimen.toolbar_height);

        design.getSurface().setInsets(new Insets(3, 40, 5, 70));
        // the rebind runs on the main thread's next turn, not at once
        assertEquals(0, bar.getPaddingTop());
        idle();
        assertEquals(40, bar.getPaddingTop());
        assertEquals(3, root.getPaddingStart());
        assertEquals(5, root.getPaddingEnd());
        // 40 plus the toolbar height, cast to int as padding values are.
        assertEquals((int) (40 + toolbar), scroll.getPaddingTop());
        assertEquals(70, scroll.getPaddingBottom());
    }

    @Test
    public void aBindingFollowsOnlyItsCurrentSelfAndWaitsForItsLifecycleOwnerToStart() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        AboutDesign first = new AboutDesign(activity, uri -> Unit.INSTANCE, "");
        AboutDesign second = new AboutDesign(activity, uri -> Unit.INSTANCE, "");
        DesignAboutBinding binding = DesignAboutBinding.inflate(LayoutInflater.from(activity), null, false);
        binding.setSelf(first);
        idle();
        // the binding moves its watch from the first self's surface to the second's
        binding.setSelf(second);
        idle();
        // Once the switch to the second design is applied, nothing is left pending.
        assertFalse(binding.hasPendingBindings());

        // A bare lifecycle owner whose state the test sets by hand.
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return lifecycle;
            }
        };
        LifecycleRegistry lifecycle = (LifecycleRegistry) owner.getLifecycle();
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        // CREATED is below STARTED, so the binding holds back its rebinds while this owner stays
        // there.
        binding.setLifecycleOwner(owner);
        second.getSurface().setInsets(new Insets(0, 22, 0, 0));
        idle();
        // The inset change is seen but held: a rebind is pending and the padding stays 0 even
        // after idling.
        assertTrue(binding.hasPendingBindings());
        assertEquals(0, binding.activityBarLayout.getPaddingTop());
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
        // Reaching STARTED runs the pending rebind at once, without idling the looper.
        assertEquals(22, binding.activityBarLayout.getPaddingTop());
    }

    private static void idle() {
        // Runs everything queued on the main looper now, including pending rebinds.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
