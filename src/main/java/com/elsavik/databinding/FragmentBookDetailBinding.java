/*
 * Holds typed references to the views of the fragment_book_detail layout: an AppCompatButton and
 * five image buttons, two rating bars, three RecyclerViews, an ExpandableTextView, thirteen text
 * views and five plain views, along with ConstraintLayout guidelines and barriers. No data
 * variable is declared, so callers fill and wire all these views from code. The constructor stores
 * the references once and they are never reassigned. Callers get an instance from an inflate
 * overload or from bind, and each passes this layout's id to ViewDataBinding.
 */
package com.elsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.BaselineLayout;
import com.elsavik.R;
import com.elsavik.utils.ExpandableTextView;

public abstract class FragmentBookDetailBinding extends ViewDataBinding {
  /**
   * BaselineLayout is a ViewGroup from the Material components library that aligns its children on
   * a shared text baseline. Here it is exposed like any other view.
   */
  @NonNull
  public final BaselineLayout blBox;

  /**
   * Barriers sit at the farthest edge of the views they reference and shift when those views
   * resize or change visibility. Altering a referenced view can therefore move whatever is
   * constrained to the barrier.
   */
  @NonNull
  public final Barrier brImageButtons;

  @NonNull
  public final Barrier brImageButtonsText;

  @NonNull
  public final Barrier brRating;

  @NonNull
  public final AppCompatButton buttonGet;

  /**
   * Guidelines are invisible anchors. Moving one at runtime, for example with setGuidelinePercent
   * or setGuidelineBegin, shifts every view constrained to it.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageButton imgButtonChapter;

  @NonNull
  public final ImageButton imgButtonGet;

  @NonNull
  public final ImageButton imgButtonPreView;

  @NonNull
  public final ImageButton imgButtonShare;

  @NonNull
  public final ImageButton imgButtonWishList;

  /**
   * AppCompatRatingBar is a RatingBar, so its value is read and written as a float through
   * getRating and setRating. rateBarAddRate and rateBarTotalRate are separate bars.
   */
  @NonNull
  public final AppCompatRatingBar rateBarAddRate;

  @NonNull
  public final AppCompatRatingBar rateBarTotalRate;

  /**
   * No adapter is set on any of the three lists here, so each stays empty until the caller
   * attaches one.
   */
  @NonNull
  public final RecyclerView rvBookComments;

  @NonNull
  public final RecyclerView rvBookValues;

  @NonNull
  public final RecyclerView rvRelatedBook;

  @NonNull
  public final TextView textChapter;

  /**
   * Typed as ExpandableTextView rather than TextView, so its own methods are reachable without a
   * cast. textSeeMoreDescription is a separate TextView.
   */
  @NonNull
  public final ExpandableTextView textDescription;

  @NonNull
  public final TextView textDescriptionTitle;

  @NonNull
  public final TextView textGet;

  @NonNull
  public final TextView textLeaveRating;

  @NonNull
  public final TextView textNumberRating;

  @NonNull
  public final TextView textPreView;

  @NonNull
  public final TextView textRatingTitle;

  @NonNull
  public final TextView textRelatedBookNormal;

  @NonNull
  public final TextView textSeeAllRates;

  @NonNull
  public final TextView textSeeMoreDescription;

  @NonNull
  public final TextView textShare;

  @NonNull
  public final TextView textTotalRate;

  @NonNull
  public final TextView textWishList;

  @NonNull
  public final View viewBookBox;

  @NonNull
  public final View viewDivDescription;

  @NonNull
  public final View viewDivDetail;

  @NonNull
  public final View viewDivRating;

  @NonNull
  public final View viewDivRelatedBook;

  /**
   * Takes 38 views in alphabetical order of their names. Many share a type (13 TextView, 5
   * ImageButton, 5 View, 4 Guideline), so a swapped pair still type-checks; a subclass must pass
   * them in this exact order.
   */
  protected FragmentBookDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaselineLayout blBox, Barrier brImageButtons, Barrier brImageButtonsText, Barrier brRating,
      AppCompatButton buttonGet, Guideline guidelineBottom, Guideline guidelineEnd,
      Guideline guidelineStart, Guideline guidelineTop, ImageButton imgButtonChapter,
      ImageButton imgButtonGet, ImageButton imgButtonPreView, ImageButton imgButtonShare,
      ImageButton imgButtonWishList, AppCompatRatingBar rateBarAddRate,
      AppCompatRatingBar rateBarTotalRate, RecyclerView rvBookComments, RecyclerView rvBookValues,
      RecyclerView rvRelatedBook, TextView textChapter, ExpandableTextView textDescription,
      TextView textDescriptionTitle, TextView textGet, TextView textLeaveRating,
      TextView textNumberRating, TextView textPreView, TextView textRatingTitle,
      TextView textRelatedBookNormal, TextView textSeeAllRates, TextView textSeeMoreDescription,
      TextView textShare, TextView textTotalRate, TextView textWishList, View viewBookBox,
      View viewDivDescription, View viewDivDetail, View viewDivRating, View viewDivRelatedBook) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blBox = blBox;
    this.brImageButtons = brImageButtons;
    this.brImageButtonsText = brImageButtonsText;
    this.brRating = brRating;
    this.buttonGet = buttonGet;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.imgButtonChapter = imgButtonChapter;
    this.imgButtonGet = imgButtonGet;
    this.imgButtonPreView = imgButtonPreView;
    this.imgButtonShare = imgButtonShare;
    this.imgButtonWishList = imgButtonWishList;
    this.rateBarAddRate = rateBarAddRate;
    this.rateBarTotalRate = rateBarTotalRate;
    this.rvBookComments = rvBookComments;
    this.rvBookValues = rvBookValues;
    this.rvRelatedBook = rvRelatedBook;
    this.textChapter = textChapter;
    this.textDescription = textDescription;
    this.textDescriptionTitle = textDescriptionTitle;
    this.textGet = textGet;
    this.textLeaveRating = textLeaveRating;
    this.textNumberRating = textNumberRating;
    this.textPreView = textPreView;
    this.textRatingTitle = textRatingTitle;
    this.textRelatedBookNormal = textRelatedBookNormal;
    this.textSeeAllRates = textSeeAllRates;
    this.textSeeMoreDescription = textSeeMoreDescription;
    this.textShare = textShare;
    this.textTotalRate = textTotalRate;
    this.textWishList = textWishList;
    this.viewBookBox = viewBookBox;
    this.viewDivDescription = viewDivDescription;
    this.viewDivDetail = viewDivDetail;
    this.viewDivRating = viewDivRating;
    this.viewDivRelatedBook = viewDivRelatedBook;
  }

  @NonNull
  public static FragmentBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated component-taking overloads do the actual work, and the non-deprecated ones
    // route through them.
    return ViewDataBinding.<FragmentBookDetailBinding>inflateInternal(inflater, R.layout.fragment_book_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the root comes back detached, so the caller must add it to
    // a container.
    return ViewDataBinding.<FragmentBookDetailBinding>inflateInternal(inflater, R.layout.fragment_book_detail, null, false, component);
  }

  public static FragmentBookDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view. The cast narrows
    // its general result to this class.
    return (FragmentBookDetailBinding)bind(component, view, R.layout.fragment_book_detail);
  }
}
