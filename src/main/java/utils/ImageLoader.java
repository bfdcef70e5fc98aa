package utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {

    public static void load(String url, ImageView view) {
        Glide.with(view).load(url).into(view);
    }

    /** Shows the placeholder while the image loads and where it fails. */
    public static void load(String url, int placeholder, ImageView view) {
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view);
    }
}
