/*
 * Wraps one list row, made of a card and a text view inside a constraint layout, so callers reach
 * those views as typed fields instead of looking them up each time. The inflate overloads build
 * the layout and pass its root to bind, which finds each required child by id and throws at once
 * if any is absent. getRoot returns the outer layout.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class ListItemSelectFormatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewSelectFormat;

  @NonNull
  public final AppCompatTextView textViewSelectFormat;

  private ListItemSelectFormatBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewSelectFormat, @NonNull AppCompatTextView textViewSelectFormat) {
    this.rootView = rootView;
    this.cardViewSelectFormat = cardViewSelectFormat;
    this.textViewSelectFormat = textViewSelectFormat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSelectFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSelectFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so this call returns the row's own
    // root rather than the parent, and bind receives the right view. The parent is still passed so
    // it can supply layout parameters. When attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.list_item_select_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSelectFormatBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break out of this block leaves id
    // naming the first view that was not found, and the message below reports it.
    missingId: {
      id = R.id.cardViewSelectFormat;
      CardView cardViewSelectFormat = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSelectFormat == null) {
        break missingId;
      }

      id = R.id.textViewSelectFormat;
      AppCompatTextView textViewSelectFormat = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectFormat == null) {
        break missingId;
      }

      return new ListItemSelectFormatBinding((ConstraintLayout) rootView, cardViewSelectFormat,
          textViewSelectFormat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
