package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Stand-in for me.dm7's barcode scanner view (not served): opens the camera, takes its preview
 * frames (NV21) and decodes them with com.google.zxing:core, handing each code found to the result
 * handler on the main thread.
 */
public class ZXingScannerView extends FrameLayout implements Camera.PreviewCallback {

    public interface ResultHandler {
        void handleResult(Result result);
    }

    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;

    private ResultHandler handler;
    private Camera camera;
    private final MultiFormatReader reader = new MultiFormatReader();

    public ZXingScannerView(Context context) {
        super(context);
    }

    public void setResultHandler(ResultHandler handler) {
        this.handler = handler;
    }

    /** The preview's aspect tolerance; the stand-in's fixed preview size needs none. */
    public void setAspectTolerance(float tolerance) {
    }

    public void startCamera() {
        try {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(WIDTH, HEIGHT);
            camera.setParameters(parameters);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (RuntimeException e) {
            camera = null;
        }
    }

    public void stopCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] frame, Camera camera) {
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame, WIDTH, HEIGHT, 0, 0, WIDTH, HEIGHT, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            new Handler(Looper.getMainLooper()).post(() -> {
                if (handler != null)
                    handler.handleResult(result);
            });
        } catch (NotFoundException e) {
            // No code in this frame: wait for the next one.
        } finally {
            reader.reset();
        }
    }
}
