/*
 * Holds the seven views of fragment_setting_theme as final public fields, set once by a subclass
 * constructor that supplies them in field-name order. The static inflate and bind overloads all
 * end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_setting_theme. The non-deprecated ones fill in DataBindingUtil's default
 * component. Callers therefore pick only the parent and the attach flag, or an existing root view,
 * and the library chooses the concrete binding for that layout id.
 */
package com.elsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavik.R;

/**
 * Binding for fragment_setting_theme: the follow-the-system switch, the light/dark radio group and
 * a loading indicator.
 */
public abstract class FragmentSettingThemeBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned exactly once in the constructor, so it refers to the
   * same view for the binding's whole life.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RadioButton rbThemeDark;

  @NonNull
  public final RadioButton rbThemeLight;

  @NonNull
  public final RadioGroup rgChangeTheme;

  @NonNull
  public final SwitchCompat switchAutoTheme;

  @NonNull
  public final TextView textTitle;

  /**
   * The views come in the alphabetical order of their fields, which is the order the
   * subclass passes the slots of its bindings array in.
   */
  protected FragmentSettingThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, ProgressBar progressLoading, RadioButton rbThemeDark,
      RadioButton rbThemeLight, RadioGroup rgChangeTheme, SwitchCompat switchAutoTheme,
      TextView textTitle) {
    // The subclass passes 0 as the local field count, so the base class allocates no observable
    // listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.progressLoading = progressLoading;
    this.rbThemeDark = rbThemeDark;
    this.rbThemeLight = rbThemeLight;
    this.rgChangeTheme = rgChangeTheme;
    this.switchAutoTheme = switchAutoTheme;
    this.textTitle = textTitle;
  }

  /**
   * Delegates to the four-argument overload, supplying DataBindingUtil's default component.
   */
  @NonNull
  public static FragmentSettingThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout params of the inflated root.
    return ViewDataBinding.<FragmentSettingThemeBinding>inflateInternal(inflater, R.layout.fragment_setting_theme, root, attachToRoot, component);
  }

  /**
   * Delegates with the default component; the result has no parent and is not attached.
   */
  @NonNull
  public static FragmentSettingThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag mean the inflated root gets no parent layout params, so the
    // caller must attach it.
    return ViewDataBinding.<FragmentSettingThemeBinding>inflateInternal(inflater, R.layout.fragment_setting_theme, null, false, component);
  }

  /**
   * Uses the default component; the overload below returns the binding the library creates for
   * this layout id.
   */
  public static FragmentSettingThemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingThemeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_setting_theme.
    return (FragmentSettingThemeBinding)bind(component, view, R.layout.fragment_setting_theme);
  }
}
