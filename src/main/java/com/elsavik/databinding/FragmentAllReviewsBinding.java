/*
 * Gives typed, non-null references to the views of the fragment_all_reviews layout: a barrier, a
 * material button, a ConstraintLayout, two groups, an image button, an image, a RecyclerView, six
 * text views and three plain views. No data variable is declared, so callers fill and wire these
 * views from their own code. The constructor stores every reference once. Callers get an instance
 * through an inflate overload or through bind, and each passes this layout's id to
 * ViewDataBinding; the non-deprecated overloads only add the default component before delegating.
 */
package com.elsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.elsavik.R;

public abstract class FragmentAllReviewsBinding extends ViewDataBinding {
  /**
   * A Barrier sits at the farthest edge of the views it references. Views constrained to it move
   * when those views change size or visibility.
   */
  @NonNull
  public final Barrier brProduct;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final ConstraintLayout cnlToolbar;

  /**
   * This is a ConstraintLayout Group, so setting its visibility applies that visibility to every
   * view it references, and one call shows or hides them together.
   */
  @NonNull
  public final Group gpProduct;

  @NonNull
  public final Group gpServerError;

  @NonNull
  public final ImageButton imgButtonBack;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final RecyclerView rvAllReviews;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textProductName;

  @NonNull
  public final TextView textRate;

  @NonNull
  public final TextView textRateCount;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textYourReview;

  @NonNull
  public final View viewDivide;

  @NonNull
  public final View viewImageBack;

  @NonNull
  public final View viewServerError;

  /**
   * The 17 views arrive in alphabetical order of their names. Several share a type (six TextView,
   * three View, two Group), so a swapped pair still type-checks; a subclass must keep this exact
   * order.
   */
  protected FragmentAllReviewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier brProduct, MaterialButton buttonAction, ConstraintLayout cnlToolbar, Group gpProduct,
      Group gpServerError, ImageButton imgButtonBack, ImageView imgProduct,
      RecyclerView rvAllReviews, TextView textError, TextView textProductName, TextView textRate,
      TextView textRateCount, TextView textView, TextView textYourReview, View viewDivide,
      View viewImageBack, View viewServerError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brProduct = brProduct;
    this.buttonAction = buttonAction;
    this.cnlToolbar = cnlToolbar;
    this.gpProduct = gpProduct;
    this.gpServerError = gpServerError;
    this.imgButtonBack = imgButtonBack;
    this.imgProduct = imgProduct;
    this.rvAllReviews = rvAllReviews;
    this.textError = textError;
    this.textProductName = textProductName;
    this.textRate = textRate;
    this.textRateCount = textRateCount;
    this.textView = textView;
    this.textYourReview = textYourReview;
    this.viewDivide = viewDivide;
    this.viewImageBack = viewImageBack;
    this.viewServerError = viewServerError;
  }

  @NonNull
  public static FragmentAllReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAllReviewsBinding>inflateInternal(inflater, R.layout.fragment_all_reviews, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAllReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and with attachToRoot false, so the root returns detached and the
    // caller adds it to a container.
    return ViewDataBinding.<FragmentAllReviewsBinding>inflateInternal(inflater, R.layout.fragment_all_reviews, null, false, component);
  }

  public static FragmentAllReviewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAllReviewsBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the view and layout id to ViewDataBinding, which builds the binding for that layout.
    // The cast narrows its general return type to this class.
    return (FragmentAllReviewsBinding)bind(component, view, R.layout.fragment_all_reviews);
  }
}
