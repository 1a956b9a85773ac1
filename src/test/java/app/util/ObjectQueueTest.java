/*
 * Checks that ObjectQueue returns items in the order they were added, that peekFirst gives the
 * head without removing it so the size stays 2, and that reading an empty queue either way throws
 * ProcessingException.
 */
package app.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ObjectQueueTest
{
    @Test
    void firstInFirstOutAndPeekLeavesTheItem() throws Exception
    {
        ObjectQueue queue = new ObjectQueue();
        queue.addItem("a");
        queue.addItem("b");

        assertEquals("a", queue.peekFirst());
        assertEquals(2, queue.size());
        assertEquals("a", queue.takeFirst());
        assertEquals("b", queue.takeFirst());
        assertEquals(0, queue.size());
    }

    @Test
    void emptyQueueThrows()
    {
        ObjectQueue queue = new ObjectQueue();

        assertThrows(ProcessingException.class, queue::takeFirst);
        assertThrows(ProcessingException.class, queue::peekFirst);
    }
}
