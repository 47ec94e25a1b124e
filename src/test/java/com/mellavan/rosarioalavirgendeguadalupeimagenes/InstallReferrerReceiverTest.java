/*
 * Checks that the store's install-referrer broadcast makes the app send an install report to the
 * server. The four utm values become c1 to c4 and the package name becomes c5. Another action, or
 * a missing referrer, must send nothing. Each test gets a fresh server from WithStubServer, so its
 * request queue starts empty.
 */
package com.mellavan.rosarioalavirgendeguadalupeimagenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerReceiverTest extends WithStubServer {
    private static final String ACTION = "com.android.vending.INSTALL_REFERRER";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Sends the broadcast to this app through the host, as the store does after an install. */
    private void broadcast(Intent intent) {
        // setPackage limits delivery to this app's own receivers.
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        // Running the main looper delivers the queued broadcast to onReceive.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storeBroadcastReportsTheCampaignToTheServer() throws Exception {
        broadcast(new Intent(ACTION).putExtra("referrer", "utm_source=a&utm_medium=b&utm_campaign=c&utm_content=d"));
        // The report is sent from a background task, so the test waits for that task before
        // looking at the queue.
        finishTasks();
        assertEquals("http://backend.example/loginapp/extras/routines/installs.php"
                + "?c1=a&c2=b&c3=c&c4=d&c5=" + app.getPackageName(), server.requests.poll().toString());
    }

    @Test
    public void otherActionOrMissingReferrerSendsNothing() throws Exception {
        // onReceive is called directly, which skips the manifest's intent filter, so any check of
        // the action has to happen inside the receiver.
        new InstallReferrerReceiver().onReceive(app, new Intent("com.example.OTHER").putExtra("referrer", "utm_source=a"));
        broadcast(new Intent(ACTION));
        finishTasks();
        assertTrue(server.requests.isEmpty());
    }
}
