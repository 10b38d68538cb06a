package com.calmenix.xspzb;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calmenix.xspzb.ui.activity.StartActivity;

import org.junit.Test;

/**
 * The start command (not one of the tests): starts the app at StartActivity as Android would, against
 * the backend stand-in on localhost, and prints the screen it lands on with its title.
 * -Dstart.user=man stores a signed-up man first; otherwise it is a fresh install.
 */
public class StartApp extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        if ("man".equals(System.getProperty("start.user"))) {
            login("{\"nick\":\"小明\",\"sex\":1,\"aiCoin\":100}");
        }
        start(StartActivity.class, new Intent());
        Intent next = nextStarted();
        Activity screen = start((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
        TextView title = screen.findViewById(R.id.title_name);
        System.out.println("Screen: " + screen.getClass().getSimpleName() + ", title: " + (title == null ? "" : title.getText()));
    }
}
