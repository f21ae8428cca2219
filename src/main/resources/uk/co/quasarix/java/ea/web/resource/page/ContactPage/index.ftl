<!DOCTYPE html>
<html>
<head><meta charset="utf-8"><title>Contact us</title></head>
<body>
<h1>Contact us</h1>
<#assign contact = {}>
<#if json??>
<#assign contact = json?eval_json>
<p id="feedback" class="error-${contact.error}">${contact.feedbackMessage}</p>
</#if>
<form method="post" action="contact">
<p><label>Email <input type="email" name="email" value="${(contact.email!"")?html}"></label></p>
<p><label>Subject <select name="subject">
<#list ["A map feature (such as a water body) is not in the right place",
        "One or more inaccuracies in the information or data values shown",
        "The data explorer does not display properly on my device",
        "Suggestion to improve the explorer",
        "Something else (please explain clearly in the message)"] as subject>
<option>${subject}</option>
</#list>
</select></label></p>
<p><label>Message <textarea name="message">${contact.message!""}</textarea></label></p>
<p><button type="submit">Send</button></p>
</form>
</body>
</html>
