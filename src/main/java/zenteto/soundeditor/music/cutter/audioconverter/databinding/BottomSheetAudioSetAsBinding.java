/*
 * Holds the views of the set-as bottom sheet layout: its root, a cancel and a set button, a radio
 * group and three radio buttons. Both inflate overloads inflate the layout and hand the root to
 * bind, which can also be called on a root inflated elsewhere. bind fetches each child by id and
 * stores it in a final field, so the choice can be read from the group or from the separate radio
 * buttons. If any child is missing, bind throws with the resource name of the first id it could
 * not resolve.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class BottomSheetAudioSetAsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton buttonSetAsDialogCancel;

  @NonNull
  public final AppCompatButton buttonSetAsSet;

  @NonNull
  public final RadioButton radioButtonSetAsAlarm;

  @NonNull
  public final RadioButton radioButtonSetAsNotification;

  @NonNull
  public final RadioButton radioButtonSetAsRingtone;

  @NonNull
  public final RadioGroup radioGroupSetAs;

  /**
   * Private; bind is the only caller and has already rejected every missing view.
   */
  private BottomSheetAudioSetAsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton buttonSetAsDialogCancel, @NonNull AppCompatButton buttonSetAsSet,
      @NonNull RadioButton radioButtonSetAsAlarm,
      @NonNull RadioButton radioButtonSetAsNotification,
      @NonNull RadioButton radioButtonSetAsRingtone, @NonNull RadioGroup radioGroupSetAs) {
    this.rootView = rootView;
    this.buttonSetAsDialogCancel = buttonSetAsDialogCancel;
    this.buttonSetAsSet = buttonSetAsSet;
    this.radioButtonSetAsAlarm = radioButtonSetAsAlarm;
    this.radioButtonSetAsNotification = radioButtonSetAsNotification;
    this.radioButtonSetAsRingtone = radioButtonSetAsRingtone;
    this.radioGroupSetAs = radioGroupSetAs;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAudioSetAsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a root with no parent, so no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAudioSetAsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach false gives the root layout params from parent while attaching
    // stays under this method's control; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_audio_set_as, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAudioSetAsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonSetAsDialogCancel;
      AppCompatButton buttonSetAsDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetAsDialogCancel == null) {
        break missingId;
      }

      id = R.id.buttonSetAsSet;
      AppCompatButton buttonSetAsSet = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetAsSet == null) {
        break missingId;
      }

      id = R.id.radioButtonSetAsAlarm;
      RadioButton radioButtonSetAsAlarm = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSetAsAlarm == null) {
        break missingId;
      }

      id = R.id.radioButtonSetAsNotification;
      RadioButton radioButtonSetAsNotification = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSetAsNotification == null) {
        break missingId;
      }

      id = R.id.radioButtonSetAsRingtone;
      RadioButton radioButtonSetAsRingtone = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSetAsRingtone == null) {
        break missingId;
      }

      id = R.id.radioGroupSetAs;
      // The group is checked last: if only the group is missing, the five lookups before it
      // succeed and the exception names radioGroupSetAs.
      RadioGroup radioGroupSetAs = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSetAs == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new BottomSheetAudioSetAsBinding((LinearLayoutCompat) rootView,
          buttonSetAsDialogCancel, buttonSetAsSet, radioButtonSetAsAlarm,
          radioButtonSetAsNotification, radioButtonSetAsRingtone, radioGroupSetAs);
    }
    // Resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
