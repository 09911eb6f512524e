/*
 * Builds an OkHttp client from just the interceptors OkHttpConfig returns, pointed at a
 * MockWebServer, and checks what they do with the user stored in UserModel. A signed-in user's uid
 * and token reach the server as headers; with an empty token a login-only path never reaches the
 * server, fails with an IOException and starts the login screen instead.
 */
package com.quarenia.common.network.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import java.io.IOException;

import com.quarenia.common.base.BaseApplication;
import com.quarenia.common.model.BeanLogin;
import com.quarenia.common.model.UserModel;
import com.quarenia.common.network.config.OkHttpConfig;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import com.branotia.shots.video.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The API client's interceptor, as OkHttpConfig registers it: common headers and the login rule. */
@RunWith(AppTestRunner.class)
@Config(application = BaseApplication.class)
public class ApiEventInterceptorTest {

    /**
     * MockWebServer records each request as it arrived, after the interceptors ran; it is started
     * in setUp and shut down after each test.
     */
    private final MockWebServer server = new MockWebServer();
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        server.start();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // addInterceptor appends, so the chain runs in the order getInterceptors returns them.
        for (Interceptor interceptor : new OkHttpConfig().getInterceptors()) {
            builder.addInterceptor(interceptor);
        }
        client = builder.build();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The login is stored through UserModel, which is where the interceptor's headers come from,
     * as the first test's assertions show.
     */
    private static void signIn(String uid, String token) {
        BeanLogin login = new BeanLogin();
        BeanLogin.DataBean data = new BeanLogin.DataBean();
        data.uid = uid;
        data.token = token;
        login.setData(data);
        UserModel.getInstance().setUserStr(login);
    }

    @Test
    public void requestsCarryTheSignedInUser() throws Exception {
        signIn("u-7", "token-7");
        // The body only lets the call finish; nothing in the response is asserted.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"\",\"data\":null}"));

        // Closing the response releases its body; only the recorded request matters here.
        client.newCall(new Request.Builder().url(server.url("/api/sysUser/getUserInfo")).build()).execute().close();

        RecordedRequest sent = server.takeRequest();
        assertEquals("token-7", sent.getHeader("authorization"));
        assertEquals("u-7", sent.getHeader("uid"));
        // platform and os are fixed values, sent whatever the user.
        assertEquals("1", sent.getHeader("platform"));
        assertEquals("Android", sent.getHeader("os"));
    }

    @Test
    public void loginOnlyPathWithoutTokenOpensLoginAndSendsNothing() throws Exception {
        // Empty uid and token model a user who is not signed in.
        signIn("", "");
        try {
            client.newCall(new Request.Builder().url(server.url("/api/media/publishing")).build()).execute();
            fail("the interceptor fails the call");
        } catch (IOException expected) {
            // The interceptor fails the call with an IOException, which reaches the caller's error path.
        }
        // A count of zero shows the call was stopped before it reached the network.
        assertEquals(0, server.getRequestCount());
        // Robolectric's shadow application records each started activity intent, and
        // getNextStartedActivity takes the first one off that record.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.branotia.shots.video.module.login.activity.LoginActivity", next.getComponent().getClassName());
    }
}
