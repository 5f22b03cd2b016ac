/*
 * Gives typed access to the views of the fragment_epub_format_advance_setting layout: alignment
 * radio buttons and images, increment and decrement buttons for letter, word and line spacing and
 * page margin, a switch, two text views, two baseline layouts and a divider. The static inflate
 * overloads create the view hierarchy and the binding together, while the bind overloads wrap a
 * view that is already inflated. Each overload without a component argument fetches
 * DataBindingUtil's default component and forwards to its deprecated counterpart, which does the
 * work against this layout's id. The abstract class only stores the views handed to its
 * constructor, and a subclass reads them out of the inflated hierarchy.
 */
package com.elsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.internal.BaselineLayout;
import com.elsavik.R;

/**
 * Every field is final and assigned only in the constructor, so the set of exposed views is fixed
 * for the binding's lifetime. Exposing another view means adding a field, a constructor parameter
 * and a matching slot in the subclass.
 */
public abstract class FragmentEpubFormatAdvanceSettingBinding extends ViewDataBinding {
  @NonNull
  public final BaselineLayout blLeft;

  @NonNull
  public final BaselineLayout blRight;

  @NonNull
  public final ImageView imgAlignmentCenter;

  @NonNull
  public final ImageView imgAlignmentLeft;

  @NonNull
  public final ImageView imgAlignmentRight;

  @NonNull
  public final ImageButton imgButtonDecLetterSpace;

  @NonNull
  public final ImageButton imgButtonDecLineSpace;

  @NonNull
  public final ImageButton imgButtonDecPageMargin;

  @NonNull
  public final ImageButton imgButtonDecWordSpace;

  @NonNull
  public final ImageButton imgButtonIncLetterSpace;

  @NonNull
  public final ImageButton imgButtonIncLineSpace;

  @NonNull
  public final ImageButton imgButtonIncPageMargin;

  @NonNull
  public final ImageButton imgButtonIncWordSpace;

  @NonNull
  public final RadioButton rbAlignmentCenter;

  @NonNull
  public final RadioButton rbAlignmentLeft;

  @NonNull
  public final RadioButton rbAlignmentRight;

  @NonNull
  public final RadioGroup rgJustify;

  @NonNull
  public final SwitchCompat switchSubscriptionType;

  @NonNull
  public final TextView textPublisherDefault;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final View viewDivider;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the views on
   * screen, so a subclass must pass each view in exactly this order. Swapping two arguments of the
   * same type, such as blLeft and blRight or two of the ImageButtons, would still compile but put
   * the wrong view in each field.
   */
  protected FragmentEpubFormatAdvanceSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BaselineLayout blLeft, BaselineLayout blRight, ImageView imgAlignmentCenter,
      ImageView imgAlignmentLeft, ImageView imgAlignmentRight, ImageButton imgButtonDecLetterSpace,
      ImageButton imgButtonDecLineSpace, ImageButton imgButtonDecPageMargin,
      ImageButton imgButtonDecWordSpace, ImageButton imgButtonIncLetterSpace,
      ImageButton imgButtonIncLineSpace, ImageButton imgButtonIncPageMargin,
      ImageButton imgButtonIncWordSpace, RadioButton rbAlignmentCenter, RadioButton rbAlignmentLeft,
      RadioButton rbAlignmentRight, RadioGroup rgJustify, SwitchCompat switchSubscriptionType,
      TextView textPublisherDefault, TextView textView2, View viewDivider) {
    // The local field count is the number of observable objects the binding watches for changes;
    // the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.blLeft = blLeft;
    this.blRight = blRight;
    this.imgAlignmentCenter = imgAlignmentCenter;
    this.imgAlignmentLeft = imgAlignmentLeft;
    this.imgAlignmentRight = imgAlignmentRight;
    this.imgButtonDecLetterSpace = imgButtonDecLetterSpace;
    this.imgButtonDecLineSpace = imgButtonDecLineSpace;
    this.imgButtonDecPageMargin = imgButtonDecPageMargin;
    this.imgButtonDecWordSpace = imgButtonDecWordSpace;
    this.imgButtonIncLetterSpace = imgButtonIncLetterSpace;
    this.imgButtonIncLineSpace = imgButtonIncLineSpace;
    this.imgButtonIncPageMargin = imgButtonIncPageMargin;
    this.imgButtonIncWordSpace = imgButtonIncWordSpace;
    this.rbAlignmentCenter = rbAlignmentCenter;
    this.rbAlignmentLeft = rbAlignmentLeft;
    this.rbAlignmentRight = rbAlignmentRight;
    this.rgJustify = rgJustify;
    this.switchSubscriptionType = switchSubscriptionType;
    this.textPublisherDefault = textPublisherDefault;
    this.textView2 = textView2;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static FragmentEpubFormatAdvanceSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment through the component overload, so the returned root
    // has no parent until a caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_epub_format_advance_setting, null, false, component)
   *   instead.
   */
  @NonNull
  @Deprecated
  public static FragmentEpubFormatAdvanceSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, LayoutInflater cannot resolve the root's layout_ attributes against a
    // container, so they take effect only once the view is added somewhere.
    return ViewDataBinding.<FragmentEpubFormatAdvanceSettingBinding>inflateInternal(inflater, R.layout.fragment_epub_format_advance_setting, null, false, component);
  }

  @NonNull
  public static FragmentEpubFormatAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the container as root with attachToRoot false lets the root's layout attributes be
    // resolved against that parent while leaving attachment to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_epub_format_advance_setting, root, attachToRoot, component)
   *   instead.
   */
  @NonNull
  @Deprecated
  public static FragmentEpubFormatAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEpubFormatAdvanceSettingBinding>inflateInternal(inflater, R.layout.fragment_epub_format_advance_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEpubFormatAdvanceSettingBinding bind(@NonNull View view) {
    // For a view that was already inflated from this layout; the default component is passed along
    // unchanged.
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
  public static FragmentEpubFormatAdvanceSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind builds the binding that belongs to this layout id, and the cast assumes the
    // view was inflated from fragment_epub_format_advance_setting.
    return (FragmentEpubFormatAdvanceSettingBinding)bind(component, view, R.layout.fragment_epub_format_advance_setting);
  }
}
