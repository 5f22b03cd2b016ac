package com.elsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavik.R;

/**
 * Binding for fragment_i_ching: the reading text in a scroll view and a loading indicator.
 */
public abstract class FragmentIChingBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView textIChingDescription;

  @NonNull
  public final TextView textTitle;

  /**
   * The views come in the alphabetical order of their fields, which is the order the
   * subclass passes the slots of its bindings array in.
   */
  protected FragmentIChingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, NestedScrollView nestedScrollView, ProgressBar progressLoading,
      TextView textIChingDescription, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.nestedScrollView = nestedScrollView;
    this.progressLoading = progressLoading;
    this.textIChingDescription = textIChingDescription;
    this.textTitle = textTitle;
  }

  @NonNull
  public static FragmentIChingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIChingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout params of the inflated root.
    return ViewDataBinding.<FragmentIChingBinding>inflateInternal(inflater, R.layout.fragment_i_ching, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIChingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIChingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIChingBinding>inflateInternal(inflater, R.layout.fragment_i_ching, null, false, component);
  }

  public static FragmentIChingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIChingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_i_ching.
    return (FragmentIChingBinding)bind(component, view, R.layout.fragment_i_ching);
  }
}
