package in.mayanknagwanshi.imagepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the image picker library's ImageSelectActivity (in.mayanknagwanshi imagepicker, not
 * served). It offers the camera and/or the gallery as the flags "flag_camera" and "flag_gallery"
 * allow, through the system's own intents, copies the chosen image into the app's cache (as JPEG
 * when "flag_compress" is set) and returns that file's path under "result_file_path". Cropping
 * ("flag_crop") is not offered.
 */
public class ImageSelectActivity extends Activity {

    private static final int CAMERA = 1;
    private static final int GALLERY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean camera = getIntent().getBooleanExtra("flag_camera", true);
        boolean gallery = getIntent().getBooleanExtra("flag_gallery", true);
        if (camera && gallery) {
            new AlertDialog.Builder(this)
                    .setItems(new String[]{"Camera", "Gallery"}, (dialog, which) -> open(which == 0 ? CAMERA : GALLERY))
                    .setOnCancelListener(dialog -> cancel())
                    .show();
        } else {
            open(camera ? CAMERA : GALLERY);
        }
    }

    private void open(int source) {
        Intent intent = source == CAMERA ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        try {
            startActivityForResult(intent, source);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app can take the picture.", Toast.LENGTH_LONG).show();
            cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            cancel();
            return;
        }
        boolean compress = getIntent().getBooleanExtra("flag_compress", false);
        File file = new File(getCacheDir(), "image_" + System.currentTimeMillis() + (compress || requestCode == CAMERA ? ".jpg" : ""));
        try (OutputStream out = new FileOutputStream(file)) {
            if (requestCode == CAMERA) {
                // Without an output file the camera app hands back its picture in the "data" extra.
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, compress ? 80 : 100, out);
            } else {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    if (compress)
                        BitmapFactory.decodeStream(in).compress(Bitmap.CompressFormat.JPEG, 80, out);
                    else
                        copy(in, out);
                }
            }
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, "The picture could not be read.", Toast.LENGTH_LONG).show();
            cancel();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("result_file_path", file.getAbsolutePath()));
        finish();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) != -1; )
            out.write(buffer, 0, read);
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
