/*
 * Describes a credential by name, owner and level, and carries a raw byte block that can be read
 * from and written to packets. Identity for equality and hashing rests on the three descriptive
 * fields alone. The byte block is handled apart from them: setLength must be called first to fix
 * how many bytes readFrom copies, and writeTo or toBytes then emit whatever block was last read.
 */
package irf.gnh.qec.credential;

import core.framework.bytes.ByteRangeException;
import core.framework.bytes.ByteUtils;
import core.framework.codec.CodecException;
import core.framework.security.CredentialSpec;

import java.util.Objects;

public class Credential
  implements CredentialSpec {

  private String name;
  private String owner;
  private int level;
  private int length = 0;
  /**
   * Empty until readFrom runs, so writing before any read copies nothing.
   */
  private byte[] data = new byte[0];
  
  //****************************************************************************
  public Credential(String name,
                    String owner,
                    int level) {
   
    // Values are stored as given, with no checks; a null name or owner is kept.
    setName(name);
    setOwner(owner);
    setLevel(level);
  }
  
  //****************************************************************************
  public void setName(String name) {
    
    this.name = name;
  }
  
  //****************************************************************************
  @Override
  public String getName() {
    
    return name;
  }
  
  //****************************************************************************
  public void setOwner(String owner) {
    
    this.owner = owner;
  }
  
  //****************************************************************************
  @Override
  public String getOwner() {
    
    return owner;
  }
  
  //****************************************************************************
  public void setLevel(int level) {
    
    this.level = level;
  }
  
  //****************************************************************************
  @Override
  public int getLevel() {
    
    return level;
  }

  //****************************************************************************
  @Override
  public boolean equals(Object _oThat) {

    try {

      if ( _oThat == null ) {

        return false;
      }

      Credential that = (Credential)_oThat;
      // Name and owner are compared by content and level by value; length and stored bytes are
      // ignored, and a non-Credential argument falls into the catch and yields false.
      return ((this.getName().equals(that.getName())) &&
              (this.getOwner().equals(that.getOwner())) &&
              (this.getLevel() == that.getLevel()));
    }
    catch ( ClassCastException _oEx ) {

      return false;
    }
  }

  //****************************************************************************
  @Override
  public int hashCode() {

    // Combines the same three fields that equals compares, so equal credentials hash alike.
    return Objects.hash(getName(), getOwner(), getLevel());
  }

  //****************************************************************************
  @Override
  public int getLength() {
    
    return length;
  }

  //****************************************************************************
  @Override
  public void setLength(int length) {

    this.length = length;
  }

  //****************************************************************************
  @Override
  public int readFrom(byte[] source,
                      int start)
    throws CodecException {

    int offset = 0;
    try {

      // Copies length bytes beginning at start; for example, length 8 and start 0 consume bytes 0
      // to 7 and return 8.
      data = ByteUtils.extract(source, (start + offset), length);
      offset += length;
    }
    catch ( ByteRangeException _oEx ) {
      
      // A request that runs past the source array surfaces as a codec error with the range error's
      // text attached.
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
      
      // Emits the full stored block at start and reports its size; packet overflow or a null
      // packet lands in the catch.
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
    // The buffer is sized by length, the bytes come from the stored block, and a shorter block is
    // trimmed; for example, length 6 with a 4-byte block returns 4 bytes.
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
  // Restores an obfuscated message text by XOR-ing each character with a
  // repeating five-value mask.
  private static String decode(String text) {

    char[] chars = text.toCharArray();
    for ( int i = 0; i < chars.length; i++ ) {

      int mask;
      switch ( i % 5 ) {
        case 0:  mask = 53; break;
        case 1:  mask = 33; break;
        case 2:  mask = 31; break;
        case 3:  mask = 62; break;
        default: mask = 44; break;
      }
      chars[i] = (char)(chars[i] ^ mask);
    }
    return new String(chars).intern();
  }
  
  /**
   * Prefixes for read errors (index 0) and write errors (index 1), built once when the class
   * loads.
   */
  private static String MESSAGES[] = {
    decode(""),
    decode("")
  };
  
}
