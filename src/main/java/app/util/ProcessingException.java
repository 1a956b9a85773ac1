/*
 * Gives the utilities a WrappedException built from either a message or a cause, for example when
 * a queue read or gzip decompression fails.
 */
package app.util;

public class ProcessingException extends WrappedException
{
    public ProcessingException(String message)
    {
        super(message);
    }

    public ProcessingException(Throwable cause)
    {
        super(cause);
    }
}
