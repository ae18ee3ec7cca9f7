package com.zerog.ia.installer.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The installer's variables. A name may be given with or without its dollar signs.
 */
public class VariableFacade {
    private static final Pattern VARIABLE = Pattern.compile("\\$([A-Za-z0-9_]+)\\$");
    private static VariableFacade instance;
    private final Map<String, Object> variables = new HashMap<String, Object>();
    /**
     * Holds the names being expanded right now; it is only touched under the instance lock.
     */
    private final Set<String> substituting = new HashSet<String>();

    public static synchronized VariableFacade getInstance() {
        if (instance == null) {
            instance = new VariableFacade();
        }
        return instance;
    }

    private static String key(String name) {
        // "$A$" becomes "A"; a lone "$" is kept as it is, since the length must exceed 1.
        return name.startsWith("$") && name.endsWith("$") && name.length() > 1 ? name.substring(1, name.length() - 1) : name;
    }

    public synchronized Object getVariable(String name) {
        return variables.get(key(name));
    }

    public synchronized void setVariable(String name, Object value) {
        variables.put(key(name), value);
    }

    public String substitute(String s) {
        return substitute(s, true);
    }

    /**
     * Replaces each $NAME$ that is set with its value; one that is not set stays as written.
     * @param recursive whether variables in the values are substituted too; one met again inside its own value stays as written
     */
    public synchronized String substitute(String s, boolean recursive) {
        if (s == null) {
            return null;
        }
        StringBuffer out = new StringBuffer();
        Matcher m = VARIABLE.matcher(s);
        while (m.find()) {
            Object value = getVariable(m.group(1));
            // A variable already being expanded is left as written, which stops a loop such as A
            // set to "$A$".
            String text = value == null || substituting.contains(m.group(1)) ? m.group() : value.toString();
            // add() returns false when the name is already being expanded, so a name is never
            // expanded inside itself.
            if (value != null && recursive && substituting.add(m.group(1))) {
                text = substitute(text, true);
                substituting.remove(m.group(1));
            }
            // quoteReplacement keeps a $ or \ in a value from being read as a group reference.
            m.appendReplacement(out, Matcher.quoteReplacement(text));
        }
        m.appendTail(out);
        return out.toString();
    }
}
