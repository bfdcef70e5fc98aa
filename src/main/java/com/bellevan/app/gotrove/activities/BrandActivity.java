/*
 * Lets the user pick a brand from a horizontal list, then either open a creation screen for it or
 * open a product list from a grid. Both adapters are built on the same brands list from
 * categoryRepository. A pick in the horizontal BrandAdapter goes to onBrandSelected, which stores
 * the brand, shows the sub-brand panel titled with its name, and gives the create button something
 * to act on. A pick in the three-column SubBrandAdapter grid goes to onSubBrandSelected, which
 * opens ProductActivity. Back presses are ignored, so the close button is how the screen ends
 * itself.
 */
package com.bellevan.app.gotrove.activities;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BrandAdapter;
import app.adapters.SubBrandAdapter;
import com.bellevan.app.models.Brand;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import helpers.GridSpacingItemDecoration;

public class BrandActivity extends BaseActivity implements View.OnClickListener,
        BrandAdapter.OnBrandSelectListener, SubBrandAdapter.SubBrandSelectListener {

    private RecyclerView brandList, subBrandList;
    private BrandAdapter brandAdapter;
    private SubBrandAdapter subBrandAdapter;
    private List<Brand> brands;
    private Brand selectedBrand;
    private TextView createButton, subBrandsTitle;
    private LinearLayout subBrandLayout;
    private ImageView closeButton;

    @Override
    public void onClick(View view) {
        // Nothing happens until a brand has been picked; after that, CreateCatBandActivity opens
        // with create_type 2 and the brand's id under "category_id".
        if (view == createButton) {
            if (selectedBrand != null) {
                Intent intent = new Intent(this, CreateCatBandActivity.class);
                intent.putExtra("create_type", 2);
                intent.putExtra("category_id", selectedBrand.getId());
                startActivity(intent);
            }
        }
        else if (view == closeButton){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gotrove_brands);
        closeButton = findViewById(R.id.image_close);
        closeButton.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        brandList = findViewById(R.id.recycler_brand);
        brandList.setLayoutManager(layoutManager);
        subBrandList = findViewById(R.id.recycler_sub_brand);
        GridLayoutManager _layoutManager = new GridLayoutManager(this, 3);
        subBrandList.setLayoutManager(_layoutManager);
        subBrandList.setItemAnimator(new DefaultItemAnimator());
        subBrandList.addItemDecoration(new GridSpacingItemDecoration(3, 3,false));
        // This empty list is replaced right away by the repository result.
        brands = new ArrayList<>();

        brands = categoryRepository.getBrands();
        // selectedPosition is static, so it is reset before the adapter is built to drop any
        // selection left over from an earlier visit.
        BrandAdapter.selectedPosition = -1;
        brandAdapter = new BrandAdapter(this, brands, this);
        brandList.setAdapter(brandAdapter);
        // This adapter gets the same list object as brandAdapter, so both show the same brands.
        subBrandAdapter = new SubBrandAdapter(this, brands, this);
        subBrandList.setAdapter(subBrandAdapter);
        createButton = findViewById(R.id.btn_create);
        createButton.setOnClickListener(this);
        subBrandsTitle = findViewById(R.id.txt_sub_brands);
        subBrandLayout = findViewById(R.id.ll_subBrand);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.d("LocationUpdate", "--------------: "+location);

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

    @Override
    public void onBrandSelected(Brand brand) {
        // The brand is stored so the create button knows which id to pass on.
        selectedBrand = brand;
        subBrandLayout.setVisibility(View.VISIBLE);
        subBrandsTitle.setText(selectedBrand.getName());
        // The brand row is redrawn so the adapter can show the new selection.
        brandAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSubBrandSelected(Brand brand) {
        subBrandAdapter.notifyDataSetChanged();
        Intent intent = new Intent(this, ProductActivity.class);
        // Lists the sub-brand's products: ProductActivity filters by "brand_id".
        intent.putExtra("create_type", 2);
        intent.putExtra("brand_id", brand.getId());
        startActivity(intent);
    }
}
