/*
 * Binds the views of the activity_video_to_audio layout to typed, final fields so callers reach
 * them without repeated id lookups. inflate builds the view tree from that layout and hands its
 * root to bind. bind walks the required ids one at a time in a fixed order, casts each found view
 * to its declared type, and passes them all to the private constructor only when every lookup
 * succeeds. The first id that cannot be found stops the walk and is reported in a
 * NullPointerException, so no binding is ever returned with a null field. getRoot hands back the
 * same root view that bind received.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import zenteto.soundeditor.music.cutter.audioconverter.R;
import zenteto.soundeditor.music.cutter.audioconverter.ui.custom_views.range_view.RangeView;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private. Each field is assigned once there and never changes, so a binding stays tied to the one
 * view tree it was built from, and holding the binding keeps every bound view reachable for as
 * long as the binding is.
 */
public final class ActivityVideoToAudioBinding implements ViewBinding {
    /**
     * First id searched in bind, so a layout lacking it is reported before any other missing view.
     * The name starts with a capital letter, unlike the other fields, and is referenced exactly as
     * written.
     */
    @NonNull
    public final PlayerView VideoToAudioPlayerView;

    /**
     * Bound by the id appCompatTextView; if the layout gives that id a view that is not an
     * AppCompatTextView, the cast in bind throws ClassCastException instead of the missing-view
     * NullPointerException.
     */
    @NonNull
    public final AppCompatTextView appCompatTextView;

    /**
     * The binding only holds this RelativeLayout reference and never adds or removes its children.
     */
    @NonNull
    public final RelativeLayout bannerContainer;

    /**
     * The four buttonVideoCutter fields are AppCompatImageView, not button widgets. They are
     * searched in the order DecreaseEnd, DecreaseStart, IncreaseEnd, IncreaseStart, and that order
     * decides which id is named when several of them are absent.
     */
    @NonNull
    public final AppCompatImageView buttonVideoCutterDecreaseEndTime;

    @NonNull
    public final AppCompatImageView buttonVideoCutterDecreaseStartTime;

    @NonNull
    public final AppCompatImageView buttonVideoCutterIncreaseEndTime;

    @NonNull
    public final AppCompatImageView buttonVideoCutterIncreaseStartTime;

    /**
     * Searched right after the four image views above; the next lookup,
     * buttonVideoToAudioTrimBack, is again an AppCompatImageView, and the two AppCompatButton
     * fields after it finish this group.
     */
    @NonNull
    public final AppCompatButton buttonVideoToAudioSave;

    @NonNull
    public final AppCompatImageView buttonVideoToAudioTrimBack;

    /**
     * buttonVideoToAudioTrimVideo and buttonVideoToAudioVideoTrimOk share the AppCompatButton type
     * with the save button, so swapping any of their ids in the layout still compiles and binds
     * without error while the fields point at each other's views.
     */
    @NonNull
    public final AppCompatButton buttonVideoToAudioTrimVideo;

    @NonNull
    public final AppCompatButton buttonVideoToAudioVideoTrimOk;

    /**
     * Spelled constrainLayout without the final t, matching R.id.constrainLayoutRangeContainer;
     * bind only compiles while the layout id keeps that same spelling.
     */
    @NonNull
    public final ConstraintLayout constrainLayoutRangeContainer;

    /**
     * Six ConstraintLayout fields are found as children of the root; a seventh, main, is the root
     * itself and is never searched for by id.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ConstraintLayout constraintLayoutTimeSelectedBar;

    @NonNull
    public final ConstraintLayout constraintLayoutVideoToAudioSectionOne;

    @NonNull
    public final ConstraintLayout constraintLayoutVideoToAudioSectionTwo;

    @NonNull
    public final ConstraintLayout constraintLayoutVideoToAudioTrimToolbar;

    /**
     * The binding neither reads nor sets the text of this AppCompatEditText; that is left to code
     * holding the binding.
     */
    @NonNull
    public final AppCompatEditText editTextVideoToAudioTitle;

    /**
     * linearLayoutCompat3 and linearLayoutCompat5 are both LinearLayoutCompat, so a view of a
     * different type under either id throws ClassCastException during bind.
     */
    @NonNull
    public final LinearLayoutCompat linearLayoutCompat3;

    @NonNull
    public final LinearLayoutCompat linearLayoutCompat5;

    /**
     * Plain android.widget.LinearLayout, unlike the two LinearLayoutCompat fields above; it is the
     * last view searched before main is taken from the root.
     */
    @NonNull
    public final LinearLayout linearLayoutImages;

    /**
     * Same object as rootView and as the value of getRoot; bind obtains it by casting rootView to
     * ConstraintLayout rather than by a child lookup.
     */
    @NonNull
    public final ConstraintLayout main;

    /**
     * Held only as a view; the binding does not install this MaterialToolbar as an action bar.
     */
    @NonNull
    public final MaterialToolbar materialToolbarVideoToAudio;

    /**
     * RangeView is a project view type from ui.custom_views.range_view; bind only checks that a
     * view with this id exists and casts it, leaving its state untouched.
     */
    @NonNull
    public final RangeView rangeViewVideoCutter;

    /**
     * Both seek bars share one type, so swapping their ids in the layout would bind without error
     * while each field points at the other's view; seekBarVideoCutter is searched first.
     */
    @NonNull
    public final AppCompatSeekBar seekBarVideoCutter;

    @NonNull
    public final AppCompatSeekBar seekBarVideoCutterPreview;

    /**
     * The binding sets no adapter or selection on either spinner; the bitrate spinner is searched
     * before the formats spinner.
     */
    @NonNull
    public final AppCompatSpinner spinnerVideoToAudioBitrate;

    @NonNull
    public final AppCompatSpinner spinnerVideoToAudioFormats;

    /**
     * Five AppCompatTextView fields follow in lookup order: selected range time, current time, end
     * time, start time and trim title. As with the seek bars, ids of the same type can be swapped
     * in the layout without bind reporting anything.
     */
    @NonNull
    public final AppCompatTextView textViewCutterSelectedRangeTime;

    @NonNull
    public final AppCompatTextView textViewVideoCutterCurrentTime;

    @NonNull
    public final AppCompatTextView textViewVideoCutterEndTime;

    @NonNull
    public final AppCompatTextView textViewVideoCutterStartTime;

    @NonNull
    public final AppCompatTextView textViewVideoToAudioTrimTitle;

    /**
     * A FrameLayout to which bind attaches no listener of any kind.
     */
    @NonNull
    public final FrameLayout touchAreaConverter;

    /**
     * videoImage1 to videoImage7 are seven separate AppCompatImageView fields rather than an
     * array, so code that needs them in sequence lists them itself. All seven are required and are
     * the last lookups in bind, so a layout with only six fails on videoImage7.
     */
    @NonNull
    public final AppCompatImageView videoImage1;

    @NonNull
    public final AppCompatImageView videoImage2;

    @NonNull
    public final AppCompatImageView videoImage3;

    @NonNull
    public final AppCompatImageView videoImage4;

    @NonNull
    public final AppCompatImageView videoImage5;

    @NonNull
    public final AppCompatImageView videoImage6;

    @NonNull
    public final AppCompatImageView videoImage7;

    /**
     * Private and exposed only through getRoot; typed ConstraintLayout because bind casts the
     * incoming View before passing it here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only assigns; it makes no null checks of its own and relies on bind having verified every
     * argument. The argument order must match the call in bind exactly, because many parameters
     * share a type and a misordered call would compile yet store views in the wrong fields.
     */
    private ActivityVideoToAudioBinding(@NonNull ConstraintLayout rootView, @NonNull PlayerView VideoToAudioPlayerView, @NonNull AppCompatTextView appCompatTextView, @NonNull RelativeLayout bannerContainer, @NonNull AppCompatImageView buttonVideoCutterDecreaseEndTime, @NonNull AppCompatImageView buttonVideoCutterDecreaseStartTime, @NonNull AppCompatImageView buttonVideoCutterIncreaseEndTime, @NonNull AppCompatImageView buttonVideoCutterIncreaseStartTime, @NonNull AppCompatButton buttonVideoToAudioSave, @NonNull AppCompatImageView buttonVideoToAudioTrimBack, @NonNull AppCompatButton buttonVideoToAudioTrimVideo, @NonNull AppCompatButton buttonVideoToAudioVideoTrimOk, @NonNull ConstraintLayout constrainLayoutRangeContainer, @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayoutTimeSelectedBar, @NonNull ConstraintLayout constraintLayoutVideoToAudioSectionOne, @NonNull ConstraintLayout constraintLayoutVideoToAudioSectionTwo, @NonNull ConstraintLayout constraintLayoutVideoToAudioTrimToolbar, @NonNull AppCompatEditText editTextVideoToAudioTitle, @NonNull LinearLayoutCompat linearLayoutCompat3, @NonNull LinearLayoutCompat linearLayoutCompat5, @NonNull LinearLayout linearLayoutImages, @NonNull ConstraintLayout main, @NonNull MaterialToolbar materialToolbarVideoToAudio, @NonNull RangeView rangeViewVideoCutter, @NonNull AppCompatSeekBar seekBarVideoCutter, @NonNull AppCompatSeekBar seekBarVideoCutterPreview, @NonNull AppCompatSpinner spinnerVideoToAudioBitrate, @NonNull AppCompatSpinner spinnerVideoToAudioFormats, @NonNull AppCompatTextView textViewCutterSelectedRangeTime, @NonNull AppCompatTextView textViewVideoCutterCurrentTime, @NonNull AppCompatTextView textViewVideoCutterEndTime, @NonNull AppCompatTextView textViewVideoCutterStartTime, @NonNull AppCompatTextView textViewVideoToAudioTrimTitle, @NonNull FrameLayout touchAreaConverter, @NonNull AppCompatImageView videoImage1,@NonNull AppCompatImageView videoImage2, @NonNull AppCompatImageView videoImage3, @NonNull AppCompatImageView videoImage4, @NonNull AppCompatImageView videoImage5, @NonNull AppCompatImageView videoImage6, @NonNull AppCompatImageView videoImage7) {
        // rootView and main receive the same reference from bind.
        this.rootView = rootView;
        this.VideoToAudioPlayerView = VideoToAudioPlayerView;
        this.appCompatTextView = appCompatTextView;
        this.bannerContainer = bannerContainer;
        this.buttonVideoCutterDecreaseEndTime = buttonVideoCutterDecreaseEndTime;
        this.buttonVideoCutterDecreaseStartTime = buttonVideoCutterDecreaseStartTime;
        this.buttonVideoCutterIncreaseEndTime = buttonVideoCutterIncreaseEndTime;
        this.buttonVideoCutterIncreaseStartTime = buttonVideoCutterIncreaseStartTime;
        this.buttonVideoToAudioSave = buttonVideoToAudioSave;
        this.buttonVideoToAudioTrimBack = buttonVideoToAudioTrimBack;
        this.buttonVideoToAudioTrimVideo = buttonVideoToAudioTrimVideo;
        this.buttonVideoToAudioVideoTrimOk = buttonVideoToAudioVideoTrimOk;
        this.constrainLayoutRangeContainer = constrainLayoutRangeContainer;
        this.constraintLayout = constraintLayout;
        this.constraintLayoutTimeSelectedBar = constraintLayoutTimeSelectedBar;
        this.constraintLayoutVideoToAudioSectionOne = constraintLayoutVideoToAudioSectionOne;
        this.constraintLayoutVideoToAudioSectionTwo = constraintLayoutVideoToAudioSectionTwo;
        this.constraintLayoutVideoToAudioTrimToolbar = constraintLayoutVideoToAudioTrimToolbar;
        this.editTextVideoToAudioTitle = editTextVideoToAudioTitle;
        this.linearLayoutCompat3 = linearLayoutCompat3;
        this.linearLayoutCompat5 = linearLayoutCompat5;
        this.linearLayoutImages = linearLayoutImages;
        this.main = main;
        this.materialToolbarVideoToAudio = materialToolbarVideoToAudio;
        this.rangeViewVideoCutter = rangeViewVideoCutter;
        this.seekBarVideoCutter = seekBarVideoCutter;
        this.seekBarVideoCutterPreview = seekBarVideoCutterPreview;
        this.spinnerVideoToAudioBitrate = spinnerVideoToAudioBitrate;
        this.spinnerVideoToAudioFormats = spinnerVideoToAudioFormats;
        this.textViewCutterSelectedRangeTime = textViewCutterSelectedRangeTime;
        this.textViewVideoCutterCurrentTime = textViewVideoCutterCurrentTime;
        this.textViewVideoCutterEndTime = textViewVideoCutterEndTime;
        this.textViewVideoCutterStartTime = textViewVideoCutterStartTime;
        this.textViewVideoToAudioTrimTitle = textViewVideoToAudioTrimTitle;
        this.touchAreaConverter = touchAreaConverter;
        this.videoImage1 = videoImage1;
        this.videoImage2 = videoImage2;
        this.videoImage3 = videoImage3;
        this.videoImage4 = videoImage4;
        this.videoImage5 = videoImage5;
        this.videoImage6 = videoImage6;
        this.videoImage7 = videoImage7;
    }

    /**
     * Convenience form with no parent: the root gets no LayoutParams built from a parent, so
     * layout_width and similar attributes on the root element are not applied, and the root is
     * attached nowhere until the caller adds it, for example by passing getRoot() to an activity's
     * setContentView.
     */
    @NonNull
    public static ActivityVideoToAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Inflates R.layout.activity_video_to_audio and binds it. parent may be null only when
     * attachToParent is false; with attachToParent true and a null parent, parent.addView throws
     * NullPointerException after the layout has already been inflated.
     */
    @NonNull
    public static ActivityVideoToAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching, so the inflater uses parent only to build the root's
        // LayoutParams and returns the inflated root itself rather than parent.
        View root = inflater.inflate(R.layout.activity_video_to_audio, parent, false);
        if (attachToParent) {
            // Attached here, after inflation, so that root and not parent is what reaches bind;
            // letting the inflater attach would make it return parent, and bind would then cast
            // and search the wrong view.
            parent.addView(root);
        }
        // bind can still throw if the inflated layout lacks a required id; in that case a root
        // already added to parent stays attached.
        return bind(root);
    }

    /**
     * Builds a binding over an existing view tree, such as one inflated elsewhere. rootView must
     * be a ConstraintLayout and must hold every required id among its descendants; otherwise a
     * ClassCastException or the NullPointerException at the end is thrown and no binding is
     * returned.
     */
    @NonNull
    public static ActivityVideoToAudioBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup so that, when a lookup returns null and control
        // drops out of the nested ifs, it still holds the id that was missing.
        int id = R.id.VideoToAudioPlayerView;
        // findChildViewById searches the descendants of rootView and does not match rootView
        // itself. A view of the wrong type makes the cast throw ClassCastException here, while a
        // null result passes through the cast and is caught by the check below.
        PlayerView VideoToAudioPlayerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
        // Each null check guards the rest of the chain, so lookups stop at the first missing id
        // and later views are never searched. Example: if every view up to linearLayoutImages
        // exists but materialToolbarVideoToAudio does not, id holds
        // R.id.materialToolbarVideoToAudio when the chain ends, and that name appears in the
        // exception.
        if (VideoToAudioPlayerView != null) {
            id = R.id.appCompatTextView;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (appCompatTextView != null) {
                id = R.id.bannerContainer;
                RelativeLayout bannerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (bannerContainer != null) {
                    id = R.id.buttonVideoCutterDecreaseEndTime;
                    AppCompatImageView buttonVideoCutterDecreaseEndTime = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (buttonVideoCutterDecreaseEndTime != null) {
                        id = R.id.buttonVideoCutterDecreaseStartTime;
                        AppCompatImageView buttonVideoCutterDecreaseStartTime = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (buttonVideoCutterDecreaseStartTime != null) {
                            id = R.id.buttonVideoCutterIncreaseEndTime;
                            AppCompatImageView buttonVideoCutterIncreaseEndTime = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                            if (buttonVideoCutterIncreaseEndTime != null) {
                                id = R.id.buttonVideoCutterIncreaseStartTime;
                                AppCompatImageView buttonVideoCutterIncreaseStartTime = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                if (buttonVideoCutterIncreaseStartTime != null) {
                                    id = R.id.buttonVideoToAudioSave;
                                    AppCompatButton buttonVideoToAudioSave = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                                    if (buttonVideoToAudioSave != null) {
                                        id = R.id.buttonVideoToAudioTrimBack;
                                        AppCompatImageView buttonVideoToAudioTrimBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (buttonVideoToAudioTrimBack != null) {
                                            id = R.id.buttonVideoToAudioTrimVideo;
                                            AppCompatButton buttonVideoToAudioTrimVideo = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                                            if (buttonVideoToAudioTrimVideo != null) {
                                                id = R.id.buttonVideoToAudioVideoTrimOk;
                                                AppCompatButton buttonVideoToAudioVideoTrimOk = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                                                if (buttonVideoToAudioVideoTrimOk != null) {
                                                    id = R.id.constrainLayoutRangeContainer;
                                                    ConstraintLayout constrainLayoutRangeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (constrainLayoutRangeContainer != null) {
                                                        id = R.id.constraintLayout;
                                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (constraintLayout != null) {
                                                            id = R.id.constraintLayoutTimeSelectedBar;
                                                            ConstraintLayout constraintLayoutTimeSelectedBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (constraintLayoutTimeSelectedBar != null) {
                                                                id = R.id.constraintLayoutVideoToAudioSectionOne;
                                                                ConstraintLayout constraintLayoutVideoToAudioSectionOne = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (constraintLayoutVideoToAudioSectionOne != null) {
                                                                    id = R.id.constraintLayoutVideoToAudioSectionTwo;
                                                                    ConstraintLayout constraintLayoutVideoToAudioSectionTwo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (constraintLayoutVideoToAudioSectionTwo != null) {
                                                                        id = R.id.constraintLayoutVideoToAudioTrimToolbar;
                                                                        ConstraintLayout constraintLayoutVideoToAudioTrimToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (constraintLayoutVideoToAudioTrimToolbar != null) {
                                                                            id = R.id.editTextVideoToAudioTitle;
                                                                            AppCompatEditText editTextVideoToAudioTitle = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                                                                            if (editTextVideoToAudioTitle != null) {
                                                                                id = R.id.linearLayoutCompat3;
                                                                                LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                                                                if (linearLayoutCompat3 != null) {
                                                                                    id = R.id.linearLayoutCompat5;
                                                                                    LinearLayoutCompat linearLayoutCompat5 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (linearLayoutCompat5 != null) {
                                                                                        id = R.id.linearLayoutImages;
                                                                                        LinearLayout linearLayoutImages = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (linearLayoutImages != null) {

                                                                                            // main is not searched for: findChildViewById skips
                                                                                            // the root, so the root is taken directly. A
                                                                                            // rootView that is not a ConstraintLayout therefore
                                                                                            // fails here with ClassCastException, after the
                                                                                            // twenty-one lookups before it have succeeded. id is
                                                                                            // not updated, because this value cannot be null and
                                                                                            // never needs reporting.
                                                                                            ConstraintLayout main = (ConstraintLayout) rootView;
                                                                                            // The chain resumes with the remaining nineteen
                                                                                            // lookups, from the toolbar through videoImage7,
                                                                                            // each following the same pattern of setting id,
                                                                                            // searching, casting and checking for null.
                                                                                            id = R.id.materialToolbarVideoToAudio;
                                                                                            MaterialToolbar materialToolbarVideoToAudio = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (materialToolbarVideoToAudio != null) {
                                                                                                id = R.id.rangeViewVideoCutter;
                                                                                                RangeView rangeViewVideoCutter = (RangeView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (rangeViewVideoCutter != null) {
                                                                                                    id = R.id.seekBarVideoCutter;
                                                                                                    AppCompatSeekBar seekBarVideoCutter = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (seekBarVideoCutter != null) {
                                                                                                        id = R.id.seekBarVideoCutterPreview;
                                                                                                        AppCompatSeekBar seekBarVideoCutterPreview = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (seekBarVideoCutterPreview != null) {
                                                                                                            id = R.id.spinnerVideoToAudioBitrate;
                                                                                                            AppCompatSpinner spinnerVideoToAudioBitrate = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (spinnerVideoToAudioBitrate != null) {
                                                                                                                id = R.id.spinnerVideoToAudioFormats;
                                                                                                                AppCompatSpinner spinnerVideoToAudioFormats = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (spinnerVideoToAudioFormats != null) {
                                                                                                                    id = R.id.textViewCutterSelectedRangeTime;
                                                                                                                    AppCompatTextView textViewCutterSelectedRangeTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (textViewCutterSelectedRangeTime != null) {
                                                                                                                        id = R.id.textViewVideoCutterCurrentTime;
                                                                                                                        AppCompatTextView textViewVideoCutterCurrentTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (textViewVideoCutterCurrentTime != null) {
                                                                                                                            id = R.id.textViewVideoCutterEndTime;
                                                                                                                            AppCompatTextView textViewVideoCutterEndTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (textViewVideoCutterEndTime != null) {
                                                                                                                                id = R.id.textViewVideoCutterStartTime;
                                                                                                                                AppCompatTextView textViewVideoCutterStartTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (textViewVideoCutterStartTime != null) {
                                                                                                                                    id = R.id.textViewVideoToAudioTrimTitle;
                                                                                                                                    AppCompatTextView textViewVideoToAudioTrimTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (textViewVideoToAudioTrimTitle != null) {
                                                                                                                                        id = R.id.touchAreaConverter;
                                                                                                                                        FrameLayout touchAreaConverter = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (touchAreaConverter != null) {
                                                                                                                                            id = R.id.videoImage1;
                                                                                                                                            AppCompatImageView videoImage1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (videoImage1 != null) {
                                                                                                                                                id = R.id.videoImage2;
                                                                                                                                                AppCompatImageView videoImage2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (videoImage2 != null) {
                                                                                                                                                    id = R.id.videoImage3;
                                                                                                                                                    AppCompatImageView videoImage3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (videoImage3 != null) {
                                                                                                                                                        id = R.id.videoImage4;
                                                                                                                                                        AppCompatImageView videoImage4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (videoImage4 != null) {
                                                                                                                                                            id = R.id.videoImage5;
                                                                                                                                                            AppCompatImageView videoImage5 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (videoImage5 != null) {
                                                                                                                                                                id = R.id.videoImage6;
                                                                                                                                                                AppCompatImageView videoImage6 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (videoImage6 != null) {
                                                                                                                                                                    id = R.id.videoImage7;
                                                                                                                                                                    AppCompatImageView videoImage7 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (videoImage7 != null) {
                                                                                                                                                                        // Reached only when all forty lookups returned
                                                                                                                                                                        // non-null, so every field of the new binding is
                                                                                                                                                                        // set; rootView is cast again here and yields the
                                                                                                                                                                        // same object as main.
                                                                                                                                                                        return new ActivityVideoToAudioBinding((ConstraintLayout) rootView, VideoToAudioPlayerView, appCompatTextView, bannerContainer, buttonVideoCutterDecreaseEndTime, buttonVideoCutterDecreaseStartTime, buttonVideoCutterIncreaseEndTime, buttonVideoCutterIncreaseStartTime, buttonVideoToAudioSave, buttonVideoToAudioTrimBack, buttonVideoToAudioTrimVideo, buttonVideoToAudioVideoTrimOk, constrainLayoutRangeContainer, constraintLayout, constraintLayoutTimeSelectedBar, constraintLayoutVideoToAudioSectionOne, constraintLayoutVideoToAudioSectionTwo, constraintLayoutVideoToAudioTrimToolbar, editTextVideoToAudioTitle, linearLayoutCompat3, linearLayoutCompat5, linearLayoutImages, main, materialToolbarVideoToAudio, rangeViewVideoCutter, seekBarVideoCutter, seekBarVideoCutterPreview, spinnerVideoToAudioBitrate, spinnerVideoToAudioFormats, textViewCutterSelectedRangeTime, textViewVideoCutterCurrentTime, textViewVideoCutterEndTime, textViewVideoCutterStartTime, textViewVideoToAudioTrimTitle, touchAreaConverter, videoImage1, videoImage2, videoImage3, videoImage4, videoImage5, videoImage6, videoImage7);
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the chain at a null lookup. getResourceName turns the
        // numeric id into its full resource name, for example one ending in id/videoImage7 when
        // that view is the first one absent, so the message names the view instead of giving a
        // bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is thrown instead of returning a binding with a null field, so a caller
        // that catches it never holds a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Implements ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers
     * need no cast; it returns the same object passed to bind and also held in main.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
