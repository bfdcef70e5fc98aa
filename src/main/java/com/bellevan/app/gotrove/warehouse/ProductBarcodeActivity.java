/*
 * Shows one product's name, SKU, picture and barcode picture, read from the static product field,
 * which has to be set before the activity starts. Each picture loads with Glide only when its URL
 * contains "http". Otherwise the app's own launcher icon is shown, or a bundled drawable if the
 * icon lookup fails. When product is null, the views keep their layout defaults.
 */
package com.bellevan.app.gotrove.warehouse;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellevan.app.models.Product;
import com.warehouse.ksa.R;

import base.BaseActivity;

public class ProductBarcodeActivity extends BaseActivity implements View.OnClickListener {

    private TextView nameText;
    private TextView skuText;
    private ImageView productImage;
    private ImageView barcodeImage;

    /**
     * Static hand-off from the opening screen; it keeps its value after this activity finishes.
     */
    public static Product product;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_layout);

        nameText = (TextView) findViewById(R.id.product_name);
        skuText = (TextView) findViewById(R.id.product_sku_barcode);
        productImage = (ImageView) findViewById(R.id.product_image);
        barcodeImage = (ImageView) findViewById(R.id.product_barcode);

        if (product != null) {
            nameText.setText(product.getName());
            skuText.setText(product.getSkuCode());
            // Null, empty, or any value without "http" takes the icon fallback; the substring test
            // accepts both http and https URLs.
            if(product.getImage_url()!=null && !product.getImage_url().isEmpty() && product.getImage_url().contains("http"))
            {
                Glide.with(ProductBarcodeActivity.this).load(product.getImage_url()).into(productImage);
            }else{
                try {
                    String packageName = getApplicationContext().getPackageName();
                    // Uses the app's own package name, so the lookup resolves the app's own icon.
                    Drawable icon = getPackageManager().getApplicationIcon(packageName);

                    productImage.setImageDrawable(icon);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    productImage.setImageResource(R.drawable.ic_trove_512);
                }
            }
            // The barcode picture follows the same URL test and fallback chain as the product
            // picture.
            if(product.getSku_barcode_image()!=null && !product.getSku_barcode_image().isEmpty() && product.getSku_barcode_image().contains("http"))
            {
                Glide.with(ProductBarcodeActivity.this).load(product.getSku_barcode_image()).into(barcodeImage);
            }else{
                try {
                    String packageName = getApplicationContext().getPackageName();
                    Drawable icon = getPackageManager().getApplicationIcon(packageName);

                    barcodeImage.setImageDrawable(icon);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    barcodeImage.setImageResource(R.drawable.ic_trove_512);
                }
            }
        }


    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onLocationChanged(Location location) {

    }
}
