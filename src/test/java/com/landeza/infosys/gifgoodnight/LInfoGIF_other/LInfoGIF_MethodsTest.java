/*
 * Checks two helpers of LInfoGIF_Methods: the multipart request builder and the short number
 * formatter for counts.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_other;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class LInfoGIF_MethodsTest {
    /**
     * The activity is only built, not set up, which is enough to construct LInfoGIF_Methods with
     * it.
     */
    private final LInfoGIF_Methods methods = new LInfoGIF_Methods(Robolectric.buildActivity(Activity.class).get());

    @Test
    public void aRequestCarriesTheMethodThePageAndOnlyTheValuesGiven() throws Exception {
        // Of the positional values, the expected parts are only the non-empty ones plus the method
        // name and page; empty strings and the final null add no part.
        MultipartBody body = (MultipartBody) methods.getAPIRequest("get_image_like", 0, "101", "", "0", "", "", "", "", "", "", "", "", "", "", "device-1", "", null);
        List<String> fields = new ArrayList<>();
        for (MultipartBody.Part part : body.parts()) {
            Buffer value = new Buffer();
            part.body().writeTo(value);
            // The regex keeps the text between the quotes after name= in the header, e.g.
            // form-data; name="page" gives page, joined with the part's body to give page=0.
            fields.add(part.headers().get("Content-Disposition").replaceAll(".*name=\"(.*)\"", "$1") + "=" + value.readUtf8());
        }
        assertEquals(List.of("method_name=get_image_like", "page=0", "quote_id=101", "type=0", "user_id=device-1"), fields);
    }

    @Test
    public void countsReadShort() {
        // Values under 1000 stay as they are; 1500 gives 1.5K, and 2000000 gives 2M with no ".0".
        assertEquals("950", methods.format(950.0));
        assertEquals("1.5K", methods.format(1500.0));
        assertEquals("2M", methods.format(2000000.0));
    }
}
