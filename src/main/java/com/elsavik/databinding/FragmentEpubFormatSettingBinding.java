/*
 * Gives typed access to the views of the fragment_epub_format_setting layout: radio groups for
 * background colour and font family, sliders for font size and brightness, two brightness images,
 * six text views, a constraint barrier and a divider. The inflate and bind overloads work in
 * pairs. The overload without a component argument fetches DataBindingUtil's default component and
 * forwards to the deprecated overload, which inflates or binds against this layout's id and
 * returns the typed binding. The views themselves come from a subclass constructor that reads them
 * out of the inflated hierarchy.
 */
package com.elsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;
import com.elsavik.R;

/**
 * Every field is final and set only in the constructor, so the binding exposes a fixed set of
 * views for its whole lifetime.
 */
public abstract class FragmentEpubFormatSettingBinding extends ViewDataBinding {
  /**
   * A Barrier is a ConstraintLayout helper that positions other views and draws nothing itself.
   */
  @NonNull
  public final Barrier barrierBackColor;

  @NonNull
  public final ImageView imgBrightnessHigh;

  @NonNull
  public final ImageView imgBrightnessLow;

  @NonNull
  public final RadioButton rbEggShel;

  @NonNull
  public final RadioButton rbFont0;

  @NonNull
  public final RadioButton rbFont1;

  @NonNull
  public final RadioButton rbFont2;

  @NonNull
  public final RadioButton rbNightOwl;

  @NonNull
  public final RadioButton rbWhite;

  @NonNull
  public final RadioGroup rgBackColor;

  @NonNull
  public final RadioGroup rgFontFamily;

  @NonNull
  public final Slider sliderBrightness;

  @NonNull
  public final Slider sliderFontSize;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final View viewDivider;

  /**
   * Parameters follow the alphabetical order of the field names, so a subclass must pass the views
   * in exactly this order. The two RadioGroups and the two Sliders share a type, so swapping
   * either pair would compile and silently bind the wrong view, for example making font size
   * changes move the brightness slider.
   */
  protected FragmentEpubFormatSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrierBackColor, ImageView imgBrightnessHigh,
      ImageView imgBrightnessLow, RadioButton rbEggShel, RadioButton rbFont0, RadioButton rbFont1,
      RadioButton rbFont2, RadioButton rbNightOwl, RadioButton rbWhite, RadioGroup rgBackColor,
      RadioGroup rgFontFamily, Slider sliderBrightness, Slider sliderFontSize, TextView text1,
      TextView text2, TextView text3, TextView text4, TextView text5, TextView text6, View viewDivider) {
    // The subclass passes 0 here because it watches no observable objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierBackColor = barrierBackColor;
    this.imgBrightnessHigh = imgBrightnessHigh;
    this.imgBrightnessLow = imgBrightnessLow;
    this.rbEggShel = rbEggShel;
    this.rbFont0 = rbFont0;
    this.rbFont1 = rbFont1;
    this.rbFont2 = rbFont2;
    this.rbNightOwl = rbNightOwl;
    this.rbWhite = rbWhite;
    this.rgBackColor = rgBackColor;
    this.rgFontFamily = rgFontFamily;
    this.sliderBrightness = sliderBrightness;
    this.sliderFontSize = sliderFontSize;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static FragmentEpubFormatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_epub_format_setting, null, false, component)
   *   instead.
   */
  @NonNull
  @Deprecated
  public static FragmentEpubFormatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller gets back a detached root
    // view.
    return ViewDataBinding.<FragmentEpubFormatSettingBinding>inflateInternal(inflater, R.layout.fragment_epub_format_setting, null, false, component);
  }

  @NonNull
  public static FragmentEpubFormatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying the container as root lets the root's layout attributes resolve against it, while
    // attachToRoot false leaves attachment to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_epub_format_setting, root, attachToRoot, component)
   *   instead.
   */
  @NonNull
  @Deprecated
  public static FragmentEpubFormatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEpubFormatSettingBinding>inflateInternal(inflater, R.layout.fragment_epub_format_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEpubFormatSettingBinding bind(@NonNull View view) {
    // For a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *   instead.
   */
  @NonNull
  @Deprecated
  public static FragmentEpubFormatSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_epub_format_setting, so that the base
    // bind produces this binding type.
    return (FragmentEpubFormatSettingBinding)bind(component, view, R.layout.fragment_epub_format_setting);
  }
}
