/*
 * Gives typed access to the views of the activity_select_a_media layout, so callers need no id
 * lookups. The inflate overloads inflate that layout and hand its root to bind. bind finds each
 * required child by id and passes them all to the private constructor. bind can also be called on
 * its own for a view that was already inflated. Every field is set once in the constructor and
 * never changes, and getRoot returns the same view that bind received. If any of the fourteen
 * looked-up ids is missing, bind throws instead of returning a partly filled binding.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class ActivitySelectAMediaBinding implements ViewBinding {
    /**
     * Root of the inflated layout; the same object is also stored in constraintLayoutSelectAMedia.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout bannerContainer;

    @NonNull
    public final AppCompatImageView buttonOpenContentFolder;

    @NonNull
    public final AppCompatImageView buttonSelectAMediaSort;

    @NonNull
    public final CardView cardViewSelectAMedia;

    /**
     * Not found by a child lookup: bind fills this with the root view itself, so it is the same
     * object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout constraintLayoutSelectAMedia;

    @NonNull
    public final ConstraintLayout constraintLayoutSelectAMediaNoResult;

    @NonNull
    public final ConstraintLayout constraintLayoutSelectAMediaResults;

    @NonNull
    public final AppCompatEditText editTextSelectAMediaSearch;

    @NonNull
    public final AppCompatImageView imageViewSelectAMediaBg;

    @NonNull
    public final AppCompatImageView imageViewSelectAMediaNoResult;

    @NonNull
    public final AppCompatImageView imageViewSelectAMediaSearch;

    @NonNull
    public final MaterialToolbar materialToolbarSelectAMedia;

    @NonNull
    public final ProgressBar progressBarSelectAMedia;

    @NonNull
    public final RecyclerView recyclerSelectAMediaList;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshSelectAMedia;

    /**
     * Private, so instances come only from bind, which passes a view it actually found for every
     * argument.
     */
    private ActivitySelectAMediaBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout bannerContainer,
            @NonNull AppCompatImageView buttonOpenContentFolder,
            @NonNull AppCompatImageView buttonSelectAMediaSort,
            @NonNull CardView cardViewSelectAMedia,
            @NonNull ConstraintLayout constraintLayoutSelectAMedia,
            @NonNull ConstraintLayout constraintLayoutSelectAMediaNoResult,
            @NonNull ConstraintLayout constraintLayoutSelectAMediaResults,
            @NonNull AppCompatEditText editTextSelectAMediaSearch,
            @NonNull AppCompatImageView imageViewSelectAMediaBg,
            @NonNull AppCompatImageView imageViewSelectAMediaNoResult,
            @NonNull AppCompatImageView imageViewSelectAMediaSearch,
            @NonNull MaterialToolbar materialToolbarSelectAMedia,
            @NonNull ProgressBar progressBarSelectAMedia,
            @NonNull RecyclerView recyclerSelectAMediaList,
            @NonNull SwipeRefreshLayout swipeRefreshSelectAMedia) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.buttonOpenContentFolder = buttonOpenContentFolder;
        this.buttonSelectAMediaSort = buttonSelectAMediaSort;
        this.cardViewSelectAMedia = cardViewSelectAMedia;
        this.constraintLayoutSelectAMedia = constraintLayoutSelectAMedia;
        this.constraintLayoutSelectAMediaNoResult = constraintLayoutSelectAMediaNoResult;
        this.constraintLayoutSelectAMediaResults = constraintLayoutSelectAMediaResults;
        this.editTextSelectAMediaSearch = editTextSelectAMediaSearch;
        this.imageViewSelectAMediaBg = imageViewSelectAMediaBg;
        this.imageViewSelectAMediaNoResult = imageViewSelectAMediaNoResult;
        this.imageViewSelectAMediaSearch = imageViewSelectAMediaSearch;
        this.materialToolbarSelectAMedia = materialToolbarSelectAMedia;
        this.progressBarSelectAMedia = progressBarSelectAMedia;
        this.recyclerSelectAMediaList = recyclerSelectAMediaList;
        this.swipeRefreshSelectAMedia = swipeRefreshSelectAMedia;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root typed as ConstraintLayout rather than the plain View that ViewBinding
        // declares.
        return rootView;
    }

    @NonNull
    public static ActivitySelectAMediaBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to resolve the root's layout_ attributes
        // against; use the three-argument overload when the parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectAMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params for the parent's type
        // while leaving the adding to the explicit addView below, so the root is added at most
        // once.
        View root = inflater.inflate(R.layout.activity_select_a_media, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, because it is used only on this
            // path.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectAMediaBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one jumps to the error below.
        int id;
        // The labelled block lets any failed lookup break out with id still holding the id that
        // was not found, so a single throw after the block can report it.
        missingId: {
            id = R.id.bannerContainer;
            RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.buttonOpenContentFolder;
            AppCompatImageView buttonOpenContentFolder = ViewBindings.findChildViewById(rootView, id);
            if (buttonOpenContentFolder == null) {
                break missingId;
            }

            id = R.id.buttonSelectAMediaSort;
            AppCompatImageView buttonSelectAMediaSort = ViewBindings.findChildViewById(rootView, id);
            if (buttonSelectAMediaSort == null) {
                break missingId;
            }

            id = R.id.cardViewSelectAMedia;
            CardView cardViewSelectAMedia = ViewBindings.findChildViewById(rootView, id);
            if (cardViewSelectAMedia == null) {
                break missingId;
            }

            // The root stands for this layout, so there is no lookup or null check; the cast
            // throws ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout constraintLayoutSelectAMedia = (ConstraintLayout) rootView;

            id = R.id.constraintLayoutSelectAMediaNoResult;
            ConstraintLayout constraintLayoutSelectAMediaNoResult = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutSelectAMediaNoResult == null) {
                break missingId;
            }

            id = R.id.constraintLayoutSelectAMediaResults;
            ConstraintLayout constraintLayoutSelectAMediaResults = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutSelectAMediaResults == null) {
                break missingId;
            }

            id = R.id.editTextSelectAMediaSearch;
            AppCompatEditText editTextSelectAMediaSearch = ViewBindings.findChildViewById(rootView, id);
            if (editTextSelectAMediaSearch == null) {
                break missingId;
            }

            id = R.id.imageViewSelectAMediaBg;
            AppCompatImageView imageViewSelectAMediaBg = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSelectAMediaBg == null) {
                break missingId;
            }

            id = R.id.imageViewSelectAMediaNoResult;
            AppCompatImageView imageViewSelectAMediaNoResult = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSelectAMediaNoResult == null) {
                break missingId;
            }

            id = R.id.imageViewSelectAMediaSearch;
            AppCompatImageView imageViewSelectAMediaSearch = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSelectAMediaSearch == null) {
                break missingId;
            }

            id = R.id.materialToolbarSelectAMedia;
            MaterialToolbar materialToolbarSelectAMedia = ViewBindings.findChildViewById(rootView, id);
            if (materialToolbarSelectAMedia == null) {
                break missingId;
            }

            id = R.id.progressBarSelectAMedia;
            ProgressBar progressBarSelectAMedia = ViewBindings.findChildViewById(rootView, id);
            if (progressBarSelectAMedia == null) {
                break missingId;
            }

            id = R.id.recyclerSelectAMediaList;
            RecyclerView recyclerSelectAMediaList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerSelectAMediaList == null) {
                break missingId;
            }

            id = R.id.swipeRefreshSelectAMedia;
            SwipeRefreshLayout swipeRefreshSelectAMedia = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshSelectAMedia == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned a view; the root is cast here the
            // same way as above.
            return new ActivitySelectAMediaBinding((ConstraintLayout) rootView, bannerContainer,
                    buttonOpenContentFolder, buttonSelectAMediaSort, cardViewSelectAMedia,
                    constraintLayoutSelectAMedia, constraintLayoutSelectAMediaNoResult,
                    constraintLayoutSelectAMediaResults, editTextSelectAMediaSearch,
                    imageViewSelectAMediaBg, imageViewSelectAMediaNoResult,
                    imageViewSelectAMediaSearch, materialToolbarSelectAMedia,
                    progressBarSelectAMedia, recyclerSelectAMediaList, swipeRefreshSelectAMedia);
        }
        // id holds the last value assigned before the break. For example, a layout without the
        // progress bar reports the resource name of R.id.progressBarSelectAMedia, which goes into
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
