/*
 * Holds typed references to the views of the plans screen layout and offers static factories that
 * produce them. Every inflate and bind overload ends in a ViewDataBinding helper that is given
 * R.layout.fragment_plans. The overloads without a component argument first fill in
 * DataBindingUtil's default component and then pass to the deprecated overloads that take one. The
 * constructor only stores the views it is handed, so callers reach them through the public final
 * fields once inflate or bind has returned.
 */
package com.elsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.elsavik.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

@SuppressWarnings("unused")
public abstract class FragmentPlansBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonPlan;

  @NonNull
  public final Guideline glBottom;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageButton imgButtonBack;

  @NonNull
  public final ImageView imgPlan;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final HtmlTextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView textRoles;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textView3;

  /**
   * The first three arguments go to ViewDataBinding. The views are matched to fields only by their
   * position, so same-typed neighbours such as glBottom, glEnd and glStart, or the run of
   * TextViews, would swap without any compile error if the order changed.
   */
  protected FragmentPlansBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonPlan, Guideline glBottom, Guideline glEnd, Guideline glStart,
      ImageButton imgButtonBack, ImageView imgPlan, NestedScrollView nestedScrollView,
      ProgressBar progressLoading, HtmlTextView text1, TextView text2, TextView text3, TextView text4,
      TextView textRoles, TextView textTitle, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPlan = buttonPlan;
    this.glBottom = glBottom;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.imgButtonBack = imgButtonBack;
    this.imgPlan = imgPlan;
    this.nestedScrollView = nestedScrollView;
    this.progressLoading = progressLoading;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.textRoles = textRoles;
    this.textTitle = textTitle;
    this.textView3 = textView3;
  }

  @NonNull
  public static FragmentPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout parameters. With attachToRoot true the inflated view is also
    // added to the parent; with false it is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only because the binding built for R.layout.fragment_plans is a
    // FragmentPlansBinding subclass, as FragmentPlansBindingImpl is.
    return (FragmentPlansBinding)inflateInternal(inflater, R.layout.fragment_plans, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // There is no parent and no attach, so the root's XML layout parameters are not resolved
    // against any container.
    return (FragmentPlansBinding)inflateInternal(inflater, R.layout.fragment_plans, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentPlansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlansBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view that is already inflated instead of inflating a new one. The view must come
    // from fragment_plans for the cast to hold.
    return (FragmentPlansBinding) bind(bindingComponent, view, R.layout.fragment_plans);
  }
}
