package com.elsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavik.R;

/**
 * Binding for fragment_pdf_outline: the back button, the title and the outline list.
 */
public abstract class FragmentPdfOutlineBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imgButtonBack;

  @NonNull
  public final RecyclerView rvPdfOutline;

  @NonNull
  public final TextView textTitle;

  /**
   * The views come in the alphabetical order of their fields, which is the order the
   * subclass passes the slots of its bindings array in.
   */
  protected FragmentPdfOutlineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton imgButtonBack, RecyclerView rvPdfOutline, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgButtonBack = imgButtonBack;
    this.rvPdfOutline = rvPdfOutline;
    this.textTitle = textTitle;
  }

  @NonNull
  public static FragmentPdfOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout params of the inflated root.
    return ViewDataBinding.<FragmentPdfOutlineBinding>inflateInternal(inflater, R.layout.fragment_pdf_outline, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPdfOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPdfOutlineBinding>inflateInternal(inflater, R.layout.fragment_pdf_outline, null, false, component);
  }

  public static FragmentPdfOutlineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPdfOutlineBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_pdf_outline.
    return (FragmentPdfOutlineBinding)bind(component, view, R.layout.fragment_pdf_outline);
  }
}
