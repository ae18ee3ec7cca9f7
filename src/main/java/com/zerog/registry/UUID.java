package com.zerog.registry;

/**
 * A product ID or upgrade code. A bean, so that projects and the registry keep it.
 */
public class UUID {
    private String value;

    /**
     * No-argument constructor for bean reading; the value stays null until set.
     */
    public UUID() {
    }

    public UUID(String value) {
        this.value = value;
    }

    public static UUID generate() {
        return new UUID(java.util.UUID.randomUUID().toString());
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Compares the value text; a null value counts as the text "null", so two null values are
     * equal.
     */
    public boolean equals(Object o) {
        return o instanceof UUID && String.valueOf(value).equals(String.valueOf(((UUID)o).value));
    }

    /**
     * Built from the same text as equals, so equal objects give equal hashes.
     */
    public int hashCode() {
        return String.valueOf(value).hashCode();
    }

    public String toString() {
        return value;
    }
}
