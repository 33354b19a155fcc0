/*
 * Base for screen tests: before each test a new BackendServer starts and the app's static state is
 * reset, and after each test that server is stopped.
 */
package com.galneza.ty;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;

import stubserver.BackendServer;

/** A test of the app against a fresh backend stand-in, in a fresh process state. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer().begin();
        TestSupport.freshProcess();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
