// Stand-in for the framework that the provider plugs into: a small working
// replacement with only the members the project calls.
package core.framework.layout.section;

import core.framework.codec.CodecException;
import core.framework.config.params.ConfigParams;
import core.framework.config.spec.PayloadSpec;

public class InnerSection
  implements Cloneable {

  private PayloadSpec payload;

  //****************************************************************************
  public InnerSection(PayloadSpec payload) {

    this.payload = payload;
  }

  //****************************************************************************
  public int getLength() {

    return payload.getLength();
  }

  //****************************************************************************
  public int readFrom(byte[] source,
                      int start)
    throws CodecException {

    return payload.readFrom(source, start);
  }

  //****************************************************************************
  public int writeTo(byte[] packet,
                     int start)
    throws CodecException {

    return payload.writeTo(packet, start);
  }

  //****************************************************************************
  public ConfigParams createParams() {

    return payload.createParams();
  }

  //****************************************************************************
  @Override
  public Object clone() {

    try {

      InnerSection clone = (InnerSection)super.clone();
      clone.payload = (PayloadSpec)payload.clone();
      return clone;
    }
    catch ( CloneNotSupportedException _oEx ) {

      throw new AssertionError(_oEx);
    }
  }

}
