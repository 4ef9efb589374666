/*
 * Binds the bottom_sheet_output_file_info layout, rooted at a NestedScrollView, to typed
 * references for its OK button and nine text views, so callers reach each widget through a field
 * instead of by id. Both inflate overloads build the view tree and pass it to bind, which resolves
 * every child once and fails immediately, naming the first absent view. Once an instance exists,
 * the root and all ten widget fields are non-null and final, so it can be kept as long as the
 * inflated views are.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenteto.soundeditor.music.cutter.audioconverter.R;

/**
 * Instances come only from bind, reached directly or through either inflate overload.
 */
public final class BottomSheetOutputFileInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton buttonFileInfoOk;

  @NonNull
  public final AppCompatTextView textViewFileInfoBitrate;

  @NonNull
  public final AppCompatTextView textViewFileInfoDateAdded;

  @NonNull
  public final AppCompatTextView textViewFileInfoDuration;

  @NonNull
  public final AppCompatTextView textViewFileInfoFileName;

  @NonNull
  public final AppCompatTextView textViewFileInfoFormat;

  @NonNull
  public final AppCompatTextView textViewFileInfoPath;

  @NonNull
  public final AppCompatTextView textViewFileInfoResolution;

  @NonNull
  public final AppCompatTextView textViewFileInfoResolutionTitle;

  @NonNull
  public final AppCompatTextView textViewFileInfoSize;

  /**
   * Only bind calls this, and only after every lookup succeeded, which keeps the non-null promise
   * on each field true.
   */
  private BottomSheetOutputFileInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton buttonFileInfoOk, @NonNull AppCompatTextView textViewFileInfoBitrate,
      @NonNull AppCompatTextView textViewFileInfoDateAdded,
      @NonNull AppCompatTextView textViewFileInfoDuration,
      @NonNull AppCompatTextView textViewFileInfoFileName,
      @NonNull AppCompatTextView textViewFileInfoFormat,
      @NonNull AppCompatTextView textViewFileInfoPath,
      @NonNull AppCompatTextView textViewFileInfoResolution,
      @NonNull AppCompatTextView textViewFileInfoResolutionTitle,
      @NonNull AppCompatTextView textViewFileInfoSize) {
    this.rootView = rootView;
    this.buttonFileInfoOk = buttonFileInfoOk;
    this.textViewFileInfoBitrate = textViewFileInfoBitrate;
    this.textViewFileInfoDateAdded = textViewFileInfoDateAdded;
    this.textViewFileInfoDuration = textViewFileInfoDuration;
    this.textViewFileInfoFileName = textViewFileInfoFileName;
    this.textViewFileInfoFormat = textViewFileInfoFormat;
    this.textViewFileInfoPath = textViewFileInfoPath;
    this.textViewFileInfoResolution = textViewFileInfoResolution;
    this.textViewFileInfoResolutionTitle = textViewFileInfoResolutionTitle;
    this.textViewFileInfoSize = textViewFileInfoSize;
  }

  /**
   * Returns the NestedScrollView type rather than plain View, so callers needing the scroll
   * container need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static BottomSheetOutputFileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOutputFileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater returns the layout's own root; a given parent still
    // supplies the root's LayoutParams, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.bottom_sheet_output_file_info, parent, false);
    // parent is used without a null check, so attachToParent may be true only when a parent is
    // supplied.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView, since the constructor call casts it, and must hold every
   * required id among its descendants.
   */
  @NonNull
  public static BottomSheetOutputFileInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out past the return with id still holding the one that failed;
    // lookups run in field order, so if textViewFileInfoFormat and textViewFileInfoSize were both
    // missing, only textViewFileInfoFormat would be named.
    missingId: {
      id = R.id.buttonFileInfoOk;
      AppCompatButton buttonFileInfoOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonFileInfoOk == null) {
        break missingId;
      }

      id = R.id.textViewFileInfoBitrate;
      AppCompatTextView textViewFileInfoBitrate = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileInfoBitrate == null) {
        break missingId;
      }

      id = R.id.textViewFileInfoDateAdded;
      AppCompatTextView textViewFileInfoDateAdded = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileInfoDateAdded == null) {
        break missingId;
      }

      id = R.id.textViewFileInfoDuration;
      AppCompatTextView textViewFileInfoDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileInfoDuration == null) {
        break missingId;
      }

      id = R.id.textViewFileInfoFileName;
      AppCompatTextView textViewFileInfoFileName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileInfoFileName == null) {
        break missingId;
      }

      id = R.id.textViewFileInfoFormat;
      AppCompatTextView textViewFileInfoFormat = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileInfoFormat == null) {
        break missingId;
      }

      id = R.id.textViewFileInfoPath;
      AppCompatTextView textViewFileInfoPath = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileInfoPath == null) {
        break missingId;
      }

      id = R.id.textViewFileInfoResolution;
      AppCompatTextView textViewFileInfoResolution = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileInfoResolution == null) {
        break missingId;
      }

      id = R.id.textViewFileInfoResolutionTitle;
      AppCompatTextView textViewFileInfoResolutionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileInfoResolutionTitle == null) {
        break missingId;
      }

      id = R.id.textViewFileInfoSize;
      AppCompatTextView textViewFileInfoSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileInfoSize == null) {
        break missingId;
      }

      return new BottomSheetOutputFileInfoBinding((NestedScrollView) rootView, buttonFileInfoOk,
          textViewFileInfoBitrate, textViewFileInfoDateAdded, textViewFileInfoDuration,
          textViewFileInfoFileName, textViewFileInfoFormat, textViewFileInfoPath,
          textViewFileInfoResolution, textViewFileInfoResolutionTitle, textViewFileInfoSize);
    }
    // Converts the numeric id into its package:type/entry resource name so the message points at
    // the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout lacking a required view breaks at bind time, not at the first
    // use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
