/*
 * Pins the wire format of ApiService against MockWebServer. It checks query order and encoding per
 * endpoint, and how answer bodies decode into raw Strings, nulls and model objects.
 */
package com.elverel.garhwali.service;

import static org.junit.Assert.*;

import com.elverel.garhwali.model.Favourite;
import com.elverel.garhwali.model.Video;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private final MockWebServer server = new MockWebServer();
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        // Port 8080 must match base_url. Because ApiClient caches its Retrofit statically,
        // whichever test builds it first fixes the URL.
        server.start(8080);
        api = ApiClient.getApiService(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // JUnit makes a new instance per test, so each test gets a fresh server on the same port.
        server.shutdown();
    }

    @Test
    public void requestsSendDbnameThenParametersInOrder() throws Exception {
        // The three canned answers are consumed in call order. The first body is discarded, and
        // only that request's path is checked.
        server.enqueue(new MockResponse().setBody("[]"));
        server.enqueue(new MockResponse().setBody("3"));
        server.enqueue(new MockResponse().setBody("null"));
        api.getSearchVideos("7", "pahadi geet", 20).execute();
        // dbname is always sent first. The space in the keyword is percent-encoded as %20, not +.
        assertEquals("/getSearchVideos.php?dbname=mydb_garhwali&userid=7&keyword=pahadi%20geet&offset=20", server.takeRequest().getPath());
        assertEquals("3", api.addComment("7", "a&b", "v1").execute().body());
        // An & inside a value becomes %26 so it cannot split the query. The body 3 comes back as a
        // raw String through the scalars converter.
        assertEquals("/addComment.php?dbname=mydb_garhwali&userid=7&comment=a%26b&videoid=v1", server.takeRequest().getPath());
        assertNull(api.getAds("7", "pkg").execute().body());
        // The ads endpoint sends no dbname and names its parameters uid and package. A JSON null
        // body decodes to null.
        assertEquals("/getAdsForVideoApp.php?uid=7&package=pkg", server.takeRequest().getPath());
    }

    @Test
    public void answersParseIntoModels() throws Exception {
        server.enqueue(new MockResponse().setBody("[{\"videoid\":\"v1\",\"title\":\"Song\",\"categoryid\":2,\"subcategoryid\":5}]"));
        server.enqueue(new MockResponse().setBody("{\"favourite\":true,\"videos\":[{\"videoid\":\"v2\"}]}"));
        // A JSON array answer decodes into a list of Video, with the numeric fields parsed as
        // ints.
        Video video = api.getHomeVideos("7", 0, "").execute().body().get(0);
        assertEquals("v1 Song 2 5", video.videoid + " " + video.title + " " + video.categoryid + " " + video.subcategoryid);
        Favourite favourite = api.setFavouriteVideo("7", "v2", "pkg").execute().body();
        assertTrue(favourite.favourite);
        // The nested video list parses too; its fields missing from the JSON stay at their
        // defaults.
        assertEquals("v2", favourite.videos.get(0).videoid);
    }
}
