/*
 * ViewPager page transformer that shifts each page vertically by its own height multiplied by its
 * position.
 */
package com.cyrofen.mkshop.transformer;

import android.view.View;

import com.ToxicBakery.viewpager.transforms.ABaseTransformer;

public class VerticalTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View page, float position) {
        page.setTranslationY(page.getHeight() * position);
    }
}
