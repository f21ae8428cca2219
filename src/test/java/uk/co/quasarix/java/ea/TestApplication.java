package uk.co.quasarix.java.ea;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.dorvonex.template.DorvonexTemplate;
import org.dorvonex.template.DorvonexTemplateFactory;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.webapp.WebAppContext;

import uk.co.quasarix.java.ea.web.listener.TwinklListener;

/**
 * Starts the application once for the tests: src/main/webapp with its web.xml, in an embedded
 * Jetty on a free loopback port, with target/classes as its WEB-INF/classes.
 */
public class TestApplication {

    private static Server server;

    public static synchronized String url() throws Exception {
        if (server == null) {
            server = new Server(new InetSocketAddress("127.0.0.1", 0));
            WebAppContext webapp = new WebAppContext("src/main/webapp", "/") {
                @Override
                public Resource getResource(String path) throws java.net.MalformedURLException {
                    return path.startsWith("/WEB-INF/classes/")
                            ? Resource.newResource(new File("target/classes", path.substring(17)))
                            : super.getResource(path);
                }
            };
            webapp.setParentLoaderPriority(true);
            server.setHandler(webapp);
            server.start();
        }
        return "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    /**
     * @return the template that the started application holds
     */
    public static DorvonexTemplate template() throws Exception {
        url();
        return new DorvonexTemplateFactory(TwinklListener.getInstance().getDorvonexContext()).getDorvonexTemplate();
    }

    /**
     * Asks the application for the path, posting the form if it is not null.
     */
    public static HttpURLConnection request(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url() + path).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        return connection;
    }

    public static String body(HttpURLConnection connection) throws Exception {
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return IOUtils.toString(in, StandardCharsets.UTF_8);
        }
    }

    public static String get(String path) throws Exception {
        return body(request(path, null));
    }
}
