package com.elsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.elsavik.R;

/**
 * Binding for the first-run screen: the introduction pager, register and skip buttons and the
 * sign-in link.
 */
public abstract class FragmentFirstSettingBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonRegister;

  @NonNull
  public final MaterialButton buttonSkip;

  @NonNull
  public final TextView textLogin;

  @NonNull
  public final ViewPager2 vpIntroduce;

  /**
   * The views come in the alphabetical order of their fields, which is the order the
   * subclass passes the slots of its bindings array in.
   */
  protected FragmentFirstSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonRegister, MaterialButton buttonSkip, TextView textLogin,
      ViewPager2 vpIntroduce) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonRegister = buttonRegister;
    this.buttonSkip = buttonSkip;
    this.textLogin = textLogin;
    this.vpIntroduce = vpIntroduce;
  }

  @NonNull
  public static FragmentFirstSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFirstSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout params of the inflated root.
    return ViewDataBinding.<FragmentFirstSettingBinding>inflateInternal(inflater, R.layout.fragment_first_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFirstSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFirstSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFirstSettingBinding>inflateInternal(inflater, R.layout.fragment_first_setting, null, false, component);
  }

  public static FragmentFirstSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFirstSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_first_setting.
    return (FragmentFirstSettingBinding)bind(component, view, R.layout.fragment_first_setting);
  }
}
