/*
 * Starts the application once per JVM and gives the tests ways to reach it. url() is the gate: its
 * first call launches Fuseki and then Jetty and keeps the server in a static field, and each later
 * call only reads the port back. template(), request() and get() all go through url(), so tests
 * can call them in any order.
 */
package uk.co.quasarix.java.ea;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.webapp.WebAppContext;
import org.twinkql.template.TwinkqlTemplate;
import org.twinkql.template.TwinkqlTemplateFactory;

import uk.co.quasarix.java.ea.web.listener.TwinklListener;

/**
 * Starts the application once for the tests: src/main/webapp with its web.xml, in an embedded
 * Jetty on a free loopback port, with target/classes as its WEB-INF/classes; and first the stand-in
 * of its SPARQL service, Fuseki serving stubs/water.ttl at the endpoint that web.xml names.
 */
public class TestApplication {

    /**
     * Null until the first url() call, then set for good; nothing here stops it, so all tests in
     * the JVM share one server.
     */
    private static Server server;

    /**
     * Synchronized so that tests on parallel threads cannot start two servers or two Fuseki
     * processes.
     */
    public static synchronized String url() throws Exception {
        if (server == null) {
            startFuseki();
            // Port 0 lets the system pick a free port; the real one is read back from the first
            // connector below.
            server = new Server(new InetSocketAddress("127.0.0.1", 0));
            WebAppContext webapp = new WebAppContext("src/main/webapp", "/") {
                @Override
                public Resource getResource(String path) throws java.net.MalformedURLException {
                    // substring(17) drops the 17 characters of "/WEB-INF/classes/", so
                    // "/WEB-INF/classes/twinkql/aMap.xml" is served from
                    // target/classes/twinkql/aMap.xml.
                    return path.startsWith("/WEB-INF/classes/")
                            ? Resource.newResource(new File("target/classes", path.substring(17)))
                            : super.getResource(path);
                }
            };
            // Parent classes first, so the webapp and the tests share one TwinklListener class and
            // template() sees the instance the webapp set.
            webapp.setParentLoaderPriority(true);
            server.setHandler(webapp);
            server.start();
        }
        return "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    private static void startFuseki() throws Exception {
        // Fuseki runs in a child JVM from target/stubs, where ../../stubs/water.ttl reaches
        // stubs/water.ttl at the project root; its output and errors both go to fuseki.log.
        final Process fuseki = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar",
                "jena-fuseki-server.jar", "--localhost", "--port=3030", "--file=../../stubs/water.ttl", "/water")
                .directory(new File("target/stubs")).redirectErrorStream(true)
                .redirectOutput(new File("target/stubs/fuseki.log")).start();
        // Ends the Fuseki process when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                fuseki.destroy();
            }
        });
        // Up to 600 tries 100 ms apart, about a minute, until a connection on port 3030 succeeds;
        // the first one that does returns at once.
        for (int i = 0; i < 600; i++) {
            try (Socket socket = new Socket("localhost", 3030)) {
                return;
            } catch (java.io.IOException e) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("Fuseki did not start: see target/stubs/fuseki.log");
    }

    /**
     * @return the template that the started application holds
     */
    public static TwinkqlTemplate template() throws Exception {
        url();
        // The listener instance is null until the webapp has started, so url() must run first.
        return new TwinkqlTemplateFactory(TwinklListener.getInstance().getTwinkqlContext()).getTwinkqlTemplate();
    }

    /**
     * Asks the application for the path, posting the form if it is not null.
     */
    public static HttpURLConnection request(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url() + path).openConnection();
        // With a form, setDoOutput makes the request a POST with UTF-8 bytes; without one it stays
        // a GET, sent when the response is first read.
        if (form != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        return connection;
    }

    public static String body(HttpURLConnection connection) throws Exception {
        // Statuses of 400 and above are read from the error stream, since getInputStream throws
        // for them; this lets tests read the body of a 400 or 500 answer.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return IOUtils.toString(in, StandardCharsets.UTF_8);
        }
    }

    public static String get(String path) throws Exception {
        return body(request(path, null));
    }
}
