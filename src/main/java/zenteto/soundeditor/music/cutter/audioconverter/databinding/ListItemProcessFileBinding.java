/*
 * Wraps the list_item_process_file layout, a RelativeLayout row with cancel and options icons, a
 * card, two ConstraintLayout containers, a file icon, a progress bar and name, progress and status
 * text views, exposing each as a typed final field. The inflate overloads inflate the layout
 * detached, optionally add it to a parent, and call bind on the root. bind looks up the ten
 * children in a fixed order and returns a holder only when all are found; otherwise it throws
 * NullPointerException naming the first missing id.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenteto.soundeditor.music.cutter.audioconverter.R;

/**
 * Instances are only created by bind through the private constructor, and every field is final, so
 * a holder always refers to ten views from one inflated row plus that row's root.
 */
public final class ListItemProcessFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView buttonProcessFileCancel;

  @NonNull
  public final AppCompatImageView buttonProcessFileOptions;

  @NonNull
  public final CardView cardViewProcessFile;

  @NonNull
  public final ConstraintLayout constraintLayoutProcessFile;

  @NonNull
  public final ConstraintLayout constraintLayoutProcessFileStatus;

  @NonNull
  public final AppCompatImageView imageViewProcessFileIcon;

  /**
   * Declared as the platform ProgressBar, so the layout may use that class or any subclass of it
   * for this id without breaking the assignment in bind.
   */
  @NonNull
  public final ProgressBar progressBarProcessFile;

  @NonNull
  public final AppCompatTextView textViewProcessFileName;

  @NonNull
  public final AppCompatTextView textViewProcessFileProgress;

  @NonNull
  public final AppCompatTextView textViewProcessFileStatus;

  /**
   * Parameter order matches the lookup order in bind; the two image-button arguments, the two
   * ConstraintLayout arguments and the three text-view arguments each share a type, so a swap
   * among them compiles and binds the wrong views.
   */
  private ListItemProcessFileBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView buttonProcessFileCancel,
      @NonNull AppCompatImageView buttonProcessFileOptions, @NonNull CardView cardViewProcessFile,
      @NonNull ConstraintLayout constraintLayoutProcessFile,
      @NonNull ConstraintLayout constraintLayoutProcessFileStatus,
      @NonNull AppCompatImageView imageViewProcessFileIcon,
      @NonNull ProgressBar progressBarProcessFile,
      @NonNull AppCompatTextView textViewProcessFileName,
      @NonNull AppCompatTextView textViewProcessFileProgress,
      @NonNull AppCompatTextView textViewProcessFileStatus) {
    this.rootView = rootView;
    this.buttonProcessFileCancel = buttonProcessFileCancel;
    this.buttonProcessFileOptions = buttonProcessFileOptions;
    this.cardViewProcessFile = cardViewProcessFile;
    this.constraintLayoutProcessFile = constraintLayoutProcessFile;
    this.constraintLayoutProcessFileStatus = constraintLayoutProcessFileStatus;
    this.imageViewProcessFileIcon = imageViewProcessFileIcon;
    this.progressBarProcessFile = progressBarProcessFile;
    this.textViewProcessFileName = textViewProcessFileName;
    this.textViewProcessFileProgress = textViewProcessFileProgress;
    this.textViewProcessFileStatus = textViewProcessFileStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProcessFileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the row gets no layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProcessFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off returns the row's own root; attaching here would return the
    // parent and break bind's cast to RelativeLayout.
    View root = inflater.inflate(R.layout.list_item_process_file, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProcessFileBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Lookups stop at the first absent child: with both constraintLayoutProcessFileStatus and
    // textViewProcessFileStatus missing, only constraintLayoutProcessFileStatus is reported.
    missingId: {
      id = R.id.buttonProcessFileCancel;
      // findChildViewById checks only descendants of rootView, never rootView itself, and returns
      // null when rootView has no children to search.
      AppCompatImageView buttonProcessFileCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonProcessFileCancel == null) {
        break missingId;
      }

      id = R.id.buttonProcessFileOptions;
      AppCompatImageView buttonProcessFileOptions = ViewBindings.findChildViewById(rootView, id);
      if (buttonProcessFileOptions == null) {
        break missingId;
      }

      id = R.id.cardViewProcessFile;
      CardView cardViewProcessFile = ViewBindings.findChildViewById(rootView, id);
      if (cardViewProcessFile == null) {
        break missingId;
      }

      id = R.id.constraintLayoutProcessFile;
      ConstraintLayout constraintLayoutProcessFile = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutProcessFile == null) {
        break missingId;
      }

      id = R.id.constraintLayoutProcessFileStatus;
      ConstraintLayout constraintLayoutProcessFileStatus = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutProcessFileStatus == null) {
        break missingId;
      }

      id = R.id.imageViewProcessFileIcon;
      AppCompatImageView imageViewProcessFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProcessFileIcon == null) {
        break missingId;
      }

      id = R.id.progressBarProcessFile;
      // A view found under this id but of a type outside ProgressBar fails with ClassCastException
      // on assignment, not with the missing-view error.
      ProgressBar progressBarProcessFile = ViewBindings.findChildViewById(rootView, id);
      if (progressBarProcessFile == null) {
        break missingId;
      }

      id = R.id.textViewProcessFileName;
      AppCompatTextView textViewProcessFileName = ViewBindings.findChildViewById(rootView, id);
      if (textViewProcessFileName == null) {
        break missingId;
      }

      id = R.id.textViewProcessFileProgress;
      AppCompatTextView textViewProcessFileProgress = ViewBindings.findChildViewById(rootView, id);
      if (textViewProcessFileProgress == null) {
        break missingId;
      }

      id = R.id.textViewProcessFileStatus;
      AppCompatTextView textViewProcessFileStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewProcessFileStatus == null) {
        break missingId;
      }

      // The RelativeLayout cast is reached only after all ten lookups succeed, so a changed root
      // type surfaces as ClassCastException rather than as a missing id.
      return new ListItemProcessFileBinding((RelativeLayout) rootView, buttonProcessFileCancel,
          buttonProcessFileOptions, cardViewProcessFile, constraintLayoutProcessFile,
          constraintLayoutProcessFileStatus, imageViewProcessFileIcon, progressBarProcessFile,
          textViewProcessFileName, textViewProcessFileProgress, textViewProcessFileStatus);
    }
    // id holds the last value assigned before the failed lookup, so the resource name here is
    // always that of the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
