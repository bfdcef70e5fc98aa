/*
 * Turns the SVG document from SvgDecoder into a PictureDrawable that Glide can set on an
 * ImageView.
 */
package com.bellevan.app.glideSVG;

import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

/** Draws a decoded SVG document into a drawable that an ImageView shows. */
public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {

    @Override
    public Resource<PictureDrawable> transcode(Resource<SVG> toTranscode, Options options) {
        // renderToPicture records the document at its own size; the requested size is not passed
        // in here.
        return new SimpleResource<>(new PictureDrawable(toTranscode.get().renderToPicture()));
    }
}
