/*
 * Stand-in for DorvonexTemplate of the org.dorvonex.template SPARQL template library, which no
 * registry serves. It runs the project's own query for (namespace, queryId), the class path file
 * queries/<namespace>/<queryId>.rq with each #{name} filled from the parameters, with Apache Jena
 * over the data of its context, and fills a new result bean per row: each variable through the
 * setter of the same name, with a URI or the text of a literal.
 */
package org.dorvonex.template;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.jena.query.QueryExecution;
import org.apache.jena.query.QueryExecutionFactory;
import org.apache.jena.query.QuerySolution;
import org.apache.jena.query.ResultSet;
import org.apache.jena.rdf.model.RDFNode;

public class DorvonexTemplate {

    private final DorvonexContext context;

    DorvonexTemplate(DorvonexContext context) {
        this.context = context;
    }

    public <T> List<T> selectForList(String namespace, String queryId, Map<String, Object> params, Class<T> resultClass) {
        String path = "/queries/" + namespace + "/" + queryId + ".rq";
        List<T> rows = new ArrayList<T>();
        try (InputStream in = DorvonexTemplate.class.getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalArgumentException("No query " + path);
            }
            String query = IOUtils.toString(in, StandardCharsets.UTF_8);
            if (params != null) {
                for (Map.Entry<String, Object> param : params.entrySet()) {
                    query = query.replace("#{" + param.getKey() + "}", String.valueOf(param.getValue()));
                }
            }
            try (QueryExecution execution = QueryExecutionFactory.create(query, context.getModel())) {
                ResultSet results = execution.execSelect();
                while (results.hasNext()) {
                    QuerySolution solution = results.next();
                    T row = resultClass.newInstance();
                    for (Iterator<String> names = solution.varNames(); names.hasNext();) {
                        String name = names.next();
                        RDFNode node = solution.get(name);
                        String value = node.isLiteral() ? node.asLiteral().getLexicalForm() : node.toString();
                        resultClass.getMethod("set" + Character.toUpperCase(name.charAt(0)) + name.substring(1), String.class)
                                .invoke(row, value);
                    }
                    rows.add(row);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("Query " + path + " failed", e);
        }
        return rows;
    }
}
