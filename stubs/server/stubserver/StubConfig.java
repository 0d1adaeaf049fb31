package stubserver;

import java.io.File;
import java.net.URI;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Where the stub server listens: read from the app's own setting, src/main/assets/config_server.xml. */
public final class StubConfig {
    public final File baseDir;
    public final String host;
    public final int httpPort;
    public final int pushPort;

    private StubConfig(File baseDir, String host, int httpPort, int pushPort) {
        this.baseDir = baseDir;
        this.host = host;
        this.httpPort = httpPort;
        this.pushPort = pushPort;
    }

    /** The project directory: system property stub.base, else the first parent of user.dir holding stubs/. */
    public static File baseDir() {
        String p = System.getProperty("stub.base");
        if (p != null) return new File(p);
        for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); d != null; d = d.getParentFile()) {
            if (new File(d, "stubs").isDirectory() && new File(d, "src/main/assets").isDirectory()) return d;
        }
        throw new IllegalStateException("stub server: project dir with stubs/ not found from " + System.getProperty("user.dir"));
    }

    public static StubConfig load() {
        File base = baseDir();
        File xml = new File(base, "src/main/assets/config_server.xml");
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml);
            Element root = doc.getDocumentElement();
            String envName = text(root, "ServerName");
            NodeList envs = root.getElementsByTagName("Environment");
            Element env = null;
            for (int i = 0; i < envs.getLength(); i++) {
                Element e = (Element) envs.item(i);
                if (e.getAttribute("name").equalsIgnoreCase(envName)) { env = e; break; }
            }
            if (env == null) throw new IllegalStateException("no Environment " + envName);
            URI mobile = URI.create(text(child(env, "MobileServer"), "Host"));
            URI push = URI.create(text(child(env, "PushSocketServer"), "Host"));
            return new StubConfig(base, mobile.getHost(), mobile.getPort(), push.getPort());
        } catch (Exception e) {
            throw new IllegalStateException("stub server: cannot read " + xml + ": " + e, e);
        }
    }

    private static Element child(Element e, String name) {
        NodeList l = e.getElementsByTagName(name);
        if (l.getLength() == 0) throw new IllegalStateException("missing <" + name + ">");
        return (Element) l.item(0);
    }

    private static String text(Element e, String name) {
        return child(e, name).getTextContent().trim();
    }
}
