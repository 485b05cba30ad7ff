package com.cylerix.jporolibs.restful;

/**
 * Base of every answer from the server; the callers read no field of it.
 */
public class RestModel {
}
