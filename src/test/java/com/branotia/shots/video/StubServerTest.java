package com.branotia.shots.video;

import com.branotia.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * A test class on a stand-in server of its own: started before its tests (inside the test's sandbox,
 * where the class runs), the app pointed at it before each test, stopped after them.
 */
public abstract class StubServerTest {

    protected static StubServer server;

    @BeforeClass
    public static void startStubServer() throws Exception {
        // Port 0 takes any free port. One server is shared by all tests of the class.
        server = new StubServer(0);
    }

    @AfterClass
    public static void stopStubServer() {
        server.stop();
    }

    @Before
    public void pointAppAtStubServer() {
        // Run before each test because each test gets a new Application and settings.
        AppHost.pointAt(server);
    }
}
