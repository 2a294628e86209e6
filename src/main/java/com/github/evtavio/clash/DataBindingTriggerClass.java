/*
 * An empty public class that declares no fields, methods or constructors.
 */
package com.github.evtavio.clash;

public class DataBindingTriggerClass {
}
