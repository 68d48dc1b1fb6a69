package EvtaVex;

import static EvtaVex.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Exit and more games from the main menu; each quit ends the MIDlet, so the phone starts it again. */
public class ExitTest {

    /** The phone shows the link on a thread of its own, after the MIDlet is gone. */
    private static void linkRequests(int count) throws InterruptedException {
        for (int i = 0; i < 100 && requests.size() < count; i++) {
            Thread.sleep(50);
        }
        assertEquals(count, requests.size());
    }

    @Test
    public void exitDialogCancelsOrQuits() throws Exception {
        start();
        toMenu(-6);
        // The exit dialog covers the menu in black; -7 closes it.
        keys(-3, -5);
        assertEquals(0, pixel(120, 5));
        key(-7);
        assertNotEquals(0, pixel(120, 5));
        // -6 then -7 quits without a link.
        keys(-5, -6, -7);
        assertTrue(quit());
        assertTrue(requests.isEmpty());

        // -6 twice opens the link, then quits.
        start();
        toMenu(-6);
        keys(-3, -5, -6, -6);
        assertTrue(quit());
        linkRequests(1);
        assertTrue(requests.get(0).contains("http://games.example/go/more"));

        // More games opens the link and quits.
        start();
        toMenu(-6);
        keys(-4, -5);
        assertTrue(quit());
        linkRequests(2);
    }
}
