/*
 * Grid of gradient swatches read from a resource array. Tapping one saves its index under "pos" in
 * the "theme" preferences, applies it and closes the screen. MainActivity reads the same key when
 * it resumes.
 */
package com.fenlavan.dcube.gallery.simplemobiletools.activity;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ThemeActivity;

import com.fenlavan.dcube.gallery.simplemobiletools.R;

/**
 * The 27 window gradients; a pick becomes the theme of every screen.
 */
public class GradientActivity extends ThemeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gradient);
        setSupportActionBar(findViewById(R.id.toolbar));
        // Entries are read as drawables by index, so a swatch's position is the saved theme index.
        TypedArray gradients = getResources().obtainTypedArray(R.array.gradients);
        RecyclerView grid = findViewById(R.id.recv);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView swatch = new ImageView(GradientActivity.this);
                // Each swatch fills its column and takes a fixed height from a dimension resource;
                // FIT_XY stretches the gradient to fit.
                swatch.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(R.dimen.gradient_height)));
                swatch.setScaleType(ImageView.ScaleType.FIT_XY);
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // swatch.
                return new RecyclerView.ViewHolder(swatch) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((ImageView) holder.itemView).setImageDrawable(gradients.getDrawable(position));
                // The listener captures the bound position, and each rebind replaces it.
                holder.itemView.setOnClickListener(view -> pick(position));
            }

            @Override
            public int getItemCount() {
                return gradients.length();
            }
        });
    }

    private void pick(int position) {
        // commit writes synchronously, so the value is stored before finish and before the next
        // screen's onResume reads it.
        getSharedPreferences("theme", MODE_PRIVATE).edit().putInt("pos", position).commit();
        applyGradientTheme(this, position);
        finish();
    }
}
