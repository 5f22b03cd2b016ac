/*
 * Holds typed references to the three views of fragment_category_list: a back ImageButton, a
 * RecyclerView and a title TextView. The static inflate and bind overloads narrow down to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_category_list.
 * Where a caller omits a component, DataBindingUtil.getDefaultComponent() is filled in.
 */
package com.elsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavik.R;

public abstract class FragmentCategoryListBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imgButtonBack;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final TextView textCategoryTitle;

  /**
   * A subclass locates the three views and passes them here in this order; the constructor only
   * stores them.
   */
  protected FragmentCategoryListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton imgButtonBack, RecyclerView rvCategories,
      TextView textCategoryTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgButtonBack = imgButtonBack;
    this.rvCategories = rvCategories;
    this.textCategoryTitle = textCategoryTitle;
  }

  @NonNull
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root's XML layout params are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets its layout params apply; attachToRoot true also adds the view to that
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every binding returned is for fragment_category_list.
    return ViewDataBinding.<FragmentCategoryListBinding>inflateInternal(inflater, R.layout.fragment_category_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Shorthand for a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentCategoryListBinding>inflateInternal(inflater, R.layout.fragment_category_list, null, false, component);
  }

  @NonNull
  public static FragmentCategoryListBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryListBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the binding made for this view is not a
    // FragmentCategoryListBinding.
    return (FragmentCategoryListBinding)bind(component, view, R.layout.fragment_category_list);
  }
}
