package com.bellevan.app.glideSVG;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import q3.Svg;

@GlideModule
public class SvgModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Decoding runs InputStream to Svg, then the transcoder turns Svg into PictureDrawable, so
        // Glide requests for PictureDrawable can load SVG streams.
        registry.register(Svg.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .append(InputStream.class, Svg.class, new SvgDecoder());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Only this module is used; Glide modules declared in manifests are not read.
        return false;
    }
}
