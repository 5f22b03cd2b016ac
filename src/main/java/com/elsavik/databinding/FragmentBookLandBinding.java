/*
 * Declares typed, non-null references to the views of the fragment_book_land layout, along with
 * static helpers that create or attach a binding for it. The inflate overloads narrow down to
 * ViewDataBinding.inflateInternal with R.layout.fragment_book_land. The bind overloads narrow down
 * to ViewDataBinding.bind, which works on an existing view. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). A concrete subclass finds the views and passes them to
 * the protected constructor, which only assigns them to the fields.
 */
package com.elsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.BaselineLayout;
import com.elsavik.R;

/**
 * Abstract because only a subclass knows how to locate the views; callers obtain instances through
 * inflate or bind rather than constructing one.
 */
public abstract class FragmentBookLandBinding extends ViewDataBinding {
  /**
   * Each public final field is set once in the constructor and afterwards points at the same view
   * for the binding's lifetime. Names such as brButtuns and exoViewrCount match the layout ids as
   * written.
   */
  @NonNull
  public final BaselineLayout blRate;

  @NonNull
  public final Barrier brAboutProduct;

  @NonNull
  public final Barrier brButtuns;

  @NonNull
  public final AppCompatButton buttonAddToLibrary;

  @NonNull
  public final AppCompatButton buttonPreview;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final TextView exoViewrCount;

  @NonNull
  public final Group gpWriter;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView imageCoverBook;

  @NonNull
  public final ImageButton imgButtonBack;

  @NonNull
  public final ImageButton imgButtonShare;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final AppCompatRatingBar rateBarBook;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final TextView textAboutBook;

  @NonNull
  public final TextView textCommentTitle;

  @NonNull
  public final TextView textContentIndex;

  @NonNull
  public final TextView textCurrentProduct;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textDescriptionSeeMore;

  @NonNull
  public final TextView textPage;

  @NonNull
  public final TextView textPhysicalProduct;

  @NonNull
  public final TextView textRateValue;

  @NonNull
  public final TextView textReviewsSeeMore;

  @NonNull
  public final TextView textSimilarProduct;

  @NonNull
  public final TextView textSoon;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textWriter;

  /**
   * Parameters arrive in the same order the subclass lists its casts, so reordering them here
   * without matching the subclass would put views into the wrong fields.
   */
  protected FragmentBookLandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaselineLayout blRate, Barrier brAboutProduct, Barrier brButtuns,
      AppCompatButton buttonAddToLibrary, AppCompatButton buttonPreview,
      ConstraintLayout constraintLayout5, TextView exoViewrCount, Group gpWriter,
      Guideline guidelineBottom, Guideline guidelineEnd, Guideline guidelineStart,
      Guideline guidelineTop, ImageView imageCoverBook, ImageButton imgButtonBack,
      ImageButton imgButtonShare, ProgressBar progressLoading, AppCompatRatingBar rateBarBook,
      RecyclerView rvComments, TextView textAboutBook, TextView textCommentTitle,
      TextView textContentIndex, TextView textCurrentProduct, TextView textDescription,
      TextView textDescriptionSeeMore, TextView textPage, TextView textPhysicalProduct,
      TextView textRateValue, TextView textReviewsSeeMore, TextView textSimilarProduct,
      TextView textSoon, TextView textTitle, TextView textWriter) {
    // Lets ViewDataBinding record the component, the root view and the count of observable fields
    // before any view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.blRate = blRate;
    this.brAboutProduct = brAboutProduct;
    this.brButtuns = brButtuns;
    this.buttonAddToLibrary = buttonAddToLibrary;
    this.buttonPreview = buttonPreview;
    this.constraintLayout5 = constraintLayout5;
    this.exoViewrCount = exoViewrCount;
    this.gpWriter = gpWriter;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.imageCoverBook = imageCoverBook;
    this.imgButtonBack = imgButtonBack;
    this.imgButtonShare = imgButtonShare;
    this.progressLoading = progressLoading;
    this.rateBarBook = rateBarBook;
    this.rvComments = rvComments;
    this.textAboutBook = textAboutBook;
    this.textCommentTitle = textCommentTitle;
    this.textContentIndex = textContentIndex;
    this.textCurrentProduct = textCurrentProduct;
    this.textDescription = textDescription;
    this.textDescriptionSeeMore = textDescriptionSeeMore;
    this.textPage = textPage;
    this.textPhysicalProduct = textPhysicalProduct;
    this.textRateValue = textRateValue;
    this.textReviewsSeeMore = textReviewsSeeMore;
    this.textSimilarProduct = textSimilarProduct;
    this.textSoon = textSoon;
    this.textTitle = textTitle;
    this.textWriter = textWriter;
  }

  @NonNull
  public static FragmentBookLandBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached, and LayoutInflater ignores the root's XML
    // layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBookLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Use this when the layout should take its params from a parent container; attachToRoot true
    // also adds the inflated view to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the fixed layout id, so the returned binding always belongs to fragment_book_land; the
    // component is an untyped Object and may be null.
    return ViewDataBinding.<FragmentBookLandBinding>inflateInternal(inflater, R.layout.fragment_book_land, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentBookLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to passing a null parent and false, so the result is never attached anywhere.
    return ViewDataBinding.<FragmentBookLandBinding>inflateInternal(inflater, R.layout.fragment_book_land, null, false, component);
  }

  @NonNull
  public static FragmentBookLandBinding bind(@NonNull View view) {
    // Takes a view that has already been inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookLandBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails with ClassCastException if the binding produced for this view is not of this
    // type.
    return (FragmentBookLandBinding)bind(component, view, R.layout.fragment_book_land);
  }
}
