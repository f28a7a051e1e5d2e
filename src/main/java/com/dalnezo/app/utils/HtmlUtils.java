/*
 * Renders an HTML string into a TextView with clickable links and inline images loaded by Glide.
 * While parsing, the framework asks URLImageGetter for each image. It returns an empty URLDrawable
 * at once and hands a DrawableTarget to Glide. Glide later puts the bitmap into that drawable, and
 * the target makes the TextView lay itself out again.
 */
package com.dalnezo.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalnezo.app.App;

public class HtmlUtils {

    public static void showHtmlText(TextView textView, String source) {
        Spanned result = HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_COMPACT, new URLImageGetter(textView, App.getContext()), null);
        textView.setText(result);
        // Without LinkMovementMethod, the link spans would be styled but would not react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    static class URLImageGetter implements Html.ImageGetter {

        TextView textView;
        Context context;

        public URLImageGetter(TextView textView, Context context) {
            this.textView = textView;
            this.context = context;
        }

        @Override
        public Drawable getDrawable(String source) {
            // getDrawable must return synchronously, so a blank placeholder is returned while
            // Glide loads the source URL in the background.
            URLDrawable urlDrawable = new URLDrawable();
            DrawableTarget drawableTarget = new DrawableTarget(urlDrawable, textView);
            Glide.with(App.getContext()).asBitmap()
                    .load(source)
                    .into(drawableTarget);
            return urlDrawable;
        }
    }

    static class DrawableTarget extends CustomTarget<Bitmap> {
        URLDrawable urlDrawable;
        TextView textView;

        public DrawableTarget(URLDrawable urlDrawable, TextView textView) {
            this.urlDrawable = urlDrawable;
            this.textView = textView;
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }

        @Override
        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
            Drawable drawable = new BitmapDrawable(bitmap);
            // Both the inner drawable and the placeholder get the bitmap's pixel size. The
            // placeholder's bounds decide how much room the text layout gives the image.
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            urlDrawable.setDrawable(drawable);
            urlDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            textView.invalidate();
            // Setting the same text again makes the TextView lay out anew with the new bounds.
            // invalidate alone would only redraw at the old size.
            textView.setText(textView.getText());
        }
    }


    static class URLDrawable extends BitmapDrawable {

        private Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            // Draws nothing until the bitmap arrives.
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }
    }

}
