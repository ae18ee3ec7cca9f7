/*
 * A single operation, install, which may throw any exception.
 */
package com.zerog.ia.installer;

public interface Installable {
    void install() throws Exception;
}
