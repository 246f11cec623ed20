// Launcher for stubs/start.sh: stands in for a device's home screen. Under Robolectric (the app's host
// here) it starts the real App through the manifest's launcher intent against the stand-in server and
// prints what the user would see: each activity, dialog, toast and the URL each web view loads.
package kr.co.beltaro.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import kr.co.beltaro.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        if (!Boolean.getBoolean("standin.external")) {
            StandIn.server();
        }
        Activity activity = StandIn.launch();
        say("activity: " + activity.getClass().getSimpleName());
        String dialog = null;
        String toast = null;
        String url = null;
        int quietTurns = -1;
        // one turn is 100 ms of app time; after a dialog or a page the app is watched 3 s more
        for (int turn = 0; turn < 600 && quietTurns < 30; turn++) {
            try {
                for (String service : StandIn.step()) {
                    say("service started: " + service);
                }
            } catch (RuntimeException e) {
                say("the app stops: " + e);
                return;
            }
            if (StandIn.dialogText() != null && !StandIn.dialogText().equals(dialog)) {
                dialog = StandIn.dialogText();
                say("dialog: " + dialog);
                quietTurns = 0;
            }
            if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toast)) {
                toast = ShadowToast.getTextOfLatestToast();
                say("toast: " + toast);
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                say("opens outside the app: " + next);
            } else if (next != null) {
                activity = StandIn.start(next);
                say("activity: " + activity.getClass().getSimpleName());
            }
            if (StandIn.webUrl(activity) != null && !StandIn.webUrl(activity).equals(url)) {
                url = StandIn.webUrl(activity);
                say("web view loads: " + url);
                quietTurns = 0;
            }
            quietTurns += quietTurns >= 0 ? 1 : 0;
            Thread.sleep(20);
        }
    }

    private static void say(String line) {
        System.out.println(">> " + line);
        System.out.flush();
    }
}
