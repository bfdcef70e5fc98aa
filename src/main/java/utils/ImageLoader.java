package utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {

    public static void load(String url, ImageView view) {
        Glide.with(view).load(url).into(view);
    }

    /** The image at the url, the placeholder drawable while it loads or when it can't. */
    public static void load(String url, int placeholder, ImageView view) {
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void loadResource(int drawable, ImageView view) {
        view.setImageResource(drawable);
    }

    public static void loadUrl(String url, ImageView view) {
        load(url, view);
    }
}
