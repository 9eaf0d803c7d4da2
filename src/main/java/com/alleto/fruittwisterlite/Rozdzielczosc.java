/*
 * Three resolution levels: low, medium and high.
 */
package com.alleto.fruittwisterlite;

public enum Rozdzielczosc
{
   RozdzielczoscLow,
   RodzielczoscMedium,
   RozdzielczoscHigh;
}
