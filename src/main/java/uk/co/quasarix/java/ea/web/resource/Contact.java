/*
 * Serves the contact page. A GET renders the ContactPage template with an empty model. A POST
 * cleans the submitted email and message, checks the subject against a fixed set of allowed texts,
 * and sends the feedback by SMTP using settings read once in the constructor. Every POST outcome
 * re-renders the same template with a Gson-serialised ContactEntity under the key "json", whose
 * error flag is the string "true" or "false" and whose feedback message tells the user what
 * happened. Because the resource is a singleton, those loaded settings are shared by all requests.
 */
package uk.co.quasarix.java.ea.web.resource;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.inject.Singleton;
import javax.servlet.ServletContext;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.mail.DefaultAuthenticator;
import org.apache.commons.mail.Email;
import org.apache.commons.mail.SimpleEmail;
import org.apache.log4j.Logger;
import org.glassfish.jersey.server.mvc.Template;
import org.glassfish.jersey.server.mvc.Viewable;
import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

import uk.co.quasarix.java.ea.web.resource.json.ContactEntity;

/**
 * Contact resource.
 */
@Template
@Path("contact")
@Singleton
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class Contact {

    static Logger log = Logger.getLogger(Contact.class);
    private Properties properties;
    Gson gson = Action.GsonFactory.build(null, null);
    /**
     * Only the keys matter here: a POST subject must equal one of these texts exactly, character
     * for character, and the null values are never read.
     */
    private static final Map<String, String> subjectMap = new HashMap<String, String>() {{
        put("A map feature (such as a water body) is not in the right place", null);
        put("One or more inaccuracies in the information or data values shown", null);
        put("The data explorer does not display properly on my device", null);
        put("Suggestion to improve the explorer", null);
        put("Something else (please explain clearly in the message)", null);
    }};

    /**
     * Looks for email.properties first on the file system, then as a web application resource with
     * a leading slash, then without one. A missing file makes the FileInputStream constructor
     * throw; that is swallowed so the next lookup runs.
     */
    public Contact(@Context ServletContext servletContext) {
        InputStream is = null;
        try {
            is = new FileInputStream("/etc/cde/email.properties");
        } catch (IOException e) {
        }
        if (is == null) {
            is = servletContext.getResourceAsStream("/WEB-INF/classes/email.properties");
        }
        if (is == null) {
            is = servletContext.getResourceAsStream("WEB-INF/classes/email.properties");
        }

        // If no source was found, load is given null and throws, which the outer catch logs. The
        // properties are then left empty, so a later POST ends in the technical-difficulties
        // reply.
        properties = new Properties();
        try {
            properties.load(is);
            log.debug("Properties for Contact page:" + properties);

            try {
                is.close();
            } catch (IOException e) {

            }
        } catch (Exception e) {
            log.error("Could not load email property file for Contact page: " + e);
        }
    }

    @GET
    @Path("/")
    @Produces(MediaType.TEXT_HTML + ";qs=5")
    public Response run() {

        log.debug("/Contact accessed");

        Map<String, Object> map = new HashMap<String, Object>();

        return Response.ok(new Viewable("/uk/co/quasarix/java/ea/web/resource/page/ContactPage/index", map))
                .header("Content-Type", MediaType.TEXT_HTML).build();
    }

    @POST
    @Path("/")
    @Produces(MediaType.TEXT_HTML + ";qs=5")
    @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
    public Response post(@FormParam("email") String emailAddress,
                         @FormParam("message") String message,
                         @FormParam("subject") String subject) {

        log.debug("/contact [ emailAddress: " + emailAddress + ", message: " + message + ", subject: " + subject + "]");

        // strip out stuff
        if (emailAddress != null)
            emailAddress = Jsoup.clean(emailAddress, Whitelist.none());
        else
            emailAddress = "";
        if (message != null)
            message = Jsoup.clean(message, Whitelist.none());
        else
            message = "";
        log.debug("/contact after sanitization [ emailAddress: " + emailAddress + ", message: " + message + ", subject: " + subject + "]");

        ContactEntity contactMessage = new ContactEntity();


        // prepare the template

        Map<String, Object> map = new HashMap<String, Object>();

        // A missing or unknown subject stops here without sending anything, and the cleaned email
        // and message are echoed back so the form can be refilled.
        if (subject == null || (subject != null && !subjectMap.containsKey(subject))) {
            log.debug("Invalid subject. Please use of from the drop down list.");
            contactMessage.setError("true");
            contactMessage.setFeedbackMessage("Invalid subject. Please use one of the options of the drop down list.");
            contactMessage.setEmail(emailAddress);
            contactMessage.setMessage(message);

            map.put("json", gson.toJson(contactMessage));
            return Response.ok(new Viewable("/uk/co/quasarix/java/ea/web/resource/page/ContactPage/index", map))
                    .header("Content-Type", MediaType.TEXT_HTML).build();

        }

        // try to send email

        try {

            // Host, port, debug flag, credentials, sender and recipient all come from the
            // properties. A missing or non-numeric port makes the Integer parse throw, and that
            // failure or any send failure is caught below.
            Email email = new SimpleEmail();

            // configuration from property files

            email.setSmtpPort(new Integer(properties.getProperty("port")));
            email.setDebug(new Boolean(properties.getProperty("debug")));
            email.setAuthenticator(new DefaultAuthenticator(properties.getProperty("username"), properties.getProperty("password")));
            // The connection uses SSL from the start rather than upgrading a plain connection.
            email.setSSLOnConnect(true);
            email.setHostName(properties.getProperty("host"));
            email.setFrom(properties.getProperty("from"));

            // The subject line is the chosen subject text prefixed with CDE_Feedback_, and the
            // sender's address is appended to the body after the message.
            email.setSubject("CDE_Feedback_" + subject);
            email.setMsg(message + "\n\n" + "Details " + "\n" + "Email: " + emailAddress);
            email.addTo(properties.getProperty("to"));

            log.debug("sending email: " + email.getHostName() + ", " + email.getSmtpPort() + ", " + email.getFromAddress() + ", " + email.getSubject());

            email.send();

            log.debug("email sent: " + email.getHostName() + ", " + email.getSmtpPort() + ", " + email.getFromAddress() + ", " + email.getSubject());

        } catch (Exception ex) {
            // Any failure in building or sending the mail leads to a generic apology for the user,
            // while the detail goes only to the log.
            log.error("Error sending contact email", ex);
            contactMessage.setError("true");
            contactMessage.setFeedbackMessage("We are experiencing technical difficulties. Please try again later.");
            contactMessage.setEmail(emailAddress);
            contactMessage.setMessage(message);

            map.put("json", gson.toJson(contactMessage));
            return Response.ok(new Viewable("/uk/co/quasarix/java/ea/web/resource/page/ContactPage/index", map))
                    .header("Content-Type", MediaType.TEXT_HTML).build();
        }

        // Reached only after send returns normally.
        contactMessage.setError("false");
        contactMessage.setFeedbackMessage("Thank you for contacting Environmental Agency.");
        map.put("json", gson.toJson(contactMessage));

        return Response.ok(new Viewable("/uk/co/quasarix/java/ea/web/resource/page/ContactPage/index", map)).build();
    }

}
