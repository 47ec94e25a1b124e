package com.mellavan.rosarioalavirgendeguadalupeimagenes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Runs each test with a fresh stand-in server as the JVM's HTTP and HTTPS proxy. */
public abstract class WithStubServer {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
    }

    @After
    public void stopServer() throws IOException {
        server.stop();
    }

    /** Waits for the AsyncTasks started so far, then runs what they posted to the main thread. */
    protected static void finishTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs one task at a time in order, so countDown runs only after the tasks
        // queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // Tasks still unfinished after ten seconds fail the test.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
