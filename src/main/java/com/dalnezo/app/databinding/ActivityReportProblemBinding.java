/*
 * Wraps the activity_report_problem layout, exposing its ConstraintLayout root and twelve typed
 * child views as public fields: a Group, a Button, an EditText, two ImageViews, a LinearLayout and
 * six TextViews. Callers either inflate a new hierarchy or bind an existing one. Either way, bind
 * resolves all twelve IDs in a fixed order and returns a fully populated instance, or throws
 * naming the first absent ID. Instances hold only references, so any state lives in the views
 * themselves.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

public final class ActivityReportProblemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound to R.id.group, a ConstraintLayout helper; it is looked up and null-checked like the
     * visible widgets.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final Button reportBtnSubmit;

    @NonNull
    public final EditText reportEtDesc;

    @NonNull
    public final ImageView reportIvSelect;

    @NonNull
    public final ImageView reportIvThumbnail;

    @NonNull
    public final LinearLayout reportLlPhoto;

    @NonNull
    public final TextView reportTvHintDesc;

    @NonNull
    public final TextView reportTvHintProblem;

    @NonNull
    public final TextView reportTvHintScan;

    @NonNull
    public final TextView reportTvHintUploadImage;

    @NonNull
    public final TextView reportTvProblem;

    @NonNull
    public final TextView reportTvQrCode;

    /**
     * Private, so bind is the only way to obtain an instance; it stores each reference as passed,
     * with no checks of its own.
     */
    private ActivityReportProblemBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
            @NonNull Button reportBtnSubmit, @NonNull EditText reportEtDesc,
            @NonNull ImageView reportIvSelect, @NonNull ImageView reportIvThumbnail,
            @NonNull LinearLayout reportLlPhoto, @NonNull TextView reportTvHintDesc,
            @NonNull TextView reportTvHintProblem, @NonNull TextView reportTvHintScan,
            @NonNull TextView reportTvHintUploadImage, @NonNull TextView reportTvProblem,
            @NonNull TextView reportTvQrCode) {
        this.rootView = rootView;
        this.group = group;
        this.reportBtnSubmit = reportBtnSubmit;
        this.reportEtDesc = reportEtDesc;
        this.reportIvSelect = reportIvSelect;
        this.reportIvThumbnail = reportIvThumbnail;
        this.reportLlPhoto = reportLlPhoto;
        this.reportTvHintDesc = reportTvHintDesc;
        this.reportTvHintProblem = reportTvHintProblem;
        this.reportTvHintScan = reportTvHintScan;
        this.reportTvHintUploadImage = reportTvHintUploadImage;
        this.reportTvProblem = reportTvProblem;
        this.reportTvQrCode = reportTvQrCode;
    }

    /**
     * Returns the root typed as ConstraintLayout rather than View, so callers can use
     * layout-specific methods without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReportProblemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so whoever
        // later adds getRoot() supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReportProblemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach false lets the inflater build matching layout params
        // without adding the view. The optional add follows, so bind sees the same root either
        // way.
        View root = inflater.inflate(R.layout.activity_report_problem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReportProblemBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its ID, which is reported below.
        int id;
        missingId: {
            id = R.id.group;
            // findChildViewById is generic, so the found view is cast to the local's type here. A
            // view with this ID but another class raises ClassCastException instead of taking the
            // missing-ID branch.
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.report_btn_submit;
            Button reportBtnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (reportBtnSubmit == null) {
                break missingId;
            }

            id = R.id.report_et_desc;
            EditText reportEtDesc = ViewBindings.findChildViewById(rootView, id);
            if (reportEtDesc == null) {
                break missingId;
            }

            id = R.id.report_iv_select;
            ImageView reportIvSelect = ViewBindings.findChildViewById(rootView, id);
            if (reportIvSelect == null) {
                break missingId;
            }

            id = R.id.report_iv_thumbnail;
            ImageView reportIvThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (reportIvThumbnail == null) {
                break missingId;
            }

            id = R.id.report_ll_photo;
            LinearLayout reportLlPhoto = ViewBindings.findChildViewById(rootView, id);
            if (reportLlPhoto == null) {
                break missingId;
            }

            id = R.id.report_tv_hint_desc;
            TextView reportTvHintDesc = ViewBindings.findChildViewById(rootView, id);
            if (reportTvHintDesc == null) {
                break missingId;
            }

            id = R.id.report_tv_hint_problem;
            TextView reportTvHintProblem = ViewBindings.findChildViewById(rootView, id);
            if (reportTvHintProblem == null) {
                break missingId;
            }

            id = R.id.report_tv_hint_scan;
            TextView reportTvHintScan = ViewBindings.findChildViewById(rootView, id);
            if (reportTvHintScan == null) {
                break missingId;
            }

            id = R.id.report_tv_hint_upload_image;
            TextView reportTvHintUploadImage = ViewBindings.findChildViewById(rootView, id);
            if (reportTvHintUploadImage == null) {
                break missingId;
            }

            id = R.id.report_tv_problem;
            TextView reportTvProblem = ViewBindings.findChildViewById(rootView, id);
            if (reportTvProblem == null) {
                break missingId;
            }

            id = R.id.report_tv_qr_code;
            // Last lookup; reaching the return means all twelve were found.
            TextView reportTvQrCode = ViewBindings.findChildViewById(rootView, id);
            if (reportTvQrCode == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order. Several arguments are
            // TextViews, so a swap would still compile.
            return new ActivityReportProblemBinding((ConstraintLayout) rootView, group,
                    reportBtnSubmit, reportEtDesc, reportIvSelect, reportIvThumbnail, reportLlPhoto,
                    reportTvHintDesc, reportTvHintProblem, reportTvHintScan, reportTvHintUploadImage,
                    reportTvProblem, reportTvQrCode);
        }
        // id still holds the ID whose lookup failed, because each step assigns it just before
        // searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
