/*
 * First-in, first-out queue of objects over a Vector: addItem appends at the end, takeFirst
 * removes from index 0, and peekFirst reads that head without removing it.
 */
package app.util;

import java.util.Vector;

public class ObjectQueue
{
    public int size()
    {
        return items.size();
    }

    public synchronized void addItem(Object obj)
    {
        items.addElement(obj);
    }

    public synchronized Object takeFirst() throws ProcessingException
    {
        // An empty queue throws instead of returning null.
        if (size() <= 0) throw new ProcessingException(emptyMessage);

        Object o = items.elementAt(0);

        items.removeElementAt(0);

        return o;
    }

    public synchronized Object peekFirst() throws ProcessingException
    {
        if (size() <= 0) throw new ProcessingException(emptyMessage);

        return items.elementAt(0);
    }

    protected Vector items = new Vector();

    private static String emptyMessage = "".intern();
}
