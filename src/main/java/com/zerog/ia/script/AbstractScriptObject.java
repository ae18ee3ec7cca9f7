package com.zerog.ia.script;

/**
 * Base of the objects that an installer project (script) holds as beans.
 */
public abstract class AbstractScriptObject {
}
