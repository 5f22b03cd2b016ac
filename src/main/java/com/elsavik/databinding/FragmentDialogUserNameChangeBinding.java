/*
 * Declares the typed view fields of the user-name bottom sheet and the static entry points that
 * inflate or attach its binding. Each overload without a component reads DataBindingUtil's default
 * component and forwards to a deprecated twin. That twin passes
 * R.layout.fragment_dialog_user_name_change to the ViewDataBinding helpers and casts the result to
 * this type. The eight final fields are set once, by the constructor, from views a subclass
 * supplies.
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
 * Binding for the bottom sheet that changes the user name: a close button, a title, one input
 * field and the submit button.
 */
public abstract class FragmentDialogUserNameChangeBinding extends ViewDataBinding {
  /**
   * baselineEnd and baselineStart come first in the constructor only because of the sort order of
   * their names.
   */
  @NonNull
  public final BaselineLayout baselineEnd;

  @NonNull
  public final BaselineLayout baselineStart;

  @NonNull
  public final AppCompatButton buttonSubmit;

  @NonNull
  public final TextInputEditText editUserName;

  @NonNull
  public final ImageButton imageButtonClose;

  @NonNull
  public final TextView textChangeUserName;

  @NonNull
  public final TextInputLayout textInputUserName;

  /**
   * Named view and typed as plain View, so callers need a cast to use widget-specific methods.
   */
  @NonNull
  public final View view;

  /**
   * The views come in the alphabetical order of their fields, which is the order the
   * subclass passes the slots of its bindings array in.
   */
  protected FragmentDialogUserNameChangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BaselineLayout baselineEnd, BaselineLayout baselineStart,
      AppCompatButton buttonSubmit, TextInputEditText editUserName, ImageButton imageButtonClose,
      TextView textChangeUserName, TextInputLayout textInputUserName, View view) {
    // _localFieldCount tells the base class how many observable fields this layout tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.baselineEnd = baselineEnd;
    this.baselineStart = baselineStart;
    this.buttonSubmit = buttonSubmit;
    this.editUserName = editUserName;
    this.imageButtonClose = imageButtonClose;
    this.textChangeUserName = textChangeUserName;
    this.textInputUserName = textInputUserName;
    this.view = view;
  }

  @NonNull
  public static FragmentDialogUserNameChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reads DataBindingUtil's default component at each call and forwards it to the overload that
    // takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogUserNameChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout params of the inflated root.
    return ViewDataBinding.<FragmentDialogUserNameChangeBinding>inflateInternal(inflater, R.layout.fragment_dialog_user_name_change, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogUserNameChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like inflating with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogUserNameChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout params declared on the root in XML are dropped, as LayoutInflater
    // does for a parentless inflate.
    return ViewDataBinding.<FragmentDialogUserNameChangeBinding>inflateInternal(inflater, R.layout.fragment_dialog_user_name_change, null, false, component);
  }

  public static FragmentDialogUserNameChangeBinding bind(@NonNull View view) {
    // Forwards with the default component that is current when the call is made.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogUserNameChangeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_dialog_user_name_change.
    return (FragmentDialogUserNameChangeBinding)bind(component, view, R.layout.fragment_dialog_user_name_change);
  }
}
