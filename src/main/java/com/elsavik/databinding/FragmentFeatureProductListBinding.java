package com.elsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.elsavik.R;

/**
 * Binding for fragment_feature_product_list: one page of a home list, with the shimmer placeholder
 * shown while it loads.
 */
public abstract class FragmentFeatureProductListBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerFrameLayout mShimmerViewContainer;

  @NonNull
  public final RecyclerView rvFeatureProduct;

  /**
   * The views come in the alphabetical order of their fields, which is the order the
   * subclass passes the slots of its bindings array in.
   */
  protected FragmentFeatureProductListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShimmerFrameLayout mShimmerViewContainer,
      RecyclerView rvFeatureProduct) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mShimmerViewContainer = mShimmerViewContainer;
    this.rvFeatureProduct = rvFeatureProduct;
  }

  @NonNull
  public static FragmentFeatureProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeatureProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout params of the inflated root.
    return ViewDataBinding.<FragmentFeatureProductListBinding>inflateInternal(inflater, R.layout.fragment_feature_product_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeatureProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeatureProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFeatureProductListBinding>inflateInternal(inflater, R.layout.fragment_feature_product_list, null, false, component);
  }

  public static FragmentFeatureProductListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeatureProductListBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_feature_product_list.
    return (FragmentFeatureProductListBinding)bind(component, view, R.layout.fragment_feature_product_list);
  }
}
