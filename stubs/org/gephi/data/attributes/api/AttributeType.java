/*
 * Stand-in for the Gephi 0.8 toolkit API: the column types the program asks for. Values are kept
 * as they are given.
 */
package org.gephi.data.attributes.api;

public enum AttributeType {
    STRING, DOUBLE
}
