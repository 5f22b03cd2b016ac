/*
 * Declares the typed view fields of the password-change bottom sheet and the static entry points
 * that inflate or attach its binding. The overloads without a component read DataBindingUtil's
 * default component and forward to the deprecated ones. Those pass
 * R.layout.fragment_dialog_bottom_password_change to the ViewDataBinding helpers, and the result
 * is cast to this type. The twelve final fields are assigned once, in the constructor, from views
 * the subclass supplies.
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
 * Binding for the bottom sheet that changes the password: a close button, a title, three password
 * fields and the submit button.
 */
public abstract class FragmentDialogBottomPasswordChangeBinding extends ViewDataBinding {
  @NonNull
  public final BaselineLayout baselineEnd;

  @NonNull
  public final BaselineLayout baselineStart;

  @NonNull
  public final AppCompatButton buttonSubmit;

  /**
   * editConfirmPassword, editNewPassword and editOldPassword sort by name in that order, so the
   * subclass passes slots 9, 7 and 5 for them.
   */
  @NonNull
  public final TextInputEditText editConfirmPassword;

  @NonNull
  public final TextInputEditText editNewPassword;

  @NonNull
  public final TextInputEditText editOldPassword;

  @NonNull
  public final ImageButton imageButtonClose;

  @NonNull
  public final TextView textChangePassword;

  /**
   * The layouts wrapping the three edit fields take slots 8, 6 and 4, in the same confirm, new,
   * old order as the edit fields.
   */
  @NonNull
  public final TextInputLayout textInputConfirmPassword;

  @NonNull
  public final TextInputLayout textInputNewPassword;

  @NonNull
  public final TextInputLayout textInputOldPassword;

  /**
   * Typed as plain View and named view; it takes slot 1.
   */
  @NonNull
  public final View view;

  /**
   * The views come in the alphabetical order of their fields, which is the order the
   * subclass passes the slots of its bindings array in.
   */
  protected FragmentDialogBottomPasswordChangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BaselineLayout baselineEnd, BaselineLayout baselineStart,
      AppCompatButton buttonSubmit, TextInputEditText editConfirmPassword,
      TextInputEditText editNewPassword, TextInputEditText editOldPassword,
      ImageButton imageButtonClose, TextView textChangePassword,
      TextInputLayout textInputConfirmPassword, TextInputLayout textInputNewPassword,
      TextInputLayout textInputOldPassword, View view) {
    // Twelve views follow the three base arguments. Adding or removing an id in the layout changes
    // this parameter list and the subclass's call together.
    super(_bindingComponent, _root, _localFieldCount);
    this.baselineEnd = baselineEnd;
    this.baselineStart = baselineStart;
    this.buttonSubmit = buttonSubmit;
    this.editConfirmPassword = editConfirmPassword;
    this.editNewPassword = editNewPassword;
    this.editOldPassword = editOldPassword;
    this.imageButtonClose = imageButtonClose;
    this.textChangePassword = textChangePassword;
    this.textInputConfirmPassword = textInputConfirmPassword;
    this.textInputNewPassword = textInputNewPassword;
    this.textInputOldPassword = textInputOldPassword;
    this.view = view;
  }

  @NonNull
  public static FragmentDialogBottomPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component on every call and passes it through the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogBottomPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout params of the inflated root.
    return ViewDataBinding.<FragmentDialogBottomPasswordChangeBinding>inflateInternal(inflater, R.layout.fragment_dialog_bottom_password_change, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogBottomPasswordChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogBottomPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogBottomPasswordChangeBinding>inflateInternal(inflater, R.layout.fragment_dialog_bottom_password_change, null, false, component);
  }

  public static FragmentDialogBottomPasswordChangeBinding bind(@NonNull View view) {
    // Uses the default component as it stands at the time of the call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogBottomPasswordChangeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_dialog_bottom_password_change.
    return (FragmentDialogBottomPasswordChangeBinding)bind(component, view, R.layout.fragment_dialog_bottom_password_change);
  }
}
