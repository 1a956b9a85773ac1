/*
 * Checked exception that keeps its own cause field, set by the two constructors that take one and
 * returned by getCause. Each printStackTrace overload prints this exception's trace and then, when
 * a cause is present, causePrefix followed by the cause's trace to the same destination.
 */
package app.util;

import java.io.PrintStream;
import java.io.PrintWriter;

public class WrappedException extends Exception
{
    Throwable cause;

    public WrappedException()
    {
        super();
    }

    public WrappedException(String message)
    {
        super(message);
    }

    public WrappedException(String message, Throwable cause)
    {
        this(message);
        this.cause = cause;
    }

    public WrappedException(Throwable cause)
    {
        this();
        this.cause = cause;
    }

    public Throwable getCause()
    {
        return cause;
    }

    public void printStackTrace()
    {
        // The no-argument form writes to System.err, like the overloads below with that stream.
        super.printStackTrace(System.err);

        if (cause != null)
        {
            System.err.print(causePrefix);
            cause.printStackTrace(System.err);
        }
    }

    public void printStackTrace(PrintStream s)
    {
        super.printStackTrace(s);

        if (cause != null)
        {
            s.print(causePrefix);
            cause.printStackTrace(s);
        }
    }

    public void printStackTrace(PrintWriter s)
    {
        super.printStackTrace(s);

        if (cause != null)
        {
            s.print(causePrefix);
            cause.printStackTrace(s);
        }
    }

    private static String causePrefix = "".intern();
}
