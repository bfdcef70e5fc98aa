package q3;

import android.graphics.Picture;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.InputStream;

/**
 * AndroidSVG's document (com.caverock.androidsvg.SVG, served) under the shortened name the Glide
 * module's classes use; it hands on to the served library.
 */
public class Svg {

    private final SVG svg;

    private Svg(SVG svg) {
        this.svg = svg;
    }

    public static Svg getFromInputStream(InputStream source) throws SVGParseException {
        return new Svg(SVG.getFromInputStream(source));
    }

    public Picture renderToPicture() {
        return svg.renderToPicture();
    }
}
