/*
 * Holds four strings for the contact page's JSON answer: an error text, a feedback message, and an
 * email and message, each null until its setter runs.
 */
package uk.co.quasarix.java.ea.web.resource.json;

/**
 * The outcome of a contact form post, as the contact page gets it in JSON.
 */
public class ContactEntity {

    /**
     * Nothing ties error and feedbackMessage together; a caller may set both, either or neither.
     */
    private String error;
    private String feedbackMessage;
    private String email;
    private String message;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getFeedbackMessage() {
        return feedbackMessage;
    }

    public void setFeedbackMessage(String feedbackMessage) {
        this.feedbackMessage = feedbackMessage;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
