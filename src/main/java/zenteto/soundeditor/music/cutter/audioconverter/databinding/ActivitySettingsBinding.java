/*
 * Binds the activity_settings layout, whose root is a LinearLayout, to five typed child views.
 * inflate inflates the layout and passes its root to bind. bind looks up each child by id and
 * builds the binding through the private constructor; code that already holds an inflated view can
 * call bind directly. If any of the five ids is absent, bind throws rather than returning a
 * binding with null fields.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class ActivitySettingsBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts the given view to LinearLayout, so a root of any other type
     * fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout buttonSettingsGoPremium;

    @NonNull
    public final LinearLayoutCompat linearLayoutCompat;

    @NonNull
    public final MaterialToolbar materialToolbarSettings;

    @NonNull
    public final FrameLayout settings;

    @NonNull
    public final AppCompatTextView textViewSettingPremiumTitle;

    /**
     * Private, so only bind creates instances, and it supplies only views it found in the layout.
     */
    private ActivitySettingsBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout buttonSettingsGoPremium,
            @NonNull LinearLayoutCompat linearLayoutCompat,
            @NonNull MaterialToolbar materialToolbarSettings, @NonNull FrameLayout settings,
            @NonNull AppCompatTextView textViewSettingPremiumTitle) {
        this.rootView = rootView;
        this.buttonSettingsGoPremium = buttonSettingsGoPremium;
        this.linearLayoutCompat = linearLayoutCompat;
        this.materialToolbarSettings = materialToolbarSettings;
        this.settings = settings;
        this.textViewSettingPremiumTitle = textViewSettingPremiumTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the root's layout params are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; the root is added by addView below
        // instead, and parent must be non-null in that case.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one jumps to the error below.
        int id;
        // Breaking out of this block leaves id set to the lookup that returned null, and control
        // falls through to the throw below.
        missingId: {
            id = R.id.buttonSettingsGoPremium;
            ConstraintLayout buttonSettingsGoPremium = ViewBindings.findChildViewById(rootView, id);
            if (buttonSettingsGoPremium == null) {
                break missingId;
            }

            id = R.id.linearLayoutCompat;
            LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutCompat == null) {
                break missingId;
            }

            id = R.id.materialToolbarSettings;
            MaterialToolbar materialToolbarSettings = ViewBindings.findChildViewById(rootView, id);
            if (materialToolbarSettings == null) {
                break missingId;
            }

            id = R.id.settings;
            FrameLayout settings = ViewBindings.findChildViewById(rootView, id);
            if (settings == null) {
                break missingId;
            }

            id = R.id.textViewSettingPremiumTitle;
            AppCompatTextView textViewSettingPremiumTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewSettingPremiumTitle == null) {
                break missingId;
            }

            // Every lookup succeeded, so all constructor arguments are non-null.
            return new ActivitySettingsBinding((LinearLayout) rootView, buttonSettingsGoPremium,
                    linearLayoutCompat, materialToolbarSettings, settings,
                    textViewSettingPremiumTitle);
        }
        // Turns the failing id into its full resource name for the exception message, for example
        // the name of R.id.settings when the settings frame is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
