/*
 * Runs a five-page onboarding flow in a ViewPager2: the page list is built once in the constructor
 * and handed to an OnboardingAdapter. A page-change callback shifts two decorative orbs in
 * opposite directions while scrolling, and it calls updateUi when a page settles, which redraws
 * the indicator dots and the next and skip buttons. The constructor also calls updateUi once for
 * the starting item. onNext either scrolls forward or, on the last page, emits RequestPermissions,
 * and onSkip emits Skip, both through request.
 */
package com.github.evtavio.clash.design;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.github.evtavio.clash.design.adapter.OnboardingAdapter;
import com.github.evtavio.clash.design.databinding.DesignOnboardingBinding;
import com.github.evtavio.clash.design.model.OnboardingPage;
import com.github.evtavio.clash.design.util.ContextKt;

import java.util.List;

public final class OnboardingDesign extends Design<OnboardingDesign.Request> {
    private final DesignOnboardingBinding binding;
    private final List<OnboardingPage> pages;
    /**
     * Built lazily from the binding on first use. Its five dot views match the five pages by
     * index, so a page added without a matching dot would show no active indicator.
     */
    private final Lazy indicatorDots;

    public OnboardingDesign(Context context) {
        super(context);
        LayoutInflater inflater = ContextKt.getLayoutInflater(context);
        ViewGroup root = ContextKt.getRoot(context);
        this.binding = DesignOnboardingBinding.inflate(inflater, root, false);
        // the first four pages have no detail text
        this.pages = CollectionsKt.listOf(new OnboardingPage[]{
                new OnboardingPage(R.drawable.ic_baseline_account_circle,
                        R.string.onboarding_register_title, R.string.onboarding_register_desc,
                        context.getColor(R.color.md_blue_600),
                        context.getString(R.string.onboarding_register_badge), null),
                new OnboardingPage(R.drawable.ic_baseline_wallet,
                        R.string.onboarding_purchase_title, R.string.onboarding_purchase_desc,
                        context.getColor(R.color.commission_gold),
                        context.getString(R.string.onboarding_purchase_badge), null),
                new OnboardingPage(R.drawable.ic_baseline_domain,
                        R.string.onboarding_nodes_title, R.string.onboarding_nodes_desc,
                        context.getColor(R.color.traffic_download_color),
                        context.getString(R.string.onboarding_nodes_badge), null),
                new OnboardingPage(R.drawable.ic_baseline_trending_up,
                        R.string.onboarding_invite_title, R.string.onboarding_invite_desc,
                        context.getColor(R.color.commission_positive),
                        context.getString(R.string.onboarding_invite_badge), null),
                new OnboardingPage(R.drawable.ic_baseline_vpn_lock,
                        R.string.onboarding_permission_title, R.string.onboarding_permission_desc,
                        context.getColor(R.color.md_green_600),
                        context.getString(R.string.onboarding_permission_badge),
                        context.getString(R.string.onboarding_permission_detail))
        });
        // Created after binding is assigned; the lazy body reads binding only when first
        // evaluated, at the latest by the updateUi call at the end of this constructor.
        this.indicatorDots = LazyKt.lazy(() -> createIndicatorDots(this));
        this.binding.setSelf(this);
        ViewPager2 pager = this.binding.onboardingPager;
        pager.setAdapter(new OnboardingAdapter(this.pages));
        // Keeps one page on each side laid out, and turning off clipping lets page content draw
        // outside its own bounds and the pager's padding.
        pager.setOffscreenPageLimit(1);
        pager.setClipToPadding(false);
        pager.setClipChildren(false);
        pager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Halfway from page 1 to page 2, position 1 and offset 0.5 give 1.5, so the
                // primary orb moves 15 px right and the secondary 15 px left.
                float pagePosition = position + positionOffset;
                binding.decorOrbPrimary.setTranslationX(pagePosition * 10f);
                binding.decorOrbSecondary.setTranslationX(-pagePosition * 10f);
            }

            @Override
            public void onPageSelected(int position) {
                OnboardingDesign.this.updateUi(position);
            }
        });
        // Syncs the dots and buttons with the starting item directly instead of waiting for a page
        // change.
        updateUi(binding.onboardingPager.getCurrentItem());
    }

    public static List createIndicatorDots(OnboardingDesign design) {
        return collectIndicatorDots(design);
    }

    private final int dp(int value) {
        // Converts dp to pixels and drops any fraction: at density 2.75, dp(22) is 60.5 and
        // becomes 60, and dp(8) becomes 22.
        return (int)(value * this.getContext().getResources().getDisplayMetrics().density);
    }

    private final List<View> getIndicatorDots() {
        return (List<View>)this.indicatorDots.getValue();
    }

    private static final List collectIndicatorDots(OnboardingDesign design) {
        DesignOnboardingBinding binding = design.binding;
        return CollectionsKt.listOf(new View[]{binding.indicatorDot0, binding.indicatorDot1, binding.indicatorDot2, binding.indicatorDot3, binding.indicatorDot4});
    }

    private final void updateActionButtons(int position) {
        // With five pages the last index is 4, so only the final page shows the start label and
        // hides skip; INVISIBLE keeps the skip button's space in the layout.
        boolean isLast = position == CollectionsKt.getLastIndex(this.pages);
        this.binding.nextButton.setText(isLast ? R.string.onboarding_start : R.string.onboarding_next);
        this.binding.skipButton.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
    }

    private final void updateIndicator(int position) {
        List dots = this.getIndicatorDots();
        int i = 0;

        for (Object obj : dots) {
            int index = i++;

            View dot = (View) obj;
            // The dot whose index equals the page becomes 22 dp wide with the active background at
            // full opacity; the others are 8 by 8 dp at 0.8 alpha.
            boolean active = index == position;
            ViewGroup.LayoutParams layoutParams = dot.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;

            // A dot whose layout params carry no margins is left completely untouched, including
            // its background and alpha.
            if (marginLayoutParams != null) {
                marginLayoutParams.width = active ? this.dp(22) : this.dp(8);
                marginLayoutParams.height = this.dp(8);
                // Reassigning the params is what makes the new size take effect.
                dot.setLayoutParams(marginLayoutParams);
                dot.setBackgroundResource(active ? R.drawable.bg_onboarding_dot_active : R.drawable.bg_onboarding_dot_inactive);
                dot.setAlpha(active ? 1.0f : 0.8f);
            }
        }
    }

    private final void updateUi(int position) {
        this.updateIndicator(position);
        this.updateActionButtons(position);
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.binding.getRoot();
    }

    public final void onNext() {
        int nextIndex = this.binding.onboardingPager.getCurrentItem() + 1;

        // On the last page, index 4, the next index 5 reaches the page count, so the flow asks for
        // permissions instead of scrolling; otherwise it smooth-scrolls and the page callback
        // refreshes the UI.
        if (nextIndex >= this.pages.size()) {
            this.request(Request.RequestPermissions);
        } else {
            this.binding.onboardingPager.setCurrentItem(nextIndex, true);
        }
    }

    public final void onSkip() {
        this.request(Request.Skip);
    }

    @Override
    public void request(Request request) {
        super.request(request);
    }

    public enum Request {
        Skip,
        RequestPermissions;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }
}
