/*
 * Drives the merchant's catalogue screens in Robolectric, tapping views as a user would and
 * checking both what the lists show and the server state that the tests read. The helpers at the
 * top reach a screen the same way each time: categories() opens the categories screen from the
 * merchant home, choose() taps one of its categories and answers the options dialog, and
 * riceProducts() goes on through the first sub-category to its products. A screen opened for a
 * result is not started by Robolectric, so the tests build it from the captured intent. When it
 * finishes, its result is handed back to the opener with receiveResult. Each edit or create test
 * can then check the server first and the reloaded list after.
 */
package com.bellevan.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.gotrove.activities.BrandActivity;
import com.bellevan.app.gotrove.activities.CategoriesActivity;
import com.bellevan.app.gotrove.activities.CreateCatBandActivity;
import com.bellevan.app.gotrove.activities.CreateProductActivity;
import com.bellevan.app.gotrove.activities.EditProductActivity;
import com.bellevan.app.gotrove.activities.GoTroveLoginActivity;
import com.bellevan.app.gotrove.activities.ProductActivity;
import com.bellevan.app.gotrove.activities.SubCategoriesActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.warehouse.ksa.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The merchant's catalogue, signed in as the seeded merchant lina, reached from her home's items
 * card (the brands screen, which no screen opens, launched as the system does) by tapping.
 */
public class CatalogueTest extends ScreenTest {

    /** The products of Pantry's sub-category Rice, as the catalogue opens them. */
    private static ProductActivity riceProducts() {
        // Category 0 of the lower list is Pantry and option 1 asks for its sub-categories, so the
        // first grid item tapped below is Rice, as theCatalogueOpensSubCategoriesAndProducts
        // asserts.
        choose(categories(), 0, 1);
        RecyclerView grid = next(SubCategoriesActivity.class).findViewById(R.id.recycler_sub_categories);
        // Called only for its wait: the returned names are dropped, and the call returns once
        // every adapter item has a child view, so the tap that follows hits a bound row.
        names(grid, R.id.text_category_name);
        tap(grid.getChildAt(0));
        return next(ProductActivity.class);
    }

    /**
     * Reads the name text of each laid-out row. It first waits until the list has an adapter and
     * exactly as many children as items, so it suits only lists whose items all fit on screen at
     * once.
     */
    private static List<String> names(RecyclerView list, int nameId) {
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(((TextView) list.getChildAt(i).findViewById(nameId)).getText().toString());
        return names;
    }

    private JsonObject serverProduct(String name) {
        // Returns the first server product whose name equals this one exactly, or null when none
        // does; a caller that reads a field from the null result throws a NullPointerException.
        for (JsonElement product : server.state.getAsJsonArray("merchant_products")) {
            if (name.equals(product.getAsJsonObject().get("name").getAsString()))
                return product.getAsJsonObject();
        }
        return null;
    }

    /** Picks a PNG written to a file from the gallery, for the screen's camera/gallery card. */
    private static byte[] pickFromGallery(Activity screen, int galleryCard, String name) throws Exception {
        // The gallery card is expected to start a pick request for a result; the one-element array
        // lets the lambda keep the request it polls for, since a lambda cannot assign a local.
        tap(screen.findViewById(galleryCard));
        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (pick[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
        assertEquals(Intent.ACTION_PICK, pick[0].intent.getAction());
        // A 20×20 PNG is written to the app's cache directory so that a file URI can stand for the
        // picked image; the method returns its bytes so they can be compared with what the server
        // stores.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning RESULT_OK with the file's URI as data is the answer the screen receives as if
        // from the gallery.
        shadowOf(screen).receiveResult(pick[0].intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        return Files.readAllBytes(png.toPath());
    }

    /**
     * Fills every product field; only the name and SKU vary between calls, so each product a test
     * adds has price 12.5, stock 8, tax 15 and the same barcode.
     */
    private void fill(Activity screen, String name, String sku) {
        ((EditText) screen.findViewById(R.id.et_product_name)).setText(name);
        ((EditText) screen.findViewById(R.id.et_product_price)).setText("12.5");
        ((EditText) screen.findViewById(R.id.et_product_stock)).setText("8");
        ((EditText) screen.findViewById(R.id.et_product_tax)).setText("15");
        ((EditText) screen.findViewById(R.id.et_product_sku)).setText(sku);
        ((EditText) screen.findViewById(R.id.et_product_volume)).setText("1L");
        ((EditText) screen.findViewById(R.id.et_product_weight)).setText("1kg");
        ((EditText) screen.findViewById(R.id.et_product_barcode)).setText("6281000000001");
    }

    /** The categories screen, as the merchant home's items card opens it. */
    private static CategoriesActivity categories() {
        return MerchantHomeTest.open(MerchantHomeTest.home().findViewById(R.id.items), CategoriesActivity.class);
    }

    /** Taps the lower list's category and picks "Products" (0) or "Sub Categories" (1). */
    private static void choose(CategoriesActivity screen, int position, int option) {
        // The browseable categories sit in the view with the sub-categories id; the wait for
        // exactly two names matches Pantry and Household, and a tap raises the options dialog that
        // pick answers by index.
        RecyclerView lower = screen.findViewById(R.id.recycler_sub_categories);
        waitFor(() -> names(lower, R.id.text_category_name).size() == 2);
        tap(lower.getChildAt(position));
        MerchantHomeTest.pick(ShadowAlertDialog.getLatestAlertDialog(), option);
    }

    @Test
    public void theCatalogueOpensSubCategoriesAndProducts() {
        CategoriesActivity screen = categories();
        RecyclerView lower = screen.findViewById(R.id.recycler_sub_categories);
        waitFor(() -> names(lower, R.id.text_category_name).size() == 2);
        // Deals is not a category to browse.
        assertEquals(List.of("Pantry", "Household"), names(lower, R.id.text_category_name));

        // Category 0 with option 1 opens Pantry's sub-categories; further down, category 1 with
        // option 0 opens Household's products straight away, reusing the same categories screen.
        choose(screen, 0, 1);
        SubCategoriesActivity pantry = next(SubCategoriesActivity.class);
        RecyclerView grid = pantry.findViewById(R.id.recycler_sub_categories);
        assertEquals(List.of("Rice", "Dates"), names(grid, R.id.text_category_name));
        tap(grid.getChildAt(0));
        ProductActivity rice = next(ProductActivity.class);
        assertEquals(List.of("Basmati Rice 5kg", "Jasmine Rice 2kg"), names(rice.findViewById(R.id.recycler_products), R.id.text_product_name));

        choose(screen, 1, 0);
        ProductActivity household = next(ProductActivity.class);
        assertEquals(List.of("Dish Soap 750ml"), names(household.findViewById(R.id.recycler_products), R.id.text_product_name));
    }

    @Test
    public void theMenusLogoutSignsOut() {
        CategoriesActivity screen = categories();
        ViewGroup menu = screen.findViewById(R.id.menu_bmb);
        // The fourth child of the menu must read Logout; tapping it raises a confirmation whose
        // positive button is pressed next.
        assertEquals("Logout", ((TextView) menu.getChildAt(3)).getText().toString());
        tap(menu.getChildAt(3));
        tap(MerchantHomeTest.button(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE));
        next(GoTroveLoginActivity.class);
        assertTrue(screen.isFinishing());
        // Signing out must remove the stored token, so reading it with a null default gives null
        // back.
        assertEquals(null, PreferencesManager.getString("user_token_pref", null));
    }

    @Test
    public void editingAProductsPriceChangesItOnTheServerAndInTheList() {
        ProductActivity screen = riceProducts();
        RecyclerView list = screen.findViewById(R.id.recycler_products);
        assertEquals(List.of("Basmati Rice 5kg", "Jasmine Rice 2kg"), names(list, R.id.text_product_name));

        tap(list.getChildAt(0));
        // The edit screen is opened for a result; it is built from the captured intent and must
        // show the stored price 45.5.
        Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
        EditProductActivity edit = Robolectric.buildActivity(EditProductActivity.class, opened).setup().get();
        assertEquals("45.5", ((EditText) edit.findViewById(R.id.et_product_price)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_product_price)).setText("49.25");
        tap(edit.findViewById(R.id.btn_done));
        waitFor(edit::isFinishing);
        // The server has to hold the new price once the edit screen finishes; 0.001 allows for
        // double rounding.
        assertEquals(49.25, serverProduct("Basmati Rice 5kg").get("price").getAsDouble(), 0.001);

        // Passing the edit screen's result code back makes the products screen reload, after which
        // a row's price text reads 49.25.
        shadowOf(screen).receiveResult(opened, shadowOf(edit).getResultCode(), null);
        waitFor(() -> names(list, R.id.text_product_price).contains("49.25"));
    }

    @Test
    public void aSubBrandOpensItsProducts() {
        MerchantHomeTest.signIn();
        // The brands screen is launched directly after signing in, as the class comment describes.
        BrandActivity brands = launch(BrandActivity.class);
        RecyclerView strip = brands.findViewById(R.id.recycler_brand);
        assertEquals(List.of("Al Wadi", "Oasis Farms", "CleanHome"), names(strip, R.id.text_category_name));
        // Tapping the second brand shows its sub-brand strip; the second sub-brand in that strip
        // opens a products screen with one product.
        tap(strip.getChildAt(1));
        assertEquals(View.VISIBLE, brands.findViewById(R.id.ll_subBrand).getVisibility());

        RecyclerView grid = brands.findViewById(R.id.recycler_sub_brand);
        names(grid, R.id.text_category_name);
        tap(grid.getChildAt(1));
        ProductActivity products = next(ProductActivity.class);
        assertEquals(List.of("Sukkari Dates 1kg"), names(products.findViewById(R.id.recycler_products), R.id.text_product_name));
    }

    @Test
    public void aProductCreatedWithAGalleryImageIsListedWithIt() throws Exception {
        ProductActivity screen = riceProducts();
        tap(screen.findViewById(R.id.btn_create_product));
        Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
        CreateProductActivity create = Robolectric.buildActivity(CreateProductActivity.class, opened).setup().get();

        byte[] image = pickFromGallery(create, R.id.cvGallery, "rice.png");
        // The server starts with one attachment, as the refused create later shows, so a count of
        // two means the picked image was uploaded.
        waitFor(() -> server.state.getAsJsonArray("attachments").size() == 2);
        // The screen keeps the image's id only when the server's answer reaches it (it logs it).
        waitFor(() -> !ShadowLog.getLogsForTag("UploadedImages").isEmpty());
        fill(create, "Rice & Oats 1kg", "RC-1000");
        // Add puts the product into the screen's own pending list, shown by name; Done then sends
        // it and closes the screen.
        tap(create.findViewById(R.id.btn_add_product));
        assertEquals(List.of("Rice & Oats 1kg"), names(create.findViewById(R.id.recycler_products), R.id.txt_name));
        tap(create.findViewById(R.id.btn_done));
        waitFor(create::isFinishing);

        // The name reaches the server as typed, "&" and all.
        JsonObject created = serverProduct("Rice & Oats 1kg");
        assertEquals("RC-1000", created.get("sku_code").getAsString());
        String url = created.get("image_url").getAsString();
        // The upload is the second attachment: the new product's image URL must end with that
        // attachment's id, and its stored data must decode to exactly the picked PNG's bytes.
        JsonObject attachment = server.state.getAsJsonArray("attachments").get(1).getAsJsonObject();
        assertTrue(url.endsWith("/attachments/" + attachment.get("id").getAsString()));
        assertArrayEquals(image, Base64.getDecoder().decode(attachment.get("data").getAsString()));

        // The create screen's result code and intent go back to the products screen, which then
        // lists the new product.
        shadowOf(screen).receiveResult(opened, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        RecyclerView list = screen.findViewById(R.id.recycler_products);
        waitFor(() -> names(list, R.id.text_product_name).contains("Rice & Oats 1kg"));
    }

    @Test
    public void aProductWithNoNameOrATakenSkuIsRefused() throws Exception {
        ProductActivity screen = riceProducts();
        tap(screen.findViewById(R.id.btn_create_product));
        CreateProductActivity create = Robolectric.buildActivity(CreateProductActivity.class, shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        pickFromGallery(create, R.id.cvGallery, "soap.png");
        waitFor(() -> server.state.getAsJsonArray("attachments").size() == 2);

        // An empty name is refused on Add with a toast, before anything is sent.
        fill(create, "", "RC-5000");
        tap(create.findViewById(R.id.btn_add_product));
        assertEquals("Please enter product name.", ShadowToast.getTextOfLatestToast());

        // RC-5000 is taken on the server, so Add accepts the product locally but Done is refused.
        // The screen stays open and the server keeps its four products.
        fill(create, "Basmati Rice 10kg", "RC-5000");
        tap(create.findViewById(R.id.btn_add_product));
        tap(create.findViewById(R.id.btn_done));
        waitFor(() -> "SKU RC-5000 is already used by another product.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(create.isFinishing());
        assertEquals(4, server.state.getAsJsonArray("merchant_products").size());
    }

    @Test
    public void aNewCategoryAndBrandAppearInTheLists() throws Exception {
        choose(categories(), 0, 1);
        SubCategoriesActivity pantry = next(SubCategoriesActivity.class);
        tap(pantry.findViewById(R.id.btn_create));
        Intent opened = shadowOf(pantry).getNextStartedActivityForResult().intent;
        CreateCatBandActivity create = Robolectric.buildActivity(CreateCatBandActivity.class, opened).setup().get();
        ((EditText) create.findViewById(R.id.et_category)).setText("Rice");
        ((EditText) create.findViewById(R.id.et_brand)).setText("Golden Mill");
        // Two uploads, one for the category image and one for the brand image.
        pickFromGallery(create, R.id.cvCatGallery, "flour.png");
        pickFromGallery(create, R.id.cvBrandGallery, "mill.png");
        // Pantry has Rice already: refused, and the request's two images are not kept.
        tap(create.findViewById(R.id.cvCreate));
        waitFor(() -> "Category Rice already exists.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.state.getAsJsonArray("attachments").size());
        ((EditText) create.findViewById(R.id.et_category)).setText("Flour");
        tap(create.findViewById(R.id.cvCreate));
        waitFor(create::isFinishing);
        // The retry reuses the picked images without picking again, and the server ends with three
        // attachments: the one it started with plus the category's and the brand's.
        assertEquals(3, server.state.getAsJsonArray("attachments").size());

        shadowOf(pantry).receiveResult(opened, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        RecyclerView grid = pantry.findViewById(R.id.recycler_sub_categories);
        waitFor(() -> names(grid, R.id.text_category_name).contains("Flour"));
        // A freshly launched brands screen must list the brand created together with the category.
        BrandActivity brands = launch(BrandActivity.class);
        RecyclerView strip = brands.findViewById(R.id.recycler_brand);
        assertTrue(names(strip, R.id.text_category_name).contains("Golden Mill"));

        // The brands screen's Create, for Oasis Farms: a category under that brand's, Dates.
        tap(strip.getChildAt(1));
        tap(brands.findViewById(R.id.btn_create));
        // The brands screen starts the create screen itself, so it is brought up through started
        // rather than from a captured result request.
        CreateCatBandActivity forBrand = started(CreateCatBandActivity.class);
        ((EditText) forBrand.findViewById(R.id.et_category)).setText("Ajwa");
        ((EditText) forBrand.findViewById(R.id.et_brand)).setText("Madina Farms");
        pickFromGallery(forBrand, R.id.cvCatGallery, "ajwa.png");
        pickFromGallery(forBrand, R.id.cvBrandGallery, "madina.png");
        tap(forBrand.findViewById(R.id.cvCreate));
        waitFor(forBrand::isFinishing);
        // The newest category is the last one in the server's list; its name and its parent id are
        // checked against fixed values.
        JsonArray categories = server.state.getAsJsonArray("merchant_categories");
        JsonObject ajwa = categories.get(categories.size() - 1).getAsJsonObject();
        assertEquals("Ajwa", ajwa.get("name").getAsString());
        assertEquals(112, ajwa.get("parent_id").getAsLong());
    }

    /** The screen of this type that the app started last, brought up. */
    private static <T extends Activity> T started(Class<T> type) {
        return MerchantHomeTest.started(MerchantHomeTest.started(), type);
    }

    /**
     * Robolectric's native graphics mode does real drawing instead of shadowed drawing.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anSvgBrandImageIsShown() {
        // Al Wadi's seeded logo is an SVG.
        MerchantHomeTest.signIn();
        BrandActivity brands = launch(BrandActivity.class);
        RecyclerView strip = brands.findViewById(R.id.recycler_brand);
        names(strip, R.id.text_category_name);
        ImageView image = strip.getChildAt(0).findViewById(R.id.category_image);
        // The image arrives after the list is shown. The SVG must be decoded to a PictureDrawable
        // whose intrinsic width is 20.
        waitFor(() -> image.getDrawable() instanceof PictureDrawable);
        assertEquals(20, image.getDrawable().getIntrinsicWidth());
    }
}
