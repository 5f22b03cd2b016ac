package com.elsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.elsavik.R;

/**
 * Binding for fragment_sub_filter, shared by the sub-filter and sub-sort screens: title, search
 * field, list and apply button.
 */
public abstract class FragmentSubFilterBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonFilter;

  @NonNull
  public final EditText editSearchFilter;

  @NonNull
  public final ImageButton imgButtonBack;

  @NonNull
  public final RecyclerView rvFilterItems;

  @NonNull
  public final TextView textRemoveFilters;

  @NonNull
  public final TextView textTitle;

  /**
   * The views come in the alphabetical order of their fields, which is the order the
   * subclass passes the slots of its bindings array in.
   */
  protected FragmentSubFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonFilter, EditText editSearchFilter, ImageButton imgButtonBack,
      RecyclerView rvFilterItems, TextView textRemoveFilters, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFilter = buttonFilter;
    this.editSearchFilter = editSearchFilter;
    this.imgButtonBack = imgButtonBack;
    this.rvFilterItems = rvFilterItems;
    this.textRemoveFilters = textRemoveFilters;
    this.textTitle = textTitle;
  }

  @NonNull
  public static FragmentSubFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout params of the inflated root.
    return ViewDataBinding.<FragmentSubFilterBinding>inflateInternal(inflater, R.layout.fragment_sub_filter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubFilterBinding>inflateInternal(inflater, R.layout.fragment_sub_filter, null, false, component);
  }

  public static FragmentSubFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_sub_filter.
    return (FragmentSubFilterBinding)bind(component, view, R.layout.fragment_sub_filter);
  }
}
