/*
 * Carries a timeout value in milliseconds-style units that defaults to 4000 and is never negative,
 * plus a raw byte block moved between packets. Equality, hashing and the framework params depend
 * only on the timeout. The byte block follows a set-length, read, then write sequence: setLength
 * sets how many bytes readFrom takes, readFrom stores them, and writeTo and toBytes write that
 * stored block back out.
 */
package irf.gnh.qec.config;

import core.framework.bytes.ByteRangeException;
import core.framework.bytes.ByteUtils;
import core.framework.codec.CodecException;
import core.framework.config.params.ConfigParams;
import core.framework.config.params.TimeoutParams;
import core.framework.config.spec.TimeoutSpec;

public class Timeout
  implements TimeoutSpec {

  private static final long DEFAULT_TIMEOUT = 4000;
  
  private long timeout;
  private int length = 0;
  private byte[] data = new byte[0];

  //****************************************************************************
  public Timeout() {
    
    this(DEFAULT_TIMEOUT);
  }
  
  //****************************************************************************
  public Timeout(long timeout) {
    
    // Goes through the setter, so a negative constructor argument also ends up as the default.
    setTimeout(timeout);
  }
  
  //****************************************************************************
  public long getTimeout() {
    
    return timeout;
  }
  
  //****************************************************************************
  public void setTimeout(long timeout) {
    
    // Zero is kept as given; any negative value, for example -1, is replaced by 4000.
    if ( timeout >= 0 ) {
      
      this.timeout = timeout;
    }
    else {
      
      this.timeout = DEFAULT_TIMEOUT;
    }
  }

  //****************************************************************************
  @Override
  public boolean equals(Object _oThat) {

    // Compares only the timeout; length and stored bytes play no part, and a non-Timeout argument
    // fails the cast and yields false.
    try {

      if ( _oThat == null ) {
        
        return false;
      }
      
      Timeout that = (Timeout)_oThat;

      return (this.getTimeout() == that.getTimeout());
    }
    catch ( ClassCastException _oEx ) {

      return false;
    }
  }

  //****************************************************************************
  @Override
  public int hashCode() {

    // Derived from the same single field equals uses.
    return Long.hashCode(getTimeout());
  }

  //****************************************************************************
  @Override
  public ConfigParams createParams() {

    return new TimeoutParams(timeout);
  }

  //****************************************************************************
  @Override
  public void setLength(int length) {

    this.length = length;
  }

  //****************************************************************************
  @Override
  public int getLength() {

    return length;
  }

  //****************************************************************************
  @Override
  public int readFrom(byte[] source,
                      int start)
    throws CodecException {

    // Takes exactly length bytes from start and returns that count, so a caller can add it to its
    // running offset.
    int offset = 0;
    try {

      data = ByteUtils.extract(source, (start + offset), length);
      offset += length;
    }
    catch ( ByteRangeException _oEx ) {
      
      // Range failures from extraction become codec errors carrying the original exception text.
      throw new CodecException(MESSAGES[0] +
                              _oEx.toString());
    }
    return offset;
  }
  
  //****************************************************************************
  public int readFrom(byte[] source)
    throws CodecException {
    
    return readFrom(source, 0);
  }
  
  //****************************************************************************
  public int writeTo(byte[] packet,
                     int start)
    throws CodecException {

    int offset = 0;
    try {
      
      // The size copied comes from the stored block, not from length; any failure, such as an
      // undersized packet, is wrapped as a codec error.
      System.arraycopy(data, 0,
                       packet, (start + offset), data.length);
      offset += data.length;
    }
    catch ( Exception _oEx ) {
      
      throw new CodecException(MESSAGES[1] +
                              _oEx.toString());
    }
    
    return offset;
  }
  
  //****************************************************************************
  public int writeTo(byte[] packet)
    throws CodecException {
    
    return writeTo(packet, 0);
  }

  //****************************************************************************
  public byte[] toBytes()
    throws CodecException {

    byte[] packet;
    // If the stored block is shorter than length, the result is cut to the bytes actually written;
    // a longer block makes writeTo fail.
    int length = getLength();
    if ( length == 0 ) {

      packet = new byte[0];
    }
    else {

      packet = new byte[length];
      length = writeTo(packet, 0);
      if ( length < packet.length ) {

        byte[] temp = new byte[length];
        System.arraycopy(packet, 0, temp, 0, length);
        packet = temp;
      }
    }

    return packet;
  }

  //****************************************************************************
  @Override
  public Object clone() {

    try {

      // A failed clone yields null, which ConfigFactory would hand straight to its caller.
      return super.clone();
    }
    catch ( CloneNotSupportedException _oEx ) {

      // Falls through to return null
    }
    return null;
  }

  //****************************************************************************
  // Restores an obfuscated message text by XOR-ing each character with a
  // repeating five-value mask.
  private static String decode(String text) {

    char[] chars = text.toCharArray();
    for ( int i = 0; i < chars.length; i++ ) {

      int mask;
      switch ( i % 5 ) {
        case 0:  mask = 111; break;
        case 1:  mask = 121; break;
        case 2:  mask = 83;  break;
        case 3:  mask = 106; break;
        default: mask = 75;  break;
      }
      chars[i] = (char)(chars[i] ^ mask);
    }
    return new String(chars).intern();
  }

  /**
   * Error-text prefixes for reading (index 0) and writing (index 1), computed once at class
   * initialisation.
   */
  private static String MESSAGES[] = {
    decode(""),
    decode("")
  };
  
}
