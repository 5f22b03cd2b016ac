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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.elsavik.R;

/**
 * Binding for fragment_feature_product: a home list shown as tabs (e-book, audiobook) over a
 * pager.
 */
public abstract class FragmentFeatureProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TabLayout tblProductType;

  @NonNull
  public final TextView textCategoryTitle;

  @NonNull
  public final ViewPager2 vpProductType;

  /**
   * The views come in the alphabetical order of their fields, which is the order the
   * subclass passes the slots of its bindings array in.
   */
  protected FragmentFeatureProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnBack, TabLayout tblProductType,
      TextView textCategoryTitle, ViewPager2 vpProductType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.tblProductType = tblProductType;
    this.textCategoryTitle = textCategoryTitle;
    this.vpProductType = vpProductType;
  }

  @NonNull
  public static FragmentFeatureProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeatureProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout params of the inflated root.
    return ViewDataBinding.<FragmentFeatureProductBinding>inflateInternal(inflater, R.layout.fragment_feature_product, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeatureProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeatureProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFeatureProductBinding>inflateInternal(inflater, R.layout.fragment_feature_product, null, false, component);
  }

  public static FragmentFeatureProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeatureProductBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_feature_product.
    return (FragmentFeatureProductBinding)bind(component, view, R.layout.fragment_feature_product);
  }
}
