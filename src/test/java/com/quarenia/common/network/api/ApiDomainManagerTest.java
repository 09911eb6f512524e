/*
 * Installs a server-environment store backed by the field stored, clears the custom domain, and
 * checks which domain ApiDomainManager gives for each environment. The store and the custom domain
 * are set again before and after each test, so no test depends on another's environment or
 * address.
 */
package com.quarenia.common.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quarenia.common.utils.AppEnvironment;
import com.quarenia.common.utils.AppEnvironment.ServerEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The API domain follows the stored server environment: Test, Product, or the custom address. */
public class ApiDomainManagerTest {

    /** Stands for the app's store of the "server_environment" ordinal; -1 means nothing stored. */
    private int stored = -1;

    @Before
    public void setUp() {
        AppEnvironment.init(new AppEnvironment.ServerEnvironmentStub() {
            @Override
            public int getServerEnvironment() {
                // With nothing stored the store reports Product, which is what productByDefault
                // relies on.
                return stored < 0 ? ServerEnvironment.Product.ordinal() : stored;
            }

            @Override
            public void setServerEnvironmentOrdinal(int ordinal) {
                // Every setServerEnvironment call ends here, so testEnvironmentIsStoredAndChosen
                // can read the ordinal back from the field.
                stored = ordinal;
            }
        });
        // ApiDomainManager holds the custom domain in static state, so an address set in one test
        // would otherwise carry into the next.
        ApiDomainManager.setBaseUrlDomain("");
    }

    @After
    public void tearDown() {
        // Both are reset again because AppEnvironment and ApiDomainManager are reached through
        // static calls and would keep this class's store and address for tests run afterwards.
        AppEnvironment.init(null);
        ApiDomainManager.setBaseUrlDomain("");
    }

    @Test
    public void productByDefault() {
        assertEquals(ApiDomain.URL_PRODUCT.getAppVideoDomain(), ApiDomainManager.getBaseUrlDomain());
    }

    @Test
    public void testEnvironmentIsStoredAndChosen() {
        AppEnvironment.setServerEnvironment(ServerEnvironment.Test);
        assertEquals(ServerEnvironment.Test.ordinal(), stored);
        assertEquals(ApiDomain.URL_TEST.getAppVideoDomain(), ApiDomainManager.getBaseUrlDomain());
    }

    @Test
    public void customEnvironmentUsesTheAddressSet() {
        AppEnvironment.setServerEnvironment(ServerEnvironment.Custom);
        // With the empty domain left by setUp, Custom gives null rather than the empty string.
        assertNull(ApiDomainManager.getBaseUrlDomain());
        ApiDomainManager.setBaseUrlDomain("http://127.0.0.1:8080/");
        assertEquals("http://127.0.0.1:8080/", ApiDomainManager.getBaseUrlDomain());
        // The environment is read back through the store, so this also checks the Custom ordinal
        // was written and found again.
        assertEquals(ServerEnvironment.Custom, AppEnvironment.getServerApiEnvironment());
    }
}
