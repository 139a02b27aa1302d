/*
 * Runs CallAPI against a fresh DealerServer. The request is a JSON string naming the INV_GET_MODEL
 * web service with a make. The listener collects the raw answers, and TestServer.waitFor keeps the
 * main looper running for up to 15 seconds until one arrives. The test then checks the decoded
 * answer and the field the server received.
 */
package com.calnotro.regesterchevrolet.Widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.calnotro.regesterchevrolet.TestServer;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import dealerserver.DealerServer;

@RunWith(RobolectricTestRunner.class)
public class CallAPITest {

    private DealerServer server;

    @Before
    public void startServer() {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void answerReachesTheListener() throws Exception {
        List<String> answers = new ArrayList<>();
        // The method reference collects every answer string the task delivers; only the first is
        // inspected.
        new CallAPI(RuntimeEnvironment.getApplication(), answers::add)
                .execute("{\"webservice\":\"" + DealershipApplication.INV_GET_MODEL + "\",\"cMake\":\"Chevrolet\"}");
        TestServer.waitFor(() -> !answers.isEmpty());

        JSONObject answer = new JSONObject(answers.get(0));
        assertEquals(0, answer.getInt("resultCode"));
        assertTrue(answer.getJSONArray("smodel").length() > 0);
        // This checks the outgoing side: the server parsed cMake from the request CallAPI built.
        assertEquals("Chevrolet", server.received(DealershipApplication.INV_GET_MODEL).get(0).get("cMake").getAsString());
    }
}
