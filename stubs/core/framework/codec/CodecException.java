// Stand-in for the framework that the provider plugs into: a small working
// replacement with only the members the project calls.
package core.framework.codec;

public class CodecException
  extends Exception {

  //****************************************************************************
  public CodecException(String message) {

    super(message);
  }

}
