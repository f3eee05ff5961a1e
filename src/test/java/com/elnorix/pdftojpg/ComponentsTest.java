/*
 * Robolectric checks of two components: AdsAdapter, which pairs each bitmap with the label at the
 * same index, and the data binding mapper, which knows no layout and only the _all id.
 */
package com.elnorix.pdftojpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    @Test
    public void adsAdapterShowsOneRowPerBitmapWithItsOwnLabel() {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap first = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Bitmap second = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        RecyclerView list = new RecyclerView(context, null);
        // Here setAdapter builds every row at once (see RecyclerView.bindAll), so the rows can be
        // counted without a layout pass.
        list.setAdapter(new AdsAdapter(context, new ArrayList<>(Arrays.asList(first, second)),
                new ArrayList<>(Arrays.asList("Games", "Tools"))));

        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("Tools", ((TextView) row.findViewById(R.id.type)).getText().toString());
        // assertSame requires the very Bitmap passed in at index 1.
        assertSame(second, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.theme_img)).getDrawable()).getBitmap());
    }

    @Test
    public void dataBinderMapperKnowsNoLayoutAndOnlyTheAllId() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // Both a null tag and an unknown tag map to 0.
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals(0, mapper.getLayoutId("layout/photo_0"));
        assertEquals("_all", mapper.convertBrIdToString(BR._all));
        assertTrue(mapper.collectDependencies().get(0)
                instanceof com.android.databinding.library.baseAdapters.DataBinderMapperImpl);
        // No binder, even for a layout that exists in R.
        assertNull(mapper.getDataBinder(null, new View[0], R.layout.photo));
    }
}
