/*
 * Declares the typed view fields of the phone-number bottom sheet and the static entry points that
 * create or attach a binding for its layout. Each inflate and bind overload without a component
 * fetches DataBindingUtil's default component and forwards to its twin that takes a component.
 * That twin hands the layout id to the ViewDataBinding helpers. The binding they return is built
 * by a subclass constructor that supplies every view, and the final fields are set only there.
 */
package com.elsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.internal.BaselineLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elsavik.R;

/**
 * Binding for the bottom sheet that changes the phone number: a close button, a title, one input
 * field and the submit button.
 */
public abstract class FragmentDialogBottomNumberChangeBinding extends ViewDataBinding {
  /**
   * Receives slot 8 of the subclass's bindings array, the baseline_end view.
   */
  @NonNull
  public final BaselineLayout baselineEnd;

  @NonNull
  public final BaselineLayout baselineStart;

  @NonNull
  public final AppCompatButton buttonSubmit;

  /**
   * The input field of the sheet, taken from slot 5.
   */
  @NonNull
  public final TextInputEditText editNumber;

  @NonNull
  public final ImageButton imageButtonClose;

  @NonNull
  public final TextView textChangeNumber;

  @NonNull
  public final TextInputLayout textInputNumber;

  /**
   * Named view and set from slot 1. Its type is plain View, so callers need a cast to reach
   * widget-specific methods.
   */
  @NonNull
  public final View view;

  /**
   * The views come in the alphabetical order of their fields, which is the order the
   * subclass passes the slots of its bindings array in.
   */
  protected FragmentDialogBottomNumberChangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BaselineLayout baselineEnd, BaselineLayout baselineStart,
      AppCompatButton buttonSubmit, TextInputEditText editNumber, ImageButton imageButtonClose,
      TextView textChangeNumber, TextInputLayout textInputNumber, View view) {
    // The subclass passes 0 here, since nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.baselineEnd = baselineEnd;
    this.baselineStart = baselineStart;
    this.buttonSubmit = buttonSubmit;
    this.editNumber = editNumber;
    this.imageButtonClose = imageButtonClose;
    this.textChangeNumber = textChangeNumber;
    this.textInputNumber = textInputNumber;
    this.view = view;
  }

  @NonNull
  public static FragmentDialogBottomNumberChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reads the default component on every call, so a later change to it affects only bindings
    // made afterwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogBottomNumberChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout params of the inflated root.
    return ViewDataBinding.<FragmentDialogBottomNumberChangeBinding>inflateInternal(inflater, R.layout.fragment_dialog_bottom_number_change, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogBottomNumberChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root gets no layout params
    // from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogBottomNumberChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout params declared on the root in XML are dropped, as
    // LayoutInflater does for any parentless inflate.
    return ViewDataBinding.<FragmentDialogBottomNumberChangeBinding>inflateInternal(inflater, R.layout.fragment_dialog_bottom_number_change, null, false, component);
  }

  public static FragmentDialogBottomNumberChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogBottomNumberChangeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_dialog_bottom_number_change.
    return (FragmentDialogBottomNumberChangeBinding)bind(component, view, R.layout.fragment_dialog_bottom_number_change);
  }
}
