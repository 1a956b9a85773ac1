/*
 * Holds a major and minor number that identify a configuration, plus a raw byte block read from
 * and written to packets. The two numbers drive equality, hashing and the params handed to the
 * framework. The byte block is separate: setLength fixes how many bytes readFrom takes, readFrom
 * stores them, and writeTo and toBytes emit them again. So setLength must come before readFrom,
 * and writeTo emits nothing until a read has filled the block.
 */
package irf.gnh.qec.config;

import core.framework.bytes.ByteRangeException;
import core.framework.bytes.ByteUtils;
import core.framework.codec.CodecException;
import core.framework.config.params.ConfigParams;
import core.framework.config.params.SettingsParams;
import core.framework.config.spec.SettingsSpec;

import java.util.Objects;

public class Settings
  implements SettingsSpec {

  public static final int MODE_ZERO = 0;
  public static final int MODE_ONE = 1;
  public static final int MODE_TWO = 2;
  public static final int MODE_THREE = 3;

  /**
   * Used by the no-argument constructor, which yields major 4 and minor 0.
   */
  private static final int DEFAULT_MAJOR = 4;
  private static final int DEFAULT_MINOR = 0;

  private int major;
  private int minor;
  /**
   * Number of bytes the next readFrom consumes; zero means a read takes nothing and leaves the
   * block empty.
   */
  private int length = 0;
  /**
   * Starts empty so writeTo copies zero bytes rather than failing before any read.
   */
  private byte[] data = new byte[0];

  //****************************************************************************
  public Settings() {

    this(DEFAULT_MAJOR);
  }

  //****************************************************************************
  public Settings(int major) {

    this(major, DEFAULT_MINOR);
  }

  //****************************************************************************
  public Settings(int major,
                  int minor) {

    setMajor(major);
    setMinor(minor);
  }

  //****************************************************************************
  public int getMajor() {

    return major;
  }

  //****************************************************************************
  public void setMajor(int major) {

    this.major = major;
  }

  //****************************************************************************
  public int getMinor() {

    return minor;
  }

  //****************************************************************************
  public void setMinor(int minor) {

    this.minor = minor;
  }

  //****************************************************************************
  @Override
  public boolean equals(Object _oThat) {

    // Only major and minor count; length and the byte block are ignored, so two objects holding
    // different bytes can still be equal.
    try {

      if ( _oThat == null ) {
        
        return false;
      }

      // An object of another type makes this cast throw, which the catch turns into false.
      Settings that = (Settings)_oThat;

      return ((this.getMajor() == that.getMajor()) &&
              (this.getMinor() == that.getMinor()));
    }
    catch ( ClassCastException _oEx ) {

      return false;
    }
  }

  //****************************************************************************
  @Override
  public int hashCode() {

    // Hashes the same two fields equals compares, keeping equal objects at equal hash codes.
    return Objects.hash(getMajor(), getMinor());
  }

  //****************************************************************************
  @Override
  public ConfigParams createParams() {

    return new SettingsParams(major, minor);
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

    // Copies length bytes from start into the block and returns that count; for example, length 3
    // and start 5 take bytes 5 to 7 and return 3.
    int offset = 0;
    try {

      data = ByteUtils.extract(source, (start + offset), length);
      offset += length;
    }
    catch ( ByteRangeException _oEx ) {
      
      // A range error, such as too few bytes after start, is rethrown as a codec error with the
      // original text appended.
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
      
      // Writes the whole stored block, not length bytes, and returns its size; a too-small or null
      // packet ends up in the catch below.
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
    // The buffer is sized by length, but writeTo copies the stored block; a shorter block, say 2
    // bytes when length is 4, is trimmed to 2 below, while a longer one fails inside writeTo.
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

      // Returns null rather than throwing when the runtime refuses to clone.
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
      // The position modulo 5 picks the mask, so the sixth character reuses the first mask.
      switch ( i % 5 ) {
        case 0:  mask = 8;   break;
        case 1:  mask = 124; break;
        case 2:  mask = 122; break;
        case 3:  mask = 95;  break;
        default: mask = 85;  break;
      }
      chars[i] = (char)(chars[i] ^ mask);
    }
    return new String(chars).intern();
  }
  
  /**
   * Index 0 prefixes read errors and index 1 prefixes write errors; both are built once when the
   * class loads.
   */
  private static String MESSAGES[] = {
    decode(""),
    decode("")
  };
  
}
