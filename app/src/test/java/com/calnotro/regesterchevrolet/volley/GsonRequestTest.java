/*
 * Sends DealsCategory GsonRequests through the app's shared request queue to a fresh test server.
 * The success listener appends to answers and the error listener to errors. send waits until
 * either list holds an entry, so each test checks which listener fired. JUnit builds a new
 * instance per test, so both lists start empty.
 */
package com.calnotro.regesterchevrolet.volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.TestServer;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.model.DealsCategory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import dealerserver.DealerServer;

@RunWith(RobolectricTestRunner.class)
public class GsonRequestTest {

    private DealerServer server;
    private final List<DealsCategory> answers = new ArrayList<>();
    private final List<VolleyError> errors = new ArrayList<>();

    @Before
    public void startServer() {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void send(String url) {
        // Both listeners are method references that append to this instance's lists, and the
        // request is queued under the "test" tag.
        DealershipApplication.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.GET, url,
                DealsCategory.class, null, answers::add, errors::add, null), "test");
        TestServer.waitFor(() -> answers.size() + errors.size() > 0);
    }

    @Test
    public void goodAnswerIsParsedFromTheServerTheSettingNames() {
        // The caller's made-up host is rewritten to the server of the setting; the raw JSON is encoded.
        send("https://services.example/api/WebserviceMasterController.php?db_name=RegesterChevrolet&json="
                + "{\"webservice\":\"GetAllDealCategories\",\"dealerId\":\"1\"}");

        assertTrue(errors.isEmpty());
        // A result code of 0 and five categories come from the server's GetAllDealCategories
        // answer.
        assertEquals(0, answers.get(0).getResultCode());
        assertEquals(5, answers.get(0).getCategories().size());
    }

    @Test
    public void serverErrorReachesTheErrorListener() {
        // The app's server_url with an unknown path yields a 404, which reaches the error listener
        // with its networkResponse, while answers stays empty.
        send(RuntimeEnvironment.getApplication().getString(R.string.server_url) + "/no/such/page");

        assertTrue(answers.isEmpty());
        assertEquals(404, errors.get(0).networkResponse.statusCode);
    }
}
