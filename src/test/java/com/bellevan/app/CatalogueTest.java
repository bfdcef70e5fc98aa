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
import com.bellevan.app.gotrove.warehouse.DashboardWarehouse;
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

import apiserver.ApiServer;

/** The merchant's catalogue, signed in as the seeded merchant lina. */
public class CatalogueTest extends ScreenTest {

    /** Signs in as lina; the catalogue is loaded into the store as the categories screen loads it. */
    private static void signIn() {
        GoTroveLoginActivity login = launch(GoTroveLoginActivity.class);
        waitFor(() -> login.findViewById(R.id.ll_register_section).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.et_username)).setText("lina");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret4");
        login.findViewById(R.id.login_button).performClick();
        DashboardWarehouse home = next(DashboardWarehouse.class);
        boolean[] loaded = new boolean[1];
        home.loadData(1, success -> loaded[0] = success);
        waitFor(() -> loaded[0]);
    }

    /** The products of a category and its brand, as the sub-categories screen opens them. */
    private static ProductActivity products(long categoryId, long brandId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class)
                .putExtra("category_id", categoryId).putExtra("brand_id", brandId);
        return Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
    }

    private static List<String> names(RecyclerView list, int nameId) {
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(((TextView) list.getChildAt(i).findViewById(nameId)).getText().toString());
        return names;
    }

    private JsonObject serverProduct(String name) {
        for (JsonElement product : server.state.getAsJsonArray("merchant_products")) {
            if (name.equals(product.getAsJsonObject().get("name").getAsString()))
                return product.getAsJsonObject();
        }
        return null;
    }

    /** Picks a PNG written to a file from the gallery, for the screen's camera/gallery card. */
    private static byte[] pickFromGallery(Activity screen, int galleryCard, String name) throws Exception {
        screen.findViewById(galleryCard).performClick();
        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (pick[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
        assertEquals(Intent.ACTION_PICK, pick[0].intent.getAction());
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick[0].intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        return Files.readAllBytes(png.toPath());
    }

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
        CategoriesActivity.selectedCategory = null;
        return launch(CategoriesActivity.class);
    }

    /** Taps the lower list's category and picks "Products" (0) or "Sub Categories" (1). */
    private static void choose(CategoriesActivity screen, int position, int option) {
        RecyclerView lower = screen.findViewById(R.id.recycler_sub_categories);
        lower.getChildAt(position).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
    }

    @Test
    public void theCatalogueOpensSubCategoriesAndProducts() {
        signIn();
        CategoriesActivity screen = categories();
        RecyclerView lower = screen.findViewById(R.id.recycler_sub_categories);
        waitFor(() -> names(lower, R.id.text_category_name).size() == 2);
        // Deals is not a category to browse.
        assertEquals(List.of("Pantry", "Household"), names(lower, R.id.text_category_name));

        choose(screen, 0, 1);
        SubCategoriesActivity pantry = next(SubCategoriesActivity.class);
        RecyclerView grid = pantry.findViewById(R.id.recycler_sub_categories);
        assertEquals(List.of("Rice", "Dates"), names(grid, R.id.text_category_name));
        grid.getChildAt(0).performClick();
        ProductActivity rice = next(ProductActivity.class);
        assertEquals(List.of("Basmati Rice 5kg", "Jasmine Rice 2kg"), names(rice.findViewById(R.id.recycler_products), R.id.text_product_name));

        choose(screen, 1, 0);
        ProductActivity household = next(ProductActivity.class);
        assertEquals(List.of("Dish Soap 750ml"), names(household.findViewById(R.id.recycler_products), R.id.text_product_name));
    }

    @Test
    public void theMenusLogoutSignsOut() {
        signIn();
        CategoriesActivity screen = categories();
        ViewGroup menu = screen.findViewById(R.id.menu_bmb);
        assertEquals("Logout", ((TextView) menu.getChildAt(3)).getText().toString());
        menu.getChildAt(3).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(GoTroveLoginActivity.class);
        assertTrue(screen.isFinishing());
        assertEquals(null, PreferencesManager.getString("user_token_pref", null));
    }

    @Test
    public void editingAProductsPriceChangesItOnTheServerAndInTheList() {
        signIn();
        ProductActivity screen = products(111, 201);
        RecyclerView list = screen.findViewById(R.id.recycler_products);
        assertEquals(List.of("Basmati Rice 5kg", "Jasmine Rice 2kg"), names(list, R.id.text_product_name));

        list.getChildAt(0).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
        EditProductActivity edit = Robolectric.buildActivity(EditProductActivity.class, opened).setup().get();
        assertEquals("45.5", ((EditText) edit.findViewById(R.id.et_product_price)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_product_price)).setText("49.25");
        edit.findViewById(R.id.btn_done).performClick();
        waitFor(edit::isFinishing);
        assertEquals(49.25, serverProduct("Basmati Rice 5kg").get("price").getAsDouble(), 0.001);

        shadowOf(screen).receiveResult(opened, shadowOf(edit).getResultCode(), null);
        waitFor(() -> names(list, R.id.text_product_price).contains("49.25"));
    }

    @Test
    public void aSubBrandOpensItsProducts() {
        signIn();
        BrandActivity brands = launch(BrandActivity.class);
        RecyclerView strip = brands.findViewById(R.id.recycler_brand);
        assertEquals(List.of("Al Wadi", "Oasis Farms", "CleanHome"), names(strip, R.id.text_category_name));
        strip.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, brands.findViewById(R.id.ll_subBrand).getVisibility());

        RecyclerView grid = brands.findViewById(R.id.recycler_sub_brand);
        names(grid, R.id.text_category_name);
        grid.getChildAt(1).performClick();
        ProductActivity products = next(ProductActivity.class);
        assertEquals(List.of("Sukkari Dates 1kg"), names(products.findViewById(R.id.recycler_products), R.id.text_product_name));
    }

    @Test
    public void aProductCreatedWithAGalleryImageIsListedWithIt() throws Exception {
        signIn();
        ProductActivity screen = products(111, 201);
        screen.findViewById(R.id.btn_create_product).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
        CreateProductActivity create = Robolectric.buildActivity(CreateProductActivity.class, opened).setup().get();

        byte[] image = pickFromGallery(create, R.id.cvGallery, "rice.png");
        waitFor(() -> server.state.getAsJsonArray("attachments").size() == 1);
        // The screen keeps the image's id only when the server's answer reaches it (it logs it).
        waitFor(() -> !ShadowLog.getLogsForTag("UploadedImages").isEmpty());
        fill(create, "Brown Rice 1kg", "RC-1000");
        create.findViewById(R.id.btn_add_product).performClick();
        assertEquals(List.of("Brown Rice 1kg"), names(create.findViewById(R.id.recycler_products), R.id.txt_name));
        create.findViewById(R.id.btn_done).performClick();
        waitFor(create::isFinishing);

        JsonObject created = serverProduct("Brown Rice 1kg");
        assertEquals("RC-1000", created.get("sku_code").getAsString());
        String url = created.get("image_url").getAsString();
        JsonObject attachment = server.state.getAsJsonArray("attachments").get(0).getAsJsonObject();
        assertTrue(url.endsWith("/attachments/" + attachment.get("id").getAsString()));
        assertArrayEquals(image, Base64.getDecoder().decode(attachment.get("data").getAsString()));

        shadowOf(screen).receiveResult(opened, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        RecyclerView list = screen.findViewById(R.id.recycler_products);
        waitFor(() -> names(list, R.id.text_product_name).contains("Brown Rice 1kg"));
    }

    @Test
    public void aProductWithNoNameOrATakenSkuIsRefused() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateProductActivity.class)
                .putExtra("category_id", 111L).putExtra("brand_id", 201L);
        CreateProductActivity create = Robolectric.buildActivity(CreateProductActivity.class, intent).setup().get();
        pickFromGallery(create, R.id.cvGallery, "soap.png");
        waitFor(() -> server.state.getAsJsonArray("attachments").size() == 1);

        fill(create, "", "RC-5000");
        create.findViewById(R.id.btn_add_product).performClick();
        assertEquals("Please enter product name.", ShadowToast.getTextOfLatestToast());

        fill(create, "Basmati Rice 10kg", "RC-5000");
        create.findViewById(R.id.btn_add_product).performClick();
        create.findViewById(R.id.btn_done).performClick();
        waitFor(() -> "SKU RC-5000 is already used by another product.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(create.isFinishing());
        assertEquals(4, server.state.getAsJsonArray("merchant_products").size());
    }

    @Test
    public void theCatalogueRefusesWhatItCannotDo() throws Exception {
        // Signed out: no catalogue to load.
        BrandActivity signedOut = launch(BrandActivity.class);
        Boolean[] loaded = new Boolean[1];
        signedOut.loadData(1, success -> loaded[0] = success);
        waitFor(() -> loaded[0] != null);
        assertFalse(loaded[0]);

        // A product for a category the merchant doesn't have.
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateProductActivity.class)
                .putExtra("category_id", 999L).putExtra("brand_id", 0L);
        CreateProductActivity create = Robolectric.buildActivity(CreateProductActivity.class, intent).setup().get();
        pickFromGallery(create, R.id.cvGallery, "flour.png");
        waitFor(() -> server.state.getAsJsonArray("attachments").size() == 1);
        fill(create, "Flour 1kg", "FL-1000");
        create.findViewById(R.id.btn_add_product).performClick();
        create.findViewById(R.id.btn_done).performClick();
        waitFor(() -> "No category #999.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(create.isFinishing());
    }

    @Test
    public void aNewCategoryAndBrandAppearInTheLists() throws Exception {
        signIn();
        CategoriesActivity screen = categories();
        waitFor(() -> names(screen.findViewById(R.id.recycler_sub_categories), R.id.text_category_name).size() == 2);
        choose(screen, 0, 1);
        SubCategoriesActivity pantry = next(SubCategoriesActivity.class);
        pantry.findViewById(R.id.btn_create).performClick();
        Intent opened = shadowOf(pantry).getNextStartedActivityForResult().intent;
        CreateCatBandActivity create = Robolectric.buildActivity(CreateCatBandActivity.class, opened).setup().get();
        ((EditText) create.findViewById(R.id.et_category)).setText("Flour");
        ((EditText) create.findViewById(R.id.et_brand)).setText("Golden Mill");
        pickFromGallery(create, R.id.cvCatGallery, "flour.png");
        pickFromGallery(create, R.id.cvBrandGallery, "mill.png");
        create.findViewById(R.id.cvCreate).performClick();
        waitFor(create::isFinishing);

        shadowOf(pantry).receiveResult(opened, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        RecyclerView grid = pantry.findViewById(R.id.recycler_sub_categories);
        waitFor(() -> names(grid, R.id.text_category_name).contains("Flour"));
        BrandActivity brands = launch(BrandActivity.class);
        assertTrue(names(brands.findViewById(R.id.recycler_brand), R.id.text_category_name).contains("Golden Mill"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anSvgBrandImageIsShown() {
        JsonObject svg = new JsonObject();
        svg.addProperty("id", "1");
        svg.addProperty("name", "al-wadi.svg");
        svg.addProperty("data", Base64.getEncoder().encodeToString(("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"20\" height=\"20\">"
                + "<rect width=\"20\" height=\"20\" fill=\"#2E7D32\"/></svg>").getBytes()));
        server.state.getAsJsonArray("attachments").add(svg);
        server.state.getAsJsonArray("merchant_brands").get(0).getAsJsonObject()
                .addProperty("image_url", "http://localhost:" + ApiServer.DEFAULT_PORT + "/attachments/1");
        signIn();
        BrandActivity brands = launch(BrandActivity.class);
        RecyclerView strip = brands.findViewById(R.id.recycler_brand);
        names(strip, R.id.text_category_name);
        ImageView image = strip.getChildAt(0).findViewById(R.id.category_image);
        waitFor(() -> image.getDrawable() instanceof PictureDrawable);
        assertEquals(20, image.getDrawable().getIntrinsicWidth());
    }
}
