/*
 * Collects a category name, a brand name and one image for each, then uploads them in one
 * multipart request and hands RESULT_OK back to the caller on success. onCreate reads the create
 * type, the category id and an optional parent category id from the launching intent, loads
 * language labels and company colours, and binds the views. onResume reapplies the translated
 * labels and colours. A camera or gallery tap records in imageSelecting which image is being
 * chosen, asks for permissions and launches the picker; onActivityResult then shows the bitmap and
 * stores a file path for that image. submitCategoryBrand checks the four inputs in order before
 * sending them.
 */
package com.bellevan.app.gotrove.activities;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.warehouse.ksa.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import callbacks.ResponseCallback;
import session.SessionManager;
import utils.Translator;
import helpers.AppUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CreateCatBandActivity extends BaseActivity implements View.OnClickListener {

    private CardView cvCreate, cvCatCamera, cvCatGallery, cvBrandCamera, cvBrandGallery;
    private TextView create_title, txt_cat_image, image_hint, txt_brand_image, btn_create;
    private RelativeLayout layout_parent;
    private EditText et_category, et_brand;
    private ImageView img_category_logo, img_brand_logo;
    private ImageView image_close;
    /**
     * The most recently picked or captured image; onActivityResult overwrites it at each step, and
     * the last value is the one shown.
     */
    private Bitmap bitmap;
    /**
     * GALLERY and CAMERA are the request codes matched in onActivityResult. imageSelecting is 1
     * for the category image and 2 for the brand image; any value other than 1 is handled as
     * brand. createType 1 sets the combined texts and the category success message, and every
     * other value gets the brand message. category_id and parent_category_id are passed to the API
     * call.
     */
    private int GALLERY = 1002, CAMERA = 1003, imageSelecting = 0,createType=0,category_id=0,parent_category_id=0;
    /**
     * An empty string means no image has been chosen, and submitCategoryBrand rejects it;
     * getPathFromUri can also return "" when it finds no file path.
     */
    private String category_image_path = "",brand_image_path = "";
    private SessionManager session;
    private String language_code = "";
    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    private long language_id = 0;
    private Company company;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_cat_band);

        // Must be created before loadLanguage and loadCompany, because both read from it.
        session = new SessionManager(this);
        loadLanguage();
        loadCompany();

        language_code = session.getLanguageName(this);

        // getExtras() must be non-null here. A missing create_type reads as 0, and category_id is
        // read as a long and narrowed to int.
        createType = getIntent().getExtras().getInt("create_type");
        category_id = (int) getIntent().getExtras().getLong("category_id");
        // Without this extra, parent_category_id stays 0 and is sent as 0.
        if(getIntent().hasExtra("parent_categoryId")) {
            parent_category_id = getIntent().getExtras().getInt("parent_categoryId");
        }
        layout_parent = (RelativeLayout) findViewById(R.id.layout_parent);
        image_close = (ImageView) findViewById(R.id.image_close);
        image_close.setOnClickListener(this);

        txt_cat_image = (TextView) findViewById(R.id.txt_cat_image);
        txt_brand_image = (TextView) findViewById(R.id.txt_brand_image);
        image_hint = (TextView) findViewById(R.id.image_hint);

        create_title = (TextView) findViewById(R.id.create_title);
        et_category = (EditText) findViewById(R.id.et_category);
        et_brand = (EditText) findViewById(R.id.et_brand);

        cvCreate = (CardView) findViewById(R.id.cvCreate);
        cvCreate.setOnClickListener(this);
        btn_create = (TextView) findViewById(R.id.btn_create);

        cvCatCamera = (CardView) findViewById(R.id.cvCatCamera);
        cvCatCamera.setOnClickListener(this);
        cvCatGallery = (CardView) findViewById(R.id.cvCatGallery);
        cvCatGallery.setOnClickListener(this);

        cvBrandCamera = (CardView) findViewById(R.id.cvBrandCamera);
        cvBrandCamera.setOnClickListener(this);
        cvBrandGallery = (CardView) findViewById(R.id.cvBrandGallery);
        cvBrandGallery.setOnClickListener(this);

        img_category_logo = (ImageView) findViewById(R.id.img_category_logo);
        img_brand_logo = (ImageView) findViewById(R.id.img_brand_logo);

        // Type 0 keeps the layout's own texts. All views are already bound by now, so onResume can
        // still translate and colour them.
        if(createType == 0){
            return;
        }

        applyCreateTexts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, after onCreate has bound the views, so labels and colours are
        // reapplied each time the screen returns.
        applyLabelsAndColors();
    }

    /**
     * Empty overrides of location callbacks declared by a supertype; this screen ignores location
     * updates.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    /**
     * Replaces languageLabels with the database labels for the fixed key passed to
     * getLanguageLabels. Every Translator.translate call on this screen uses the result.
     */
    private void loadLanguage() {
        language_id = session.getLanguageId(CreateCatBandActivity.this);
        language_code = session.getLanguageName(CreateCatBandActivity.this);
        if(languageLabels != null){
            languageLabels.clear();
        }
        if (dbHelper != null) {
            // English, or a language id of 0 or -1, falls back to the labels for language id 2.
            // With no dbHelper the list stays empty, and the labels are applied only when
            // the list is non-empty.
            if (!language_code.equalsIgnoreCase("English") && language_id != 0 && language_id != -1) {
                languageLabels = dbHelper.getLanguageLabels("191", language_id);
            } else {
                languageLabels = dbHelper.getLanguageLabels("191", 2);
            }
        }
    }

    private void loadCompany() {
        company = session.getCompany();
    }

    /**
     * Wraps a string as a text/plain body, so the names travel as plain form fields next to the
     * file parts.
     */
    public static RequestBody createTextPart(String data) {
        return RequestBody.create(
                MediaType.parse("text/plain"), data
        );
    }

    @Override
    public void onClick(View view) {
        // imageSelecting is set before the permission request because the image only arrives
        // later, in onActivityResult, which uses it to pick the target ImageView and path field.
        // Mode 1 opens the camera and mode 2 the gallery.
        if (view == cvCatCamera) {
            imageSelecting = 1;
            requestImagePermissions(1);
        } else if (view == cvCatGallery) {
            imageSelecting = 1;
            requestImagePermissions(2);
        } else if (view == cvBrandCamera) {
            imageSelecting = 2;
            requestImagePermissions(1);
        } else if (view == cvBrandGallery) {
            imageSelecting = 2;
            requestImagePermissions(2);
        } else if (view == image_close) {
            finish();
        } else if(view == cvCreate){
            submitCategoryBrand();
        }
    }

    /**
     * The picked image returns under request code GALLERY, with its content Uri in the result
     * data.
     */
    public void openGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, GALLERY);
    }

    private void openCamera() {
        // No output Uri is supplied, so the camera app returns only a small bitmap in the "data"
        // extra, which onActivityResult reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, CAMERA);
    }

    /**
     * Adds the bitmap to the MediaStore so there is a content Uri that getPathFromUri can turn
     * into a file path for upload.
     */
    public Uri saveBitmapToUri(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage returns null when the insert fails. Uri.parse then throws, and the catch in
        // onActivityResult ends the handling with a message, leaving the previous image and path
        // in place.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Resolves a Uri to a file path. With a null cursor it falls back to uri.getPath(). Otherwise
     * it reads the DATA column of the first row, and an empty cursor or missing column gives "",
     * which submit treats as no image.
     */
    private String getPathFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        String imagePath = null;
        if (cursor == null) {
            imagePath = uri.getPath();
        } else {
            try {
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (cursor.moveToFirst() && idx >= 0) {
                    imagePath = cursor.getString(idx);
                }
            } finally {
                cursor.close();
            }
            if (imagePath == null) {
                imagePath = "";
            }
        }
        return imagePath;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GALLERY) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    try {
                        Uri contentURI = data.getData();
                        bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), contentURI);
                        // Only the preview is resized; the stored path points to the picked file
                        // itself, so the upload sends that file and not this bitmap.
                        bitmap = Translator.resizeBitmap(bitmap, 400);
                        if (imageSelecting == 1) {
                            img_category_logo.setImageBitmap(bitmap);
                            category_image_path = getPathFromUri(contentURI);
                        } else {
                            img_brand_logo.setImageBitmap(bitmap);
                            brand_image_path = getPathFromUri(contentURI);
                        }
                        onImageReady();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == CAMERA) {
            if (resultCode == RESULT_OK && data != null) {
                try {
                    // The full bitmap is saved to the MediaStore before resizing, so the uploaded
                    // path refers to the unresized copy.
                    bitmap = (Bitmap) data.getExtras().get("data");
                    Uri contentURI = saveBitmapToUri(bitmap);
                    bitmap = Translator.resizeBitmap(bitmap, 80);
                    try {
                        // The preview is reloaded from a file written by
                        // AppUtils.saveBitmapToFile. If that throws, the resized bitmap from the
                        // previous line is shown instead.
                        File file = new File(AppUtils.saveBitmapToFile(CreateCatBandActivity.this, bitmap));
                        Uri uri = Uri.fromFile(file);

                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (imageSelecting == 1) {
                        img_category_logo.setImageBitmap(bitmap);
                        category_image_path = getPathFromUri(contentURI);
                    } else {
                        img_brand_logo.setImageBitmap(bitmap);
                        brand_image_path = getPathFromUri(contentURI);
                    }
                    onImageReady();
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showMessage(CreateCatBandActivity.this, "Could not save the photo.");
                }
            }
        }
    }

    /**
     * Empty hook called after each successful pick from either source.
     */
    private void onImageReady() {

    }

    /**
     * The checks run in order and show only the first failing message. For example, with an empty
     * category name and no images, only the category-name message appears. Names are not trimmed,
     * so a single space passes.
     */
    private void submitCategoryBrand(){
        if(et_category.getText().toString().isEmpty()){
            AppUtils.showMessage(CreateCatBandActivity.this,Translator.translate("Enter 'Category' name.",languageLabels));
        } else if(et_brand.getText().toString().isEmpty()){
            AppUtils.showMessage(CreateCatBandActivity.this,Translator.translate("Enter 'Brand' name.",languageLabels));
        } else if(category_image_path.isEmpty()){
            AppUtils.showMessage(CreateCatBandActivity.this,Translator.translate("Select Category image.",languageLabels));
        } else if(brand_image_path.isEmpty()){
            AppUtils.showMessage(CreateCatBandActivity.this,Translator.translate("Select Brand image.",languageLabels));
        } else {
            String category_name = et_category.getText().toString();
            String brand_name = et_brand.getText().toString();
            try {
                File categorImage = new File(category_image_path);
                File brandImage = new File(brand_image_path);

                // Each file is read from its stored path when the request is built. The parts go
                // under the form names categoryImageLogo and brandImageLogo.
                RequestBody categoryReqFile = RequestBody.create(MediaType.parse("multipart/form-data"), categorImage);
                MultipartBody.Part categoryBody = MultipartBody.Part.createFormData("categoryImageLogo", categorImage.getName(), categoryReqFile);
                RequestBody brandReqFile = RequestBody.create(MediaType.parse("multipart/form-data"), brandImage);
                MultipartBody.Part brandBody = MultipartBody.Part.createFormData("brandImageLogo", brandImage.getName(), brandReqFile);
                // The progress indicator is shown just before the call and hidden in the callback,
                // whatever the outcome.
                showProgress();
                apiClient.createCategoryBrand(createTextPart(brand_name),brandBody,createTextPart(category_name),categoryBody,parent_category_id,category_id, new ResponseCallback<Object>() {
                    @Override
                    public void onResponse(Object mResponse, boolean b, String message) {
                        hideProgress();
                        // On success the caller gets RESULT_OK with result "done" and the screen
                        // closes. On failure the server message is shown and the screen stays open
                        // for another try.
                        if (b) {
                            if(createType == 1) {
                                AppUtils.showMessage(CreateCatBandActivity.this, Translator.translate("Category has been created Successfully.", languageLabels));
                            } else {
                                AppUtils.showMessage(CreateCatBandActivity.this, Translator.translate("Brand has been created Successfully.", languageLabels));
                            }
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("result","done");
                            setResult(RESULT_OK,returnIntent);
                            finish();
                        } else {
                            AppUtils.showMessage(CreateCatBandActivity.this, message);
                        }
                    }
                });
            } catch (Exception e){
                e.getLocalizedMessage();
            }
        }
    }

    /**
     * Only type 1 replaces the title, hints and button text; for other types the layout's own
     * texts stay.
     */
    private void applyCreateTexts(){
        if(createType == 1){
            create_title.setText(Translator.translate("Create Category & Brand",languageLabels));
            et_category.setHint(Translator.translate("Category name",languageLabels));
            et_brand.setHint(Translator.translate("Brand name",languageLabels));
            btn_create.setText(Translator.translate("Create Category & Brand",languageLabels));
        }
    }

    /**
     * Mode 1 is the camera; any other mode is the gallery.
     */
    private void requestImagePermissions(int mode) {
        String[] permissions = null;
        // The gallery never asks for CAMERA. From API 33 on, the gallery opens without a request
        // and the camera asks only for CAMERA. Below that, the camera also needs both storage
        // permissions and the gallery needs READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= 33) {
            if (mode != 1) {
                openGallery();
                return;
            }
            permissions = new String[]{Manifest.permission.CAMERA};
        } else if (mode == 1) {
            permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        Dexter.withActivity(this)
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // The picker opens only when every requested permission is granted. A
                        // denial does nothing, and the user can tap again.
                        if (report.areAllPermissionsGranted()) {
                            if (mode == 1) {
                                openCamera();
                            } else {
                                openGallery();
                            }
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues the request without showing any explanation first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * The translated texts are applied only when labels were loaded. The company colours are
     * applied separately, so they still show when no labels were found.
     */
    private void applyLabelsAndColors() {
        if (languageLabels != null && languageLabels.size() > 0) {
            txt_cat_image.setText(Translator.translate("Category Image", languageLabels));
            txt_brand_image.setText(Translator.translate("Brand Image", languageLabels));
            image_hint.setText(Translator.translate("Company Logo (Max Size: 300KB, Allowed Extensions: png, jpg, jpeg) *", languageLabels));
        }

        applyPrimaryBackground(layout_parent);
        applyPrimaryTextColor(btn_create);
        applyPrimaryTextColor(create_title);
        applySecondaryTextColor(txt_cat_image);
        applySecondaryTextColor(txt_brand_image);
        applySecondaryTextColor(image_hint);

        applyPrimaryCardColor(cvBrandCamera);
        applyPrimaryCardColor(cvBrandGallery);
        applyPrimaryCardColor(cvCatCamera);
        applyPrimaryCardColor(cvCatGallery);
        applyPrimaryCardColor(cvCreate);
    }

    /**
     * Each colour helper does nothing when there is no company or the colour string is empty.
     * Otherwise Color.parseColor needs a form such as "#1E88E5" and throws
     * IllegalArgumentException on text it cannot parse.
     */
    private void applyPrimaryCardColor(CardView cardView) {
        if (company != null && company.getColorPrimary().length() > 0) {
            cardView.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void applyPrimaryBackground(View view) {
        if (company != null && company.getColorPrimary().length() > 0) {
            view.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void applyPrimaryTextColor(TextView textView) {
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }

    private void applySecondaryTextColor(TextView textView) {
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }
}
