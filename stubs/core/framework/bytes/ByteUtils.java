// Stand-in for the framework that the provider plugs into: a small working
// replacement with only the members the project calls.
package core.framework.bytes;

public class ByteUtils {

  //****************************************************************************
  public static byte[] extract(byte[] source,
                               int start,
                               int length)
    throws ByteRangeException {

    if ( (source == null) || (start < 0) || (length < 0) ||
         (start > source.length - length) ) {

      throw new ByteRangeException("range " + start + "+" + length +
                                   " outside " +
                                   (source == null ? 0 : source.length) +
                                   " bytes");
    }
    byte[] range = new byte[length];
    System.arraycopy(source, start, range, 0, length);
    return range;
  }

}
