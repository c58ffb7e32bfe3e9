/*
 * Abstract data-binding base for the onboarding screen, holding its background view, next button,
 * pager, root layout and skip text. Both inflate overloads end in ViewDataBinding.inflateInternal
 * on the onboarding layout, which creates the concrete binding. The short overload supplies the
 * default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.normeno.app.epub.ui.FontText;

import eightbitlab.com.blurview.BlurView;

import normeno.boitoi.R;

public abstract class OnBoardingFragmentBinding extends ViewDataBinding {
  public final View animBg;

  public final FontText nextButton;

  public final ViewPager2 onboardViewPager;

  public final ConstraintLayout root;

  public final TextView skipText;

  /**
   * The BlurView argument is taken but not stored, so it has no field here; the other views are
   * kept as given.
   */
  public OnBoardingFragmentBinding(final Object _bindingComponent,
      final View _root, final int _localFieldCount, final View animBg,
      final BlurView blurView, final FontText nextButton,
      final ViewPager2 onboardViewPager, final ConstraintLayout root,
      final TextView skipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animBg = animBg;
    this.nextButton = nextButton;
    this.onboardViewPager = onboardViewPager;
    this.root = root;
    this.skipText = skipText;
  }

  public static OnBoardingFragmentBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards an explicit binding component, along with parent and attachToParent, to
   * inflateInternal. The three-argument overload calls this with the default component.
   */
  @Deprecated
  public static OnBoardingFragmentBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent, final Object component) {
    return ViewDataBinding.<OnBoardingFragmentBinding>inflateInternal(inflater, R.layout.app_on_boarding_fragment, parent, attachToParent, component);
  }
}
