/*
 * Declares the sign-in screen's binding: eleven final view references, which the subclass
 * constructor fills once, and one view model variable. Callers get an instance from the static
 * inflate or bind methods, which pass R.layout.fragment_sign_in to ViewDataBinding. The overloads
 * without a component argument supply DataBindingUtil's default component. The subclass passes
 * views by position in this constructor's parameter order, so renaming or reordering a field here
 * means changing the matching cast there as well.
 */
package com.elsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elsavik.R;
import com.elsavik.viewmodel.user.UserViewModel;

/**
 * Binding for fragment_sign_in. It holds the views with ids and one variable, the user view model,
 * which no expression reads.
 */
public abstract class FragmentSignInBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonGoogleSignIn;

  @NonNull
  public final MaterialButton buttonLogin;

  @NonNull
  public final TextInputEditText editEmail;

  @NonNull
  public final TextInputEditText editPassword;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView textForgetPassword;

  @NonNull
  public final TextInputLayout textInputEmail;

  @NonNull
  public final TextInputLayout textInputPassword;

  @NonNull
  public final TextView textRegister;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textVersion;

  /**
   * Written only by the subclass's setUser and read back unchanged by getUser; it stays null until
   * a view model is set.
   */
  @Bindable
  protected UserViewModel mUser;

  /**
   * The views come in the alphabetical order of their fields, which is the order the
   * subclass passes the slots of its bindings array in.
   */
  protected FragmentSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonGoogleSignIn, MaterialButton buttonLogin, TextInputEditText editEmail,
      TextInputEditText editPassword, ProgressBar progressLoading, TextView textForgetPassword,
      TextInputLayout textInputEmail, TextInputLayout textInputPassword, TextView textRegister,
      TextView textTitle, TextView textVersion) {
    // _localFieldCount sizes the base class's table of observed fields; the sign-in subclass
    // passes 0 because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonGoogleSignIn = buttonGoogleSignIn;
    this.buttonLogin = buttonLogin;
    this.editEmail = editEmail;
    this.editPassword = editPassword;
    this.progressLoading = progressLoading;
    this.textForgetPassword = textForgetPassword;
    this.textInputEmail = textInputEmail;
    this.textInputPassword = textInputPassword;
    this.textRegister = textRegister;
    this.textTitle = textTitle;
    this.textVersion = textVersion;
  }

  /**
   * The subclass implements this, and its setVariable sends variable id 2 here, so both paths
   * store the same field.
   */
  public abstract void setUser(@Nullable UserViewModel user);

  @Nullable
  public UserViewModel getUser() {
    return mUser;
  }

  /**
   * Follows LayoutInflater's contract: with attachToRoot true the inflated tree is added to root,
   * otherwise the caller must add binding.getRoot() itself.
   */
  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set on DataBindingUtil and may be null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout params of the inflated root.
    return ViewDataBinding.<FragmentSignInBinding>inflateInternal(inflater, R.layout.fragment_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSignInBinding>inflateInternal(inflater, R.layout.fragment_sign_in, null, false, component);
  }

  public static FragmentSignInBinding bind(@NonNull View view) {
    // Unlike inflate, this builds a binding over views that already exist and finds them under
    // view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignInBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_sign_in.
    return (FragmentSignInBinding)bind(component, view, R.layout.fragment_sign_in);
  }
}
