/*
 * Binds the dialog_feedback layout, holding its cancel and submit buttons, the feedback text field
 * and its title and description text views under a RelativeLayout root. The single-argument
 * inflate, the parent-aware inflate and bind all lead to one construction path. bind looks the
 * five views up by id, in the order the fields are declared, and creates the binding only when
 * each is found. On the first missing view it throws a NullPointerException carrying that view's
 * resource name. Passing a root of another type fails with a ClassCastException.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class DialogFeedbackBinding implements ViewBinding {
  /**
   * The RelativeLayout root is private and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonFeedbackCancel;

  @NonNull
  public final AppCompatButton buttonFeedbackSubmit;

  /**
   * Only the reference is held; reading or validating the typed feedback is left to the caller.
   */
  @NonNull
  public final AppCompatEditText editTextFeedback;

  @NonNull
  public final AppCompatTextView textViewFeedbackDesc;

  @NonNull
  public final AppCompatTextView textViewFeedbackTitle;

  /**
   * bind is the only caller, and it reaches this point only after every view is found, so all
   * fields are non-null.
   */
  private DialogFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonFeedbackCancel,
      @NonNull AppCompatButton buttonFeedbackSubmit,
      @NonNull AppCompatEditText editTextFeedback,
      @NonNull AppCompatTextView textViewFeedbackDesc,
      @NonNull AppCompatTextView textViewFeedbackTitle) {
    this.rootView = rootView;
    this.buttonFeedbackCancel = buttonFeedbackCancel;
    this.buttonFeedbackSubmit = buttonFeedbackSubmit;
    this.editTextFeedback = editTextFeedback;
    this.textViewFeedbackDesc = textViewFeedbackDesc;
    this.textViewFeedbackTitle = textViewFeedbackTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false means the view is inflated free-standing and must be attached by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment is done by hand below so that root is
    // the inflated layout, not the container.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    // A true attachToParent with a null parent throws at addView, so the two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the message after the block names the exact view that was
    // missing.
    int id;
    // The first null breaks out immediately; for example, if editTextFeedback is missing, the two
    // text views are never searched and the message names editTextFeedback.
    missingId: {
      id = R.id.buttonFeedbackCancel;
      AppCompatButton buttonFeedbackCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonFeedbackCancel == null) {
        break missingId;
      }

      id = R.id.buttonFeedbackSubmit;
      AppCompatButton buttonFeedbackSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonFeedbackSubmit == null) {
        break missingId;
      }

      id = R.id.editTextFeedback;
      AppCompatEditText editTextFeedback = ViewBindings.findChildViewById(rootView, id);
      if (editTextFeedback == null) {
        break missingId;
      }

      id = R.id.textViewFeedbackDesc;
      AppCompatTextView textViewFeedbackDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewFeedbackDesc == null) {
        break missingId;
      }

      id = R.id.textViewFeedbackTitle;
      AppCompatTextView textViewFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFeedbackTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; otherwise it throws a
      // ClassCastException although every child was found.
      return new DialogFeedbackBinding((RelativeLayout) rootView, buttonFeedbackCancel,
          buttonFeedbackSubmit, editTextFeedback, textViewFeedbackDesc, textViewFeedbackTitle);
    }
    // getResourceName gives the id in package:id/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
