/*
 * Lets a user build a list of new products for one brand or category and send them in a single
 * request. Each image is uploaded as soon as it is picked. A click sets imageSlot,
 * requestImagePermission opens the camera or gallery, onActivityResult passes the bitmap to
 * handleSelectedImage, and uploadProductImage stores the returned attachment id in the field for
 * that slot. addProductFromForm validates the form, copies the fields and the current ids into an
 * MProductDTO, appends it to products and clears the form. uploadProducts sends the whole list as
 * JSON and closes the screen with RESULT_OK on success, while labels and company colours are
 * loaded in onCreate and applied in onResume.
 */
package com.bellevan.app.gotrove.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.MProductDTO;
import com.bellevan.app.models.MerchantTypes;
import com.bellevan.app.models.ProductImageResponse;
import com.bellevan.app.models.Sizes;
import com.bellevan.app.models.dto.CreateProductDTO;
import com.warehouse.ksa.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.adapters.ProductAdapter3;

import base.BaseActivity;

import utils.Translator;

import callbacks.ResponseCallback;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import session.SessionManager;

import helpers.AppUtils;

/**
 * The activity is its own click listener for every wired view and the adapter's remove listener,
 * so one onClick tells clicks apart by comparing the clicked view with the stored view fields.
 */
public class CreateProductActivity extends BaseActivity implements  View.OnClickListener, ProductAdapter3.RemoveListener {
    private TextView addProductLabel;
    private EditText nameField, descriptionField, priceField, stockField, taxField, skuField,
            ingredientsField, volumeField, weightField, barcodeField, codeField, servingSizeField,
            prepTimeField, caloriesField, imageDescriptionField, chilliField, healthyField, vegetarianField;
    /**
     * addProductButton, cameraCard and galleryCard are CardViews that take clicks; headerCard only
     * receives the primary colour.
     */
    private CardView addProductButton, headerCard, cameraCard, galleryCard;
    private ImageView productLogoView, productOneView, productTwoView, productThreeView, productFourView, productFiveView;
    private RecyclerView productsRecycler;

    /**
     * Filled from preferences in onCreate and used only to decide whether the sizes section is
     * shown.
     */
    private List<Sizes> sizes;
    private List<MProductDTO> products;
    private List<String> productIds;
    /**
     * The two request codes tell the gallery and camera results apart in onActivityResult. sizeId
     * is 0 for no size or 1 to 4 for the checked option box. imageSlot is 1 for the logo and 2 to
     * 6 for product images one to five; it is set before a picker opens and read when the picker's
     * result arrives.
     */
    private int pickRequestCode = 1002, cameraRequestCode = 1003, sizeId = 0, imageSlot = 0;

    private ProductAdapter3 adapter;
    private TextView titleView, doneButton;

    /**
     * Wraps a string as a text/plain part; uploadProducts uses it to send the product JSON.
     */
    public static RequestBody createTextBody(String text) {
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }

    private SessionManager preferences;
    /**
     * Local file paths resolved from each picked image's URI. Only logoPath is checked, as the
     * sign that a logo was chosen before a product can be added; clearForm empties all six.
     */
    private String logoPath = "", onePath = "", twoPath = "", threePath = "", fourPath = "", fivePath = "";
    private ImageView closeIcon,optionOneCheck, optionTwoCheck, optionThreeCheck, optionFourCheck, cameraIcon, galleryIcon;
    /**
     * For camera images these hold the copy read back from the saved file and shown in the view;
     * gallery images, apart from the resized logo, are not kept here.
     */
    private Bitmap logoBitmap, oneBitmap, twoBitmap, threeBitmap, fourBitmap, fiveBitmap;
    private Company company;
    private LinearLayout headerLayout, imageDescriptionLayout, sizesLayout, ingredientLayout;
    private RelativeLayout parentLayout;
    private TextView nameHeader, stockHeader, priceHeader, taxHeader, skuHeader, deleteHeader;
    /**
     * Its merchant name decides in onCreate whether the ingredient and sizes sections are visible.
     */
    MerchantTypes merchantType;
    /**
     * Attachment ids returned by the image upload, one per slot, each empty until that slot's
     * upload succeeds. addProductFromForm copies them into the product and clearForm resets them
     * to empty.
     */
    String logoId = "", imageOneId = "", imageTwoId = "", imageThreeId = "", imageFourId = "", imageFiveId = "";

    /**
     * Read from the intent extras in onCreate and written into every product as strings.
     */
    long categoryId = 0, brandId = 0;

    private String language = "";
    /**
     * Label list that Translator.translate searches for each on-screen text; when it is empty,
     * applyLabelsAndTheme leaves the layout's own texts in place.
     */
    private ArrayList<LanguageLabels> labels = new ArrayList<>();
    long languageId = 0;

    /**
     * Reads the stored language name and id, then reloads labels from the local database. If the
     * database is null, the list is only cleared and stays empty.
     */
    private void loadLanguageLabels() {
        languageId = preferences.getLanguageId(CreateProductActivity.this);
        language = preferences.getLanguage(CreateProductActivity.this);
        if (labels != null) {
            labels.clear();
        }
        if (database != null) {
            // Uses id 2 in place of the stored id when the stored name is English (ignoring case)
            // or the id is 0 or -1. For example, a stored id of 5 with language "English" still
            // loads id 2.
            if (language.equalsIgnoreCase("English") || languageId == 0 || languageId == -1) {
                labels = database.getLanguageLabels("193", 2);
            } else {
                labels = database.getLanguageLabels("193", languageId);
            }
        }
    }

    /**
     * requestType 1 opens the camera; any other value opens the gallery. The gallery never asks for
     * CAMERA. From API 33 (TIRAMISU) the gallery opens without a request and the camera asks only
     * for CAMERA; older versions also ask for the legacy storage permissions. If any requested
     * permission is refused, nothing opens and no message is shown.
     */
    private void requestImagePermission(int requestType) {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (requestType != 1) {
                openGallery();
                return;
            }
            permissions = new String[]{
                    Manifest.permission.CAMERA};
        } else if (requestType == 1) {
            permissions = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        // Dexter reports the result of all the requested permissions together; the listener runs
        // after the user answers.
        Dexter.withActivity(this)
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            if (requestType == 1) {
                                openCamera();
                            } else {
                                openGallery();
                            }
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                        // Continues the request so the system dialog is shown again, without any
                        // explanation screen first.
                        token.continuePermissionRequest();
                    }
                }).
                check();
    }

    /**
     * Runs from onResume, so texts and colours are applied again each time the screen comes back
     * into view, including after the camera or gallery returns. Translated texts are applied only
     * when at least one label was loaded; colours are applied either way.
     */
    private void applyLabelsAndTheme() {
        if (labels != null && labels.size() > 0) {
            titleView.setText(Translator.translate("Create Products", labels));
            doneButton.setText(Translator.translate("Done", labels));
            addProductLabel.setText(Translator.translate("Add Product", labels));
            nameField.setHint(Translator.translate("Name",labels));
            descriptionField.setHint(Translator.translate("Description",labels));
            priceField.setHint(Translator.translate("Price",labels));
            stockField.setHint(Translator.translate("Stock",labels));
            taxField.setHint(Translator.translate("TAX %",labels));
            skuField.setHint(Translator.translate("SKU",labels));
            volumeField.setHint(Translator.translate("Volume",labels));
            weightField.setHint(Translator.translate("Weight",labels));
            barcodeField.setHint(Translator.translate("Barcode",labels));
            codeField.setHint(Translator.translate("Code (Opt)",labels));
            ingredientsField.setHint(Translator.translate("Ingredients",labels));
            imageDescriptionField.setHint(Translator.translate("Image description",labels));

            nameHeader.setText(Translator.translate("Name",labels));
            stockHeader.setText(Translator.translate("Stock",labels));
            priceHeader.setText(Translator.translate("Price",labels));
            taxHeader.setText(Translator.translate("TAX %",labels));
            skuHeader.setText(Translator.translate("SKU",labels));
            deleteHeader.setText(Translator.translate("Delete",labels));
        }
        // Each colour helper does nothing when company is null or the chosen colour string is
        // empty.
        applyPrimaryCardColor(cameraCard);
        applyPrimaryCardColor(galleryCard);
        applyPrimaryCardColor(headerCard);
        applyPrimaryCardColor(addProductButton);

        applyPrimaryBackground(parentLayout);
        applyPrimaryBackground(headerLayout);
        applyPrimaryTextColour(titleView);
        applyPrimaryTextColour(nameHeader);
        applyPrimaryTextColour(stockHeader);
        applyPrimaryTextColour(priceHeader);
        applyPrimaryTextColour(taxHeader);
        applyPrimaryTextColour(skuHeader);
        applyPrimaryTextColour(deleteHeader);

        applySecondaryTextColour(nameField);
        applySecondaryTextColour(descriptionField);
        applySecondaryTextColour(ingredientsField);
        applySecondaryTextColour(imageDescriptionField);
        applySecondaryTextColour(priceField);
        applySecondaryTextColour(stockField);
        applySecondaryTextColour(taxField);
        applySecondaryTextColour(skuField);
        applySecondaryTextColour(volumeField);
        applySecondaryTextColour(weightField);
        applySecondaryTextColour(barcodeField);
        applySecondaryTextColour(codeField);
        applySecondaryTextColour(chilliField);
        applySecondaryTextColour(healthyField);
        applySecondaryTextColour(vegetarianField);
        applySecondaryTextColour(servingSizeField);
        applySecondaryTextColour(caloriesField);

        applySecondaryTextColour(servingSizeField);
        applySecondaryTextColour(prepTimeField);
        applySecondaryTextColour(caloriesField);

        applyPrimaryTint(optionOneCheck);
        applyPrimaryTint(optionTwoCheck);
        applyPrimaryTint(optionThreeCheck);
        applyPrimaryTint(optionFourCheck);
    }

    @Override
    public void onRemoveProduct(MProductDTO product, int position) {
        products.remove(position);
        adapter = new ProductAdapter3(this, products, this);
        productsRecycler.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Gallery result: the content URI from the intent is decoded to a bitmap and handed on
        // with 1, which selects the gallery branch in handleSelectedImage. Any failure is only
        // logged, so the slot keeps its previous image, path and id.
        if (requestCode == pickRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                try {
                    Uri selectedImage = data.getData();
                    handleSelectedImage(MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage), selectedImage, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (requestCode == cameraRequestCode) {
                if (resultCode == RESULT_OK && data != null) {
                    try {
                        // With no output URI given to the camera, the result carries a small
                        // bitmap under the "data" extra. It is inserted into MediaStore to get a
                        // content URI whose file path can be looked up, and is handed on with 2
                        // for the camera branch. Any failure shows a toast.
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        Uri returnUri = saveBitmapToUri(bitmap);
                        handleSelectedImage(bitmap, returnUri, 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(CreateProductActivity.this, "Could not save the photo.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Queries the content resolver for the URI. With no cursor it falls back to the URI's own
     * path; otherwise it reads the DATA column of the first row. The finally block closes the
     * cursor even when the read throws.
     */
    private String getRealPathFromUri(Uri contentUri) {

        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            try {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                String thePath = cursor.getString(idx);
                return thePath;
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Opens the system picker over external images; the chosen image comes back to
     * onActivityResult under pickRequestCode.
     */
    public void openGallery() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhoto, pickRequestCode);
    }

    /**
     * No EXTRA_OUTPUT is set, so the camera returns only the thumbnail bitmap in the result
     * extras.
     */
    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, cameraRequestCode);
    }

    /**
     * insertImage stores the bitmap in the media store with the title "Title" and returns the new
     * content URI as a string. It returns null when the insert fails, in which case Uri.parse
     * throws and the camera branch of onActivityResult shows its toast.
     */
    public Uri saveBitmapToUri(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Close and Done are checked by separate ifs before the add-button and else-if chain. Each
     * view matches only one branch, so each click does a single action.
     */
    @Override
    public void onClick(View v) {
        if (v == closeIcon) {
            finish();
        }
        if (v == doneButton) {
            // Done requires at least one product in the list. Otherwise it shows a translated
            // message and sends nothing.
            if (products.size() == 0) {
                Toast.makeText(CreateProductActivity.this, Translator.translate("Please add products first.",labels), Toast.LENGTH_LONG).show();
            } else {
                uploadProducts();
            }
        }
        if (v == addProductButton) {
            addProductFromForm();
        } else {
            // The two cards always target slot 1, the logo, and go straight to the permission
            // request without the source dialog; 1 asks for the camera and 2 for the gallery.
            if (v == cameraCard) {
                imageSlot = 1;
                requestImagePermission(1);
            } else if (v == galleryCard) {
                imageSlot = 1;
                requestImagePermission(2);
            } else if (v == optionOneCheck) {
                // Checking a box first clears all four, so at most one shows as checked, and
                // sizeId records the one chosen. Unchecking changes that box's tag and icon
                // and sets sizeId back to 0.
                if (optionOneCheck.getTag().toString().equalsIgnoreCase("false")) {
                    resetCheckBoxes();
                    sizeId = 1;
                    optionOneCheck.setTag("true");
                    optionOneCheck.setImageResource(R.drawable.ic_check_box_black_24dp);
                } else {
                    sizeId = 0;
                    optionOneCheck.setTag("false");
                    optionOneCheck.setImageResource(R.drawable.ic_check_box_outline_blank_black_24dp);
                }
            } else if (v == optionTwoCheck) {
                if (optionTwoCheck.getTag().toString().equalsIgnoreCase("false")) {
                    resetCheckBoxes();
                    sizeId = 2;
                    optionTwoCheck.setTag("true");
                    optionTwoCheck.setImageResource(R.drawable.ic_check_box_black_24dp);
                } else {
                    sizeId = 0;
                    optionTwoCheck.setTag("false");
                    optionTwoCheck.setImageResource(R.drawable.ic_check_box_outline_blank_black_24dp);
                }
            } else if (v == optionThreeCheck) {
                if (optionThreeCheck.getTag().toString().equalsIgnoreCase("false")) {
                    resetCheckBoxes();
                    sizeId = 3;
                    optionThreeCheck.setTag("true");
                    optionThreeCheck.setImageResource(R.drawable.ic_check_box_black_24dp);
                } else {
                    sizeId = 0;
                    optionThreeCheck.setTag("false");
                    optionThreeCheck.setImageResource(R.drawable.ic_check_box_outline_blank_black_24dp);
                }
            } else if (v == optionFourCheck) {
                if (optionFourCheck.getTag().toString().equalsIgnoreCase("false")) {
                    resetCheckBoxes();
                    sizeId = 4;
                    optionFourCheck.setTag("true");
                    optionFourCheck.setImageResource(R.drawable.ic_check_box_black_24dp);
                } else {
                    sizeId = 0;
                    optionFourCheck.setTag("false");
                    optionFourCheck.setImageResource(R.drawable.ic_check_box_outline_blank_black_24dp);
                }
            } else if (v == productOneView) {
                imageSlot = 2;
                showImagePickerDialog();
            } else if (v == productTwoView) {
                imageSlot = 3;
                showImagePickerDialog();
            } else if (v == productThreeView) {
                imageSlot = 4;
                showImagePickerDialog();
            } else if (v == productFourView) {
                imageSlot = 5;
                showImagePickerDialog();
            } else if (v == productFiveView) {
                imageSlot = 6;
                showImagePickerDialog();
            }
        }
    }

    /**
     * requestCode here is 1 for a gallery image and anything else for a camera image. In every
     * branch the path comes from the given URI, which is the gallery URI or the media store URI.
     * The upload uses the slot number equal to imageSlot, so the returned id lands in the matching
     * field. A slot outside 1 to 6 does nothing.
     */
    private void handleSelectedImage(Bitmap bitmap, Uri uri, int requestCode) {
        if (imageSlot == 1) {
            if (requestCode == 1) {
                // The logo is passed through Translator.resizeBitmap with 150 before being shown;
                // product images below are shown as received.
                logoBitmap = Translator.resizeBitmap(bitmap, 150);
                productLogoView.setImageBitmap(logoBitmap);
                logoPath = getRealPathFromUri(uri);
                uploadProductImage(logoPath, 1);
            } else {
                logoBitmap = Translator.resizeBitmap(bitmap, 150);
                try {
                    // Camera branch: the resized bitmap is written to a file by AppUtils and read
                    // back through the content resolver. If that throws, logoBitmap keeps the
                    // resized bitmap set just above.
                    Uri tempUri = Uri.fromFile(new File(AppUtils.saveBitmapToFile(CreateProductActivity.this, logoBitmap)));
                    logoBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), tempUri);

                } catch (IOException e) {
                    e.printStackTrace();
                }
                productLogoView.setImageBitmap(logoBitmap);
                logoPath = getRealPathFromUri(uri);
                uploadProductImage(logoPath, 1);
            }
        } else if (imageSlot == 2) {
            if (requestCode == 1) {
                productOneView.setImageBitmap(bitmap);
                onePath = getRealPathFromUri(uri);
                uploadProductImage(onePath, 2);
            } else {
                try {
                    // If saving or reading back throws, oneBitmap keeps its previous value, which
                    // is null until a camera image has succeeded for this slot, and the view shows
                    // that value. The same pattern repeats for slots 3 to 6.
                    Uri tempUri = Uri.fromFile(new File(AppUtils.saveBitmapToFile(CreateProductActivity.this, (Bitmap) bitmap)));
                    oneBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), tempUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                productOneView.setImageBitmap(oneBitmap);
                onePath = getRealPathFromUri(uri);
                uploadProductImage(onePath, 2);
            }
        } else if (imageSlot == 3) {
            if (requestCode == 1) {
                productTwoView.setImageBitmap(bitmap);
                twoPath = getRealPathFromUri(uri);
                uploadProductImage(twoPath, 3);
            } else {
                try {
                    Uri tempUri = Uri.fromFile(new File(AppUtils.saveBitmapToFile(CreateProductActivity.this, (Bitmap) bitmap)));
                    twoBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), tempUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                productTwoView.setImageBitmap(twoBitmap);
                twoPath = getRealPathFromUri(uri);
                uploadProductImage(twoPath, 3);
            }
        } else if (imageSlot == 4) {
            if (requestCode == 1) {
                productThreeView.setImageBitmap(bitmap);
                threePath = getRealPathFromUri(uri);
                uploadProductImage(threePath, 4);
            } else {
                try {
                    Uri tempUri = Uri.fromFile(new File(AppUtils.saveBitmapToFile(CreateProductActivity.this, (Bitmap) bitmap)));
                    threeBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), tempUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                productThreeView.setImageBitmap(threeBitmap);
                threePath = getRealPathFromUri(uri);
                uploadProductImage(threePath, 4);
            }
        } else if (imageSlot == 5) {
            if (requestCode == 1) {
                productFourView.setImageBitmap(bitmap);
                fourPath = getRealPathFromUri(uri);
                uploadProductImage(fourPath, 5);
            } else {
                try {
                    Uri tempUri = Uri.fromFile(new File(AppUtils.saveBitmapToFile(CreateProductActivity.this, (Bitmap) bitmap)));
                    fourBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), tempUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                productFourView.setImageBitmap(fourBitmap);
                fourPath = getRealPathFromUri(uri);
                uploadProductImage(fourPath, 5);
            }
        } else if (imageSlot == 6) {
            if (requestCode == 1) {
                productFiveView.setImageBitmap(bitmap);
                fivePath = getRealPathFromUri(uri);
                uploadProductImage(fivePath, 6);
            } else {
                try {
                    Uri tempUri = Uri.fromFile(new File(AppUtils.saveBitmapToFile(CreateProductActivity.this, bitmap)));
                    fiveBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), tempUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                productFiveView.setImageBitmap(fiveBitmap);
                fivePath = getRealPathFromUri(uri);
                uploadProductImage(fivePath, 6);
            }
        }
    }

    /**
     * The caller has already set imageSlot. Choices are matched by their text: Camera asks for
     * permission with 1, Gallery with 2, and Cancel only dismisses.
     */
    private void showImagePickerDialog() {
        final CharSequence[] options = {"Camera", "Gallery", "Cancel"};

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                this);
        alertDialogBuilder.setTitle("Add Photo!");

        alertDialogBuilder.setItems(options, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (options[item].equals("Camera")) {
                    requestImagePermission(1);
                } else if (options[item].equals("Gallery")) {
                    requestImagePermission(2);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        alertDialogBuilder.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_product);
        preferences = new SessionManager(this);

        loadLanguageLabels();
        loadCompany();

        // getExtras() must be non-null, so this screen has to be started with at least one extra.
        // When both ids are 0 or absent, setup stops here and the screen closes, before any view
        // is looked up or any listener is attached.
        brandId = getIntent().getExtras().getLong("brand_id");
        categoryId = getIntent().getExtras().getLong("category_id");
        if (categoryId == 0 && brandId == 0) {
            finish();
            return;
        }

        // Because finish() is called inside onCreate when both ids are 0, onResume does not run
        // for that instance, so applyLabelsAndTheme never meets these views unset.
        closeIcon = findViewById(R.id.image_close);
        closeIcon.setOnClickListener(this);
        parentLayout = findViewById(R.id.parent_layout);
        headerLayout = findViewById(R.id.layout_header);
        imageDescriptionLayout = findViewById(R.id.ll_image_description);
        imageDescriptionField = findViewById(R.id.et_image_description);
        chilliField = findViewById(R.id.et_image_chilli);
        healthyField = findViewById(R.id.et_image_healthy);
        vegetarianField = findViewById(R.id.et_image_vegetarian);
        titleView = findViewById(R.id.textView);
        doneButton = findViewById(R.id.btn_done);

        doneButton.setOnClickListener(this);
        nameHeader = findViewById(R.id.head_name);
        stockHeader = findViewById(R.id.head_stock);
        priceHeader = findViewById(R.id.head_price);
        taxHeader = findViewById(R.id.head_tax);
        skuHeader = findViewById(R.id.head_sku);
        deleteHeader = findViewById(R.id.header_edit);

        nameField = findViewById(R.id.et_product_name);
        descriptionField = findViewById(R.id.et_product_description);
        priceField = findViewById(R.id.et_product_price);
        stockField = findViewById(R.id.et_product_stock);
        taxField = findViewById(R.id.et_product_tax);
        skuField = findViewById(R.id.et_product_sku);
        ingredientsField = findViewById(R.id.et_product_ingredients);
        ingredientLayout = (LinearLayout) findViewById(R.id.ll_ingredient);
        sizesLayout = (LinearLayout) findViewById(R.id.ll_sizes);
        volumeField = findViewById(R.id.et_product_volume);
        weightField = findViewById(R.id.et_product_weight);
        barcodeField = findViewById(R.id.et_product_barcode);
        codeField = findViewById(R.id.et_product_code);
        servingSizeField = findViewById(R.id.et_product_serves);
        prepTimeField = findViewById(R.id.et_product_prep_time);
        caloriesField = findViewById(R.id.et_product_calories);

        headerCard = findViewById(R.id.cvHeaderLayout);
        cameraCard = findViewById(R.id.cvCamera);
        cameraCard.setOnClickListener(this);
        galleryCard = findViewById(R.id.cvGallery);
        galleryCard.setOnClickListener(this);

        addProductLabel = findViewById(R.id.txt_add_product);
        addProductButton = findViewById(R.id.btn_add_product);
        addProductButton.setOnClickListener(this);
        productLogoView =findViewById(R.id.img_product_logo);
        productOneView = findViewById(R.id.img_product_one);
        productOneView.setOnClickListener(this);
        productTwoView = findViewById(R.id.img_product_two);
        productTwoView.setOnClickListener(this);
        productThreeView = findViewById(R.id.img_product_three);
        productThreeView.setOnClickListener(this);
        productFourView = findViewById(R.id.img_product_four);
        productFourView.setOnClickListener(this);
        productFiveView = findViewById(R.id.img_product_five);
        productFiveView.setOnClickListener(this);

        sizes = new ArrayList<>();
        products = new ArrayList<>();
        productIds = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        productsRecycler = findViewById(R.id.recycler_products);
        productsRecycler.setLayoutManager(layoutManager);

        cameraIcon = findViewById(R.id.img_camera);
        galleryIcon = findViewById(R.id.img_gallery);
        optionOneCheck = findViewById(R.id.img_option_one);
        // Each option box starts with the tag "false" because onClick reads getTag().toString()
        // and would fail on a missing tag.
        optionOneCheck.setTag("false");
        optionOneCheck.setOnClickListener(this);
        optionTwoCheck = findViewById(R.id.img_option_two);
        optionTwoCheck.setTag("false");
        optionTwoCheck.setOnClickListener(this);
        optionThreeCheck = findViewById(R.id.img_option_three);
        optionThreeCheck.setTag("false");
        optionThreeCheck.setOnClickListener(this);
        optionFourCheck = findViewById(R.id.img_option_four);
        optionFourCheck.setTag("false");
        optionFourCheck.setOnClickListener(this);
        // Replaces the empty list made above with the stored sizes, which may be null; the check
        // below allows for that.
        sizes = preferences.getSizes();
        // getUser() must return a user here, since its merchant type is read directly.
        merchantType = preferences.getUser().getMerchantType();
        // The ingredients section shows only for merchant names "Restaurants" or "Food", ignoring
        // case. The sizes section shows only in that case and only when at least one size is
        // stored.
        if (merchantType != null && (merchantType.getMerchant_name().equalsIgnoreCase("Restaurants") ||
                merchantType.getMerchant_name().equalsIgnoreCase("Food"))) {
            ingredientLayout.setVisibility(View.VISIBLE);
            if (sizes != null && sizes.size() > 0) {
                sizesLayout.setVisibility(View.VISIBLE);
            } else {
                sizesLayout.setVisibility(View.GONE);
            }
        } else {
            ingredientLayout.setVisibility(View.GONE);
            sizesLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyLabelsAndTheme();
    }

    /**
     * These location callbacks are overridden with empty bodies and do nothing on this screen.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Puts all four boxes back to the "false" tag and the empty icon. sizeId is left for the
     * caller to set.
     */
    private void resetCheckBoxes() {
        optionOneCheck.setTag("false");
        optionTwoCheck.setTag("false");
        optionThreeCheck.setTag("false");
        optionFourCheck.setTag("false");

        optionOneCheck.setImageResource(R.drawable.ic_check_box_outline_blank_black_24dp);
        optionTwoCheck.setImageResource(R.drawable.ic_check_box_outline_blank_black_24dp);
        optionThreeCheck.setImageResource(R.drawable.ic_check_box_outline_blank_black_24dp);
        optionFourCheck.setImageResource(R.drawable.ic_check_box_outline_blank_black_24dp);

    }

    /**
     * Sends one image as a multipart part named "image" with the file's name, asynchronously. On
     * success the returned attachment id is stored in the field for the slot; on failure a message
     * is shown and that field keeps its old value. Ids are read only when a product is added, so a
     * product added before its upload answers gets an empty id for that slot.
     */
    private void uploadProductImage(String imagePath, int slot) {
        File imageFile = new File(imagePath);
        RequestBody file_part = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        MultipartBody.Part imageFilePart = MultipartBody.Part.createFormData("image", imageFile.getName(), file_part);
        apiClient.uploadImage(imageFilePart, new ResponseCallback<ProductImageResponse>() {
            @Override
            public void onResponse(ProductImageResponse imageResponse, boolean status, String message) {
                // Called for both success and failure responses.
                hideProgress();
                if (status) {
                    Log.d("UploadedImages", "----------: " + imageResponse.getAttachment_id());
                    if (slot == 1) {
                        logoId = imageResponse.getAttachment_id();
                    } else if (slot == 2) {
                        imageOneId = imageResponse.getAttachment_id();
                    } else if (slot == 3) {
                        imageTwoId = imageResponse.getAttachment_id();
                    } else if (slot == 4) {
                        imageThreeId = imageResponse.getAttachment_id();
                    } else if (slot == 5) {
                        imageFourId = imageResponse.getAttachment_id();
                    } else if (slot == 6) {
                        imageFiveId = imageResponse.getAttachment_id();
                    }
                } else {
                    AppUtils.showMessage(CreateProductActivity.this, message);
                }
            }
        });
    }

    /**
     * The checks run in order and only the first empty field's message is shown. Name, price,
     * stock, tax, SKU, volume, weight, barcode and a logo are required; every other field may be
     * empty. The required checks are not trimmed, so a single space passes.
     */
    private void addProductFromForm() {
        if (nameField.getText().toString().isEmpty()) {
            Toast.makeText(CreateProductActivity.this, Translator.translate("Please enter product name.",labels), Toast.LENGTH_LONG).show();
        } else if (priceField.getText().toString().isEmpty()) {
            Toast.makeText(CreateProductActivity.this, Translator.translate("Please enter product price.",labels), Toast.LENGTH_LONG).show();
        } else if (stockField.getText().toString().isEmpty()) {
            Toast.makeText(CreateProductActivity.this, Translator.translate("Please enter total stock.",labels), Toast.LENGTH_LONG).show();
        } else if (taxField.getText().toString().isEmpty()) {
            Toast.makeText(CreateProductActivity.this, Translator.translate("Please enter tax in %.",labels), Toast.LENGTH_LONG).show();
        } else if (skuField.getText().toString().isEmpty()) {
            Toast.makeText(CreateProductActivity.this, Translator.translate("Please enter sku code.",labels), Toast.LENGTH_LONG).show();
        }else if (volumeField.getText().toString().isEmpty()) {
            Toast.makeText(CreateProductActivity.this, Translator.translate("Please enter volume.",labels), Toast.LENGTH_LONG).show();
        } else if (weightField.getText().toString().isEmpty()) {
            Toast.makeText(CreateProductActivity.this, Translator.translate("Please enter weight.",labels), Toast.LENGTH_LONG).show();
        } else if (barcodeField.getText().toString().isEmpty()) {
            Toast.makeText(CreateProductActivity.this, Translator.translate("Please enter barcode.",labels), Toast.LENGTH_LONG).show();
        } else if (logoPath.length() == 0) {
            Toast.makeText(CreateProductActivity.this, Translator.translate("Please select product image.",labels), Toast.LENGTH_LONG).show();
        } else {
            AppUtils.hideKeyboard(this);
            MProductDTO product = new MProductDTO();
            // The ids become strings, so for example brandId 0 with categoryId 12 is stored as
            // brand "0" and category "12".
            product.setCategory_id(String.valueOf(categoryId));
            product.setBrand_id(String.valueOf(brandId));
            product.setName(nameField.getText().toString());
            product.setDescription(descriptionField.getText().toString());
            product.setBase_price(priceField.getText().toString());
            product.setIn_stock(stockField.getText().toString());
            product.setTax_percentage(taxField.getText().toString());
            product.setProduct_sku(skuField.getText().toString());
            product.setVolume(volumeField.getText().toString());
            product.setWeight(weightField.getText().toString());
            product.setBar_code(barcodeField.getText().toString());
            product.setExternal_item_code(codeField.getText().toString());
            product.setIngredients(ingredientsField.getText().toString());
            // 0 when no size box is checked.
            product.setSize_id(sizeId);
            // The fields from here on are trimmed; the ones above are stored exactly as typed.
            product.setImage_description(imageDescriptionField.getText().toString().trim());
            product.setImage_chilli(chilliField.getText().toString().trim());
            product.setImage_healthy(healthyField.getText().toString().trim());
            product.setImage_vegetarian(vegetarianField.getText().toString().trim());
            product.setServing_size(servingSizeField.getText().toString().trim());
            product.setPreparation_time(prepTimeField.getText().toString().trim());
            product.setCalories(caloriesField.getText().toString().trim());

            // Attachment ids from the uploads; a slot whose upload has not succeeded is sent as an
            // empty string.
            product.setProduct_logo(logoId);
            product.setProduct_image_1(imageOneId);
            product.setProduct_image_2(imageTwoId);
            product.setProduct_image_3(imageThreeId);
            product.setProduct_image_4(imageFourId);
            product.setProduct_image_5(imageFiveId);

            // SKUs are compared ignoring case after trimming the new one. For example, a new " ab1
            // " matches a listed "AB1".
            if (isSkuDuplicate(product.getProduct_sku())) {
                Toast.makeText(this, Translator.translate("Product already added in the list.",labels), Toast.LENGTH_LONG).show();
            } else {
                products.add(product);
            }

            // The adapter is rebuilt and the form cleared after either branch.
            adapter = new ProductAdapter3(this, products, this);
            productsRecycler.setAdapter(adapter);
            clearForm();
        }

    }

    /**
     * Resets every text field, image path, attachment id and image view to its starting state.
     * sizeId and the option boxes are not touched, so the chosen size stays selected for the next
     * product.
     */
    private void clearForm() {
        nameField.setText("");
        descriptionField.setText("");
        priceField.setText("");
        stockField.setText("");
        taxField.setText("");
        skuField.setText("");
        volumeField.setText("");
        weightField.setText("");
        barcodeField.setText("");
        codeField.setText("");
        servingSizeField.setText("");
        prepTimeField.setText("");
        caloriesField.setText("");
        ingredientsField.setText("");
        imageDescriptionField.setText("");
        vegetarianField.setText("");
        chilliField.setText("");
        healthyField.setText("");
        logoPath = "";
        onePath = "";
        twoPath = "";
        threePath = "";
        fourPath = "";
        fivePath = "";
        logoId = "";
        imageOneId = "";
        imageTwoId = "";
        imageThreeId = "";
        imageFourId = "";
        imageFiveId = "";

        productLogoView.setImageResource(R.drawable.default_product_image);
        productOneView.setImageResource(R.drawable.default_product_image);
        productTwoView.setImageResource(R.drawable.default_product_image);
        productThreeView.setImageResource(R.drawable.default_product_image);
        productFourView.setImageResource(R.drawable.default_product_image);
        productFiveView.setImageResource(R.drawable.default_product_image);
    }

    /**
     * The stored company may be null, and each colour helper below checks for that.
     */
    private void loadCompany() {
        company = preferences.getCompany();
    }

    /**
     * Each colour helper does nothing when company is null or the colour string is empty.
     * Otherwise Color.parseColor converts it, and that throws IllegalArgumentException for text it
     * cannot read.
     */
    private void applyPrimaryBackground(View view) {
        if (company != null) {
            if (company.getColorPrimary().length() > 0) {
                view.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
            }
        }
    }

    private void applyPrimaryTextColour(TextView textView) {
        if (company != null) {
            if (company.getPrimaryTextColour().length() > 0) {
                textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
            }
        }
    }

    private void applySecondaryTextColour(EditText editText) {
        if (company != null) {
            if (company.getSecondaryTextColour().length() > 0) {
                editText.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
            }
        }
    }

    private void applyPrimaryCardColor(CardView cardView) {
        if (company != null) {
            if (company.getColorPrimary().length() > 0) {
                cardView.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
            }
        }
    }

    private void applyPrimaryTint(ImageView imageView) {
        if (company != null) {
            if (company.getColorPrimary().length() > 0) {
                imageView.setColorFilter(Color.parseColor(company.getColorPrimary()));
            }
        }
    }

    /**
     * A linear scan that returns true at the first SKU match; an empty list returns false.
     */
    private boolean isSkuDuplicate(String sku) {
        boolean skuDuplicate = false;
        if (products.size() > 0) {
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i).getProduct_sku().equalsIgnoreCase(sku.trim())) {
                    skuDuplicate = true;
                    return skuDuplicate;
                }
            }
        }
        return skuDuplicate;
    }

    /**
     * Gson serialises the whole products list with HTML escaping disabled, so characters such as
     * <, > and & stay literal in the JSON text.
     */
    private void uploadProducts() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        CreateProductDTO createProductDTO = new CreateProductDTO();
        String productJson = gson.toJson(products);
        createProductDTO.setProduct_data(productJson);

        // The part list is sent empty, so images reach the server only as the attachment ids
        // inside each product's JSON.
        ArrayList<MultipartBody.Part> partList = new ArrayList<>();

        // The progress shown here is hidden in the callback whether the request succeeds or fails.
        showProgress();
        apiClient.createProducts(createTextBody(productJson), partList, new ResponseCallback<Object>() {
            @Override
            public void onResponse(Object response, boolean status, String message) {
                hideProgress();
                // On success both lists are emptied and the caller receives RESULT_OK with the
                // extra "result" set to "done" before the screen closes. On failure the list is
                // kept, so Done can be pressed again.
                if (status) {
                    productIds.clear();
                    products.clear();
                    Intent intent = new Intent();
                    intent.putExtra("result", "done");
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    AppUtils.showMessage(CreateProductActivity.this, message);
                }
            }
        });
    }

}
