/*
 * Tests the config types. The shared ConfigFactory gives a default Settings of 4.0 and a default
 * Timeout of 4000, and a factory given prototypes returns equal but separate copies. Settings and
 * Timeout compare by value and class. A negative timeout falls back to the default, createParams
 * carries the values into framework params, and readFrom and toBytes move exactly the set length
 * of bytes.
 */
package irf.gnh.qec.config;

import static org.junit.jupiter.api.Assertions.*;

import core.framework.codec.CodecException;
import core.framework.config.params.SettingsParams;
import core.framework.config.params.TimeoutParams;
import org.junit.jupiter.api.Test;

class ConfigFactoryTest {

  //****************************************************************************
  @Test
  void defaultsAreSettings4_0AndTimeout4000() {

    Settings settings = (Settings)ConfigFactory.getInstance().createSettings();
    assertEquals(4, settings.getMajor());
    assertEquals(0, settings.getMinor());
    assertEquals(4000, ((Timeout)ConfigFactory.getInstance().createTimeout()).getTimeout());
  }

  //****************************************************************************
  @Test
  void prototypesGiveEqualCopies() {

    // This factory is a separate object, so the prototypes set here do not reach the instance that
    // getInstance returns.
    ConfigFactory factory = new ConfigFactory();
    Settings settings = new Settings(2, 7);
    Timeout timeout = new Timeout(250);
    factory.setSettings(settings);
    factory.setTimeout(timeout);

    Object settingsCopy = factory.createSettings();
    Object timeoutCopy = factory.createTimeout();
    assertEquals(settings, settingsCopy);
    // create returns a copy and not the prototype itself, so a spec taken from the factory is a
    // different object from the one set on it.
    assertNotSame(settings, settingsCopy);
    assertEquals(timeout, timeoutCopy);
    assertNotSame(timeout, timeoutCopy);
  }

  //****************************************************************************
  @Test
  void equalsComparesTheValues() {

    assertEquals(new Settings(4, 1).hashCode(), new Settings(4, 1).hashCode());
    assertEquals(new Timeout(1).hashCode(), new Timeout(1).hashCode());
    assertNotEquals(new Settings(4, 1), new Settings(4, 0));
    assertNotEquals(new Settings(3, 0), new Settings(4, 0));
    assertNotEquals(new Settings(), null);
    // A default Settings and a default Timeout are unequal in both directions, so equals checks
    // the class and not only the values.
    assertNotEquals(new Settings(), new Timeout());
    assertNotEquals(new Timeout(1), new Timeout(2));
    assertNotEquals(new Timeout(), new Settings());
  }

  //****************************************************************************
  @Test
  void negativeTimeoutFallsBackToTheDefault() {

    // Only negative values are treated as unset: -1 becomes the 4000 default, while 0 is kept as
    // it is.
    assertEquals(4000, new Timeout(-1).getTimeout());
    assertEquals(0, new Timeout(0).getTimeout());
  }

  //****************************************************************************
  @Test
  void createParamsCarriesTheValues() {

    SettingsParams settingsParams = (SettingsParams)new Settings(5, 3).createParams();
    assertEquals(5, settingsParams.getMajor());
    assertEquals(3, settingsParams.getMinor());
    assertEquals(90, ((TimeoutParams)new Timeout(90).createParams()).getTimeout());
  }

  //****************************************************************************
  @Test
  void readFromAndToBytesTakeLengthBytes()
    throws Exception {

    byte[] source = { 1, 2, 3, 4, 5 };
    Settings settings = new Settings();
    settings.setLength(2);
    // With length 2 and start 1, readFrom takes the bytes at indexes 1 and 2, giving {2, 3}. It
    // returns the count 2 and not the next offset 3.
    assertEquals(2, settings.readFrom(source, 1));
    assertArrayEquals(new byte[] { 2, 3 }, settings.toBytes());

    Timeout timeout = new Timeout();
    timeout.setLength(3);
    // Without a start, readFrom begins at index 0.
    assertEquals(3, timeout.readFrom(source));
    assertArrayEquals(new byte[] { 1, 2, 3 }, timeout.toBytes());
  }

  //****************************************************************************
  @Test
  void sourceTooShortThrows() {

    Settings settings = new Settings();
    settings.setLength(3);
    assertThrows(CodecException.class, () -> settings.readFrom(new byte[2]));

    Timeout timeout = new Timeout();
    timeout.setLength(3);
    // Taking 3 bytes from index 1 of a 3-byte array would need index 3, so it throws
    // CodecException and does not read fewer bytes.
    assertThrows(CodecException.class, () -> timeout.readFrom(new byte[3], 1));
  }

}
