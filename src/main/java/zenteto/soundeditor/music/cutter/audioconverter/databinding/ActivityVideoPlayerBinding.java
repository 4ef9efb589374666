/*
 * Gives typed access to the activity_video_player layout: the root ConstraintLayout, a toolbar, a
 * title text view and a media3 PlayerView. inflate builds the tree and hands it to bind. bind
 * looks up the three children in order and throws NullPointerException naming the first absent ID;
 * otherwise every field is non-null and fixed.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class ActivityVideoPlayerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialToolbar materialToolbarVideoPlayer;

    @NonNull
    public final AppCompatTextView textViewVideoPlayerTitle;

    @NonNull
    public final PlayerView videoPlayerView;

    /**
     * Called only from bind after all three lookups succeed.
     */
    private ActivityVideoPlayerBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialToolbar materialToolbarVideoPlayer,
            @NonNull AppCompatTextView textViewVideoPlayerTitle,
            @NonNull PlayerView videoPlayerView) {
        this.rootView = rootView;
        this.materialToolbarVideoPlayer = materialToolbarVideoPlayer;
        this.textViewVideoPlayerTitle = textViewVideoPlayerTitle;
        this.videoPlayerView = videoPlayerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives layout params for that parent while returning the
        // inflated root that bind needs. Attachment happens below, before bind, so a failed bind
        // can leave the root already added. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so a break leaves it holding the missing view's ID; for
        // example, if only the title is absent it holds R.id.textViewVideoPlayerTitle.
        missingId: {
            id = R.id.materialToolbarVideoPlayer;
            MaterialToolbar materialToolbarVideoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (materialToolbarVideoPlayer == null) {
                break missingId;
            }

            id = R.id.textViewVideoPlayerTitle;
            AppCompatTextView textViewVideoPlayerTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewVideoPlayerTitle == null) {
                break missingId;
            }

            id = R.id.videoPlayerView;
            PlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ActivityVideoPlayerBinding((ConstraintLayout) rootView,
                    materialToolbarVideoPlayer, textViewVideoPlayerTitle, videoPlayerView);
        }
        // getResourceName gives the ID's full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
