package com.lorretec.basis.fore.ent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorretec.basis.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BasisBuilderTest {
    private final BasisBuilder builder = BasisBuilder.instance();

    @After
    public void unset() {
        builder.app_type = -1;
        builder.app_default_source = -1;
        builder.hzhType = -1;
        builder.app_uid = builder.app_channel = builder.app_domain = builder.app_source = "";
        builder.topOnId = builder.topOnkey = builder.toBixId = "";
        builder.is_debug = builder.isPreDefaultLuck = null;
    }

    @Test
    public void storedValuesAreReadBackOnceTheFieldsAreUnset() {
        builder.setApp_type(3).setDefaultSource(7).setHzhType(2).setApp_uid("u").setApp_channel("c")
                .setApp_domain("http://d/").setApp_source("s").setTopOnId("t").setTopOnkey("k").setToBixId("w")
                .setDebug(true).setPreDefaultLuck(true).setValues();
        unset();
        assertEquals(3, builder.getApp_type());
        assertEquals(7, builder.getDefaultSource());
        assertEquals(2, builder.getHzhType());
        assertEquals("u c http://d/ s t k w", String.join(" ", builder.getApp_uid(), builder.getApp_channel(),
                builder.getApp_domain(), builder.getApp_source(), builder.getTopOnId(), builder.getTopOnkey(),
                builder.getToBixId()));
        assertTrue(builder.isDebug());
        assertTrue(builder.isPreDefaultLuck());
        assertEquals("com.dh.blood.kk", builder.getApp_package());
        assertEquals("1.0", builder.getApp_version());
    }

    @Test
    public void unsetValuesAreStoredAsTheDefaults() {
        unset();
        builder.setValues();
        unset();
        assertEquals(0, builder.getApp_type());
        assertEquals(6, builder.getDefaultSource());
        assertEquals(0, builder.getHzhType());
        assertFalse(builder.isDebug());
        assertFalse(builder.isPreDefaultLuck());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ndc_bzdji_dpip), builder.getApp_domain());
    }
}
