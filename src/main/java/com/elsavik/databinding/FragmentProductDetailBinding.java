/*
 * Gives typed access to the views of the product detail layout and offers static inflate and bind
 * factories for it. Each factory ends in a ViewDataBinding helper called with
 * R.layout.fragment_product_detail. The overloads without a component first supply
 * DataBindingUtil's default component. The constructor does nothing but store the views it
 * receives, so the fields are ready as soon as a factory returns.
 */
package com.elsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavik.R;

@SuppressWarnings("unused")
public abstract class FragmentProductDetailBinding extends ViewDataBinding {
  /**
   * Like every field here, this is final and non-null. Its type must match the view in the layout,
   * because the concrete subclass casts each view to its field's type.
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
  public final ImageButton imgButtonBack;

  @NonNull
  public final RecyclerView rvDetail;

  @NonNull
  public final TextView textAboutBook;

  @NonNull
  public final TextView textAboutBookTitle;

  @NonNull
  public final TextView textDetailTitle;

  /**
   * Typed as a plain View, so only View methods can be called on it without a cast.
   */
  @NonNull
  public final View viewDivider;

  /**
   * The views are passed by position. Four Guideline parameters sit next to each other, so
   * reordering them would assign the wrong guideline to a field without any type error.
   */
  protected FragmentProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineBottom, Guideline guidelineEnd, Guideline guidelineStart,
      Guideline guidelineTop, ImageButton imgButtonBack, RecyclerView rvDetail,
      TextView textAboutBook, TextView textAboutBookTitle, TextView textDetailTitle,
      View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.imgButtonBack = imgButtonBack;
    this.rvDetail = rvDetail;
    this.textAboutBook = textAboutBook;
    this.textAboutBookTitle = textAboutBookTitle;
    this.textDetailTitle = textDetailTitle;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent provides layout parameters. attachToRoot decides whether the inflated view is
    // also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast relies on the binding built for R.layout.fragment_product_detail being a
    // FragmentProductDetailBinding.
    return (FragmentProductDetailBinding)inflateInternal(inflater, R.layout.fragment_product_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, which is the same as passing null and false
    // to the four-argument overload.
    return (FragmentProductDetailBinding)inflateInternal(inflater, R.layout.fragment_product_detail, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentProductDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view that is already inflated. The view must be the root of fragment_product_detail
    // for the cast to succeed.
    return (FragmentProductDetailBinding) bind(bindingComponent, view, R.layout.fragment_product_detail);
  }
}
