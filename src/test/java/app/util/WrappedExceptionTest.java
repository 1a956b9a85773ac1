/*
 * Checks that WrappedException keeps its cause, and that its printStackTrace writes its own trace
 * first, starting with its toString, and then the cause's full trace, writing the same text to a
 * PrintWriter and to a PrintStream.
 */
package app.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import org.junit.jupiter.api.Test;

class WrappedExceptionTest
{
    @Test
    void printStackTracePrintsTheCauseAfterItsOwn()
    {
        IllegalStateException cause = new IllegalStateException("inner");
        WrappedException e = new WrappedException("outer", cause);
        assertSame(cause, e.getCause());

        StringWriter causeTrace = new StringWriter();
        // The cause's trace is captured on its own, so the wrapper's output can be checked to end
        // with exactly that text.
        cause.printStackTrace(new PrintWriter(causeTrace, true));

        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer, true));
        assertTrue(writer.toString().startsWith(e.toString()));
        assertTrue(writer.toString().endsWith(causeTrace.toString()));

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        e.printStackTrace(new PrintStream(stream, true));
        assertEquals(writer.toString(), stream.toString());
    }
}
