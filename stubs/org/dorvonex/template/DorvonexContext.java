/*
 * Stand-in for DorvonexContext of the org.dorvonex.template SPARQL template library, which no
 * registry serves. It holds, in memory, the data that stands in for the linked-data SPARQL service:
 * an RDF file, named by a path or by its name on the class path.
 */
package org.dorvonex.template;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.riot.RDFDataMgr;

public class DorvonexContext {

    private final Model model;

    public DorvonexContext(String dataFile) {
        model = RDFDataMgr.loadModel(dataFile);
    }

    Model getModel() {
        return model;
    }
}
