package com.bellevan.app.glideSVG;

import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import q3.Svg;

/** Draws a decoded SVG document into a drawable that an ImageView shows. */
public class SvgDrawableTranscoder implements ResourceTranscoder<Svg, PictureDrawable> {

    @Override
    public Resource<PictureDrawable> transcode(Resource<Svg> toTranscode, Options options) {
        return new SimpleResource<>(new PictureDrawable(toTranscode.get().renderToPicture()));
    }
}
