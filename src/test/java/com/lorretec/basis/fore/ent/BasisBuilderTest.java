/*
 * Checks that BasisBuilder.setValues stores the builder's public fields and puts defaults in place
 * of unset ones. It also checks that the getters read back the stored values rather than the
 * fields. The shared instance() is reset to -1, empty strings and null after each test.
 */
package com.lorretec.basis.fore.ent;

import static org.junit.Assert.assertEquals;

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
        // -1 marks an int as unset, and the second test shows that setValues then stores 0, 6 and
        // 0 in its place.
        builder.app_type = builder.app_default_source = builder.hzhType = -1;
        builder.app_uid = builder.app_channel = builder.app_domain = builder.app_source = "";
        builder.topOnId = builder.topOnkey = builder.toBixId = "";
        builder.is_debug = builder.isPreDefaultLuck = null;
    }

    /** What the getters read back once the fields are unset again. */
    private String readBack() {
        // The fields are cleared first, so every value read back must come from what setValues
        // stored.
        unset();
        return builder.getApp_type() + " " + builder.getDefaultSource() + " " + builder.getHzhType() + " "
                + builder.isDebug() + " " + builder.isPreDefaultLuck() + " " + String.join(" ", builder.getApp_domain(),
                builder.getApp_uid(), builder.getApp_channel(), builder.getApp_source(), builder.getTopOnId(),
                builder.getTopOnkey(), builder.getToBixId());
    }

    @Test
    public void storedValuesAreReadBack() {
        builder.setApp_type(3).setDefaultSource(7).setHzhType(2).setApp_domain("d").setApp_uid("u").setApp_channel("c")
                .setApp_source("s").setTopOnId("t").setTopOnkey("k").setToBixId("w").setDebug(true)
                .setPreDefaultLuck(true).setValues();
        assertEquals("3 7 2 true true d u c s t k w", readBack());
    }

    @Test
    public void unsetValuesAreStoredAsTheDefaults() {
        unset();
        builder.setValues();
        String domain = RuntimeEnvironment.getApplication().getString(R.string.ndc_bzdji_dpip);
        // Joining the domain with six empty strings gives the domain followed by six spaces, which
        // matches the expected tail.
        assertEquals("0 6 0 false false " + domain + "      ", readBack());
    }
}
