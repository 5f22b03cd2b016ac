/*
 * Wraps the views of the search-type layout, which include a RecyclerView for results, a Shimmer
 * placeholder container, a progress bar and a filter button, and provides the usual static
 * factories. Each inflate or bind overload reaches a ViewDataBinding helper with
 * R.layout.fragment_search_type. The forms without a component argument insert DataBindingUtil's
 * default component. The constructor only stores the views it is given, so a subclass is
 * responsible for supplying them in the right order.
 */
package com.elsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.internal.BaselineLayout;
import com.elsavik.R;

@SuppressWarnings("unused")
public abstract class FragmentSearchTypeBinding extends ViewDataBinding {
  @NonNull
  public final BaselineLayout baselineBottom;

  @NonNull
  public final BaselineLayout baselineEnd;

  @NonNull
  public final BaselineLayout baselineStart;

  @NonNull
  public final BaselineLayout baselineTop;

  @NonNull
  public final ImageButton imgButtonFilter;

  /**
   * A ShimmerFrameLayout from the Facebook shimmer library. Its shimmer animation runs over its
   * children and is controlled through this reference.
   */
  @NonNull
  public final ShimmerFrameLayout mShimmerViewContainer;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView recyclerSearchResult;

  /**
   * view1 and view2 are plain Views, so only View methods are reachable without casting.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * The views are assigned by position. The four BaselineLayout parameters share one type, so
   * swapping two of them compiles but binds the wrong view to each field.
   */
  protected FragmentSearchTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaselineLayout baselineBottom, BaselineLayout baselineEnd, BaselineLayout baselineStart,
      BaselineLayout baselineTop, ImageButton imgButtonFilter,
      ShimmerFrameLayout mShimmerViewContainer, ProgressBar progressLoading,
      RecyclerView recyclerSearchResult, View view1, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baselineBottom = baselineBottom;
    this.baselineEnd = baselineEnd;
    this.baselineStart = baselineStart;
    this.baselineTop = baselineTop;
    this.imgButtonFilter = imgButtonFilter;
    this.mShimmerViewContainer = mShimmerViewContainer;
    this.progressLoading = progressLoading;
    this.recyclerSearchResult = recyclerSearchResult;
    this.view1 = view1;
    this.view2 = view2;
  }

  @NonNull
  public static FragmentSearchTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent provides layout parameters, and attachToRoot decides whether the inflated view is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast depends on the binding built for R.layout.fragment_search_type being a
    // FragmentSearchTypeBinding.
    return (FragmentSearchTypeBinding)inflateInternal(inflater, R.layout.fragment_search_type, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSearchTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns a detached view whose XML layout parameters
    // are not resolved.
    return (FragmentSearchTypeBinding)inflateInternal(inflater, R.layout.fragment_search_type, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentSearchTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchTypeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view that is already inflated. It must be the root of fragment_search_type for the
    // cast to succeed.
    return (FragmentSearchTypeBinding) bind(bindingComponent, view, R.layout.fragment_search_type);
  }
}
