/*
 * Wraps the activity_station_detail layout: a ConstraintLayout root plus twenty-one typed child
 * views exposed as public final fields, made up of ImageViews, TextViews, an ImageButton, an
 * AppBarLayout and a Toolbar. bind, reached directly or from inflate, looks up each child ID in a
 * fixed order. It stops at the first absent one and throws a NullPointerException naming it;
 * otherwise it passes everything to the private constructor. The root is stored twice, as rootView
 * and as app, so both refer to one object.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityStationDetailBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot; the public app field refers to the same view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not a looked-up child: bind fills it with the root itself, so app and getRoot() are one
     * ConstraintLayout and changes through either affect both.
     */
    @NonNull
    public final ConstraintLayout app;

    @NonNull
    public final ImageButton buttonBack;

    @NonNull
    public final ImageView imageView7;

    @NonNull
    public final ImageView parallax;

    @NonNull
    public final TextView stationDetailAddress;

    @NonNull
    public final ImageView stationDetailGo;

    @NonNull
    public final TextView stationDetailName;

    /**
     * Typed AppBarLayout from the Material library, so the view at station_detail_top must be that
     * class or a subclass.
     */
    @NonNull
    public final AppBarLayout stationDetailTop;

    @NonNull
    public final ImageView stationDetailUnlock;

    @NonNull
    public final ImageView stationIvArrowDown;

    @NonNull
    public final ImageView stationIvArrowUp;

    @NonNull
    public final TextView stationTvAvailableLabel;

    @NonNull
    public final TextView stationTvEmptyLabel;

    @NonNull
    public final TextView textView6;

    /**
     * Uses the AndroidX Toolbar, not android.widget.Toolbar; a platform Toolbar at this ID would
     * fail the cast in bind.
     */
    @NonNull
    public final Toolbar toolbarStationDetail;

    @NonNull
    public final TextView tvStationDetailBusinessTime;

    @NonNull
    public final TextView tvStationDetailDistance;

    @NonNull
    public final TextView tvStationDetailInvalidNum;

    @NonNull
    public final TextView tvStationDetailNet;

    @NonNull
    public final TextView tvStationDetailPhone;

    @NonNull
    public final TextView tvStationDetailStatus;

    @NonNull
    public final TextView tvStationDetailValidNum;

    /**
     * Takes the root and app separately even though bind passes the same object for both; the
     * parameter order follows the field order.
     */
    private ActivityStationDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout app, @NonNull ImageButton buttonBack,
            @NonNull ImageView imageView7, @NonNull ImageView parallax,
            @NonNull TextView stationDetailAddress, @NonNull ImageView stationDetailGo,
            @NonNull TextView stationDetailName, @NonNull AppBarLayout stationDetailTop,
            @NonNull ImageView stationDetailUnlock, @NonNull ImageView stationIvArrowDown,
            @NonNull ImageView stationIvArrowUp, @NonNull TextView stationTvAvailableLabel,
            @NonNull TextView stationTvEmptyLabel, @NonNull TextView textView6,
            @NonNull Toolbar toolbarStationDetail,
            @NonNull TextView tvStationDetailBusinessTime,
            @NonNull TextView tvStationDetailDistance,
            @NonNull TextView tvStationDetailInvalidNum, @NonNull TextView tvStationDetailNet,
            @NonNull TextView tvStationDetailPhone, @NonNull TextView tvStationDetailStatus,
            @NonNull TextView tvStationDetailValidNum) {
        this.rootView = rootView;
        this.app = app;
        this.buttonBack = buttonBack;
        this.imageView7 = imageView7;
        this.parallax = parallax;
        this.stationDetailAddress = stationDetailAddress;
        this.stationDetailGo = stationDetailGo;
        this.stationDetailName = stationDetailName;
        this.stationDetailTop = stationDetailTop;
        this.stationDetailUnlock = stationDetailUnlock;
        this.stationIvArrowDown = stationIvArrowDown;
        this.stationIvArrowUp = stationIvArrowUp;
        this.stationTvAvailableLabel = stationTvAvailableLabel;
        this.stationTvEmptyLabel = stationTvEmptyLabel;
        this.textView6 = textView6;
        this.toolbarStationDetail = toolbarStationDetail;
        this.tvStationDetailBusinessTime = tvStationDetailBusinessTime;
        this.tvStationDetailDistance = tvStationDetailDistance;
        this.tvStationDetailInvalidNum = tvStationDetailInvalidNum;
        this.tvStationDetailNet = tvStationDetailNet;
        this.tvStationDetailPhone = tvStationDetailPhone;
        this.tvStationDetailStatus = tvStationDetailStatus;
        this.tvStationDetailValidNum = tvStationDetailValidNum;
    }

    /**
     * Returns the same object as the app field, typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the returned root is detached and has no parent-derived layout
        // params until something adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStationDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed on, so inflation always detaches. The add below is skipped
        // when the flag is false, so a null parent works in that case but throws when the flag is
        // true.
        View root = inflater.inflate(R.layout.activity_station_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStationDetailBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its ID, which is reported below.
        int id;
        missingId: {
            // The root layout itself is the "app" view.
            ConstraintLayout app = (ConstraintLayout) rootView;

            // The root cast above runs before any lookup, so a root of another type fails with
            // ClassCastException even if every child exists. From here on, each ID is assigned to
            // id before its search, so the final message names the right one.
            id = R.id.button_back;
            // findChildViewById returns whatever view holds the ID, cast to ImageButton on
            // assignment. A plain ImageView there would throw ClassCastException rather than break
            // out.
            ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
            if (buttonBack == null) {
                break missingId;
            }

            id = R.id.imageView7;
            ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
            if (imageView7 == null) {
                break missingId;
            }

            id = R.id.parallax;
            ImageView parallax = ViewBindings.findChildViewById(rootView, id);
            if (parallax == null) {
                break missingId;
            }

            id = R.id.station_detail_address;
            TextView stationDetailAddress = ViewBindings.findChildViewById(rootView, id);
            if (stationDetailAddress == null) {
                break missingId;
            }

            id = R.id.station_detail_go;
            ImageView stationDetailGo = ViewBindings.findChildViewById(rootView, id);
            if (stationDetailGo == null) {
                break missingId;
            }

            id = R.id.station_detail_name;
            TextView stationDetailName = ViewBindings.findChildViewById(rootView, id);
            if (stationDetailName == null) {
                break missingId;
            }

            id = R.id.station_detail_top;
            // The lookup reaches nested descendants too, so views inside the AppBarLayout or
            // Toolbar are found from rootView as well.
            AppBarLayout stationDetailTop = ViewBindings.findChildViewById(rootView, id);
            if (stationDetailTop == null) {
                break missingId;
            }

            id = R.id.station_detail_unlock;
            ImageView stationDetailUnlock = ViewBindings.findChildViewById(rootView, id);
            if (stationDetailUnlock == null) {
                break missingId;
            }

            id = R.id.station_iv_arrow_down;
            ImageView stationIvArrowDown = ViewBindings.findChildViewById(rootView, id);
            if (stationIvArrowDown == null) {
                break missingId;
            }

            id = R.id.station_iv_arrow_up;
            ImageView stationIvArrowUp = ViewBindings.findChildViewById(rootView, id);
            if (stationIvArrowUp == null) {
                break missingId;
            }

            id = R.id.station_tv_available_label;
            TextView stationTvAvailableLabel = ViewBindings.findChildViewById(rootView, id);
            if (stationTvAvailableLabel == null) {
                break missingId;
            }

            id = R.id.station_tv_empty_label;
            TextView stationTvEmptyLabel = ViewBindings.findChildViewById(rootView, id);
            if (stationTvEmptyLabel == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            // Checks follow the field order, so when several IDs are missing only the earliest is
            // reported. For example, lacking both toolbar_station_detail and tv_station_detail_net
            // yields toolbar_station_detail.
            id = R.id.toolbar_station_detail;
            Toolbar toolbarStationDetail = ViewBindings.findChildViewById(rootView, id);
            if (toolbarStationDetail == null) {
                break missingId;
            }

            id = R.id.tv_station_detail_business_time;
            TextView tvStationDetailBusinessTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStationDetailBusinessTime == null) {
                break missingId;
            }

            id = R.id.tv_station_detail_distance;
            TextView tvStationDetailDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvStationDetailDistance == null) {
                break missingId;
            }

            id = R.id.tv_station_detail_invalid_num;
            TextView tvStationDetailInvalidNum = ViewBindings.findChildViewById(rootView, id);
            if (tvStationDetailInvalidNum == null) {
                break missingId;
            }

            id = R.id.tv_station_detail_net;
            TextView tvStationDetailNet = ViewBindings.findChildViewById(rootView, id);
            if (tvStationDetailNet == null) {
                break missingId;
            }

            id = R.id.tv_station_detail_phone;
            TextView tvStationDetailPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvStationDetailPhone == null) {
                break missingId;
            }

            id = R.id.tv_station_detail_status;
            TextView tvStationDetailStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStationDetailStatus == null) {
                break missingId;
            }

            // Last of twenty-one lookups; getting past it means every child was found.
            id = R.id.tv_station_detail_valid_num;
            TextView tvStationDetailValidNum = ViewBindings.findChildViewById(rootView, id);
            if (tvStationDetailValidNum == null) {
                break missingId;
            }

            // rootView is cast again here and passed alongside app, giving the constructor the
            // same object twice. Argument order must track the constructor, because many
            // neighbours share a type and a swap would compile but bind the wrong view.
            return new ActivityStationDetailBinding((ConstraintLayout) rootView, app, buttonBack,
                    imageView7, parallax, stationDetailAddress, stationDetailGo, stationDetailName,
                    stationDetailTop, stationDetailUnlock, stationIvArrowDown, stationIvArrowUp,
                    stationTvAvailableLabel, stationTvEmptyLabel, textView6, toolbarStationDetail,
                    tvStationDetailBusinessTime, tvStationDetailDistance, tvStationDetailInvalidNum,
                    tvStationDetailNet, tvStationDetailPhone, tvStationDetailStatus,
                    tvStationDetailValidNum);
        }
        // Example: if station_detail_name is absent, id equals R.id.station_detail_name here and
        // the exception message ends with :id/station_detail_name.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown even though no null was dereferenced; it carries the
        // resource name so the missing view can be traced from the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
