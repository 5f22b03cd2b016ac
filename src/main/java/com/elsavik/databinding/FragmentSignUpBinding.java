/*
 * Declares the sign-up screen's binding: fourteen final view references, which the subclass
 * constructor fills once, and no variables. Instances come from the static inflate and bind
 * methods, which pass R.layout.fragment_sign_up to ViewDataBinding. The overloads that take no
 * component use DataBindingUtil's default component. Because the subclass passes views by position
 * in this constructor's parameter order, changing a field's name or position here means updating
 * the matching cast in the subclass.
 */
package com.elsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elsavik.R;

/**
 * Binding for fragment_sign_up: the name, e-mail and password fields, the register buttons and the
 * sign-in link.
 */
public abstract class FragmentSignUpBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonGoogleSignIn;

  @NonNull
  public final MaterialButton buttonRegister;

  @NonNull
  public final TextInputEditText editConformPassword;

  @NonNull
  public final TextInputEditText editEmail;

  @NonNull
  public final TextInputEditText editName;

  @NonNull
  public final TextInputEditText editPassword;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextInputLayout textInputConformPassword;

  @NonNull
  public final TextInputLayout textInputEmail;

  @NonNull
  public final TextInputLayout textInputName;

  @NonNull
  public final TextInputLayout textInputPassword;

  @NonNull
  public final TextView textLogin;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textVersion;

  /**
   * The views come in the alphabetical order of their fields, which is the order the
   * subclass passes the slots of its bindings array in.
   */
  protected FragmentSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonGoogleSignIn, MaterialButton buttonRegister,
      TextInputEditText editConformPassword, TextInputEditText editEmail,
      TextInputEditText editName, TextInputEditText editPassword, ProgressBar progressLoading,
      TextInputLayout textInputConformPassword, TextInputLayout textInputEmail,
      TextInputLayout textInputName, TextInputLayout textInputPassword, TextView textLogin,
      TextView textTitle, TextView textVersion) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0
    // because there is nothing to observe.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonGoogleSignIn = buttonGoogleSignIn;
    this.buttonRegister = buttonRegister;
    this.editConformPassword = editConformPassword;
    this.editEmail = editEmail;
    this.editName = editName;
    this.editPassword = editPassword;
    this.progressLoading = progressLoading;
    this.textInputConformPassword = textInputConformPassword;
    this.textInputEmail = textInputEmail;
    this.textInputName = textInputName;
    this.textInputPassword = textInputPassword;
    this.textLogin = textLogin;
    this.textTitle = textTitle;
    this.textVersion = textVersion;
  }

  /**
   * Follows LayoutInflater's contract: with attachToRoot true the inflated tree is added to root,
   * otherwise the caller must add binding.getRoot() itself.
   */
  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set on DataBindingUtil and may be null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout params of the inflated root.
    return ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, R.layout.fragment_sign_up, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false makes this the same as calling the four-argument inflate with no
    // parent.
    return ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, R.layout.fragment_sign_up, null, false, component);
  }

  /**
   * Unlike inflate, this wraps views that already exist rather than creating new ones.
   */
  public static FragmentSignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is handed to the base bind unchanged, and the result is cast to this
   * type.
   */
  @Deprecated
  public static FragmentSignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_sign_up.
    return (FragmentSignUpBinding)bind(component, view, R.layout.fragment_sign_up);
  }
}
