package com.elbevik.android4g2.application;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityStackTest {
    public static class Login extends Activity {
    }

    public static class Main extends Activity {
    }

    public static class Detail extends Activity {
    }

    @Test
    public void newestIsOnTopAndExitFinishesOnlyItsSide() {
        ActivityStack stack = ActivityStack.getInstance();
        Activity login = Robolectric.buildActivity(Login.class).setup().get();
        Activity main = Robolectric.buildActivity(Main.class).setup().get();
        Activity detail = Robolectric.buildActivity(Detail.class).setup().get();
        stack.pushMainBeforeActivity(login);
        stack.pushMainAfterActivity(main);
        stack.pushMainAfterActivity(detail);
        assertSame(detail, stack.getTopActivity());
        assertTrue(stack.isTopStack(Detail.class));
        assertFalse(stack.isTopStack(Main.class));

        stack.popMainAfterActivity(detail);
        assertTrue(stack.isTopStack(Main.class));
        assertFalse(stack.isInStackActivity(Detail.class));

        stack.exitMainAfterActivity();
        assertTrue(main.isFinishing());
        assertFalse(login.isFinishing());
        assertSame(login, stack.getTopActivity());
        assertFalse(stack.isInStackActivity(Main.class));

        stack.popMainAfterActivity(main);
        stack.exitMainBeforeActivity();
        assertTrue(login.isFinishing());
        stack.popMainBeforeActivity(login);
    }
}
