/*
 * Gives typed access to the fragment_epub_content layout through its single RecyclerView field,
 * recyclerContents. Every inflate and bind overload resolves to a ViewDataBinding call with
 * R.layout.fragment_epub_content. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.elsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavik.R;

public abstract class FragmentEpubContentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerContents;

  /**
   * Stores the RecyclerView once, and the field cannot be reassigned afterward. The other
   * arguments go to ViewDataBinding as given.
   */
  protected FragmentEpubContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerContents) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerContents = recyclerContents;
  }

  @NonNull
  public static FragmentEpubContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under root with the default component and attaches the result only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEpubContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEpubContentBinding>inflateInternal(inflater, R.layout.fragment_epub_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEpubContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null root and attachToRoot false through the overload below, leaving the returned
    // root view detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEpubContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEpubContentBinding>inflateInternal(inflater, R.layout.fragment_epub_content, null, false, component);
  }

  /**
   * Wraps an already inflated fragment_epub_content view. The line below casts the library result
   * to this type.
   */
  public static FragmentEpubContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEpubContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEpubContentBinding)bind(component, view, R.layout.fragment_epub_content);
  }
}
