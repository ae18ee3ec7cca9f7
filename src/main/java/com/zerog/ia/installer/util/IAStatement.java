/*
 * Message template: setVariable records name and value pairs, and output replaces each name's
 * literal occurrences in the text, one name at a time.
 */
package com.zerog.ia.installer.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A message whose #NAME# placeholders are replaced by the values set for them.
 */
public class IAStatement {
    private final String text;
    /**
     * A LinkedHashMap keeps the order in which names were first set; setting a name again changes
     * its value but not its place in that order.
     */
    private final Map<String, String> variables = new LinkedHashMap<String, String>();

    public IAStatement(String text) {
        this.text = text;
    }

    public void setVariable(String name, String value) {
        variables.put(name, value);
    }

    public String output() {
        String result = text;
        for (Map.Entry<String, String> variable : variables.entrySet()) {
            // Names are replaced as plain text, so the # marks must be part of the name; a null
            // value becomes the text "null".
            result = result.replace(variable.getKey(), String.valueOf(variable.getValue()));
        }
        return result;
    }

    public String toString() {
        return output();
    }
}
