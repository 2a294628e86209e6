/*
 * Checks that AuthStore keeps its values across instances on one context, and that isLoggedIn is
 * false with email, password and token set but true once auth data and a subscription profile are
 * added. clear then empties the login fields and the subscription profile, while the base URL and
 * developer mode survive.
 */
package com.github.evtavio.clash.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthStoreTest {
    @Test
    public void loggedInFollowsTheStoredAuthAndClearLogsOut() {
        Context context = RuntimeEnvironment.getApplication();
        AuthStore store = new AuthStore(context);
        assertFalse(store.isLoggedIn());
        // A new store already has a base URL.
        assertFalse(store.getBaseUrl().isBlank());

        store.setDeveloperMode(true);
        store.setBaseUrl("http://127.0.0.1:8080");
        store.setEmail("user@example.com");
        store.setPassword("password1");
        store.setToken("token");
        assertFalse(store.isLoggedIn());
        store.setAuthData("Bearer token");
        store.setSubscriptionProfile(UUID.randomUUID());
        // A fresh instance reports the login, so the values were stored and not only held in
        // memory.
        assertTrue(new AuthStore(context).isLoggedIn());

        store.clear();
        AuthStore reread = new AuthStore(context);
        assertFalse(reread.isLoggedIn());
        assertEquals("", reread.getEmail());
        assertEquals("", reread.getPassword());
        assertEquals("", reread.getToken());
        assertNull(reread.getSubscriptionProfile());
        // clear leaves the base URL and developer mode as set.
        assertEquals("http://127.0.0.1:8080", reread.getBaseUrl());
        assertTrue(reread.getDeveloperMode());
    }
}
