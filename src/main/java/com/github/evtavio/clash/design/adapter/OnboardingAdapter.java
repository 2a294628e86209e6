/*
 * Renders a fixed list of onboarding pages, one view holder per page, each bound through a
 * generated binding. PageHolder.bind sets the page and its index on the binding, shows or hides
 * the optional badge and detail cards, and fills in their text. The page list is given at
 * construction and never replaced.
 */
package com.github.evtavio.clash.design.adapter;

import kotlin.text.StringsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.evtavio.clash.design.databinding.ItemOnboardingPageBinding;
import com.github.evtavio.clash.design.model.OnboardingPage;

import java.util.List;

public final class OnboardingAdapter extends RecyclerView.Adapter {

    private final List<OnboardingPage> pages;

    public static final class PageHolder extends RecyclerView.ViewHolder {

        private final ItemOnboardingPageBinding binding;

        public PageHolder(ItemOnboardingPageBinding itemOnboardingPageBinding) {
            super(itemOnboardingPageBinding.getRoot());
            this.binding = itemOnboardingPageBinding;
        }

        public final void bind(OnboardingPage onboardingPage, int i) {
            CharSequence detailLabel;
            this.binding.setPage(onboardingPage);
            this.binding.setIndex(i);
            String badgeText = onboardingPage.getBadgeText();
            // This flag is 1 for hidden and 0 for shown, and it changes to 0 only when the detail
            // text has a non-blank character. For example, "  " leaves it at 1, so the card stays
            // gone.
            int detailHidden = 1;
            // A badge that is null, empty or only whitespace hides its card. The text is still
            // set, to an empty string when null, so a recycled holder never keeps the previous
            // page's badge.
            boolean badgeHidden = badgeText == null || StringsKt.isBlank(badgeText);
            this.binding.onboardingBadgeCard.setVisibility(badgeHidden ? View.GONE : View.VISIBLE);
            TextView badgeView = this.binding.onboardingBadge;
            String badgeLabel = onboardingPage.getBadgeText();
            if (badgeLabel == null) {
                badgeLabel = "";
            }
            badgeView.setText(badgeLabel);
            String detailText = onboardingPage.getDetailText();
            if (!(detailText == null || StringsKt.isBlank(detailText))) {
                detailHidden = 0;
            }
            this.binding.onboardingDetailCard.setVisibility(detailHidden != 0 ? View.GONE : View.VISIBLE);
            TextView detailView = this.binding.onboardingDetailText;
            String detailValue = onboardingPage.getDetailText();
            if (detailValue != null) {
                detailLabel = detailValue;
            } else {
                detailLabel = "";
            }
            detailView.setText(detailLabel);
            // Applies the pending binding changes now instead of on the next frame, so the page
            // shows its content as soon as bind returns.
            this.binding.executePendingBindings();
        }
    }

    public OnboardingAdapter(List<OnboardingPage> pages) {
        this.pages = pages;
    }

    @Override
    public int getItemCount() {
        return this.pages.size();
    }

    public void onBindViewHolder(PageHolder pageHolder, int i) {
        pageHolder.bind(this.pages.get(i), i);
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent's context because this adapter stores no context of its own.
        return new PageHolder(ItemOnboardingPageBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        onBindViewHolder((PageHolder) viewHolder, i);
    }
}
