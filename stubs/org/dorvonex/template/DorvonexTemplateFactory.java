/*
 * Stand-in for DorvonexTemplateFactory of the org.dorvonex.template SPARQL template library, which
 * no registry serves: it hands out templates over the data of its context.
 */
package org.dorvonex.template;

public class DorvonexTemplateFactory {

    private final DorvonexContext context;

    public DorvonexTemplateFactory(DorvonexContext context) {
        this.context = context;
    }

    public DorvonexTemplate getDorvonexTemplate() {
        return new DorvonexTemplate(context);
    }
}
