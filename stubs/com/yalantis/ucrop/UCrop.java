/*
 * Stand-in for UCrop (com.yalantis:ucrop), which the registry does not serve. It has no crop
 * screen: start() crops the source image at once to the centre of the chosen aspect ratio, scales
 * it down to the maximum size, writes it to the destination and hands the fragment the result
 * that the crop screen would return (request code REQUEST_CROP, or RESULT_ERROR with the error).
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UCrop {
  public static final int REQUEST_CROP = 69;
  public static final int RESULT_ERROR = 96;
  public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
  public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

  private final Uri source;
  private final Uri destination;
  private final Options options = new Options();

  private UCrop(Uri source, Uri destination) {
    this.source = source;
    this.destination = destination;
  }

  public static UCrop of(Uri source, Uri destination) {
    return new UCrop(source, destination);
  }

  public UCrop withAspectRatio(float x, float y) {
    options.withAspectRatio(x, y);
    return this;
  }

  public UCrop withMaxResultSize(int width, int height) {
    options.withMaxResultSize(width, height);
    return this;
  }

  /** Takes every setting that [options] holds, over those set before. */
  public UCrop withOptions(Options other) {
    options.take(other);
    return this;
  }

  public void start(Context context, Fragment fragment) {
    Intent result = new Intent();
    int resultCode;
    try {
      crop(context);
      result.putExtra(EXTRA_OUTPUT_URI, destination);
      resultCode = Activity.RESULT_OK;
    } catch (Exception e) {
      result.putExtra(EXTRA_ERROR, e);
      resultCode = RESULT_ERROR;
    }
    fragment.onActivityResult(REQUEST_CROP, resultCode, result);
  }

  private void crop(Context context) throws Exception {
    Bitmap bitmap;
    try (InputStream in = context.getContentResolver().openInputStream(source)) {
      bitmap = BitmapFactory.decodeStream(in);
    }
    if (bitmap == null) {
      throw new IllegalArgumentException("Cannot decode " + source);
    }
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    if (options.aspectX > 0 && options.aspectY > 0) {
      float ratio = options.aspectX / options.aspectY;
      if (width > height * ratio) {
        width = Math.round(height * ratio);
      } else {
        height = Math.round(width / ratio);
      }
    }
    Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
        (bitmap.getHeight() - height) / 2, width, height);
    if (options.maxWidth > 0 && options.maxHeight > 0
        && (width > options.maxWidth || height > options.maxHeight)) {
      float scale = Math.min((float) options.maxWidth / width, (float) options.maxHeight / height);
      cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)),
          Math.max(1, Math.round(height * scale)), true);
    }
    // A file destination is written as a file, as the crop screen writes it: the content
    // resolver's file descriptor cannot be closed under the test JVM.
    try (OutputStream out = ContentResolver.SCHEME_FILE.equals(destination.getScheme())
        ? new FileOutputStream(destination.getPath())
        : context.getContentResolver().openOutputStream(destination)) {
      cropped.compress(options.format, options.quality, out);
    }
  }

  public static Uri getOutput(Intent intent) {
    return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
  }

  /** The crop settings; the crop screen's looks (title, controls) have nothing to apply to here. */
  public static class Options {
    private float aspectX;
    private float aspectY;
    private int maxWidth;
    private int maxHeight;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    private int quality = 90;
    private boolean aspectSet;
    private boolean maxSizeSet;
    private boolean formatSet;
    private boolean qualitySet;

    public void setCompressionFormat(Bitmap.CompressFormat format) {
      this.format = format;
      formatSet = true;
    }

    public void setCompressionQuality(int quality) {
      this.quality = quality;
      qualitySet = true;
    }

    public void setFreeStyleCropEnabled(boolean enabled) {
    }

    public void withAspectRatio(float x, float y) {
      aspectX = x;
      aspectY = y;
      aspectSet = true;
    }

    public void withMaxResultSize(int width, int height) {
      maxWidth = width;
      maxHeight = height;
      maxSizeSet = true;
    }

    public void setToolbarTitle(String title) {
    }

    public void setHideBottomControls(boolean hide) {
    }

    void take(Options other) {
      if (other.aspectSet) {
        withAspectRatio(other.aspectX, other.aspectY);
      }
      if (other.maxSizeSet) {
        withMaxResultSize(other.maxWidth, other.maxHeight);
      }
      if (other.formatSet) {
        setCompressionFormat(other.format);
      }
      if (other.qualitySet) {
        setCompressionQuality(other.quality);
      }
    }
  }
}
