/*
 * Declares the typed view fields of fragment_pdf and the static entry points that create or attach
 * its binding. Each inflate overload without a component fills in DataBindingUtil's default
 * component and delegates to a deprecated overload, which hands R.layout.fragment_pdf to
 * inflateInternal; bind does the same for a view that is already inflated. The constructor only
 * stores the eleven views it is given, in the order FragmentPdfBindingImpl passes them from its
 * slot array.
 */
package com.elsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.AppBarLayout;
import com.elsavik.R;
import me.tankery.lib.circularseekbar.CircularSeekBar;

/**
 * Binding for fragment_pdf: the PDF view, the app bar with title and outline button, the page seek
 * bar and label, and the download progress group.
 */
public abstract class FragmentPdfBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayoutPDFFragment;

  @NonNull
  public final ImageButton btnPdfOutline;

  @NonNull
  public final Group gpDownload;

  /**
   * A PDFView from the barteksc pdfviewer library.
   */
  @NonNull
  public final PDFView pdfView;

  /**
   * A CircularSeekBar from the tankery library, separate from the ProgressBar in progressLoading.
   */
  @NonNull
  public final CircularSeekBar progressDownloading;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final SeekBar seekBarPDFFragment;

  @NonNull
  public final TextView textPercent;

  /**
   * The appcompat Toolbar type, not android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbarPdfFragment;

  @NonNull
  public final TextView txtPage;

  @NonNull
  public final TextView txtTitle;

  /**
   * The views come in the alphabetical order of their fields, which is the order the
   * subclass passes the slots of its bindings array in.
   */
  protected FragmentPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayoutPDFFragment, ImageButton btnPdfOutline, Group gpDownload,
      PDFView pdfView, CircularSeekBar progressDownloading, ProgressBar progressLoading,
      SeekBar seekBarPDFFragment, TextView textPercent, Toolbar toolbarPdfFragment,
      TextView txtPage, TextView txtTitle) {
    // Java requires the base constructor to run first. The view fields are final, so they are
    // assigned once here and never change.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayoutPDFFragment = appBarLayoutPDFFragment;
    this.btnPdfOutline = btnPdfOutline;
    this.gpDownload = gpDownload;
    this.pdfView = pdfView;
    this.progressDownloading = progressDownloading;
    this.progressLoading = progressLoading;
    this.seekBarPDFFragment = seekBarPDFFragment;
    this.textPercent = textPercent;
    this.toolbarPdfFragment = toolbarPdfFragment;
    this.txtPage = txtPage;
    this.txtTitle = txtTitle;
  }

  /**
   * Takes DataBindingUtil's default component and delegates to the four-argument overload.
   */
  @NonNull
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout params of the inflated root.
    return ViewDataBinding.<FragmentPdfBinding>inflateInternal(inflater, R.layout.fragment_pdf, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root gets no layout params from a
   * parent and the caller must add it to a container.
   */
  @NonNull
  @Deprecated
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPdfBinding>inflateInternal(inflater, R.layout.fragment_pdf, null, false, component);
  }

  public static FragmentPdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * bind returns a ViewDataBinding; the cast holds when the view was inflated from fragment_pdf.
   */
  @Deprecated
  public static FragmentPdfBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_pdf.
    return (FragmentPdfBinding)bind(component, view, R.layout.fragment_pdf);
  }
}
