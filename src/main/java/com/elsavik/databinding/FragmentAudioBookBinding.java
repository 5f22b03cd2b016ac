/*
 * Gives typed access to the fragment_audio_book layout's two image buttons and its player view,
 * plus one ProductViewModel data variable. The constructor sets the views once. The model is read
 * through getAudioBookViewModel and written only through the abstract setter, and the concrete
 * subclass decides what a change triggers. Instances come from the inflate and bind factories,
 * which delegate to ViewDataBinding with this layout's id.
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

public abstract class FragmentAudioBookBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imgButtonBack;

  @NonNull
  public final ImageButton imgButtonShare;

  @NonNull
  public final PlayerView playerViewAudioBook;

  @Bindable
  protected ProductViewModel mAudioBookViewModel;

  protected FragmentAudioBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton imgButtonBack, ImageButton imgButtonShare, PlayerView playerViewAudioBook) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgButtonBack = imgButtonBack;
    this.imgButtonShare = imgButtonShare;
    this.playerViewAudioBook = playerViewAudioBook;
  }

  /**
   * The subclass implementation, reached directly or through setVariable, is the only place that
   * assigns mAudioBookViewModel.
   */
  public abstract void setAudioBookViewModel(ProductViewModel audioBookViewModel);

  /**
   * Returns whatever the setter last stored, or null if the setter was never called.
   */
  public ProductViewModel getAudioBookViewModel() {
    return mAudioBookViewModel;
  }

  @NonNull
  public static FragmentAudioBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAudioBookBinding>inflateInternal(inflater, R.layout.fragment_audio_book, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAudioBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached, and the caller
    // must add it to a container.
    return ViewDataBinding.<FragmentAudioBookBinding>inflateInternal(inflater, R.layout.fragment_audio_book, null, false, component);
  }

  public static FragmentAudioBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAudioBookBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAudioBookBinding)bind(component, view, R.layout.fragment_audio_book);
  }
}
