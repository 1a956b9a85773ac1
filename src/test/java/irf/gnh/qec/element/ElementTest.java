/*
 * Tests Element as built by ElementFactory. createElement wires a Settings payload, a Timeout
 * inside an InnerSection, a label and a body. The tests check that readFrom splits the source
 * among these parts in that order, and that createEncoder passes on the label and both params.
 * They also check that a factory given a prototype returns a copy with its own parts, and that too
 * short a source throws.
 */
package irf.gnh.qec.element;

import static org.junit.jupiter.api.Assertions.*;

import core.framework.codec.CodecException;
import core.framework.config.params.SettingsParams;
import core.framework.config.params.TimeoutParams;
import core.framework.element.encoding.DefaultElementEncoder;
import core.framework.layout.section.InnerSection;
import irf.gnh.qec.config.Settings;
import irf.gnh.qec.config.Timeout;
import org.junit.jupiter.api.Test;

class ElementTest {

  //****************************************************************************
  // Settings of 2 bytes as payload, a Timeout of 3 as inner, a body of 4.
  private static Element createElement(ElementFactory factory,
                                       Settings settings,
                                       Timeout timeout) {

    Element element = (Element)factory.create();
    // The element holds these same settings and timeout objects, so a caller that keeps them can
    // inspect what readFrom gave each part.
    settings.setLength(2);
    timeout.setLength(3);
    element.setPayload(settings);
    element.setInner(new InnerSection(timeout));
    element.setLabel("label");
    element.setBodyLength(4);
    return element;
  }

  //****************************************************************************
  @Test
  void readFromTakesPayloadInnerAndBodyInOrder()
    throws Exception {

    Settings settings = new Settings();
    Timeout timeout = new Timeout();
    Element element = createElement(ElementFactory.getInstance(), settings, timeout);
    byte[] source = { 1, 2, 3, 4, 5, 6, 7, 8, 9 };

    // totalSize is 2 for the payload, 3 for the inner section and 4 for the body, which gives 9.
    assertEquals(9, element.totalSize());
    assertEquals(9, element.readFrom(source));
    // The payload is read first and gets 1 and 2, the inner section gets 3, 4 and 5, and the body
    // gets 6 to 9. toBytes then joins all of them back into the full source.
    assertArrayEquals(new byte[] { 1, 2 }, settings.toBytes());
    assertArrayEquals(new byte[] { 3, 4, 5 }, timeout.toBytes());
    assertArrayEquals(source, element.toBytes());
  }

  //****************************************************************************
  @Test
  void createEncoderCarriesLabelAndParams()
    throws Exception {

    // Built with non-default values, 6.1 and 70, so the checks below can only pass if the encoder
    // takes the params from these specs.
    Element element = createElement(new ElementFactory(), new Settings(6, 1), new Timeout(70));
    DefaultElementEncoder encoder = (DefaultElementEncoder)element.createEncoder();

    assertEquals("label", encoder.getLabel());
    SettingsParams settingsParams = (SettingsParams)encoder.getPayloadParams();
    assertEquals(6, settingsParams.getMajor());
    assertEquals(1, settingsParams.getMinor());
    assertEquals(70, ((TimeoutParams)encoder.getInnerParams()).getTimeout());
  }

  //****************************************************************************
  @Test
  void prototypeGivesACopyWithCopiedParts() {

    ElementFactory factory = new ElementFactory();
    Element prototype = createElement(factory, new Settings(), new Timeout());
    // Once a prototype is set, create returns a copy of it and no longer a fresh element.
    factory.setElement(prototype);
    Element copy = (Element)factory.create();

    assertNotSame(prototype, copy);
    assertEquals("label", copy.getLabel());
    assertEquals(prototype.getPayload(), copy.getPayload());
    // The copy's payload is equal in value but a different object, and its inner section is a new
    // InnerSection, so the copy does not share those parts with the prototype.
    assertNotSame(prototype.getPayload(), copy.getPayload());
    assertNotSame(prototype.getInner(), copy.getInner());
    assertEquals(prototype.totalSize(), copy.totalSize());
  }

  //****************************************************************************
  @Test
  void sourceTooShortThrows() {

    Element element = createElement(new ElementFactory(), new Settings(), new Timeout());
    // The element needs 9 bytes but gets only 8, so readFrom throws CodecException.
    assertThrows(CodecException.class, () -> element.readFrom(new byte[8]));
  }

}
