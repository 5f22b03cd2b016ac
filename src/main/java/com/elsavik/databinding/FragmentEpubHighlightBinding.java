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

/**
 * Binding for the fragment_epub_highlight layout. It exposes only the RecyclerView, which must
 * carry its id in the layout because the field is non-null.
 */
public abstract class FragmentEpubHighlightBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerHighlight;

  /**
   * The local field count comes from the subclass; the RecyclerView is the only view passed in.
   */
  protected FragmentEpubHighlightBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerHighlight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerHighlight = recyclerHighlight;
  }

  /**
   * Uses the app-wide default component, which is null unless one was set through DataBindingUtil.
   */
  @NonNull
  public static FragmentEpubHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_epub_highlight, null, false, component)
   *   instead.
   */
  @NonNull
  @Deprecated
  public static FragmentEpubHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns an unattached root, and LayoutInflater ignores
    // the root's layout_ attributes, so the caller supplies layout params.
    return ViewDataBinding.<FragmentEpubHighlightBinding>inflateInternal(inflater, R.layout.fragment_epub_highlight, null, false, component);
  }

  @NonNull
  public static FragmentEpubHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root. False uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_epub_highlight, root, attachToRoot, component)
   *   instead.
   */
  @NonNull
  @Deprecated
  public static FragmentEpubHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEpubHighlightBinding>inflateInternal(inflater, R.layout.fragment_epub_highlight, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEpubHighlightBinding bind(@NonNull View view) {
    // Same default-component rule as inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *   instead.
   */
  @NonNull
  @Deprecated
  public static FragmentEpubHighlightBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, since the layout id selects the binding and the
    // result is cast to this type.
    return (FragmentEpubHighlightBinding)bind(component, view, R.layout.fragment_epub_highlight);
  }
}
