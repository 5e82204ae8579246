/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.galvitia.engine.model.bean;

public class CSBean {

}
