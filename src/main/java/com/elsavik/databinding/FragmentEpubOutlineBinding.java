/*
 * Gives typed access to the views of the fragment_epub_outline layout: a back button, a book name
 * text, a search field, a tab layout, a ViewPager2, four baseline layouts and a bottom view. Each
 * inflate and bind overload without a component argument fetches DataBindingUtil's default
 * component and forwards to a deprecated overload, which inflates or binds against this layout's
 * id. The constructor is the only place the view fields are assigned.
 */
package com.elsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.internal.BaselineLayout;
import com.google.android.material.tabs.TabLayout;
import com.elsavik.R;

/**
 * Each field is final and assigned once, so the binding's views cannot be replaced after
 * construction.
 */
public abstract class FragmentEpubOutlineBinding extends ViewDataBinding {
  @NonNull
  public final BaselineLayout baselineBottom;

  @NonNull
  public final BaselineLayout baselineEnd;

  @NonNull
  public final BaselineLayout baselineStart;

  @NonNull
  public final BaselineLayout baselineTop;

  @NonNull
  public final EditText editSearch;

  /**
   * Nothing here links the tabs in tabLayout to the pages of this pager, so a caller has to
   * connect them itself.
   */
  @NonNull
  public final ViewPager2 epubOutlineViewpager;

  @NonNull
  public final ImageButton imgButtonBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textBookName;

  @NonNull
  public final View viewBottom;

  /**
   * Parameters follow the alphabetical order of the field names: the four BaselineLayouts arrive
   * as bottom, end, start, top rather than in screen order. Because they share a type, a subclass
   * that passes them out of order would compile and store the wrong layout in each field.
   */
  protected FragmentEpubOutlineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaselineLayout baselineBottom, BaselineLayout baselineEnd, BaselineLayout baselineStart,
      BaselineLayout baselineTop, EditText editSearch, ViewPager2 epubOutlineViewpager,
      ImageButton imgButtonBack, TabLayout tabLayout, TextView textBookName, View viewBottom) {
    // The subclass supplies the count of observable objects to watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.baselineBottom = baselineBottom;
    this.baselineEnd = baselineEnd;
    this.baselineStart = baselineStart;
    this.baselineTop = baselineTop;
    this.editSearch = editSearch;
    this.epubOutlineViewpager = epubOutlineViewpager;
    this.imgButtonBack = imgButtonBack;
    this.tabLayout = tabLayout;
    this.textBookName = textBookName;
    this.viewBottom = viewBottom;
  }

  @NonNull
  public static FragmentEpubOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_epub_outline, null, false, component)
   *   instead.
   */
  @NonNull
  @Deprecated
  public static FragmentEpubOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout attributes take effect only once a caller adds the
    // view to a container.
    return ViewDataBinding.<FragmentEpubOutlineBinding>inflateInternal(inflater, R.layout.fragment_epub_outline, null, false, component);
  }

  @NonNull
  public static FragmentEpubOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Giving the container as root resolves the root's layout attributes against it, while
    // attachToRoot false leaves attachment to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_epub_outline, root, attachToRoot, component)
   *   instead.
   */
  @NonNull
  @Deprecated
  public static FragmentEpubOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEpubOutlineBinding>inflateInternal(inflater, R.layout.fragment_epub_outline, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEpubOutlineBinding bind(@NonNull View view) {
    // For a view that was already inflated from this layout; the default component is passed
    // along.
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
  public static FragmentEpubOutlineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_epub_outline, so that the base bind
    // yields this binding type.
    return (FragmentEpubOutlineBinding)bind(component, view, R.layout.fragment_epub_outline);
  }
}
