package com.prinofen.widgets;

/**
 * Property editor for the Number[] reset values; edits them as ValuesEditor does.
 */
public class ResetValuesEditor
  extends ValuesEditor {
}
