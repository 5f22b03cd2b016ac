/*
 * Exposes the views of the search layout as typed fields and provides static inflate and bind
 * factories for it. The layout mixes platform widgets, ConstraintLayout groups, Material tabs and
 * baseline layouts, a ViewPager2, and two text classes from the app's utils package. Each factory
 * ends in a ViewDataBinding helper given R.layout.fragment_search. The overloads without a
 * component argument look up DataBindingUtil's default component and pass it to the deprecated
 * overloads. The constructor stores exactly what it is given, so a subclass decides which view
 * lands in which field.
 */
package com.elsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.internal.BaselineLayout;
import com.google.android.material.tabs.TabLayout;
import com.elsavik.R;
import com.elsavik.utils.LibraEditText;
import com.elsavik.utils.SearchAutoCompleteTextView;

@SuppressWarnings("unused")
public abstract class FragmentSearchBinding extends ViewDataBinding {
  /**
   * The four baseline fields are typed as BaselineLayout from the Material package, so the
   * subclass's cast fails if the layout holds a different class for these ids.
   */
  @NonNull
  public final BaselineLayout baselineBottom;

  @NonNull
  public final BaselineLayout baselineEnd;

  @NonNull
  public final BaselineLayout baselineStart;

  @NonNull
  public final BaselineLayout baselineTop;

  @NonNull
  public final AppCompatButton buttonFollow;

  @NonNull
  public final AppCompatButton buttonUnFollow;

  /**
   * A LibraEditText rather than a platform EditText. The field is named edit while its layout id
   * is edit_, and the subclass links the two through the bindings slot.
   */
  @NonNull
  public final LibraEditText edit;

  @NonNull
  public final SearchAutoCompleteTextView editSearch;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to every view it references, so
   * toggling gpBrowse or gpFollow shows or hides a whole set of views at once.
   */
  @NonNull
  public final Group gpBrowse;

  @NonNull
  public final Group gpFollow;

  @NonNull
  public final ImageButton imgButtonBack;

  @NonNull
  public final ImageButton imgButtonFilter;

  @NonNull
  public final ImageButton imgButtonListDisplay;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RadioButton rbAllResult;

  @NonNull
  public final RadioButton rbAudioBookResult;

  @NonNull
  public final RadioButton rbBookResult;

  @NonNull
  public final RecyclerView rvRecent;

  /**
   * tblSearch is a RadioGroup while tblSearchResult is a TabLayout. The names are alike but the
   * types and APIs differ.
   */
  @NonNull
  public final RadioGroup tblSearch;

  @NonNull
  public final TabLayout tblSearchResult;

  @NonNull
  public final TextView textAttributeValueName;

  @NonNull
  public final TextView textAttributeValueType;

  @NonNull
  public final ViewPager2 vpResult;

  /**
   * The 23 views are matched to fields only by position. Several types repeat, such as four
   * BaselineLayouts, three ImageButtons and three RadioButtons, so an argument order that drifts
   * from the field order would silently swap views.
   */
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaselineLayout baselineBottom, BaselineLayout baselineEnd, BaselineLayout baselineStart,
      BaselineLayout baselineTop, AppCompatButton buttonFollow, AppCompatButton buttonUnFollow,
      LibraEditText edit, SearchAutoCompleteTextView editSearch, Group gpBrowse, Group gpFollow,
      ImageButton imgButtonBack, ImageButton imgButtonFilter, ImageButton imgButtonListDisplay,
      ProgressBar progressLoading, RadioButton rbAllResult, RadioButton rbAudioBookResult,
      RadioButton rbBookResult, RecyclerView rvRecent, RadioGroup tblSearch,
      TabLayout tblSearchResult, TextView textAttributeValueName, TextView textAttributeValueType,
      ViewPager2 vpResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baselineBottom = baselineBottom;
    this.baselineEnd = baselineEnd;
    this.baselineStart = baselineStart;
    this.baselineTop = baselineTop;
    this.buttonFollow = buttonFollow;
    this.buttonUnFollow = buttonUnFollow;
    this.edit = edit;
    this.editSearch = editSearch;
    this.gpBrowse = gpBrowse;
    this.gpFollow = gpFollow;
    this.imgButtonBack = imgButtonBack;
    this.imgButtonFilter = imgButtonFilter;
    this.imgButtonListDisplay = imgButtonListDisplay;
    this.progressLoading = progressLoading;
    this.rbAllResult = rbAllResult;
    this.rbAudioBookResult = rbAudioBookResult;
    this.rbBookResult = rbBookResult;
    this.rvRecent = rvRecent;
    this.tblSearch = tblSearch;
    this.tblSearchResult = tblSearchResult;
    this.textAttributeValueName = textAttributeValueName;
    this.textAttributeValueType = textAttributeValueType;
    this.vpResult = vpResult;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout parameters, and attachToRoot decides whether the new view is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast assumes the binding built for R.layout.fragment_search is a FragmentSearchBinding,
    // as FragmentSearchBindingImpl is.
    return (FragmentSearchBinding)inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and does not attach, so the root's XML layout parameters are not
    // applied against any container.
    return (FragmentSearchBinding)inflateInternal(inflater, R.layout.fragment_search, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view that is already inflated, for example a fragment's root, instead of inflating a
    // new one.
    return (FragmentSearchBinding) bind(bindingComponent, view, R.layout.fragment_search);
  }
}
