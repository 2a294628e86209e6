/*
 * Holds an onboarding page's views and two variables, the OnboardingPage and its position index.
 * inflate builds the subclass from R.layout.item_onboarding_page. That subclass hands the nine
 * views to the constructor and implements setPage and setIndex to store the values and request a
 * rebind.
 */
package com.github.evtavio.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.model.OnboardingPage;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for item_onboarding_page, an onboarding page, with icon, step, title, description, and
 * the badge and detail cards.
 */
public abstract class ItemOnboardingPageBinding extends ViewDataBinding {
  public final TextView onboardingBadge;

  public final MaterialCardView onboardingBadgeCard;

  public final TextView onboardingDescription;

  public final MaterialCardView onboardingDetailCard;

  public final TextView onboardingDetailText;

  public final ImageView onboardingIcon;

  public final FrameLayout onboardingIconContainer;

  public final TextView onboardingStep;

  public final TextView onboardingTitle;

  /**
   * Null until setPage runs; the subclass then skips the icon, title and description instead of
   * reading a null page.
   */
  protected OnboardingPage mPage;

  /**
   * Zero-based: the subclass shows it plus one, so index 0 reads as step 1.
   */
  protected int mIndex;

  /**
   * The nine views come in the alphabetical order of their field names; the subclass reads them
   * from slots 7, 6, 5, 8, 9, 2, 1, 3, 4 in that order.
   */
  public ItemOnboardingPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView onboardingBadge, MaterialCardView onboardingBadgeCard,
      TextView onboardingDescription, MaterialCardView onboardingDetailCard,
      TextView onboardingDetailText, ImageView onboardingIcon, FrameLayout onboardingIconContainer,
      TextView onboardingStep, TextView onboardingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onboardingBadge = onboardingBadge;
    this.onboardingBadgeCard = onboardingBadgeCard;
    this.onboardingDescription = onboardingDescription;
    this.onboardingDetailCard = onboardingDetailCard;
    this.onboardingDetailText = onboardingDetailText;
    this.onboardingIcon = onboardingIcon;
    this.onboardingIconContainer = onboardingIconContainer;
    this.onboardingStep = onboardingStep;
    this.onboardingTitle = onboardingTitle;
  }

  public abstract void setPage(OnboardingPage page);

  public OnboardingPage getPage() {
    return mPage;
  }

  /**
   * Takes a primitive int, so a boxed null reaching the subclass's setVariable fails at unboxing
   * before this method is called.
   */
  public abstract void setIndex(int index);

  public int getIndex() {
    return mIndex;
  }

  public static ItemOnboardingPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemOnboardingPageBinding>inflateInternal(
        inflater, R.layout.item_onboarding_page, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
