/*
 * Gives typed access to the 24 views of the fragment_epub layout. These include a Readium
 * R2ViewPager, a ViewPager2 with a TabLayout, search widgets and a SeekBar. Every inflate and bind
 * overload ends in a ViewDataBinding call with R.layout.fragment_epub, and the overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(). The concrete FragmentEpubBindingImpl
 * collects the views and passes them to the protected constructor, which stores each one in a
 * final field that cannot be reassigned.
 */
package com.elsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.internal.BaselineLayout;
import com.google.android.material.tabs.TabLayout;
import com.elsavik.R;

import org.readium.r2.navigator.pager.R2ViewPager;

public abstract class FragmentEpubBinding extends ViewDataBinding {
  @NonNull
  public final BaselineLayout baselineSetting;

  /**
   * This field is typed ImageButton, not CheckBox, so CheckBox methods such as isChecked are not
   * available on it without a cast.
   */
  @NonNull
  public final ImageButton checkBoxBookMark;

  @NonNull
  public final CheckBox checkBoxFormatSettings;

  @NonNull
  public final ConstraintLayout cnlToolbar;

  /**
   * The Impl fills this field from slot 0 of its bindings array, so it is the layout's root view.
   */
  @NonNull
  public final ConstraintLayout constraint;

  /**
   * gpSearch, gpSettings and gpToolbar are ConstraintLayout Group helpers. Setting a Group's
   * visibility applies it to every view the Group references.
   */
  @NonNull
  public final Group gpSearch;

  @NonNull
  public final Group gpSettings;

  @NonNull
  public final Group gpToolbar;

  @NonNull
  public final ImageButton imgButtonBack;

  @NonNull
  public final ImageButton imgButtonOutline;

  @NonNull
  public final ImageButton imgButtonSearch;

  @NonNull
  public final ImageButton imgCloseSearch;

  /**
   * This view is the pager class from the Readium navigator library, not a plain ViewPager.
   */
  @NonNull
  public final R2ViewPager resourcePager;

  @NonNull
  public final RecyclerView searchListView;

  @NonNull
  public final ConstraintLayout searchOverlay;

  @NonNull
  public final EditText searchViewEbook;

  @NonNull
  public final SeekBar seekBarProgression;

  @NonNull
  public final TabLayout tblSettings;

  @NonNull
  public final TextView textPageNumber;

  @NonNull
  public final TextView textProgression;

  @NonNull
  public final View view;

  @NonNull
  public final View viewNextChapter;

  @NonNull
  public final View viewPrevChapter;

  @NonNull
  public final ViewPager2 vpSetting;

  /**
   * Assigns each argument to its field in order. Many parameters share a type (five
   * ImageButton-typed, three ConstraintLayout, three Group, three View), so a misordered call
   * still compiles but binds the wrong view.
   */
  protected FragmentEpubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaselineLayout baselineSetting, ImageButton checkBoxBookMark, CheckBox checkBoxFormatSettings,
      ConstraintLayout cnlToolbar, ConstraintLayout constraint, Group gpSearch, Group gpSettings,
      Group gpToolbar, ImageButton imgButtonBack, ImageButton imgButtonOutline,
      ImageButton imgButtonSearch, ImageButton imgCloseSearch, R2ViewPager resourcePager,
      RecyclerView searchListView, ConstraintLayout searchOverlay, EditText searchViewEbook,
      SeekBar seekBarProgression, TabLayout tblSettings, TextView textPageNumber,
      TextView textProgression, View view, View viewNextChapter, View viewPrevChapter,
      ViewPager2 vpSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baselineSetting = baselineSetting;
    this.checkBoxBookMark = checkBoxBookMark;
    this.checkBoxFormatSettings = checkBoxFormatSettings;
    this.cnlToolbar = cnlToolbar;
    this.constraint = constraint;
    this.gpSearch = gpSearch;
    this.gpSettings = gpSettings;
    this.gpToolbar = gpToolbar;
    this.imgButtonBack = imgButtonBack;
    this.imgButtonOutline = imgButtonOutline;
    this.imgButtonSearch = imgButtonSearch;
    this.imgCloseSearch = imgCloseSearch;
    this.resourcePager = resourcePager;
    this.searchListView = searchListView;
    this.searchOverlay = searchOverlay;
    this.searchViewEbook = searchViewEbook;
    this.seekBarProgression = seekBarProgression;
    this.tblSettings = tblSettings;
    this.textPageNumber = textPageNumber;
    this.textProgression = textProgression;
    this.view = view;
    this.viewNextChapter = viewNextChapter;
    this.viewPrevChapter = viewPrevChapter;
    this.vpSetting = vpSetting;
  }

  @NonNull
  public static FragmentEpubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEpubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_epub and returns its binding. A null component is passed through
    // as given.
    return ViewDataBinding.<FragmentEpubBinding>inflateInternal(inflater, R.layout.fragment_epub, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEpubBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload below, which inflates with a null root and attachToRoot false,
    // leaving the caller to attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEpubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEpubBinding>inflateInternal(inflater, R.layout.fragment_epub, null, false, component);
  }

  /**
   * Wraps an already inflated fragment_epub view rather than inflating a new one.
   */
  public static FragmentEpubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEpubBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library bind result to this type.
    return (FragmentEpubBinding)bind(component, view, R.layout.fragment_epub);
  }
}
