/*
 * Tests of HttpClient's request building and callback delivery against the test backend. Four
 * cases are covered: a reply parsed into the callback's type on the main thread, a server refusal
 * arriving as a parsed reply with its status and message, an unreachable host reported through
 * onFailure with code -1, and a request cancelled by tag calling nothing. Outcome records what
 * reached either callback and on which thread. Each test waits until that thread is set, and the
 * cancellation test waits on a second, uncancelled request instead.
 */
package com.belvavan.owner.owner.http;

import android.os.Looper;

import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.entity.UserInfoEntity;
import com.belvavan.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private Store.Account owner;

    /** What reached the callback, and on which thread. */
    private static class Outcome<T> implements HttpCallback<T> {
        T result;
        String failure;
        int code;
        /**
         * Set by either callback; the tests poll until it is non-null to know the reply has been
         * delivered.
         */
        Thread thread;

        @Override
        public void onSuccess(T result, int code) {
            this.result = result;
            this.code = code;
            thread = Thread.currentThread();
        }

        @Override
        public void onFailure(String message, int code) {
            failure = message;
            this.code = code;
            thread = Thread.currentThread();
        }
    }

    @Before
    public void setUp() {
        Store store = TestBackend.get().store;
        owner = new Store.Account();
        owner.id = store.newId();
        owner.phone = "13800138000";
        owner.name = "张三";
        owner.token = store.newToken();
        // The account is stored under its phone; its id and token are the request parameters the
        // backend checks.
        store.accounts.put(owner.phone, owner);
    }

    @Test
    public void aReplyIsParsedIntoTheCallbacksTypeOnTheMainThread() {
        // The empty anonymous subclass records UserInfoEntity as a type argument of its generic
        // superclass, where it can be read at runtime; a plain instance would carry no such type.
        final Outcome<UserInfoEntity> outcome = new Outcome<UserInfoEntity>() {
        };
        HttpClient.get().url(ApiConstants.BASE_URL + "/mine/userCzMessage")
                .param("ownerid", owner.id).param("token", owner.token).build().execute(outcome);
        TestBackend.idleUntil(() -> outcome.thread != null);

        assertSame(Looper.getMainLooper().getThread(), outcome.thread);
        assertEquals("0", outcome.result.getStatus());
        assertEquals("张三", outcome.result.getResult().getData().getName());
        // The HTTP status code of the reply is passed on with the parsed result.
        assertEquals(200, outcome.code);
    }

    @Test
    public void aRefusalStillArrivesAsAReplyWithTheServersStatusAndMessage() {
        final Outcome<BaseEntity> outcome = new Outcome<BaseEntity>() {
        };
        HttpClient.getInstance().url(ApiConstants.BASE_URL + "/mine/userCzMessage")
                .addParam("ownerid", owner.id).addParam("token", "stale").build().execute(outcome);
        TestBackend.idleUntil(() -> outcome.thread != null);

        // The stale token is refused by the server, yet the reply still goes to onSuccess,
        // carrying status "2" and the server's message.
        assertEquals("2", outcome.result.getStatus());
        assertEquals("登录已失效，请重新登录", outcome.result.getMessage());
    }

    @Test
    public void noAnswerIsAFailureWithoutACode() throws Exception {
        int closedPort;
        // Port 0 binds a free port; closing the socket at once leaves that port with no listener,
        // so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        final Outcome<BaseEntity> outcome = new Outcome<BaseEntity>() {
        };
        HttpClient.newRequest().url("http://127.0.0.1:" + closedPort + "/mine/userCzMessage").build().execute(outcome);
        TestBackend.idleUntil(() -> outcome.thread != null);

        assertNull(outcome.result);
        assertEquals(-1, outcome.code);
        assertEquals("网络连接失败，请稍后重试", outcome.failure);
    }

    @Test
    public void aCancelledRequestCallsNothing() throws Exception {
        final Outcome<BaseEntity> cancelled = new Outcome<BaseEntity>() {
        };
        final Outcome<BaseEntity> other = new Outcome<BaseEntity>() {
        };
        HttpClient.newRequest().url(ApiConstants.BASE_URL + "/mine/userCzMessage").tag("orders").build().execute(cancelled);
        HttpClient.newRequest().url(ApiConstants.BASE_URL + "/mine/userCzMessage").tag("goods").build().execute(other);
        // Only the request tagged "orders" is cancelled; the "goods" one still completes.
        HttpClient.getInstance().cancel("orders");
        TestBackend.idleUntil(() -> other.thread != null);
        // After the other reply arrives, the sleep and a further main-looper idle give any late
        // callback for the cancelled request time to run before its absence is checked.
        Thread.sleep(200);
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertNull(cancelled.thread);
    }
}
