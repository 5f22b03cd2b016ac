/*
 * Gives typed access to the fragment_video layout: a share ImageButton and an ExoPlayer PlayerView
 * as final fields, plus one bindable ProductViewModel variable. Callers get an instance in one of
 * two ways: an inflate overload builds the view tree, or bind wraps a view that was already
 * inflated. The overloads that take no component pass DataBindingUtil's default component to the
 * variants that take one. The concrete subclass supplies setAudioBookViewModel, so the getter here
 * only reads back what that setter stored.
 */
package com.elsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.elsavik.R;
import com.elsavik.viewmodel.product.ProductViewModel;

public abstract class FragmentVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imgButtonShare;

  @NonNull
  public final PlayerView playerViewAudioBook;

  /**
   * Stays null until setAudioBookViewModel stores a value, so getAudioBookViewModel can return
   * null.
   */
  @Bindable
  protected ProductViewModel mAudioBookViewModel;

  /**
   * The subclass finds the views and passes them in. _localFieldCount tells the base class how
   * many observable fields it tracks.
   */
  protected FragmentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton imgButtonShare, PlayerView playerViewAudioBook) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgButtonShare = imgButtonShare;
    this.playerViewAudioBook = playerViewAudioBook;
  }

  public abstract void setAudioBookViewModel(@Nullable ProductViewModel audioBookViewModel);

  @Nullable
  public ProductViewModel getAudioBookViewModel() {
    return mAudioBookViewModel;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is always R.layout.fragment_video, so the result can be typed as this binding.
    // When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentVideoBinding>inflateInternal(inflater, R.layout.fragment_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // to a hierarchy.
    return ViewDataBinding.<FragmentVideoBinding>inflateInternal(inflater, R.layout.fragment_video, null, false, component);
  }

  public static FragmentVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from fragment_video, since the base lookup
    // is keyed by that layout id.
    return (FragmentVideoBinding)bind(component, view, R.layout.fragment_video);
  }
}
