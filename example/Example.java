// The start: does the framework's part, loading the provider through its
// factories, and prints what the library's own classes compute.
// Run after the build: java -cp target/classes example/Example.java

import app.util.ByteUtils;
import app.util.ObjectQueue;
import core.framework.config.params.SettingsParams;
import core.framework.config.params.TimeoutParams;
import core.framework.config.spec.SettingsSpec;
import core.framework.config.spec.TimeoutSpec;
import core.framework.element.encoding.DefaultElementEncoder;
import core.framework.layout.section.InnerSection;
import irf.gnh.qec.config.ConfigFactory;
import irf.gnh.qec.credential.Credential;
import irf.gnh.qec.element.Element;
import irf.gnh.qec.element.ElementFactory;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class Example {

  //****************************************************************************
  public static void main(String[] args)
    throws Exception {

    // Each spec's length is how many bytes it takes from the element's source: 2 for the settings,
    // then 3 for the timeout.
    SettingsSpec settings = ConfigFactory.getInstance().createSettings();
    settings.setLength(2);
    TimeoutSpec timeout = ConfigFactory.getInstance().createTimeout();
    timeout.setLength(3);

    // The factory returns the framework's ElementSpec interface, so the cast is needed to reach
    // Element's setters and readFrom.
    Element element = (Element)ElementFactory.getInstance().create();
    element.setPayload(settings);
    element.setInner(new InnerSection(timeout));
    element.setLabel("example");
    element.setBodyLength(4);

    // totalSize adds the payload, inner and body lengths: 2 + 3 + 4 gives 9, so the source holds
    // the bytes 1 to 9.
    byte[] source = new byte[element.totalSize()];
    for ( int i = 0; i < source.length; i++ ) {

      source[i] = (byte)(i + 1);
    }
    // readFrom fills the parts in order: the settings get 1 and 2, the timeout gets 3, 4 and 5,
    // and the body gets 6 to 9. It returns 9, and toBytes joins the parts back into the whole
    // source.
    int read = element.readFrom(source);
    System.out.println("element: read " + read + " of totalSize " +
                       element.totalSize() + ", toBytes " +
                       Arrays.toString(element.toBytes()));

    // The encoder carries the label and the params that the payload and inner section create, and
    // the cast exposes their getters.
    DefaultElementEncoder encoder = (DefaultElementEncoder)element.createEncoder();
    SettingsParams settingsParams = (SettingsParams)encoder.getPayloadParams();
    TimeoutParams timeoutParams = (TimeoutParams)encoder.getInnerParams();
    System.out.println("encoder: label " + encoder.getLabel() +
                       ", settings " + settingsParams.getMajor() + "." +
                       settingsParams.getMinor() +
                       ", timeout " + timeoutParams.getTimeout() + " ms");

    Credential credential = new Credential("reader", "example", 1);
    credential.setLength(3);
    // The one-argument readFrom starts at index 0 and takes the set length of 3, so toBytes gives
    // [7, 8, 9] and the 10 is left unread.
    credential.readFrom(new byte[] { 7, 8, 9, 10 });
    System.out.println("credential: " + credential.getName() + "/" +
                       credential.getOwner() + " level " +
                       credential.getLevel() + ", toBytes " +
                       Arrays.toString(credential.toBytes()));

    byte[] text = "a gzip round trip, a gzip round trip".getBytes(StandardCharsets.UTF_8);
    byte[] compressed = ByteUtils.gzipCompress(text);
    // The text is 36 ASCII bytes, so the restored array is 36 bytes and equalBytes is true. The
    // compressed size depends on gzip itself.
    byte[] restored = ByteUtils.gzipDecompress(compressed);
    System.out.println("gzip: " + text.length + " bytes -> " +
                       compressed.length + " -> " + restored.length +
                       ", equal " + ByteUtils.equalBytes(text, restored));

    ObjectQueue queue = new ObjectQueue();
    queue.addItem("first");
    queue.addItem("second");
    // The concatenation runs left to right, so peekFirst sees "first" before both takes remove
    // "first" and then "second", leaving size 0.
    System.out.println("queue: peek " + queue.peekFirst() + ", take " +
                       queue.takeFirst() + ", take " + queue.takeFirst() +
                       ", size " + queue.size());
  }

}
