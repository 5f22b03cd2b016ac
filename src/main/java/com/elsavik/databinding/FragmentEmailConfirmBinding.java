/*
 * Gives typed access to the views of the fragment_email_confirm layout. The inflate methods
 * inflate that layout through ViewDataBinding.inflateInternal, and bind wraps a view that is
 * already inflated. Either way the caller gets an instance whose public final fields point at the
 * layout's views. Each overload without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and forwards it, so every path ends in one library call
 * with the same layout id.
 */
package com.elsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.internal.BaselineLayout;
import com.elsavik.R;

public abstract class FragmentEmailConfirmBinding extends ViewDataBinding {
  @NonNull
  public final BaselineLayout baselineBottom;

  @NonNull
  public final BaselineLayout baselineEnd;

  @NonNull
  public final BaselineLayout baselineStart;

  @NonNull
  public final BaselineLayout baselineTop;

  @NonNull
  public final AppCompatButton buttonConfirmCode;

  @NonNull
  public final MotionLayout constraintLayout2;

  /**
   * The four digit EditText fields are independent views, and nothing in this class reads or
   * combines their text.
   */
  @NonNull
  public final EditText editDigit1;

  @NonNull
  public final EditText editDigit2;

  @NonNull
  public final EditText editDigit3;

  @NonNull
  public final EditText editDigit4;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final AppCompatImageButton imgButtonBack;

  @NonNull
  public final TextView textChangeNumber;

  @NonNull
  public final TextView textEnterDigitNumber;

  @NonNull
  public final TextView textResendTheCodeTime;

  /**
   * Stores each view in its field in parameter order. Several parameters share a type, so a
   * swapped argument still compiles but binds the wrong view. _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected FragmentEmailConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaselineLayout baselineBottom, BaselineLayout baselineEnd, BaselineLayout baselineStart,
      BaselineLayout baselineTop, AppCompatButton buttonConfirmCode, MotionLayout constraintLayout2,
      EditText editDigit1, EditText editDigit2, EditText editDigit3, EditText editDigit4,
      ImageView imageLogo, AppCompatImageButton imgButtonBack, TextView textChangeNumber,
      TextView textEnterDigitNumber, TextView textResendTheCodeTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baselineBottom = baselineBottom;
    this.baselineEnd = baselineEnd;
    this.baselineStart = baselineStart;
    this.baselineTop = baselineTop;
    this.buttonConfirmCode = buttonConfirmCode;
    this.constraintLayout2 = constraintLayout2;
    this.editDigit1 = editDigit1;
    this.editDigit2 = editDigit2;
    this.editDigit3 = editDigit3;
    this.editDigit4 = editDigit4;
    this.imageLogo = imageLogo;
    this.imgButtonBack = imgButtonBack;
    this.textChangeNumber = textChangeNumber;
    this.textEnterDigitNumber = textEnterDigitNumber;
    this.textResendTheCodeTime = textResendTheCodeTime;
  }

  /**
   * Inflates the layout under root with the default binding component. With attachToRoot true, the
   * inflated view is also added to root.
   */
  @NonNull
  public static FragmentEmailConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmailConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_email_confirm and returns the binding made for
    // it. The component, which may be null, is passed through unchanged.
    return ViewDataBinding.<FragmentEmailConfirmBinding>inflateInternal(inflater, R.layout.fragment_email_confirm, root, attachToRoot, component);
  }

  /**
   * The overload below passes a null root and attachToRoot false, so the caller must add the
   * returned root view to a hierarchy itself.
   */
  @NonNull
  public static FragmentEmailConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmailConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEmailConfirmBinding>inflateInternal(inflater, R.layout.fragment_email_confirm, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_email_confirm instead of inflating a new one.
   */
  public static FragmentEmailConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmailConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding returned by the library bind call to this type.
    return (FragmentEmailConfirmBinding)bind(component, view, R.layout.fragment_email_confirm);
  }
}
