/*
 * Gives typed access to the fragment_wish_list layout: a back ImageButton, a loading ProgressBar
 * and the wish list RecyclerView as final fields, with no bindable variables. Callers get an
 * instance in one of two ways: an inflate overload creates the view tree, or bind wraps a view
 * already inflated from that layout. The overloads without a component pass DataBindingUtil's
 * default component to their component-taking variants.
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

import com.elsavik.R;

public abstract class FragmentWishListBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imgButtonBack;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView rvWishList;

  /**
   * The concrete subclass finds the three views and passes them in. Each is assigned once here and
   * is final afterwards.
   */
  protected FragmentWishListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton imgButtonBack, ProgressBar progressLoading, RecyclerView rvWishList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgButtonBack = imgButtonBack;
    this.progressLoading = progressLoading;
    this.rvWishList = rvWishList;
  }

  @NonNull
  public static FragmentWishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to fragment_wish_list, so the result can be returned as this type.
    // attachToRoot decides whether the new root view is added to root.
    return ViewDataBinding.<FragmentWishListBinding>inflateInternal(inflater, R.layout.fragment_wish_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWishListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the caller must place the returned root view
    // itself.
    return ViewDataBinding.<FragmentWishListBinding>inflateInternal(inflater, R.layout.fragment_wish_list, null, false, component);
  }

  public static FragmentWishListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWishListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base lookup result, which depends on the view coming from fragment_wish_list.
    return (FragmentWishListBinding)bind(component, view, R.layout.fragment_wish_list);
  }
}
