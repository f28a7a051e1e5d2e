// Stand-in for uCrop's com.yalantis.ucrop.UCropActivity: crops the source image to the largest
// centred rectangle of the requested aspect ratio (1:1 unless set), writes it as JPEG to the output
// Uri (a file: Uri, as the app passes) and finishes with RESULT_OK and that Uri, or with UCrop.RESULT_ERROR.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (InputStream is = getContentResolver().openInputStream(in.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
             OutputStream os = new FileOutputStream(output.getPath())) {
            Bitmap source = BitmapFactory.decodeStream(is);
            float x = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 1);
            float y = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 1);
            int w = source.getWidth();
            int h = source.getHeight();
            if (w * y > h * x) w = Math.round(h * x / y);
            else h = Math.round(w * y / x);
            Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h)
                    .compress(Bitmap.CompressFormat.JPEG, 90, os);
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            Log.e("UCropActivity", "crop failed", e);
            setResult(UCrop.RESULT_ERROR);
        }
        finish();
    }
}
