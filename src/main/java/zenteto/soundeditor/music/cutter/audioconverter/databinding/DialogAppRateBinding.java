/*
 * Binds the dialog_app_rate layout, holding a rating bar, two image views and a description text
 * view under a ConstraintLayout root. Both inflate overloads produce the layout's own root and
 * pass it to bind. bind resolves the four views in a fixed order and builds the binding only if
 * every lookup succeeds. Otherwise it throws with the name of the first missing id.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class DialogAppRateBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the interface's View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRatingBar appCompatRatingBar;

  @NonNull
  public final AppCompatImageView imageViewAppRateSmile;

  @NonNull
  public final AppCompatImageView imageViewCloseDialog;

  @NonNull
  public final AppCompatTextView textViewDescription;

  /**
   * Called only from bind after all four lookups succeed, so callers never receive a binding with
   * a null field.
   */
  private DialogAppRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRatingBar appCompatRatingBar,
      @NonNull AppCompatImageView imageViewAppRateSmile,
      @NonNull AppCompatImageView imageViewCloseDialog,
      @NonNull AppCompatTextView textViewDescription) {
    this.rootView = rootView;
    this.appCompatRatingBar = appCompatRatingBar;
    this.imageViewAppRateSmile = imageViewAppRateSmile;
    this.imageViewCloseDialog = imageViewCloseDialog;
    this.textViewDescription = textViewDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the new root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root itself; if it were true the
    // result would be parent and the lookups in bind would start from the wrong view.
    View root = inflater.inflate(R.layout.dialog_app_rate, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppRateBinding bind(@NonNull View rootView) {
    // Holds the most recent id tried, so the code after the block knows which lookup came back
    // empty.
    int id;
    // Leaving this block by break skips the return and falls through to the throw; finishing all
    // four lookups returns from inside it instead.
    missingId: {
      id = R.id.appCompatRatingBar;
      AppCompatRatingBar appCompatRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (appCompatRatingBar == null) {
        break missingId;
      }

      id = R.id.imageViewAppRateSmile;
      AppCompatImageView imageViewAppRateSmile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAppRateSmile == null) {
        break missingId;
      }

      id = R.id.imageViewCloseDialog;
      AppCompatImageView imageViewCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseDialog == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      AppCompatTextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      // If the layout's root is not a ConstraintLayout this cast throws a ClassCastException,
      // after the child lookups have all succeeded.
      return new DialogAppRateBinding((ConstraintLayout) rootView, appCompatRatingBar,
          imageViewAppRateSmile, imageViewCloseDialog, textViewDescription);
    }
    // The int id is converted to its package:id/entry name; a missing close icon, for instance,
    // produces a message ending in id/imageViewCloseDialog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
