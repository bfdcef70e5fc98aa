/*
 * Replaces Android's PdfDocument under Robolectric so that printing code can run. startPage gives
 * the caller a Page whose Canvas draws into a fresh ARGB bitmap, kept in pages. finishPage and
 * close do nothing, so the pages stay held until writeTo turns them into a minimal PDF. Each page
 * becomes three objects: the page itself, a content stream that stretches the image over the page,
 * and a deflated RGB image. Object numbers start at 3 and go up by 3 for each page, and the
 * cross-reference table lists every object's byte offset in number order.
 */
package com.bellevan.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

/**
 * The host's part that Robolectric lacks: Android's PDF document, whose pages are drawn into
 * bitmaps and written as a PDF with one image per page.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    /**
     * Holds one bitmap for each startPage call, in call order. Nothing removes them, so each
     * writeTo call writes every page drawn so far.
     */
    private final List<Bitmap> pages = new ArrayList<>();

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        Bitmap page = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        pages.add(page);
        // Page has no public constructor, so it is built by reflection around the canvas; whatever
        // the caller draws lands in the bitmap.
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(page)), ClassParameter.from(PdfDocument.PageInfo.class, info));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        // Offsets are measured in this buffer, which is why the header has to be written into it
        // first.
        write(pdf, "%PDF-1.4\n");
        int count = pages.size();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < count; i++)
            kids.append(3 + 3 * i).append(" 0 R ");
        // Offsets must be recorded in object-number order, 1, 2, then three for each page, because
        // xref entry n belongs to object n.
        offsets.add(pdf.size());
        write(pdf, "1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n");
        offsets.add(pdf.size());
        write(pdf, "2 0 obj << /Type /Pages /Kids [" + kids + "] /Count " + count + " >> endobj\n");
        for (int i = 0; i < count; i++) {
            Bitmap page = pages.get(i);
            int width = page.getWidth(), height = page.getHeight(), id = 3 + 3 * i;
            offsets.add(pdf.size());
            write(pdf, id + " 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height + "] /Resources << /XObject << /Im "
                    + (id + 2) + " 0 R >> >> /Contents " + (id + 1) + " 0 R >> endobj\n");
            // The cm operator scales the unit square to width × height, and the image is drawn
            // into that square.
            String draw = "q " + width + " 0 0 " + height + " 0 0 cm /Im Do Q";
            offsets.add(pdf.size());
            // Length counts the characters of draw; since the text is ASCII, that equals its
            // bytes.
            write(pdf, (id + 1) + " 0 obj << /Length " + draw.length() + " >> stream\n" + draw + "\nendstream endobj\n");
            ByteArrayOutputStream rgb = new ByteArrayOutputStream();
            // Closing the deflater flushes the last compressed bytes before rgb.size() is read for
            // the Length.
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(rgb)) {
                // Pixels go row by row from the top, as PDF images expect. write keeps only the
                // low eight bits, so the three writes give red, green and blue, and alpha is
                // dropped.
                for (int y = 0; y < height; y++)
                    for (int x = 0; x < width; x++) {
                        int pixel = page.getPixel(x, y);
                        deflate.write(pixel >> 16);
                        deflate.write(pixel >> 8);
                        deflate.write(pixel);
                    }
            }
            offsets.add(pdf.size());
            write(pdf, (id + 2) + " 0 obj << /Type /XObject /Subtype /Image /Width " + width + " /Height " + height
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length " + rgb.size() + " >> stream\n");
            pdf.write(rgb.toByteArray());
            write(pdf, "\nendstream endobj\n");
        }
        int xref = pdf.size();
        // The count adds the free object 0 to the recorded objects; one page gives 1+2+3 = 5
        // objects, so 6 entries.
        write(pdf, "xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets)
            write(pdf, String.format("%010d 00000 n \n", offset));
        // startxref gives the byte offset of the xref keyword, taken before that table was
        // written.
        write(pdf, "trailer << /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        out.write(pdf.toByteArray());
    }

    private static void write(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.US_ASCII));
    }
}
