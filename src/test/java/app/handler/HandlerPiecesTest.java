/*
 * Robolectric tests of two handler pieces. createHandler builds a main-looper handler whose
 * messages are asynchronous or not. HandlerContext posts dispatched blocks to its handler, and its
 * immediate variant skips dispatch when already on that looper.
 */
package app.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The handler dispatcher pieces: an asynchronous main handler and a dispatcher posting to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HandlerPiecesTest {

    @Test
    public void createHandlerMakesAnAsyncHandler() {
        Handler async = MainHandlerFactoryKt.createHandler(Looper.getMainLooper(), true);
        assertSame(Looper.getMainLooper(), async.getLooper());
        Message message = Message.obtain(async, () -> { });
        // The flag is read after sendMessage, so it is the handler, not Message.obtain, that marks
        // the message.
        async.sendMessage(message);
        assertTrue(message.isAsynchronous());

        Handler plain = MainHandlerFactoryKt.createHandler(Looper.getMainLooper(), false);
        Message other = Message.obtain(plain, () -> { });
        plain.sendMessage(other);
        assertFalse(other.isAsynchronous());
    }

    @Test
    public void handlerContextDispatchesOnItsLooper() {
        HandlerContext context = new HandlerContext(new Handler(Looper.getMainLooper()), null, false);
        List<String> ran = new ArrayList<>();
        context.dispatch(EmptyCoroutineContext.INSTANCE, () -> ran.add("block"));
        // dispatch only posts the block; it runs once the main looper is idled.
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ran.size());

        // Robolectric runs the test on the main looper's thread, so the plain context still asks
        // for dispatch while the immediate one does not.
        assertTrue(context.isDispatchNeeded(EmptyCoroutineContext.INSTANCE));
        assertFalse(context.getImmediate().isDispatchNeeded(EmptyCoroutineContext.INSTANCE));
    }
}
