/*
 * Holds typed references to the views of fragment_dialog_bottom_email_change, including a
 * TextInputEditText named editEmail, a submit button and a close ImageButton. The protected
 * constructor stores views located by a subclass. The static helpers produce instances through
 * inflateInternal or bind with this layout's id. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(), and the overloads that take an untyped component are
 * marked @Deprecated.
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

public abstract class FragmentDialogBottomEmailChangeBinding extends ViewDataBinding {
  @NonNull
  public final BaselineLayout baselineEnd;

  @NonNull
  public final BaselineLayout baselineStart;

  @NonNull
  public final AppCompatButton buttonSubmit;

  @NonNull
  public final TextInputEditText editEmail;

  @NonNull
  public final ImageButton imageButtonClose;

  @NonNull
  public final TextView textChangeEmail;

  /**
   * Typed as a TextInputLayout; the field name follows the layout id as written.
   */
  @NonNull
  public final TextInputLayout textInputNumber;

  /**
   * Kept as a plain View, so only the base View API is available on it without a cast.
   */
  @NonNull
  public final View view;

  /**
   * The subclass must pass the views in exactly this parameter order, since the constructor
   * assigns each one to its field by position.
   */
  protected FragmentDialogBottomEmailChangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BaselineLayout baselineEnd, BaselineLayout baselineStart,
      AppCompatButton buttonSubmit, TextInputEditText editEmail, ImageButton imageButtonClose,
      TextView textChangeEmail, TextInputLayout textInputNumber, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baselineEnd = baselineEnd;
    this.baselineStart = baselineStart;
    this.buttonSubmit = buttonSubmit;
    this.editEmail = editEmail;
    this.imageButtonClose = imageButtonClose;
    this.textChangeEmail = textChangeEmail;
    this.textInputNumber = textInputNumber;
    this.view = view;
  }

  @NonNull
  public static FragmentDialogBottomEmailChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding whose root has no parent, so the root's XML layout params are
    // ignored.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDialogBottomEmailChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Use this when inflating into a container; attachToRoot true also adds the inflated root to
    // that container.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogBottomEmailChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixes the layout id, so the result always describes this dialog layout; the component may be
    // null.
    return ViewDataBinding.<FragmentDialogBottomEmailChangeBinding>inflateInternal(inflater, R.layout.fragment_dialog_bottom_email_change, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDialogBottomEmailChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as a null parent with attachToRoot false.
    return ViewDataBinding.<FragmentDialogBottomEmailChangeBinding>inflateInternal(inflater, R.layout.fragment_dialog_bottom_email_change, null, false, component);
  }

  @NonNull
  public static FragmentDialogBottomEmailChangeBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogBottomEmailChangeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast throws ClassCastException if the view's binding belongs to a different layout type.
    return (FragmentDialogBottomEmailChangeBinding)bind(component, view, R.layout.fragment_dialog_bottom_email_change);
  }
}
