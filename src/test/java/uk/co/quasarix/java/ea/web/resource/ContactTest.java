package uk.co.quasarix.java.ea.web.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.security.KeyStore;

import javax.mail.internet.MimeMessage;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.lang.StringUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import uk.co.quasarix.java.ea.TestApplication;

public class ContactTest {

    /**
     * One of the five subjects the form offers; the mail subject is this text with CDE_Feedback_
     * in front.
     */
    private static final String SUBJECT = "Suggestion to improve the explorer";

    private GreenMail greenMail;

    /** Trusts the self-signed certificate of the GreenMail stand-in. */
    @BeforeClass
    public static void trustGreenMail() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        // The keystore is read from the GreenMail jar and opened with that password.
        keyStore.load(GreenMail.class.getResourceAsStream("/greenmail.p12"), "changeit".toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore);
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers and a null random source keep the defaults; only the trust managers
        // change.
        context.init(null, trust.getTrustManagers(), null);
        // setDefault affects every later SSL connection in this JVM, not only those the tests
        // open.
        SSLContext.setDefault(context);
    }

    /** The mail server of email.properties. */
    @Before
    public void startGreenMail() {
        greenMail = new GreenMail(new ServerSetup(465, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS));
        // The login and password must match what the application authenticates with when it sends.
        greenMail.setUser("feedback@localhost", "feedback", "feedback");
        greenMail.start();
    }

    @After
    public void stopGreenMail() {
        greenMail.stop();
    }

    private static String post(String email, String subject, String message) throws Exception {
        return TestApplication.body(TestApplication.request("/contact", "email=" + URLEncoder.encode(email, "UTF-8")
                + "&subject=" + URLEncoder.encode(subject, "UTF-8") + "&message=" + URLEncoder.encode(message, "UTF-8")));
    }

    @Test
    public void showsTheForm() throws Exception {
        String page = TestApplication.get("/contact");
        assertTrue(page.contains("<form method=\"post\" action=\"contact\">"));
        assertEquals(5, StringUtils.countMatches(page, "<option>"));
        assertTrue(page.contains("<option>" + SUBJECT + "</option>"));
        // The feedback element appears only after a post.
        assertFalse(page.contains("id=\"feedback\""));
    }

    @Test
    public void mailsTheFeedback() throws Exception {
        String page = post("jo@example.org", SUBJECT, "Show <b>lakes</b> too");
        assertTrue(page.contains("Thank you for contacting"));

        MimeMessage[] mails = greenMail.getReceivedMessages();
        assertEquals(1, mails.length);
        assertEquals("CDE_Feedback_" + SUBJECT, mails[0].getSubject());
        assertEquals("team@localhost", mails[0].getAllRecipients()[0].toString());
        String body = GreenMailUtil.getBody(mails[0]);
        // HTML tags in the message are stripped from the mail body, and the sender's address is
        // added after the text.
        assertTrue(body, body.startsWith("Show lakes too"));
        assertTrue(body, body.contains("Email: jo@example.org"));
    }

    @Test
    public void refusesAnUnknownSubjectAndKeepsWhatWasTyped() throws Exception {
        String page = post("jo@example.org", "Spam", "Buy now");
        assertTrue(page.contains("Invalid subject."));
        // A refused form is shown again with the email and message filled back in.
        assertTrue(page.contains("value=\"jo@example.org\""));
        assertTrue(page.contains(">Buy now</textarea>"));
        assertEquals(0, greenMail.getReceivedMessages().length);
    }

    @Test
    public void saysSoWhenTheMailServerFails() throws Exception {
        // Stopping the server before the post makes sending fail, and the page reports that
        // failure.
        greenMail.stop();
        assertTrue(post("jo@example.org", SUBJECT, "Hello").contains("We are experiencing technical difficulties."));
    }
}
