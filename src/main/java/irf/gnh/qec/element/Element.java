/*
 * Builds a composite element from an optional payload, an optional inner section and a trailing
 * body of raw bytes, and moves it to and from packets. readFrom and writeTo both walk the parts in
 * the same fixed order, payload then inner section then body, each part starting where the
 * previous one ended. totalSize adds the declared sizes of the parts, toBytes uses that sum to
 * size its buffer, and createEncoder hands the parts' params and the label to the framework
 * encoder. The body length must be set before reading, because it alone decides how many trailing
 * bytes are taken.
 */
package irf.gnh.qec.element;

import core.framework.bytes.ByteRangeException;
import core.framework.bytes.ByteUtils;
import core.framework.codec.CodecException;
import core.framework.config.spec.PayloadSpec;
import core.framework.element.api.ElementSpec;
import core.framework.element.encoding.DefaultElementEncoder;
import core.framework.element.encoding.ElementEncoder;
import core.framework.layout.LayoutException;
import core.framework.layout.section.InnerSection;
import core.framework.logging.LogManager;

import java.io.Serializable;

public class Element
  implements ElementSpec,
             Serializable {
  
  private InnerSection inner;
  private PayloadSpec payload;
  private String label;
  private int bodyLength = 0;
  /**
   * Body bytes from the last read; empty until then, so an unread element writes only its payload
   * and inner section.
   */
  private byte[] data = new byte[0];
  
  //****************************************************************************
  public Element() {
   
    setInner(null);
    setPayload(null);
    setLabel(null);
  }
  
  //****************************************************************************
  public Element(InnerSection inner,
                 PayloadSpec payload,
                 String label) {
    
    setInner(inner);
    setPayload(payload);
    setLabel(label);
  }
  
  //****************************************************************************
  public InnerSection getInner() {
  
    return inner;
  }
  
  //****************************************************************************
  public void setInner(InnerSection inner) {
    
    this.inner = inner;
  }

  //****************************************************************************
  public PayloadSpec getPayload() {
  
    return payload;
  }
  
  //****************************************************************************
  public void setPayload(PayloadSpec payload) {
    
    this.payload = payload;
  }
  
  //****************************************************************************
  public String getLabel() {
    
    return label;
  }
  
  //****************************************************************************
  public void setLabel(String label) {
    
    this.label = label;
  }
  
  //****************************************************************************
  public void setBodyLength(int length) {
    
    bodyLength = length;
  }
  
  //****************************************************************************
  public int totalSize() {
    
    // Missing parts add nothing; for example, payload 4, no inner section and body 3 give 7.
    int length = 0;
    if ( getPayload() != null ) {
      
      length += getPayload().getLength();
    }
    if ( getInner() != null ) {
      
      // A class-cast failure from the inner section is swallowed, and its size then counts as
      // zero.
      try {

        length += getInner().getLength();
      }
      catch ( ClassCastException _oEx ) {
      
        // Deliberately ignored
      }
    }
    length += bodyLength;
    
    return length;
  }
  
  //****************************************************************************
  @Override
  public ElementEncoder createEncoder()
    throws LayoutException {
    
    // A missing part is passed to the encoder as null params instead of failing.
    return new DefaultElementEncoder((getInner() != null) ? getInner().createParams() : null,
                         (getPayload() != null) ? getPayload().createParams() : null,
                         getLabel());
  }
  
  //****************************************************************************
  public int readFrom(byte[] source,
                      int start)
    throws CodecException {
    
    // Parts are read back to back: payload 4 bytes and inner 6 bytes from start 10 put the body at
    // 20; with body length 3, bytes 20 to 22 are taken and 13 is returned.
    int offset = 0;
    if ( getPayload() != null ) {
      
      offset += getPayload().readFrom(source, (start + offset));
    }
    if ( getInner() != null ) {
      
      try {

        // If this throws a class-cast error, the offset is left unchanged and the body is read
        // where the inner section would have begun.
        offset += getInner().readFrom(source, (start + offset));    
      }
      catch ( ClassCastException _oEx ) {

        // Deliberately ignored
      }
    }
    
    try {

      // Only the body read is guarded here; payload and inner section errors pass straight to the
      // caller.
      data = ByteUtils.extract(source, (start + offset), bodyLength);
      offset += bodyLength;
    }
    catch ( ByteRangeException _oEx ) {
      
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
    
    // Order must match readFrom so that bytes written here can be read back into an element with
    // the same parts and body length.
    int offset = 0;
    if ( getPayload() != null ) {
      
      offset += getPayload().writeTo(packet, (start + offset));
    }
    if ( getInner() != null ) {

      try {

        offset += getInner().writeTo(packet, (start + offset));    
      }
      catch ( ClassCastException _oEx ) {

        // Deliberately ignored
      }
    }
    try {
      
      // Writes the whole stored body, whose size may differ from the body length set for reading.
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
    // Sized by declared lengths, but the bytes come from what writeTo emits; if fewer are written,
    // the buffer is trimmed to fit.
    int length = totalSize();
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

      // The default copy shares the body array and copies the body length; the label is then
      // copied, and the inner section and payload are cloned so they are not shared with the
      // original.
      Element clone = (Element)super.clone();

      if ( getLabel() != null ) {

        clone.setLabel(new String(getLabel()));
      }
      if ( getInner() != null ) {

        clone.setInner((InnerSection)getInner().clone());
      }
      if ( getPayload() != null ) {

        clone.setPayload((PayloadSpec)getPayload().clone());
      }
      
      return clone;
    }
    catch ( CloneNotSupportedException _oEx ) {

      // Logs the failure, then returns null to the caller instead of throwing.
      LogManager.getInstance().getLoggerFactory().getLogger(getClass().getName())
        .error(MESSAGES[2]);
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
        case 0:  mask = 124; break;
        case 1:  mask = 101; break;
        case 2:  mask = 24;  break;
        case 3:  mask = 27;  break;
        default: mask = 41;  break;
      }
      chars[i] = (char)(chars[i] ^ mask);
    }
    return new String(chars).intern();
  }
  
  /**
   * Prefixes for body read errors (index 0) and body write errors (index 1), plus the clone
   * failure log text (index 2).
   */
  private static String MESSAGES[] = {
    decode(""),
    decode(""),
    decode("")
  };
  
}
