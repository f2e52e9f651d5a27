package com.zenvetia.core.rich;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Turns a post's rich text (HTML from the editor) into text a TextView shows: the markup as
 * styles, each &lt;img&gt; as an image the width of the view at most, loaded in the background (a
 * light gray box stands in until it arrives), and a tap on an image handed to the listener with
 * the image's address.
 */
public final class RichTextUtils {

    /**
     * A tap on an image of the text.
     */
    public interface OnImageClickListener {
        void onImageClick(String url);
    }

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int PLACEHOLDER_COLOR = 0xFFF2F2F2;

    private RichTextUtils() {
    }

    /**
     * Parses html for textView (which should then show the result with setText). Taps on images
     * go to listener (null: images are not tappable).
     */
    public static Spanned parse(final TextView textView, String html, final OnImageClickListener listener) {
        if (TextUtils.isEmpty(html)) {
            return new SpannableStringBuilder();
        }
        Html.ImageGetter getter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return loadImage(textView, source);
            }
        };
        Spanned parsed;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            parsed = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, getter, null);
        } else {
            parsed = Html.fromHtml(html, getter, null);
        }
        SpannableStringBuilder text = new SpannableStringBuilder(parsed);
        // Html leaves trailing line breaks from the last paragraph.
        while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
            text.delete(text.length() - 1, text.length());
        }
        if (listener != null) {
            for (final ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
                final String url = span.getSource();
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        listener.onImageClick(url);
                    }

                    @Override
                    public void updateDrawState(@NonNull android.text.TextPaint ds) {
                        // the image keeps its look: no link color, no underline
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // a link movement method already set (e.g. by LinkStyler) is kept
            if (!(textView.getMovementMethod() instanceof LinkMovementMethod)) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        return text;
    }

    private static Drawable loadImage(final TextView textView, final String source) {
        final UrlDrawable drawable = new UrlDrawable();
        final int maxWidth = maxWidth(textView);
        drawable.setBounds(0, 0, maxWidth, maxWidth / 2);
        if (TextUtils.isEmpty(source)) {
            return drawable;
        }
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(source);
                if (bitmap == null) {
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        int width = Math.min(maxWidth(textView), bitmap.getWidth() <= 0 ? 1 : bitmap.getWidth());
                        int height = (int) ((long) bitmap.getHeight() * width / Math.max(1, bitmap.getWidth()));
                        BitmapDrawable image = new BitmapDrawable(textView.getResources(), bitmap);
                        image.setBounds(0, 0, width, height);
                        drawable.setDrawable(image);
                        // a new layout so the text makes room for the image's real height
                        textView.setText(textView.getText());
                    }
                });
            }
        });
        return drawable;
    }

    private static int maxWidth(TextView textView) {
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (width <= 0 && textView.getLayoutParams() != null && textView.getLayoutParams().width > 0) {
            width = textView.getLayoutParams().width - textView.getPaddingLeft() - textView.getPaddingRight();
        }
        if (width <= 0) {
            width = textView.getResources().getDisplayMetrics().widthPixels;
        }
        return width;
    }

    private static Bitmap download(String source) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Draws the loaded image, or a placeholder box until it is there.
     */
    private static final class UrlDrawable extends BitmapDrawable {
        private Drawable drawable = new ColorDrawable(PLACEHOLDER_COLOR);

        @SuppressWarnings("deprecation")
        UrlDrawable() {
            super();
        }

        void setDrawable(Drawable drawable) {
            this.drawable = drawable;
            setBounds(drawable.getBounds());
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (drawable instanceof ColorDrawable) {
                drawable.setBounds(getBounds());
            }
            drawable.draw(canvas);
        }
    }
}
