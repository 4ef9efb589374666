/*
 * Wraps the inflated dialog_processing layout in typed public fields: a LinearLayoutCompat root
 * holding two AppCompatButtons, an AppCompatImageView, a ProgressBar and an AppCompatTextView.
 * Callers get an instance from either inflate overload, which inflates the layout and passes the
 * result to bind, or by calling bind on a view that is already inflated. bind resolves all five
 * children up front and throws if any is absent, so a constructed binding never holds a null view
 * reference.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class DialogProcessingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton buttonDialogProgressCancel;

  @NonNull
  public final AppCompatButton buttonDialogProgressOK;

  @NonNull
  public final AppCompatImageView imageViewDialogProgressResult;

  @NonNull
  public final ProgressBar progressBarDialogProgress;

  @NonNull
  public final AppCompatTextView textViewDialogProgress;

  /**
   * Private, so instances come only from bind, which passes every argument only after a successful
   * non-null lookup.
   */
  private DialogProcessingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton buttonDialogProgressCancel,
      @NonNull AppCompatButton buttonDialogProgressOK,
      @NonNull AppCompatImageView imageViewDialogProgressResult,
      @NonNull ProgressBar progressBarDialogProgress,
      @NonNull AppCompatTextView textViewDialogProgress) {
    this.rootView = rootView;
    this.buttonDialogProgressCancel = buttonDialogProgressCancel;
    this.buttonDialogProgressOK = buttonDialogProgressOK;
    this.imageViewDialogProgressResult = imageViewDialogProgressResult;
    this.progressBarDialogProgress = progressBarDialogProgress;
    this.textViewDialogProgress = textViewDialogProgress;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's layout params
    // from the parent while attachment happens in the addView call below. If attachToParent is
    // true, parent must be non-null, or parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProcessingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its resource id in id before searching, so a break leaves id naming exactly
    // the view that was not found. The checks run in field order and stop at the first gap: if
    // both the OK button and the progress bar are absent, only the OK button's id is reported.
    missingId: {
      id = R.id.buttonDialogProgressCancel;
      AppCompatButton buttonDialogProgressCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogProgressCancel == null) {
        break missingId;
      }

      id = R.id.buttonDialogProgressOK;
      AppCompatButton buttonDialogProgressOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogProgressOK == null) {
        break missingId;
      }

      id = R.id.imageViewDialogProgressResult;
      AppCompatImageView imageViewDialogProgressResult = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDialogProgressResult == null) {
        break missingId;
      }

      id = R.id.progressBarDialogProgress;
      ProgressBar progressBarDialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDialogProgress == null) {
        break missingId;
      }

      id = R.id.textViewDialogProgress;
      AppCompatTextView textViewDialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogProgress == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayoutCompat.
      return new DialogProcessingBinding((LinearLayoutCompat) rootView, buttonDialogProgressCancel,
          buttonDialogProgressOK, imageViewDialogProgressResult, progressBarDialogProgress,
          textViewDialogProgress);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the exception
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
